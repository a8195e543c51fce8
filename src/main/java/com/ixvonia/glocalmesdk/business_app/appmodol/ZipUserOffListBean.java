/*
 * Groups three results in one mutable holder: a list of order relations, a goods-in-use record and
 * a terminal online record. Each setter stores the reference it is given, and each getter returns
 * that same reference. Nothing is merged or checked.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

public class ZipUserOffListBean {
    /**
     * The list is kept by reference, so changes a caller makes to it after setting it show through
     * the getter.
     */
    private List<OrderRelationVo> orderRelationVoList;
    private QueryUsingGoodsInfoVo queryUsingGoodsInfoVo;
    private TerminalOnLineInfo terminalOnLineInfo;

    public List<OrderRelationVo> getOrderRelationVoList() {
        return orderRelationVoList;
    }

    public void setOrderRelationVoList(List<OrderRelationVo> orderRelationVoList) {
        this.orderRelationVoList = orderRelationVoList;
    }

    public QueryUsingGoodsInfoVo getQueryUsingGoodsInfoVo() {
        return queryUsingGoodsInfoVo;
    }

    public void setQueryUsingGoodsInfoVo(QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        this.queryUsingGoodsInfoVo = queryUsingGoodsInfoVo;
    }

    public TerminalOnLineInfo getTerminalOnLineInfo() {
        return terminalOnLineInfo;
    }

    public void setTerminalOnLineInfo(TerminalOnLineInfo terminalOnLineInfo) {
        this.terminalOnLineInfo = terminalOnLineInfo;
    }
}
