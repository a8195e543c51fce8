/*
 * Serializable holder for a total flow, an accumulated flow and a limit flag, exposed through
 * plain accessors with no check tying the two amounts together.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class AccumulatedFlowListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private double totalFlow;
    private double accumulatedFlow;
    /**
     * Reads as false when never set, as any unset boolean field does in Java.
     */
    private boolean limitFlag;

    public double getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(double totalFlow) {
        this.totalFlow = totalFlow;
    }

    public double getAccumulatedFlow() {
        return accumulatedFlow;
    }

    public void setAccumulatedFlow(double accumulatedFlow) {
        this.accumulatedFlow = accumulatedFlow;
    }

    public boolean isLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(boolean limitFlag) {
        this.limitFlag = limitFlag;
    }
}
