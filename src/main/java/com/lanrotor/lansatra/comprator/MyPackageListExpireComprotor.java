package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.Comparator;

/**
 * Order of the expired packages: the one that ended last first, then the newer purchase.
 */
public class MyPackageListExpireComprotor implements Comparator<OrderRelationVo> {

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        int c = Long.compare(end(o2), end(o1));
        return c != 0 ? c : Long.compare(o2.getCreateTime(), o1.getCreateTime());
    }

    private static long end(OrderRelationVo vo) {
        long t = OrderRelationVoComprator.deadline(vo);
        return t == Long.MAX_VALUE ? 0 : t;
    }
}
