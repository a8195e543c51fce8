/*
 * Unit checks of GoodsUtil's static helpers on GoodVo objects made by the goods helper. They cover
 * filtering a list in place, mapping a package to its regional kind, and formatting money, data
 * sizes and periods. No driver or backend is involved.
 */
package com.lanrotor.lansatra.home;

import static org.junit.Assert.assertEquals;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.util.GoodsUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GoodsUtil's rules that the home and region lists rest on: which goods show, their order, their prices and sizes. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

    /**
     * Each goods gets an empty AttrMapBean, so tests can set effType or flowSize without a null
     * check.
     */
    private static GoodVo goods(String name, String type, String category, String period, String unit) {
        GoodVo g = new GoodVo();
        g.setGoodsName(name);
        g.setGoodsType(type);
        g.setCategoryCode(category);
        g.setPeriod(period);
        g.setPeriodUnit(unit);
        g.setAttrMap(new GoodVo.AttrMapBean());
        return g;
    }

    @Test
    public void onlyDataAndDiscountPackagesOfTheWhiteListShow() {
        List<GoodVo> list = new ArrayList<>();
        list.add(goods("disc", "DISC", "BTTC", "1", "day"));
        list.add(goods("pkag", "pkag", "BYTC", "7", "day"));
        list.add(goods("top-up", "PKAG", "CZME", "0", "day"));
        list.add(goods("comm", "COMM", "BYTC", "0", "day"));
        list.add(goods("no type", null, "BYTC", "0", "day"));
        GoodVo userDefined = goods("user defined", "DISC", "BYTC", "1", "day");
        userDefined.getAttrMap().setEffType("USER_DEFINED");
        list.add(userDefined);
        GoodVo black = goods("black", "PKAG", "BYTC", "1", "day");
        black.setMccFlag("BLACK");
        list.add(black);
        // The method changes the list it is given, so the same list is checked afterwards.
        GoodsUtil.filterOutGoodsListData(list);
        assertEquals(2, list.size());
        assertEquals("disc", list.get(0).getGoodsName());
        assertEquals("pkag", list.get(1).getGoodsName());
    }

    @Test
    public void regionalKindsSortByPriority() {
        // The kind follows category and period: BTTC is a day pass and BYTC is by days. SWBY of 11
        // months is by months, while 12 months, with the unit in upper case, is a year (BN). Other
        // categories and null give NONE.
        assertEquals(GoodsUtil.CX_TYPE.BT, GoodsUtil.getCxPackagePriority(goods("", "DISC", "BTTC", "1", "day")));
        assertEquals(GoodsUtil.CX_TYPE.BY_DAYS, GoodsUtil.getCxPackagePriority(goods("", "DISC", "BYTC", "30", "day")));
        assertEquals(GoodsUtil.CX_TYPE.BY_MONTHS, GoodsUtil.getCxPackagePriority(goods("", "DISC", "SWBY", "11", "month")));
        assertEquals(GoodsUtil.CX_TYPE.BN, GoodsUtil.getCxPackagePriority(goods("", "DISC", "SWBY", "12", "MONTH")));
        assertEquals(GoodsUtil.CX_TYPE.NONE, GoodsUtil.getCxPackagePriority(goods("", "DISC", "GDIY", "1", "day")));
        assertEquals(GoodsUtil.CX_TYPE.NONE, GoodsUtil.getCxPackagePriority(goods("", "DISC", null, "1", "day")));
    }

    @Test
    public void pricesSizesAndPeriodsAreFormatted() {
        // Amounts are in hundredths: 7900000 becomes 79,000 with grouping, and 150 (1.50) becomes
        // 2. processAmountFormat cuts 1.999 to 1.99 rather than rounding it up.
        assertEquals("79,000", GoodsUtil.parseCommMoney(7900000));
        assertEquals("2", GoodsUtil.parseCommMoney(150));
        assertEquals("0", GoodsUtil.parseCommMoney(0));
        assertEquals("1.99", GoodsUtil.processAmountFormat(1.999, 2));
        // Sizes are in MB: 1536/1024 gives 1.50GB, and 1048576 is 1024×1024, so 1.00TB.
        assertEquals("512MB", GoodsUtil.getSize(512));
        assertEquals("1.50GB", GoodsUtil.getSize(1536));
        assertEquals("1.00TB", GoodsUtil.getSize(1048576));
        // a size given only in bytes, beyond int range: 3 GB
        GoodVo bytesOnly = goods("bytes only", "PKAG", "BYTC", "7", "day");
        // 3221225472 bytes is above Integer.MAX_VALUE (2147483647); divided by 1024×1024 it gives
        // 3072 MB.
        bytesOnly.getAttrMap().setFlowSize("3221225472");
        assertEquals(3072, GoodsUtil.getGoodVoFlowByte(bytesOnly));
        // The unit comes out in lower case whatever the input, plural for 7 and singular for 1.
        assertEquals("7 days", GoodsUtil.getPkgPeriodString("7", "day"));
        assertEquals("1 month", GoodsUtil.getPkgPeriodString("1", "MONTH"));
        assertEquals("", GoodsUtil.getPkgPeriodString("", "day"));
    }
}
