/*
 * Carries a relationId and a relationType alongside the BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class TopPackageInstRequest extends BaseRequestPartnerCode {
    private String relationId;
    /**
     * A free-form string. This class does not tie it to relationId or check the pair.
     */
    private String relationType;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }
}
