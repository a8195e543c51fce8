package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.util.TimeUtil;

import java.util.Comparator;

/**
 * Orders packages by the priority in which they are used: a package set on top ("1") first, then
 * activated ones before not yet activated ones, then the one that expires (or must be activated)
 * soonest, then the older purchase.
 */
public class OrderRelationVoComprator implements Comparator<OrderRelationVo> {

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        int c = Boolean.compare("1".equals(o2.getTopFlag()), "1".equals(o1.getTopFlag()));
        if (c != 0) return c;
        c = Boolean.compare(o2.getEffectiveTime() > 0, o1.getEffectiveTime() > 0);
        if (c != 0) return c;
        c = Long.compare(deadline(o1), deadline(o2));
        if (c != 0) return c;
        return Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }

    /**
     * Expiry time of an activated package, else the last day it can be activated; 0 (none) last.
     */
    static long deadline(OrderRelationVo vo) {
        long t = vo.getEffectiveTime() > 0 ? vo.getExpiryTime()
                : vo.getActiveDeadline() > 0 ? vo.getCreateTime() + vo.getActiveDeadline() * TimeUtil.ONE_DAY : 0;
        return t > 0 ? t : Long.MAX_VALUE;
    }
}
