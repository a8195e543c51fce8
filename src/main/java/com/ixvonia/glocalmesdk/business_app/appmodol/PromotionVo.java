package com.ixvonia.glocalmesdk.business_app.appmodol;

import android.widget.Checkable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Map;

public class PromotionVo extends BasePromotionVo implements Serializable, Checkable {
    private static final long serialVersionUID = 8972602898310862684L;
    private String promotionTitle;
    private String promotionRemark;
    private String promotionName;

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getPromotionRemark() {
        return promotionRemark;
    }

    public void setPromotionRemark(String promotionRemark) {
        this.promotionRemark = promotionRemark;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * 将国际化描述由Map中取出转换为实体类中属性的描述
     *
     * @param promotionMapVo 源实体类
     * @param langType       语言码，找不到时使用 en-US
     * @return 转化实体
     */
    public static PromotionVo convertToPromotion(PromotionMapVo promotionMapVo, String langType) {
        // The JSON round trip copies the inherited BasePromotionVo fields into a new PromotionVo.
        Map promotionMapBean = JSON.parseObject(JSON.toJSONString(promotionMapVo), Map.class);
        String json = JSON.toJSONString(promotionMapBean);
        PromotionVo promotionVo = JSON.parseObject(json, PromotionVo.class);

        // These setters run after the parse so the single-language text replaces whatever the
        // parse left in the same-named fields. A missing language falls back to en-US; a null map
        // yields null.
        promotionVo.setPromotionName(getValue(promotionMapVo.getPromotionName(), langType, "en-US"));
        promotionVo.setPromotionRemark(getValue(promotionMapVo.getPromotionRemark(), langType, "en-US"));
        promotionVo.setPromotionTitle(getValue(promotionMapVo.getPromotionTitle(), langType, "en-US"));

        return promotionVo;
    }

    /**
     * 从Map参数的key中找到value值
     *
     * @param map         Map对象
     * @param langType    语言码
     * @param defaultCode 默认语言码
     * @return Map.value
     */
    public static String getValue(Map map, String langType, String defaultCode) {
        // A null map returns null. A key present with a null value returns null without trying
        // defaultCode. Example: {"en-US":"Data"} with langType "fr-FR" returns "Data". A value
        // that is not a String throws ClassCastException.
        if (map != null) {
            return map.containsKey(langType) ? (String) map.get(langType)
                    : (String) map.get(defaultCode);
        } else {
            return null;
        }
    }

}
