/*
 * Checks the rules behind the package list and the usage screen without UI, using hand-built
 * OrderRelationVo values: which orders count as packages, how they split into valid and expired,
 * how three comparators order them, and the date bounds JodaTimeUtil gives for a month. NOW is
 * taken once, so every package in a run is measured from the same instant.
 */
package com.lanrotor.lansatra.traffic;

import static org.junit.Assert.assertEquals;

import android.util.ArrayMap;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.comprator.MyPackageListComprotor;
import com.lanrotor.lansatra.comprator.MyPackageListExpireComprotor;
import com.lanrotor.lansatra.comprator.OrderRelationVoComprator;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the package list and the usage screen rest on: package states, orders, month bounds. */
@RunWith(RobolectricTestRunner.class)
public class TrafficRulesTest {
    /**
     * One day in milliseconds; 24L keeps the product in long.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final long NOW = System.currentTimeMillis();

    /** A package bought createdDaysAgo, started startedDaysAgo (null: not yet) for `days` days, to be started within 180 days. */
    private static OrderRelationVo pkg(String name, String type, int createdDaysAgo, Integer startedDaysAgo, int days) {
        OrderRelationVo vo = new OrderRelationVo();
        vo.setGoodsName(name);
        vo.setGoodsType(type);
        vo.setTopFlag("0");
        vo.setCreateTime(NOW - createdDaysAgo * DAY);
        vo.setActiveDeadline(180);
        if (startedDaysAgo != null) {
            vo.setEffectiveTime(NOW - startedDaysAgo * DAY);
            vo.setExpiryTime(vo.getEffectiveTime() + days * DAY);
        }
        return vo;
    }

    private static List<String> names(List<OrderRelationVo> list) {
        List<String> out = new ArrayList<>();
        for (OrderRelationVo vo : list) {
            out.add(vo.getGoodsName());
        }
        return out;
    }

    @Test
    public void packagesAreFilteredToDataAndTimePackagesAndGroupedByState() {
        OrderRelationVo topUp = pkg("topup", "COMM", 1, null, 0);
        // Both COMM entries are dropped below, including this one in category CZME; only PKAG and
        // DISC remain.
        topUp.setCategoryCode("CZME");
        List<OrderRelationVo> list = new ArrayList<>(Arrays.asList(
                pkg("using", "PKAG", 5, 2, 7), pkg("ended", "DISC", 20, 10, 7), pkg("unused", "DISC", 3, null, 7),
                pkg("too late", "PKAG", 181, null, 7), topUp, pkg("other", "COMM", 1, null, 7)));
        // Filters the list in place.
        OrderRelationDataHandlerUtil.filterOutData(list);
        assertEquals(Arrays.asList("using", "ended", "unused", "too late"), names(list));

        ArrayMap<String, List<OrderRelationVo>> map = OrderRelationDataHandlerUtil.filterPackage(list, OrderRelationDataHandlerUtil.FILTERS);
        // "too late" was bought 181 days back and never started, past its 180-day deadline;
        // "ended" expired 3 days ago (started 10 back for 7), so both fall under expired.
        assertEquals(Arrays.asList("using", "unused"),
                names(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(map, OrderRelationDataHandlerUtil.VALIDFILTER)));
        assertEquals(Arrays.asList("ended", "too late"),
                names(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(map, OrderRelationDataHandlerUtil.EXPIREFILTER)));
        // Grouping with only the expired filter leaves nothing under the valid keys.
        map = OrderRelationDataHandlerUtil.filterPackage(list, OrderRelationDataHandlerUtil.EXPIREFILTER);
        assertEquals(Collections.emptyList(), names(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(map,
                OrderRelationDataHandlerUtil.VALIDFILTER)));
    }

    @Test
    public void packagesAreOrderedInUseThenOnTopThenStartedThenByDeadline() {
        OrderRelationVo top = pkg("top", "PKAG", 1, null, 7);
        top.setTopFlag("1");
        OrderRelationVo inUse = pkg("in use", "PKAG", 9, 2, 30);
        inUse.setRealUsing(true);
        List<OrderRelationVo> list = new ArrayList<>(Arrays.asList(pkg("new", "PKAG", 1, null, 7), pkg("old", "PKAG", 100, null, 7),
                pkg("started", "PKAG", 9, 2, 7), top, inUse));

        // Unstarted ones go by start deadline: "old" must start within 80 days (180 − 100), "new"
        // within 179. Of the started two, "started" ends in 5 days (7 − 2) and "in use" in 28.
        Collections.sort(list, new OrderRelationVoComprator());
        assertEquals(Arrays.asList("top", "started", "in use", "old", "new"), names(list));
        // This comparator puts the package really in use first and keeps the rest in the same
        // order.
        Collections.sort(list, new MyPackageListComprotor());
        assertEquals(Arrays.asList("in use", "top", "started", "old", "new"), names(list));

        List<OrderRelationVo> expired = new ArrayList<>(Arrays.asList(pkg("ended long ago", "PKAG", 60, 50, 7),
                pkg("never started", "PKAG", 200, null, 0), pkg("ended lately", "DISC", 30, 20, 15)));
        // Latest end first: "ended lately" ended 5 days ago (20 − 15), "never started" hit its
        // deadline 20 days ago (200 − 180), "ended long ago" ended 43 days ago (50 − 7).
        Collections.sort(expired, new MyPackageListExpireComprotor());
        assertEquals(Arrays.asList("ended lately", "never started", "ended long ago"), names(expired));
    }

    @Test
    public void theCurrentMonthIsQueriedFromTheFirstOfLastMonthAndOtherMonthsWhole() {
        String today = JodaTimeUtil.getNowDate();
        DateTime now = new DateTime(today);
        // For today the query starts on the first of last month and counts days inclusively, hence
        // the + 1.
        assertEquals(now.minusMonths(1).withDayOfMonth(1).toString("yyyy-MM-dd"), JodaTimeUtil.getStartDay(today));
        assertEquals(Days.daysBetween(now.minusMonths(1).withDayOfMonth(1), now).getDays() + 1, JodaTimeUtil.getDay(today));

        // For another month the whole month is queried: 2024 is a leap year, so February has 29
        // days from 2024-02-01.
        assertEquals("2024-02-01", JodaTimeUtil.getStartDay("2024-02-29"));
        assertEquals(29, JodaTimeUtil.getDay("2024-02-29"));
        assertEquals("2024-01-31", JodaTimeUtil.getLastDayOfSomeLastMonth("2024-02-29"));
        assertEquals("2024-03-31", JodaTimeUtil.getLastDayOfSomeNextMonth("2024-02-29"));
        // The picker's floor is six months back, formatted yyyy/MM.
        assertEquals(now.minusMonths(6).toString("yyyy/MM"), JodaTimeUtil.getLastHalfYearMonth());
    }
}
