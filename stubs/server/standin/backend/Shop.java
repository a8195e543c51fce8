// Part of the stand-in for the app's backend server: start-up config, device binding, catalogue, coupons, orders and the payment gateway.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn.Fail;
import standin.backend.BackendStandIn.Req;
import standin.backend.BackendStandIn.User;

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
        if (g.containsKey("giveAmount"))
            o.put("giveAmount", (double) conv(s, g.getDoubleValue("giveAmount"), s.cat.getString("baseCurrency"), cur));
        o.put("currencyType", cur);
        o.put("mccFlag", "WHITE");
        o.put("createTime", 1700000000000L);
        List<String> mcc = new ArrayList<>();
        for (Object iso : g.getJSONArray("iso2List")) {
            JSONObject c = s.country((String) iso);
            if (c != null) mcc.add(c.getString("mcc"));
        }
        o.put("mccList", mcc);
        boolean promo = false;
        for (JSONObject c : list(s.cat, "coupons")) promo |= applies(c, g.getString("goodsCode"));
        o.put("promotionFlag", promo);
        return o;
    }

    static boolean covers(BackendStandIn s, JSONObject g, String iso2OrMcc) {
        for (Object iso : g.getJSONArray("iso2List")) {
            JSONObject c = s.country((String) iso);
            if (iso2OrMcc.equalsIgnoreCase((String) iso) || (c != null && iso2OrMcc.equals(c.getString("mcc")))) return true;
        }
        return false;
    }

    static boolean inContinent(BackendStandIn s, JSONObject g, String continent) {
        for (Object iso : g.getJSONArray("iso2List")) {
            JSONObject c = s.country((String) iso);
            if (c != null && c.getString("continent").equalsIgnoreCase(continent)) return true;
        }
        return false;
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
                    throw new Fail("99999999", "This coupon can no longer be used");
                for (String g : goodsCodes) if (applies(c, g)) return c;
                throw new Fail("99999999", "This coupon cannot be used for these goods");
            }
        throw new Fail("99999999", "You have no coupon with this code");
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
            if ("GDIY".equals(g.getString("categoryCode"))) {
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
        for (Object x : o.getJSONArray("orderItems")) {
            JSONObject it = (JSONObject) x;
            JSONObject g = goods(s, it.getString("goodsId"));
            names.add(g.getString("goodsName"));
            if ("TOPUP".equals(o.getString("orderType")) || "CZME".equals(g.getString("categoryCode"))) {
                u.balance += it.getLongValue("price") + conv(s, g.getDoubleValue("giveAmount"), s.cat.getString("baseCurrency"), u.currencyType);
                continue;
            }
            boolean diy = "GDIY".equals(g.getString("categoryCode"));
            for (int i = 0; i < (diy ? 1 : it.getIntValue("quanity")); i++) {
                JSONObject rel = obj("relationId", s.nextId(), "orderSN", o.get("orderSN"), "goodsId", g.get("goodsId"), "goodsCode", g.get("goodsCode"),
                        "goodsName", g.get("goodsName"), "goodsType", g.get("goodsType"), "categoryCode", g.get("categoryCode"),
                        "createTime", now, "effectiveTime", 0L, "expiryTime", 0L, "activeDeadline", now + 180 * DAY,
                        "flowByte", diy ? it.getIntValue("flowSize") : g.getIntValue("flowByte"),
                        "period", diy ? String.valueOf(it.getIntValue("quanity")) : g.getString("period"), "periodUnit", g.get("periodUnit"),
                        "iso2List", g.get("iso2List"), "topFlag", "0", "attrMap", g.get("attrMap"), "accumulatedFlowList", new JSONArray(),
                        "status", "NOT_ACTIVATED", "price", it.get("price"), "currencyType", u.currencyType);
                rel.put("surplusFlowbyte", rel.get("flowByte"));
                u.relations.add(rel);
            }
        }
        if (o.get("coupon") instanceof JSONObject) ((JSONObject) o.get("coupon")).put("status", "USED");
        u.changes.add(0, obj("amount", "ACCOUNT_AMOUNT".equals(payMethod) ? -o.getDoubleValue("amount") : o.getDoubleValue("amount"),
                "createTime", now, "currencyType", o.get("currencyType"), "goodsNameList", names, "handleType", o.get("orderType"),
                "payMethod", payMethod, "orderSN", o.get("orderSN")));
        System.out.println("server: order " + o.get("orderSN") + " of " + u.userCode + " paid by " + payMethod);
    }

    static boolean valid(JSONObject rel) {
        long exp = rel.getLongValue("expiryTime");
        return (exp == 0 || exp > System.currentTimeMillis()) && rel.getLongValue("surplusFlowbyte") > 0;
    }

    static JSONObject relation(User u, String id) throws Fail {
        for (JSONObject r : u.relations) if (r.getString("relationId").equals(id)) return r;
        throw new Fail("99999999", "This package does not exist");
    }

    static Object empty(Req r) {
        return new JSONObject();
    }

    static void routes(final BackendStandIn s) {
        Map<String, BackendStandIn.H> m = s.routes;
        final JSONObject cat = s.cat;
        // ---- start-up config and lists
        m.put("get_cfg_table", r -> cat.getJSONObject("appConfig"));
        m.put("queryAll", r -> r.path.contains("interstitial") ? new JSONArray() : cat.getJSONArray("banners"));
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
        m.put("QueryOnlineTerminal", r -> obj("imei", r.user.boundImei == null ? "" : r.user.boundImei, "online", false, "mcc", "", "mnc", "", "iso2", ""));
        m.put("QueryDeviceBindingInfo", r -> {
            if (r.user.boundImei == null) throw new Fail("01080014");
            return obj("imei", r.user.boundImei, "terminalType", "MIFI");
        });
        m.put("HandleDeviceBinding", r -> {
            String imei = r.s("imei");
            if ("1".equals(r.s("operateType"))) {
                r.user.boundImei = null;
                return new JSONObject();
            }
            if (imei.isEmpty()) throw new Fail("99999999", "The device number is required");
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
                boolean diy = "GDIY".equals(g.getString("categoryCode"));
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
                if (low >= 0) out.add(obj("groupDicKey", e.getKey(), "groupKeyName", e.getValue(), "lowPrice", low, "currencyType", currency(s, r)));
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
        m.put("actDetailListByGoodsCode", r -> new JSONArray());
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
            if (gl != null) for (Object x : gl) codes.add(x.toString());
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
                    "goodsNameList", new JSONArray(), "handleType", "TOPUP", "payMethod", "VOUCHER"));
            System.out.println("server: voucher " + v.getString("voucherCode") + " added " + target + " " + r.user.currencyType + " to " + r.user.userCode);
            return obj("topupCodeAmount", v.getDoubleValue("amount"), "topupCodeCurrencyType", vc, "targetAmount", (double) target,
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
            String id = s.nextId();
            JSONObject o = obj("orderId", id, "orderSN", "SN" + System.currentTimeMillis() + id, "amount", (double) (p.getLongValue("price") - p.getLongValue("discount")),
                    "currencyType", r.user.currencyType, "orderStatus", "UNPAID", "payMethod", r.s("payMethod"),
                    "orderType", r.s("orderType").isEmpty() ? "BUYPKG" : r.s("orderType"), "orderItems", p.get("items"),
                    "createTime", System.currentTimeMillis(), "promotionCode", r.s("promotionCode"), "coupon", p.get("coupon"));
            r.user.orders.add(0, o);
            return orderRes(o);
        });
        m.put("DoPayByBalance", r -> {
            JSONObject o = order(r.user, r.s("orderSN"));
            if (!"UNPAID".equals(o.getString("orderStatus"))) throw new Fail("99999999", "This order cannot be paid");
            long amount = Math.round(o.getDoubleValue("amount"));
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
        m.put("CancelOrder", cancel);
        m.put("cancelUnpaidOrder", cancel);
        m.put("changeOrderPayMethod", r -> {
            order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN")).put("payMethod", r.s("payMethod"));
            return new JSONObject();
        });
        m.put("checkOrderPayValidate", r -> orderRes(order(r.user, r.s("orderSN").isEmpty() ? r.s("orderId") : r.s("orderSN"))));
        m.put("checkOrderCanInvoice", Shop::empty);
        m.put("checkOrderCanCancelOrReBuy", r -> obj("buyFlag", !r.user.relations.isEmpty(), "orderCancelFlag", false));
        m.put("checkOrderRealtionShipCancel", Shop::empty);
        // ---- the user's packages
        m.put("QueryUserOfferList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject rel : r.user.relations) {
                String f = r.s("flag");
                if ("2".equals(f) || ("1".equals(f) ? !valid(rel) : valid(rel))) out.add(rel);
            }
            out.sort((a, b) -> b.getString("topFlag").compareTo(a.getString("topFlag")));
            return page(out);
        });
        m.put("QueryUsingGoodsInfo", r -> {
            JSONObject o = obj("balance", r.user.balance, "currencyType", r.user.currencyType, "terminalType", r.user.boundImei == null ? null : "MIFI");
            for (JSONObject rel : r.user.relations)
                if ("IN_USING".equals(rel.getString("status")) && valid(rel)) {
                    o.putAll(rel);
                    break;
                }
            return o;
        });
        m.put("ActivePackage", r -> {
            JSONObject rel = relation(r.user, r.s("orderRelationId"));
            long now = System.currentTimeMillis();
            long days = "1".equals(rel.getString("periodUnit")) ? 30 : 1;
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
        m.put("QueryFlowDetailDay", r -> new JSONArray());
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
