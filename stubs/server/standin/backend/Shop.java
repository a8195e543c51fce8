// Part of the stand-in for the app's backend server: start-up config, device binding, catalogue, coupons, orders and the payment gateway.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn.Fail;
import standin.backend.BackendStandIn.Req;
import standin.backend.BackendStandIn.User;
import standin.device.DeviceStandin;

import static standin.backend.BackendStandIn.DAY;
import static standin.backend.BackendStandIn.obj;
import static standin.backend.BackendStandIn.page;

/** Handlers beyond the account calls. Amounts are minor units (cents). */
final class Shop {
    private Shop() {
    }

    static List<JSONObject> list(JSONObject o, String k) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(k);
        if (a != null) for (Object x : a) l.add((JSONObject) x);
        return l;
    }

    static long conv(BackendStandIn s, double amount, String from, String to) {
        JSONObject rates = s.cat.getJSONObject("currencyRates");
        if (from == null || to == null || !rates.containsKey(from) || !rates.containsKey(to)) return Math.round(amount);
        return Math.round(amount / rates.getDoubleValue(from) * rates.getDoubleValue(to));
    }

    static String currency(BackendStandIn s, Req r) {
        return r.user != null ? r.user.currencyType : s.cat.getString("baseCurrency");
    }

    static JSONObject goods(BackendStandIn s, String goodsIdOrCode) throws Fail {
        for (JSONObject g : list(s.cat, "goods"))
            if (g.getString("goodsId").equals(goodsIdOrCode) || g.getString("goodsCode").equals(goodsIdOrCode)) return g;
        throw new Fail("01040015");
    }

    /** A GoodVo: the catalogue entry priced in the given currency. */
    static JSONObject goodVo(BackendStandIn s, JSONObject g, String cur) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(g));
        o.remove("rateInfo");
        o.put("goodsPrice", (double) conv(s, g.getDoubleValue("goodsPrice"), s.cat.getString("baseCurrency"), cur));
        if (g.containsKey("giveAmount")) {
            o.put("giveAmount", (double) conv(s, g.getDoubleValue("giveAmount"), s.cat.getString("baseCurrency"), cur));
            JSONObject attr = new JSONObject(new LinkedHashMap<String, Object>(g.getJSONObject("attrMap")));
            attr.put("giveAmount", o.get("giveAmount")); // the app reads a top-up's bonus here
            o.put("attrMap", attr);
        }
        o.put("currencyType", cur);
        o.put("mccFlag", "WHITE");
        o.put("createTime", 1700000000000L);
        List<String> names = new ArrayList<>(); // the app reads mccList as the covered countries' names, in iso2List's order
        for (Object iso : g.getJSONArray("iso2List")) {
            JSONObject c = s.country((String) iso);
            names.add(c != null ? c.getString("country") : "ALL".equals(iso) ? "All covered countries" : (String) iso);
        }
        o.put("mccList", names);
        boolean promo = false;
        for (JSONObject c : list(s.cat, "coupons")) promo |= applies(c, g.getString("goodsCode"));
        o.put("promotionFlag", promo);
        return o;
    }

    static boolean covers(BackendStandIn s, JSONObject g, String iso2OrMcc) {
        for (Object iso : g.getJSONArray("iso2List")) {
            if ("ALL".equals(iso)) return true;
            JSONObject c = s.country((String) iso);
            if (iso2OrMcc.equalsIgnoreCase((String) iso) || (c != null && iso2OrMcc.equals(c.getString("mcc")))) return true;
        }
        return false;
    }

    /** True when the goods covers a country of the continent group (a key of the catalogue's continents, e.g. "Asia"). */
    static boolean inContinent(BackendStandIn s, JSONObject g, String group) {
        JSONObject grp = s.cat.getJSONObject("continents").getJSONObject(group);
        for (Object iso : g.getJSONArray("iso2List")) {
            JSONObject c = s.country((String) iso);
            if (grp != null && c != null && c.getIntValue("continent") == grp.getIntValue("code")) return true;
        }
        return false;
    }

    /** A build-your-own goods: category GDIY, or a package of type DIY. */
    static boolean diy(JSONObject g) {
        return "GDIY".equals(g.getString("categoryCode")) || "DIY".equals(g.getJSONObject("attrMap").getString("pkType"));
    }

    /** Banners or interstitials of the catalogue list k for the request's region, links and images on this host. */
    static List<JSONObject> banners(BackendStandIn s, Req r, String k) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list(s.cat, k))
            if (b.getJSONArray("regions").isEmpty() || b.getJSONArray("regions").contains(r.s("region_code")))
                out.add(obj("res_uri", s.baseUrl() + "webmps/marketing/" + b.getString("res_uri"), "link_to", s.baseUrl() + "webmps/marketing/" + b.getString("link_to"),
                        "act_code", b.getString("act_code")));
        return out;
    }

    static boolean applies(JSONObject coupon, String goodsCode) {
        JSONArray codes = coupon.getJSONArray("goodsCodes");
        return codes == null || codes.isEmpty() || codes.contains(goodsCode);
    }

    /** A coupon held by a user, in the PromotionMapVo form (texts as language maps). */
    static JSONObject couponInst(BackendStandIn s, String code) {
        for (JSONObject c : list(s.cat, "coupons"))
            if (c.getString("promotionCode").equals(code)) {
                JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(c));
                long now = System.currentTimeMillis();
                o.put("effectiveDate", now);
                o.put("expiryDate", now + c.getIntValue("days") * DAY);
                o.put("status", "AVAILABLE");
                o.put("promotionType", "PERSONAL");
                o.put("promotionInstId", s.nextId());
                return o;
            }
        throw new IllegalArgumentException("no coupon " + code);
    }

    static String text(Object langMap) {
        if (!(langMap instanceof Map)) return langMap == null ? "" : langMap.toString();
        Map<?, ?> m = (Map<?, ?>) langMap;
        Object t = m.get("en-US");
        return t != null ? t.toString() : m.isEmpty() ? "" : m.values().iterator().next().toString();
    }

    static JSONObject usableCoupon(User u, String code, List<String> goodsCodes) throws Fail {
        for (JSONObject c : u.coupons)
            if (c.getString("promotionCode").equalsIgnoreCase(code)) {
                if (!"AVAILABLE".equals(c.getString("status")) || c.getLongValue("expiryDate") < System.currentTimeMillis())
                    throw new Fail("01150003");
                for (String g : goodsCodes) if (applies(c, g)) return c;
                throw new Fail("01150002");
            }
        throw new Fail("01150001");
    }

    /** Prices an order's goods list for the user: {items, price, discount, coupon}. */
    static JSONObject price(BackendStandIn s, User u, JSONArray goodsList, String promotionCode) throws Fail {
        if (goodsList == null || goodsList.isEmpty()) throw new Fail("01040015");
        long total = 0;
        List<JSONObject> items = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (Object x : goodsList) {
            JSONObject it = (JSONObject) x;
            JSONObject g = goods(s, it.getString("goodsId"));
            int qty = Math.max(1, it.getIntValue("quanity"));
            double unit = g.getDoubleValue("goodsPrice");
            if (diy(g)) {
                double base = g.getJSONObject("attrMap").getDoubleValue("flowSize");
                unit = unit * Math.max(1.0, it.getDoubleValue("flowSize") / (base > 0 ? base : 1));
            }
            long p = conv(s, unit * qty, s.cat.getString("baseCurrency"), u.currencyType);
            total += p;
            codes.add(g.getString("goodsCode"));
            items.add(obj("goodsId", g.getString("goodsId"), "goodsCode", g.getString("goodsCode"), "goodsName", g.getString("goodsName"),
                    "goodsType", g.getString("goodsType"), "quanity", qty, "flowSize", it.containsKey("flowSize") ? it.get("flowSize") : g.get("flowByte"),
                    "price", (double) p, "currencyType", u.currencyType));
        }
        long discount = 0;
        JSONObject coupon = null;
        if (promotionCode != null && !promotionCode.isEmpty()) {
            coupon = usableCoupon(u, promotionCode, codes);
            String mode = coupon.getString("promotionMode");
            double q = coupon.getDoubleValue("quota");
            discount = "P01".equals(mode) || "P03".equals(mode) ? Math.round(total * q / 100) : Math.round(q * 100);
            discount = Math.min(discount, total);
        }
        return obj("items", items, "price", total, "discount", discount, "coupon", coupon);
    }

    static JSONObject order(User u, String sn) throws Fail {
        for (JSONObject o : u.orders) if (o.getString("orderSN").equals(sn) || o.getString("orderId").equals(sn)) return o;
        throw new Fail("99999999", "This order does not exist");
    }

    static JSONObject orderRes(JSONObject o) {
        return obj("orderSN", o.get("orderSN"), "orderId", o.get("orderId"), "amount", o.get("amount"), "currencyType", o.get("currencyType"),
                "orderStatus", o.get("orderStatus"), "orderType", o.get("orderType"));
    }

    /** Completes a paid order: packages for the user, balance for a top-up, the change log, the coupon used. */
    static void fulfil(BackendStandIn s, User u, JSONObject o, String payMethod) throws Fail {
        long now = System.currentTimeMillis();
        o.put("orderStatus", "FINISHED");
        o.put("payMethod", payMethod);
        List<String> names = new ArrayList<>();
        String handle = "ORDER";
        for (Object x : o.getJSONArray("orderItems")) {
            JSONObject it = (JSONObject) x;
            JSONObject g = goods(s, it.getString("goodsId"));
            names.add(g.getString("goodsName"));
            if ("TOPUP".equals(o.getString("orderType")) || "CZME".equals(g.getString("categoryCode"))) {
                u.balance += it.getLongValue("price") + conv(s, g.getDoubleValue("giveAmount"), s.cat.getString("baseCurrency"), u.currencyType);
                handle = "DIRECT_RECHARGE"; // a top-up paid to a provider
                continue;
            }
            boolean diy = diy(g);
            for (int i = 0; i < (diy ? 1 : it.getIntValue("quanity")); i++) {
                JSONObject rel = obj("relationId", s.nextId(), "orderId", o.get("orderId"), "orderSN", o.get("orderSN"), "goodsId", g.get("goodsId"), "goodsCode", g.get("goodsCode"),
                        "goodsName", g.get("goodsName"), "goodsType", g.get("goodsType"), "categoryCode", g.get("categoryCode"),
                        "createTime", now, "effectiveTime", 0L, "expiryTime", 0L, "activeDeadline", 180,
                        "flowByte", diy ? (int) (it.getLongValue("flowSize") / 1048576) : g.getIntValue("flowByte"),
                        "period", diy ? String.valueOf(it.getIntValue("quanity")) : g.getString("period"), "periodUnit", g.get("periodUnit"),
                        "iso2List", g.get("iso2List"), "topFlag", "0", "attrMap", g.get("attrMap"), "accumulatedFlowList", new JSONArray(),
                        "status", "NOT_ACTIVATED", "price", it.get("price"), "currencyType", u.currencyType);
                rel.put("surplusFlowbyte", rel.get("flowByte"));
                u.relations.add(rel);
            }
        }
        if (o.get("coupon") instanceof JSONObject) ((JSONObject) o.get("coupon")).put("status", "USED");
        u.changes.add(0, obj("amount", "ACCOUNT_AMOUNT".equals(payMethod) ? -o.getDoubleValue("amount") : o.getDoubleValue("amount"),
                "createTime", now, "currencyType", o.get("currencyType"), "goodsNameList", names, "handleType", handle,
                "payMethod", payMethod, "orderSN", o.get("orderSN")));
        System.out.println("server: order " + o.get("orderSN") + " of " + u.userCode + " paid by " + payMethod);
    }

    static boolean valid(JSONObject rel) {
        long exp = rel.getLongValue("expiryTime");
        return !"EXPIRED".equals(rel.getString("status")) && (exp == 0 || exp > System.currentTimeMillis()) && rel.getLongValue("surplusFlowbyte") > 0;
    }

    static long days(JSONObject rel) {
        return Math.max(1, Long.parseLong(rel.getString("period"))) * ("month".equals(rel.getString("periodUnit")) ? 30 : 1);
    }

    /** Data (MB) a package in use takes each day (UTC) from the day it started: half its daily share. */
    static long daily(JSONObject rel) {
        return Math.max(1, Math.round(rel.getDoubleValue("flowByte") / days(rel) / 2));
    }

    /** MB the package used on each day, keyed by the day's start (UTC). */
    static Map<Long, Long> usage(JSONObject rel, long now) {
        Map<Long, Long> out = new LinkedHashMap<>();
        long eff = rel.getLongValue("effectiveTime"), left = rel.getLongValue("flowByte");
        if (eff <= 0) return out;
        long last = Math.min(now, rel.getLongValue("expiryTime") - 1);
        for (long d = eff - eff % DAY; d <= last && left > 0; d += DAY) {
            long mb = Math.min(daily(rel), left);
            out.put(d, mb);
            left -= mb;
        }
        return out;
    }

    /**
     * Runs the user's packages up to now as a device that stays online uses them: the package in use
     * takes its daily data until it ends; then the next valid one (the one set on top, else the oldest)
     * starts, as does the first one bought while none is in use. Unused ones expire at their activation deadline.
     */
    static void run(User u) {
        long now = System.currentTimeMillis(), free = 0;
        for (JSONObject r : u.relations) if ("EXPIRED".equals(r.getString("status"))) free = Math.max(free, r.getLongValue("expiryTime"));
        while (true) {
            JSONObject cur = null;
            for (JSONObject r : u.relations) if ("IN_USING".equals(r.getString("status"))) cur = r;
            if (cur != null) {
                long used = 0;
                for (long mb : usage(cur, now).values()) used += mb;
                cur.put("surplusFlowbyte", cur.getLongValue("flowByte") - used);
                cur.put("accumulatedFlowList", Arrays.asList(obj("totalFlow", cur.get("flowByte"), "accumulatedFlow", used)));
                if (cur.getLongValue("expiryTime") > now && used < cur.getLongValue("flowByte")) return;
                cur.put("status", "EXPIRED");
                free = Math.max(free, cur.getLongValue("expiryTime"));
                continue;
            }
            JSONObject next = null;
            for (JSONObject r : u.relations) {
                if (!"NOT_ACTIVATED".equals(r.getString("status"))) continue;
                if (r.getLongValue("createTime") + r.getLongValue("activeDeadline") * DAY <= Math.max(free, r.getLongValue("createTime"))) r.put("status", "EXPIRED");
                else if (next == null || r.getString("topFlag").compareTo(next.getString("topFlag")) > 0
                        || (r.getString("topFlag").equals(next.getString("topFlag")) && r.getLongValue("createTime") < next.getLongValue("createTime"))) next = r;
            }
            if (next == null) return;
            long start = Math.max(free, next.getLongValue("createTime"));
            next.put("status", "IN_USING");
            next.put("effectiveTime", start);
            next.put("expiryTime", start + days(next) * DAY);
        }
    }

    static JSONObject relation(User u, String id) throws Fail {
        for (JSONObject r : u.relations) if (r.getString("relationId").equals(id)) return r;
        throw new Fail("99999999", "This package does not exist");
    }

    /** The packages of a paid order that may be cancelled: all of them still unused; else the reason. */
    static List<JSONObject> cancellable(User u, JSONObject o) throws Fail {
        run(u);
        List<JSONObject> rels = new ArrayList<>();
        for (JSONObject x : u.relations) if (o.getString("orderSN").equals(x.getString("orderSN"))) rels.add(x);
        // a code the app's error texts don't hold, so the app shows this text
        if (!"FINISHED".equals(o.getString("orderStatus")) || rels.isEmpty()) throw new Fail("01160001", "This order cannot be cancelled");
        for (JSONObject x : rels)
            if (!"NOT_ACTIVATED".equals(x.getString("status"))) throw new Fail("01160001", "This package has been used and cannot be cancelled");
        return rels;
    }

    static Object empty(Req r) {
        return new JSONObject();
    }

    static void routes(final BackendStandIn s) {
        Map<String, BackendStandIn.H> m = s.routes;
        final JSONObject cat = s.cat;
        // ---- start-up config and lists
        m.put("get_cfg_table", r -> cat.getJSONObject("appConfig"));
        m.put("queryAll", r -> banners(s, r, r.path.contains("interstitial") ? "interstitials" : "banners"));
        for (String k : new String[]{"banners", "interstitials"}) // their images: a placeholder PNG each, banner/<name>.png
            for (JSONObject b : list(cat, k)) {
                String f = b.getString("res_uri");
                m.put(f.substring(f.lastIndexOf('/') + 1), r -> {
                    try {
                        return BackendStandIn.load(f);
                    } catch (Exception e) {
                        throw new Fail("99999999", "No image " + f);
                    }
                });
            }
        m.put("offer", r -> "<html><body><h3>Offer " + r.s("id") + "</h3>" + (r.s("act_code").isEmpty() ? "" : "<p>Deal " + r.s("act_code") + "</p>") + "</body></html>");
        m.put("QueryDictionaryValueListInfo", r -> {
            JSONObject d = cat.getJSONObject("dictionary");
            if (!r.s("type").isEmpty()) return d.containsKey(r.s("type")) ? d.getJSONArray(r.s("type")) : new JSONArray();
            List<Object> out = new ArrayList<>();
            for (Object l : d.values()) for (Object e : (JSONArray) l) if (((JSONObject) e).getString("key").equalsIgnoreCase(r.s("key"))) out.add(e);
            return out;
        });
        m.put("QueryMvnoParamInfo", r -> obj("paramCode", r.s("paramCode"), "paramValue", cat.getJSONObject("params").getString(r.s("paramCode"))));
        m.put("QueryCoverCountyInfo", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list(cat, "countries"))
                if (r.s("coverFlag").isEmpty() || r.s("coverFlag").equals(c.getString("coverFlag"))) {
                    JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(c));
                    o.put("countryName", c.get("country"));
                    o.put("telprex", c.get("countryCode"));
                    out.add(o);
                }
            return out;
        });
        m.put("QueryRateList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list(cat, "countries"))
                if (r.s("iso2").isEmpty() || r.s("iso2").equalsIgnoreCase(c.getString("iso2"))) out.add(c);
            return page(out);
        });
        m.put("queryEnterpriseConfigList", r -> {
            Map<String, List<String>> byCur = new LinkedHashMap<>();
            for (JSONObject c : list(cat, "countries")) {
                if (!byCur.containsKey(c.getString("currencyType"))) byCur.put(c.getString("currencyType"), new ArrayList<String>());
                byCur.get(c.getString("currencyType")).add(c.getString("iso2"));
            }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byCur.entrySet()) out.add(obj("currencyType", e.getKey(), "iso2List", e.getValue()));
            return out;
        });
        m.put("QueryCurrencyRateInfo", r -> {
            JSONObject rates = cat.getJSONObject("currencyRates");
            String a = r.s("sourceCurrency"), b = r.s("targetCurrency");
            if (!rates.containsKey(a) || !rates.containsKey(b)) throw new Fail("99999999", "Unknown currency");
            return obj("sourceCurrency", a, "targetCurrency", b, "currencyRate", rates.getDoubleValue(b) / rates.getDoubleValue(a));
        });
        // ---- device binding
        // the bound MiFi is online while it is the device stand-in's with its data connected, in the country of the
        // package in use (its first country; the home country for ALL or with none in use)
        m.put("QueryOnlineTerminal", r -> {
            if (r.user.boundImei == null || !r.user.boundImei.equals(DeviceStandin.imei) || DeviceStandin.dataState != 2)
                return obj("imei", r.user.boundImei == null ? "" : r.user.boundImei, "online", false, "mcc", "", "mnc", "", "iso2", "");
            run(r.user);
            String iso = r.user.registerCountry;
            for (JSONObject rel : r.user.relations)
                if ("IN_USING".equals(rel.getString("status")) && valid(rel) && !rel.getJSONArray("iso2List").isEmpty()
                        && !"ALL".equals(rel.getJSONArray("iso2List").getString(0))) iso = rel.getJSONArray("iso2List").getString(0);
            JSONObject c = s.country(iso);
            return obj("imei", r.user.boundImei, "online", true, "mcc", c == null ? "" : c.getString("mcc"), "mnc", "", "iso2", c == null ? "" : iso);
        });
        m.put("QueryDeviceBindingInfo", r -> {
            if (r.user.boundImei == null) throw new Fail("01080014");
            return obj("imei", r.user.boundImei, "terminalType", "U2");
        });
        m.put("HandleDeviceBinding", r -> {
            String imei = r.s("imei");
            if ("1".equals(r.s("operateType"))) {
                r.user.boundImei = null;
                return new JSONObject();
            }
            if (imei.isEmpty()) throw new Fail("99999999", "The device number is required");
            // the devices on record: the device stand-in's MiFi, with its device password (sent as typed or scanned)
            if (!imei.equals(DeviceStandin.imei)) throw new Fail("01080001");
            if (!r.s("password").equals(DeviceStandin.adminPassword)) throw new Fail("01020131");
            for (User o : s.users.values())
                if (imei.equals(o.boundImei)) {
                    if (o == r.user) throw new Fail("01080008");
                    if (!r.b("forceFlag")) throw new Fail("01080009");
                    o.boundImei = null;
                }
            r.user.boundImei = imei;
            return new JSONObject();
        });
        // ---- catalogue
        m.put("QueryOfferList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : list(cat, "goods")) {
                boolean diy = diy(g);
                if (!r.s("goodsCode").isEmpty() && !r.s("goodsCode").equals(g.getString("goodsCode"))) continue;
                if (!r.s("categoryCode").isEmpty() && !r.s("categoryCode").equals(g.getString("categoryCode"))) continue;
                if (!r.s("goodsType").isEmpty() && !r.s("goodsType").equals(g.getString("goodsType"))) continue;
                if (!r.s("mcc").isEmpty() && !covers(s, g, r.s("mcc"))) continue;
                if ("1".equals(r.s("diyFlag")) != diy && r.s("goodsCode").isEmpty() && r.s("categoryCode").isEmpty()) continue;
                if ("CZME".equals(g.getString("categoryCode")) && !"CZME".equals(r.s("categoryCode"))) continue;
                out.add(goodVo(s, g, currency(s, r)));
            }
            return page(out);
        });
        m.put("QueryCustomOfferList", m.get("QueryOfferList"));
        m.put("QueryRecommendOfferList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : list(cat, "goods"))
                if (g.getBooleanValue("recommend") && (r.s("iso2").isEmpty() || covers(s, g, r.s("iso2")))
                        && (r.s("groupDicKey").isEmpty() || inContinent(s, g, r.s("groupDicKey"))))
                    out.add(goodVo(s, g, currency(s, r)));
            return out;
        });
        m.put("QueryRecommendLowPrice", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : cat.getJSONObject("continents").entrySet()) {
                double low = -1;
                for (JSONObject g : list(cat, "goods"))
                    if (inContinent(s, g, e.getKey()) && !"CZME".equals(g.getString("categoryCode"))) {
                        double p = goodVo(s, g, currency(s, r)).getDoubleValue("goodsPrice");
                        low = low < 0 ? p : Math.min(low, p);
                    }
                if (low >= 0) out.add(obj("groupDicKey", e.getKey(), "groupKeyName", ((JSONObject) e.getValue()).getString("name"), "lowPrice", low, "currencyType", currency(s, r)));
            }
            return out;
        });
        m.put("queryGoodsRateInfo", r -> {
            JSONObject g = goods(s, r.s("goodsId"));
            return g.containsKey("rateInfo") ? g.getJSONObject("rateInfo") : obj("begTimeList", new JSONArray(), "endTimeList", new JSONArray(), "flowSizeList", new JSONArray());
        });
        m.put("getGoodsListBypromotionCode", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list(cat, "coupons"))
                if (c.getString("promotionCode").equalsIgnoreCase(r.s("promotionCode")))
                    for (JSONObject g : list(cat, "goods"))
                        if (applies(c, g.getString("goodsCode")) && !"CZME".equals(g.getString("categoryCode"))) out.add(goodVo(s, g, currency(s, r)));
            return page(out);
        });
        m.put("actDetailListByGoodsCode", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list(cat, "coupons")) if (applies(c, r.s("goodsCode"))) out.add(obj("actName", text(c.get("promotionTitle"))));
            return out;
        });
        m.put("QueryAutoPublicPromotion", r -> new JSONArray());
        // ---- the user's coupons
        m.put("queryPromotionInst", r -> page(r.user.coupons));
        m.put("queryCustPromotionByGoods", r -> {
            List<String> codes = new ArrayList<>();
            JSONArray gl = r.body.getJSONArray("goodsList");
            if (gl != null) for (Object x : gl) codes.add(goods(s, ((JSONObject) x).getString("goodsId")).getString("goodsCode"));
            List<JSONObject> ok = new ArrayList<>(), no = new ArrayList<>();
            for (JSONObject c : r.user.coupons) {
                boolean fits = false;
                for (String g : codes) fits |= applies(c, g);
                boolean live = "AVAILABLE".equals(c.getString("status")) && c.getLongValue("expiryDate") > System.currentTimeMillis();
                if (fits && live) ok.add(c);
                else {
                    JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(c));
                    o.put("unavailableReason", !live ? ("USED".equals(c.getString("status")) ? "UNAVAILABLE_USED" : "UNAVAILABLE_EXPIRE") : "UNAVAILABLE_NON_DESIGNATED");
                    no.add(o);
                }
            }
            return obj("availableList", ok, "unAvailableList", no);
        });
        m.put("GetPromotionInfo", r -> {
            JSONArray gl = r.body.getJSONArray("goodsList");
            List<String> codes = new ArrayList<>();
            if (gl != null) for (Object x : gl) codes.add(goods(s, x.toString()).getString("goodsCode")); // the app sends goods ids
            boolean held = false; // a catalogue code the user does not hold yet is redeemed into the user's coupons
            for (JSONObject c : r.user.coupons) held |= c.getString("promotionCode").equalsIgnoreCase(r.s("promotionCode"));
            for (JSONObject c : list(cat, "coupons"))
                if (!held && c.getString("promotionCode").equalsIgnoreCase(r.s("promotionCode"))) r.user.coupons.add(couponInst(s, c.getString("promotionCode")));
            JSONObject c = usableCoupon(r.user, r.s("promotionCode"), codes);
            JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(c));
            for (String k : new String[]{"promotionTitle", "promotionRemark", "promotionName"}) o.put(k, text(c.get(k)));
            return o;
        });
        // ---- balance and vouchers
        m.put("QueryAccountChangeLogList", r -> page(r.user.changes));
        m.put("TopUpByVoucher", r -> {
            JSONObject v = null;
            for (JSONObject x : list(cat, "vouchers")) if (x.getString("voucherCode").equalsIgnoreCase(r.s("voucherCode"))) v = x;
            if (v == null) throw new Fail("01140005");
            if (s.usedVouchers.contains(v.getString("voucherCode"))) throw new Fail("01140007");
            String vc = v.getString("currencyType");
            if (!vc.equals(r.user.currencyType) && !r.b("conversion"))
                throw new Fail("01140042", "This top-up code is in " + vc + ". Convert it to " + r.user.currencyType + "?");
            long target = conv(s, v.getDoubleValue("amount"), vc, r.user.currencyType);
            s.usedVouchers.add(v.getString("voucherCode"));
            r.user.balance += target;
            r.user.changes.add(0, obj("amount", (double) target, "createTime", System.currentTimeMillis(), "currencyType", r.user.currencyType,
                    "goodsNameList", new JSONArray(), "handleType", "TOPUP_RECHARGE", "payMethod", "VOUCHER"));
            System.out.println("server: voucher " + v.getString("voucherCode") + " added " + target + " " + r.user.currencyType + " to " + r.user.userCode);
            return obj("topupCodeAmount", v.getDoubleValue("amount") / 100, "topupCodeCurrencyType", vc, "targetAmount", target / 100.0, // major units, as the app shows them
                    "targetCurrencyType", r.user.currencyType);
        });
        // ---- orders
        m.put("PreCalcOrder", r -> {
            JSONObject p = price(s, r.user, r.body.getJSONArray("goodsList"), r.s("promotionCode"));
            long pay = p.getLongValue("price") - p.getLongValue("discount");
            return obj("payPrice", (double) pay, "originalPrice", (double) p.getLongValue("price"), "discountAmount", (double) p.getLongValue("discount"),
                    "payCurrencyType", r.user.currencyType, "goodsList", p.get("items"), "promotionCode", r.s("promotionCode"));
        });
        m.put("CreateOrder", r -> {
            JSONObject p = price(s, r.user, r.body.getJSONArray("goodsList"), r.s("promotionCode"));
            String id = s.nextId(), cur = cat.getJSONObject("currencyRates").containsKey(r.s("currencyType")) ? r.s("currencyType") : r.user.currencyType;
            JSONObject o = obj("orderId", id, "orderSN", "SN" + System.currentTimeMillis() + id, "amount", (double) conv(s, p.getLongValue("price") - p.getLongValue("discount"), r.user.currencyType, cur),
                    "currencyType", cur, "orderStatus", "UNPAID", "payMethod", r.s("payMethod"),
                    "orderType", r.s("orderType").isEmpty() ? "BUYPKG" : r.s("orderType"), "orderItems", p.get("items"),
                    "createTime", System.currentTimeMillis(), "promotionCode", r.s("promotionCode"), "coupon", p.get("coupon"));
            r.user.orders.add(0, o);
            return orderRes(o);
        });
        m.put("DoPayByBalance", r -> {
            JSONObject o = order(r.user, r.s("orderSN"));
            if (!"UNPAID".equals(o.getString("orderStatus"))) throw new Fail("99999999", "This order cannot be paid");
            long amount = conv(s, o.getDoubleValue("amount"), o.getString("currencyType"), r.user.currencyType);
            if (r.user.balance < amount) throw new Fail("99999999", "Your balance is not enough");
            r.user.balance -= amount;
            fulfil(s, r.user, o, "ACCOUNT_AMOUNT");
            return new JSONObject();
        });
        BackendStandIn.H orders = r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : r.user.orders)
                if ((r.s("orderSN").isEmpty() || r.s("orderSN").equals(o.getString("orderSN")))
                        && (r.s("orderStatus").isEmpty() || r.s("orderStatus").equals(o.getString("orderStatus")))) {
                    JSONObject c = new JSONObject(new LinkedHashMap<String, Object>(o));
                    c.remove("coupon");
                    out.add(c);
                }
            return page(out);
        };
        m.put("QueryOrderList", orders);
        m.put("queryOrderListForApp", orders);
        BackendStandIn.H cancel = r -> {
            JSONObject o = order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN"));
            if (!"UNPAID".equals(o.getString("orderStatus"))) throw new Fail("99999999", "This order cannot be cancelled");
            o.put("orderStatus", "CANCEL");
            return new JSONObject();
        };
        // a paid order: its packages go, what was paid from the balance goes back to it
        m.put("CancelOrder", r -> {
            JSONObject o = order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN"));
            if ("UNPAID".equals(o.getString("orderStatus"))) return cancel.handle(r);
            List<JSONObject> rels = cancellable(r.user, o);
            long back = "ACCOUNT_AMOUNT".equals(o.getString("payMethod")) ? conv(s, o.getDoubleValue("amount"), o.getString("currencyType"), r.user.currencyType) : 0;
            r.user.balance += back;
            r.user.relations.removeAll(rels);
            o.put("orderStatus", "CANCEL");
            List<Object> names = new ArrayList<>();
            for (JSONObject x : rels) names.add(x.get("goodsName"));
            r.user.changes.add(0, obj("amount", (double) back, "createTime", System.currentTimeMillis(), "currencyType", r.user.currencyType,
                    "goodsNameList", names, "handleType", "REVERSE_PACKAGE", "payMethod", o.get("payMethod"), "orderSN", o.get("orderSN")));
            System.out.println("server: order " + o.get("orderSN") + " of " + r.user.userCode + " cancelled, " + back + " back to the balance");
            return new JSONObject();
        });
        m.put("cancelUnpaidOrder", cancel);
        m.put("changeOrderPayMethod", r -> {
            order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN")).put("payMethod", r.s("payMethod"));
            return new JSONObject();
        });
        m.put("checkOrderPayValidate", r -> orderRes(order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN"))));
        m.put("checkOrderCanInvoice", Shop::empty);
        m.put("checkOrderCanCancelOrReBuy", r -> obj("buyFlag", !r.user.relations.isEmpty(), "orderCancelFlag", false));
        m.put("checkOrderRealtionShipCancel", r -> {
            relation(r.user, r.s("orderRelationId"));
            cancellable(r.user, order(r.user, r.s("orderId")));
            return new JSONObject();
        });
        // ---- the user's packages
        m.put("QueryUserOfferList", r -> {
            run(r.user);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject rel : r.user.relations) {
                String f = r.s("flag");
                if ("2".equals(f) || ("1".equals(f) ? !valid(rel) : valid(rel))) out.add(rel);
            }
            out.sort((a, b) -> b.getString("topFlag").compareTo(a.getString("topFlag")));
            return page(out);
        });
        m.put("QueryUsingGoodsInfo", r -> {
            run(r.user);
            JSONObject o = obj("balance", r.user.balance, "currencyType", r.user.currencyType, "terminalType", r.user.boundImei == null ? null : "MIFI");
            for (JSONObject rel : r.user.relations)
                if ("IN_USING".equals(rel.getString("status")) && valid(rel)) {
                    o.putAll(rel);
                    break;
                }
            // pay-as-you-go price per MB where the user is: the country's rate is per GB, in the base currency
            JSONObject c = s.country(r.s("iso2"));
            if (c != null) o.put("price", (double) conv(s, c.getDoubleValue("rate") / 1024, cat.getString("baseCurrency"), r.user.currencyType));
            return o;
        });
        m.put("ActivePackage", r -> {
            JSONObject rel = relation(r.user, r.s("orderRelationId"));
            long now = System.currentTimeMillis();
            long days = "month".equals(rel.getString("periodUnit")) ? 30 : 1;
            rel.put("status", "IN_USING");
            rel.put("effectiveTime", now);
            rel.put("expiryTime", now + Math.max(1, Long.parseLong(rel.getString("period"))) * days * DAY);
            return new JSONObject();
        });
        m.put("TopPackageInst", r -> {
            for (JSONObject rel : r.user.relations) rel.put("topFlag", "0");
            relation(r.user, r.s("relationId")).put("topFlag", "1");
            return new JSONObject();
        });
        m.put("QueryFlowDetailDay", r -> {
            run(r.user);
            long from, to;
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
                f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                from = f.parse(r.s("startTime")).getTime();
                to = f.parse(r.s("endTime")).getTime();
                Map<Long, Long> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
                for (JSONObject rel : r.user.relations)
                    for (Map.Entry<Long, Long> e : usage(rel, System.currentTimeMillis()).entrySet())
                        if (e.getKey() >= from && e.getKey() <= to) days.put(e.getKey(), e.getValue() + (days.containsKey(e.getKey()) ? days.get(e.getKey()) : 0));
                List<JSONObject> out = new ArrayList<>();
                for (Map.Entry<Long, Long> e : days.entrySet()) out.add(obj("dayTime", f.format(e.getKey()), "flowByte", (double) e.getValue()));
                return out;
            } catch (java.text.ParseException e) {
                throw new Fail("99999999", "startTime and endTime are dates (yyyy-MM-dd)");
            }
        });
        m.put("QueryFlowHistory", r -> page(new ArrayList<>()));
        // ---- other user calls: accepted, nothing to keep
        for (String k : new String[]{"queryCustAttr", "updateCustAttr", "QueryCustProductInst", "UpdateCustProductInst", "bindPhoneApp", "QueryVerify", "addFeedbackInfo"})
            m.put(k, Shop::empty);
        m.put("queryOrgCode", r -> obj("orgCode", ""));
        m.put("GetVerificationCodeFromDSDS", r -> {
            s.sendSms(r.s("countryCode"), r.s("phone"));
            return new JSONObject();
        });
        // ---- payment gateway: answers, but no payment is ever completed
        m.put("gateway", r -> {
            String api = r.s("apiMethod").toLowerCase();
            String trade = "T" + s.nextId();
            String sn = r.s("orderSn").isEmpty() ? r.s("outTradeNo") : r.s("orderSn");
            JSONObject o = obj("code", "0000", "msg", "success", "subCode", "0000", "subMsg", "", "outTradeNo", trade, "orderSn", sn);
            if (api.contains("currency")) o.put("currencyType", s.cat.getString("baseCurrency"));
            else if (api.contains("serviceid")) o.put("serviceId", "standin-client-key");
            else if (api.contains("query") || r.body.containsKey("outTradeNo")) o.put("tradeStatus", "UNPAID");
            else {
                JSONObject order = null; // a checkout is opened only for an unpaid order, in its currency and amount
                for (User u : s.users.values()) for (JSONObject x : u.orders) if (x.getString("orderSN").equals(sn)) order = x;
                if (order == null || !"UNPAID".equals(order.getString("orderStatus")))
                    return obj("code", "4004", "msg", "No unpaid order " + sn, "subCode", "4004", "subMsg", "");
                if (!order.getString("currencyType").equals(r.s("currencyCode")) || Math.round(order.getDoubleValue("amount")) != Math.round(Double.parseDouble("0" + r.s("totalAmount"))))
                    return obj("code", "4000", "msg", "The amount or currency does not match order " + sn, "subCode", "4000", "subMsg", "");
                order.put("tradeNo", trade);
                String pageUrl = s.baseUrl() + "pay/page?orderSn=" + sn;
                o.putAll(obj("token", "standin-" + trade, "sessionId", "cs_" + trade, "publishKey", "pk_standin", "invoiceUrl", pageUrl,
                        "formAction", pageUrl, "formInput", "{}", "tradeStatus", "UNPAID"));
            }
            System.out.println("server: payment gateway " + api + " for " + sn + ": unpaid");
            return o;
        });
        m.put("page", r -> "<html><body><h3>Payment page (stand-in)</h3><p>No payment is taken here: order " + r.s("orderSn")
                + " stays unpaid.</p></body></html>");
    }
}
