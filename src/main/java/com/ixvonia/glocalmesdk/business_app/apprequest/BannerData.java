/*
 * Carries one banner entry as three string fields that are set and read with no checks. It is
 * Serializable, so it can go wherever a Serializable is required.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import java.io.Serializable;

public class BannerData implements Serializable {
    /**
     * Declared explicitly so the serialization identity does not depend on the compiler-computed
     * default; changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String res_uri;
    private String link_to;
    private String act_code;

    public String getRes_uri() {
        return res_uri;
    }

    public void setRes_uri(String res_uri) {
        this.res_uri = res_uri;
    }

    public String getLink_to() {
        return link_to;
    }

    public void setLink_to(String link_to) {
        this.link_to = link_to;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }
}
