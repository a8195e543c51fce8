package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.Comparator;

/**
 * Order of the "my packages" list: the package in use first, then by use priority.
 */
public class MyPackageListComprotor implements Comparator<OrderRelationVo> {
    private final OrderRelationVoComprator priority = new OrderRelationVoComprator();

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        int c = Boolean.compare(o2.isRealUsing(), o1.isRealUsing());
        return c != 0 ? c : priority.compare(o1, o2);
    }
}
