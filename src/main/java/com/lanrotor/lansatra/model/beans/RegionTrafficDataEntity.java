package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;

import java.util.List;

/**
 * One section of a region's package list: its header, its kind and its goods.
 */
public class RegionTrafficDataEntity {
    public String headName;
    public String regionType;
    public List<GoodVo> goodVos;
}
