package com.lanrotor.lansatra.util;

import android.util.ArrayMap;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sorts the user's packages into states: in use (activated, not ended), unused (not activated,
 * activation deadline not passed) and expired (ended, or never activated in time).
 */
public class OrderRelationDataHandlerUtil {
    public static final String USING = "USING";
    public static final String UNUSED = "UNUSED";
    public static final String EXPIRED = "EXPIRED";

    public static final String[] FILTERS = {USING, UNUSED, EXPIRED};
    public static final String[] VALIDFILTER = {USING, UNUSED};
    public static final String[] EXPIREFILTER = {EXPIRED};

    /**
     * Removes, in place, what is not a time (DISC) or data (PKAG) package or is a "CZME" top-up.
     */
    public static void filterOutData(List<OrderRelationVo> list) {
        Iterator<OrderRelationVo> iterator = list.iterator();
        while (iterator.hasNext()) {
            OrderRelationVo item = iterator.next();
            if (item == null || "CZME".equals(item.getCategoryCode())
                    || (!"DISC".equalsIgnoreCase(item.getGoodsType()) && !"PKAG".equalsIgnoreCase(item.getGoodsType()))) {
                iterator.remove();
            }
        }
    }

    /**
     * Groups the packages by state; only the states named in filters get an entry.
     */
    public static ArrayMap<String, List<OrderRelationVo>> filterPackage(List<OrderRelationVo> list, String[] filters) {
        ArrayMap<String, List<OrderRelationVo>> map = new ArrayMap<>();
        for (String filter : filters) {
            map.put(filter, new ArrayList<OrderRelationVo>());
        }
        long now = System.currentTimeMillis();
        for (OrderRelationVo vo : list) {
            List<OrderRelationVo> group = map.get(getState(vo, now));
            if (group != null) {
                group.add(vo);
            }
        }
        return map;
    }

    /**
     * The packages of the given states, in the order of the states.
     */
    public static List<OrderRelationVo> getListFromMapByFilterArray(ArrayMap<String, List<OrderRelationVo>> map, String[] filters) {
        List<OrderRelationVo> result = new ArrayList<>();
        for (String filter : filters) {
            List<OrderRelationVo> group = map.get(filter);
            if (group != null) {
                result.addAll(group);
            }
        }
        return result;
    }

    private static String getState(OrderRelationVo vo, long now) {
        if (vo.getEffectiveTime() > 0) {
            return vo.getExpiryTime() > 0 && vo.getExpiryTime() <= now ? EXPIRED : USING;
        }
        if (vo.getActiveDeadline() > 0 && TimeUtil.getNextDaysTimeInMillis(vo.getCreateTime(), vo.getActiveDeadline()) <= now) {
            return EXPIRED;
        }
        return UNUSED;
    }
}
