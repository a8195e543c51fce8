// Stand-in for the app's backend server: one loopback HTTP host serving bss/**, webmps/**, payment/gateway, the update host's VersionCheck/VersionDescribe and the error-text call.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps users, tokens, orders, coupons, balance and messages in memory and computes each answer
 * from the request. Answers use the envelope {resultCode,resultDesc,data}; QuickUserLogin,
 * CheckUserCode and VerifyVerificationCodeFromDSDS answer flat. The token is read from the
 * access_token cookie. SMS codes and mails are "sent" by printing them.
 */
public class BackendStandIn {
    static final String OK = "00000000";
    static final long DAY = 24L * 3600 * 1000;
    static final Map<String, String> DESC = new LinkedHashMap<>(), DESC_ID = new LinkedHashMap<>();

    static {
        String[] t = {
                OK, "Success",
                "99999999", "Service error",
                "00000006", "Please log in first",
                "00000007", "Your login is no longer valid, please log in again",
                "00000008", "Your login has expired, please log in again",
                "01131025", "Wrong user name or password",
                "01020040", "This user already exists",
                "01020204", "This user does not exist",
                "01020208", "The account is not activated yet, please open the link in the activation mail",
                "01020108", "Wrong verification code",
                "01020109", "The verification code has expired",
                "01020007", "The old password is not right",
                "01080014", "No device is bound to this account",
                "01080008", "This device is already bound to your account",
                "01080009", "This device is bound to another account. Bind it to yours?",
                "01140005", "This top-up code does not exist",
                "01140007", "This top-up code has already been used",
                "01140042", "This top-up code is in another currency. Convert it to your account's currency?",
                "01040015", "This goods item does not exist",
                "01080001", "This device is not on record",
                "01020131", "The device password is not right",
                "01150001", "You have no coupon with this code",
                "01150002", "This coupon cannot be used for these goods",
                "01150003", "This coupon can no longer be used",
        };
        for (int i = 0; i < t.length; i += 2) DESC.put(t[i], t[i + 1]);
        String[] id = {"Berhasil", "Kesalahan layanan", "Silakan masuk dulu", "Login Anda tidak berlaku lagi, silakan masuk lagi",
                "Login Anda sudah kedaluwarsa, silakan masuk lagi", "Nama pengguna atau kata sandi salah", "Pengguna ini sudah ada",
                "Pengguna ini tidak ada", "Akun belum aktif, buka tautan di e-mail aktivasi", "Kode verifikasi salah",
                "Kode verifikasi sudah kedaluwarsa", "Kata sandi lama tidak benar", "Tidak ada perangkat yang terikat ke akun ini",
                "Perangkat ini sudah terikat ke akun Anda", "Perangkat ini terikat ke akun lain. Ikat ke akun Anda?",
                "Kode isi ulang ini tidak ada", "Kode isi ulang ini sudah dipakai",
                "Kode isi ulang ini dalam mata uang lain. Ubah ke mata uang akun Anda?", "Barang ini tidak ada",
                "Perangkat ini tidak tercatat", "Kata sandi perangkat tidak benar"};
        for (int i = 0; i < id.length; i++) DESC_ID.put(t[2 * i], id[i]);
    }

    /** A failed request: the result code and its text. */
    static class Fail extends Exception {
        final String code;

        Fail(String code) {
            this(code, DESC.containsKey(code) ? DESC.get(code) : DESC.get("99999999"));
        }

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static class Req {
        String path;
        JSONObject body = new JSONObject();
        Map<String, String> query = new HashMap<>();
        User user;

        String s(String k) {
            Object v = body.containsKey(k) ? body.get(k) : query.get(k);
            return v == null ? "" : v.toString().trim();
        }

        boolean b(String k) {
            return "true".equalsIgnoreCase(s(k));
        }
    }

    interface H {
        Object handle(Req r) throws Fail;
    }

    /** A user account and everything kept for it. Fields are read by tests. */
    public static class User {
        public String userId, userCode, registerType, email = "", phone = "", countryCode = "", registerCountry = "";
        public String password; // MD5 hex, as the app sends it
        public boolean active, basePayFlag;
        public String currencyType, boundImei;
        public long balance; // minor units of currencyType
        public final JSONObject profile = new JSONObject();
        public final List<JSONObject> orders = new ArrayList<>(), relations = new ArrayList<>(),
                coupons = new ArrayList<>(), changes = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
        public String lastSmsCode, lastMailLink;
    }

    private final HttpServer server;
    final JSONObject cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> user key
    final Set<String> expiredTokens = new HashSet<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone digits -> {code, expiry ms}
    final Map<String, String[]> mailLinks = new HashMap<>(); // link key -> {kind, user key}
    final Set<String> usedVouchers = new HashSet<>();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> flat = new HashSet<>(Arrays.asList("QuickUserLogin", "CheckUserCode", "VerifyVerificationCodeFromDSDS"));
    // calls the app reads through an untyped envelope (BaseResponseData without a type): answered without data, which
    // fastjson cannot take into that envelope after a typed one was parsed
    final Set<String> untyped = new HashSet<>(Arrays.asList("UserLogout", "UpdateBasePayFlag", "UpdatePassword",
            "UpdateUserInfo", "SendActivationMail", "SendResetPasswordMail", "HandleDeviceBinding", "DoPayByBalance",
            "GetVerificationCodeFromDSDS", "updateCustAttr", "UpdateCustProductInst", "ResetPasswordBySMS",
            "ActivePackage", "bindPhoneApp", "TopPackageInst", "CancelOrder", "changeOrderPayMethod",
            "cancelUnpaidOrder", "addFeedbackInfo"));
    final SecureRandom random = new SecureRandom();
    int seq = 1000;
    String latestVersion, forceFlag = "00";

    private BackendStandIn(int port) throws Exception {
        cat = loadCatalogue();
        latestVersion = cat.getString("latestVersion");
        accountRoutes();
        Shop.routes(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            calls.incrementAndGet();
            try {
                serve(ex);
            } finally {
                calls.decrementAndGet();
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private final java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();

    /** Requests taken and not yet answered. */
    public int callsInProgress() {
        return calls.get();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server: listening on " + s.baseUrl());
    }

    // ---- hooks for tests -------------------------------------------------------------------

    /** The user with this user code (phone with country code, or e-mail), or null. */
    public synchronized User user(String userCode) {
        return users.get(key(userCode));
    }

    /** The last SMS code sent to this phone number (with its country code). */
    public synchronized String lastSmsCode(String phoneWithCountryCode) {
        String[] c = smsCodes.get(digits(phoneWithCountryCode));
        return c == null ? null : c[0];
    }

    /** The last mail link sent to this address. */
    public synchronized String lastMailLink(String email) {
        User u = user(email);
        return u == null ? null : u.lastMailLink;
    }

    /** Makes every SMS code sent so far expire. */
    public synchronized void expireSmsCodes() {
        for (String[] c : smsCodes.values()) c[1] = "0";
    }

    /** Makes the user's current tokens expired, so the next call answers 00000008. */
    public synchronized void expireToken(String userCode) {
        String k = key(userCode);
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(k)) expiredTokens.add(e.getKey());
    }

    /** Creates an account directly (password in plain text), as if registered and activated. */
    public synchronized User createUser(String userCode, String password, String registerCountry, boolean active) {
        User u = newUser(key(userCode), userCode.contains("@") ? "EMAIL" : "PHONE", registerCountry);
        u.password = md5(password);
        u.active = active;
        if (u.registerType.equals("EMAIL")) u.email = userCode; else u.phone = userCode;
        return u;
    }

    /** Adds to a user's balance (minor units of the user's currency). */
    public synchronized void addBalance(String userCode, long amount) {
        user(userCode).balance += amount;
    }

    /** Gives a user a coupon of the catalogue. */
    public synchronized void giveCoupon(String userCode, String promotionCode) {
        users.get(key(userCode)).coupons.add(Shop.couponInst(this, promotionCode));
    }

    /** Gives a user a package of the catalogue as if bought with balance (not charged) daysAgo days ago; the package. */
    public synchronized JSONObject givePackage(String userCode, String goodsCode, int daysAgo) {
        User u = user(userCode);
        try {
            JSONObject o = obj("orderId", nextId(), "orderSN", "SN" + seq, "amount", 0d, "currencyType", u.currencyType, "orderType", "BUYPKG",
                    "orderItems", Shop.price(this, u, JSON.parseArray("[{\"goodsId\":\"" + Shop.goods(this, goodsCode).getString("goodsId") + "\"}]"), null).get("items"));
            int n = u.relations.size();
            Shop.fulfil(this, u, o, "ACCOUNT_AMOUNT");
            long t = System.currentTimeMillis() - daysAgo * DAY;
            o.put("createTime", t);
            u.orders.add(0, o);
            for (JSONObject r : u.relations.subList(n, u.relations.size())) r.put("createTime", t);
            return u.relations.get(n);
        } catch (Fail f) {
            throw new IllegalArgumentException(f.getMessage());
        }
    }

    /** Sets the version the update host offers; force makes it a forced update. */
    public synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceFlag = force ? "01" : "00";
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) r.query.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = JSON.parseObject(text);
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            String token = cookie(ex.getRequestHeaders().getFirst("Cookie"), "access_token");
            if (token == null) token = r.query.get("access_token");
            Object out;
            boolean raw = false;
            synchronized (this) {
                H h = routes.get(name);
                try {
                    if (h == null) throw new Fail("99999999", "No such service: " + r.path);
                    if (token != null && tokens.containsKey(token) && !expiredTokens.contains(token))
                        r.user = users.get(tokens.get(token));
                    if (needsAuth(r.path) && r.user == null)
                        throw new Fail(token == null ? "00000006" : expiredTokens.contains(token) ? "00000008" : "00000007");
                    out = h.handle(r);
                    raw = out instanceof String || out instanceof byte[] || name.equals("gateway");
                    if (!raw) out = envelope(name, OK, DESC.get(OK), out);
                } catch (Fail f) {
                    out = envelope(name, f.code, f.getMessage(), null);
                }
            }
            boolean png = out instanceof byte[];
            System.out.println("server: " + ex.getRequestMethod() + " " + r.path + " " + text + " -> " + (png ? "a PNG image" : out));
            byte[] b = png ? (byte[]) out : (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8);
            String type = out instanceof String ? (((String) out).startsWith("<") ? "text/html" : "text/plain") : "application/json";
            ex.getResponseHeaders().set("Content-Type", png ? "image/png" : type + ";charset=UTF-8");
            ex.sendResponseHeaders(200, b.length);
            OutputStream os = ex.getResponseBody();
            os.write(b);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private JSONObject envelope(String name, String code, String desc, Object data) {
        JSONObject o = new JSONObject();
        if (flat.contains(name) && data instanceof Map) o.putAll((Map<String, Object>) data);
        else if (!flat.contains(name) && !untyped.contains(name)) o.put("data", data);
        o.put("resultCode", code);
        o.put("resultDesc", desc);
        return o;
    }

    static boolean needsAuth(String path) {
        return path.startsWith("/bss/") && !path.contains("/noauth/");
    }

    static String cookie(String header, String name) {
        if (header == null) return null;
        for (String c : header.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** A file of this stand-in (catalogue.json, banner/*.png): the class resource, else the file under stubs/server/standin/backend/. */
    static byte[] load(String name) throws Exception {
        InputStream in = BackendStandIn.class.getResourceAsStream(name);
        if (in == null) in = new FileInputStream(new File("stubs/server/standin/backend/" + name));
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static JSONObject loadCatalogue() throws Exception {
        return JSON.parseObject(new String(load("catalogue.json"), StandardCharsets.UTF_8));
    }

    // ---- helpers ---------------------------------------------------------------------------

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** The account key: an e-mail in lower case, or the digits of country code plus phone. */
    static String key(String userCode) {
        return userCode.contains("@") ? userCode.trim().toLowerCase() : digits(userCode);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject page(List<?> list) {
        return obj("dataList", list, "totalCount", list.size(), "currentPage", 1);
    }

    JSONObject country(String iso2) {
        for (Object c : cat.getJSONArray("countries"))
            if (((JSONObject) c).getString("iso2").equalsIgnoreCase(iso2)) return (JSONObject) c;
        return null;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    User newUser(String k, String registerType, String registerCountry) {
        User u = new User();
        u.userId = nextId();
        u.userCode = k;
        u.registerType = registerType;
        u.registerCountry = registerCountry == null ? "" : registerCountry;
        JSONObject c = country(u.registerCountry);
        u.currencyType = c != null ? c.getString("currencyType") : cat.getString("baseCurrency");
        for (Object code : cat.getJSONArray("newUserCoupons")) u.coupons.add(Shop.couponInst(this, (String) code));
        users.put(k, u);
        return u;
    }

    User existing(String userCode) throws Fail {
        User u = users.get(key(userCode));
        if (u == null) throw new Fail("01020204");
        return u;
    }

    void sendSms(String nationNum, String phone) {
        String k = digits(nationNum + phone);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(k, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        User u = users.get(k);
        if (u != null) {
            u.lastSmsCode = code;
            u.messages.add("sms " + code);
        }
        System.out.println("server: sms to +" + k + " code " + code);
    }

    void checkSms(String phoneKey, String code) throws Fail {
        String[] c = smsCodes.get(digits(phoneKey));
        if (c == null || !c[0].equals(code)) throw new Fail("01020108");
        if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail("01020109");
    }

    void sendMail(User u, String kind) {
        String k = UUID.randomUUID().toString().replace("-", "");
        String link = baseUrl() + "mail/" + kind + "?key=" + k;
        mailLinks.put(k, new String[]{kind, u.userCode});
        u.lastMailLink = link;
        u.messages.add("mail " + kind + " " + link);
        System.out.println("server: mail to " + u.email + " link " + link);
    }

    JSONObject userInfo(User u) {
        JSONObject o = obj("userId", u.userId, "userCode", u.userCode, "mvnoCode", cat.getString("mvnoCode"),
                "registerCountry", u.registerCountry, "email", u.email, "phone", u.phone, "countryCode", u.countryCode,
                "orgCode", "", "enterpriseRemark", u.registerCountry, "basePayFlag", u.basePayFlag, "currencyType", u.currencyType);
        o.putAll(u.profile);
        return o;
    }

    // ---- account ---------------------------------------------------------------------------

    private void accountRoutes() {
        routes.put("QuickUserLogin", r -> {
            User u = existing(r.s("userCode"));
            if (!u.password.equalsIgnoreCase(r.s("password"))) throw new Fail("01131025");
            if (!u.active) throw new Fail("01020208");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.userCode);
            return obj("userId", u.userId, "userCode", u.userCode, "accessToken", token, "mvnoCode", cat.getString("mvnoCode"),
                    "currencyType", u.currencyType, "enterpriseRemark", u.registerCountry, "username", u.userCode,
                    "isBindPhone", !u.phone.isEmpty());
        });
        routes.put("DsdsUserLogin", routes.get("QuickUserLogin"));
        routes.put("CheckUserCode", r -> {
            String code = "PHONE".equals(r.s("registerType")) ? r.s("countryCode") + r.s("userCode") : r.s("userCode");
            if (users.containsKey(key(code))) throw new Fail("01020040");
            return new JSONObject();
        });
        routes.put("GetVerificationCodeBySMS", r -> {
            boolean exists = users.containsKey(digits(r.s("nationNum") + r.s("phone")));
            if ("1".equals(r.s("businessType")) && exists) throw new Fail("01020040");
            if ("2".equals(r.s("businessType")) && !exists) throw new Fail("01020204");
            sendSms(r.s("nationNum"), r.s("phone"));
            return obj("phone", r.s("phone"), "nationNum", r.s("nationNum"));
        });
        routes.put("VerifyVerificationCodeFromDSDS", r -> {
            checkSms(r.s("nationNum") + r.s("phone"), r.s("msgCode"));
            return new JSONObject();
        });
        routes.put("RegisterUser", r -> {
            boolean phone = "PHONE".equals(r.s("registerType"));
            String k = key(phone ? r.s("countryCode") + r.s("userCode") : r.s("userCode"));
            if (k.isEmpty() || r.s("password").isEmpty()) throw new Fail("99999999", "User code and password are required");
            if (users.containsKey(k)) throw new Fail("01020040");
            if (phone) checkSms(k, r.s("msgCode"));
            User u = newUser(k, phone ? "PHONE" : "EMAIL", r.s("registerCountry"));
            u.password = r.s("password");
            if (phone) {
                u.phone = r.s("userCode");
                u.countryCode = digits(r.s("countryCode"));
                u.active = true;
                smsCodes.remove(k);
            } else {
                u.email = r.s("userCode");
                sendMail(u, "activate");
            }
            return obj("userId", u.userId, "userCode", u.userCode);
        });
        routes.put("SendActivationMail", r -> {
            sendMail(existing(r.s("userCode")), "activate");
            return null;
        });
        routes.put("SendResetPasswordMail", r -> {
            sendMail(existing(r.s("userCode")), "reset");
            return null;
        });
        routes.put("activate", r -> {
            String[] m = mailLinks.get(r.s("key"));
            if (m == null || !m[0].equals("activate")) return "<html><body>This link is not valid.</body></html>";
            users.get(m[1]).active = true;
            System.out.println("server: account " + m[1] + " activated");
            return "<html><body>Your account " + m[1] + " is activated. You can log in now.</body></html>";
        });
        routes.put("reset", r -> {
            String[] m = mailLinks.get(r.s("key"));
            if (m == null || !m[0].equals("reset")) return "<html><body>This link is not valid.</body></html>";
            if (r.s("password").isEmpty())
                return "<html><body><form method=\"get\"><input type=\"hidden\" name=\"key\" value=\"" + r.s("key")
                        + "\">New password: <input type=\"password\" name=\"password\"><input type=\"submit\" value=\"Reset\"></form></body></html>";
            users.get(m[1]).password = md5(r.s("password"));
            mailLinks.remove(r.s("key"));
            System.out.println("server: password of " + m[1] + " reset");
            return "<html><body>Your password is reset. You can log in now.</body></html>";
        });
        routes.put("ResetPasswordBySMS", r -> {
            User u = existing(r.s("userCode"));
            checkSms(u.userCode, r.s("randomKey"));
            u.password = r.s("password");
            smsCodes.remove(u.userCode);
            return null;
        });
        routes.put("UpdatePassword", r -> {
            if (!r.user.password.equalsIgnoreCase(r.s("oldPwd"))) throw new Fail("01020007");
            r.user.password = r.s("newPwd");
            return null;
        });
        routes.put("QueryUserInfo", r -> userInfo(r.user));
        routes.put("UpdateUserInfo", r -> {
            for (String f : "nickname firstname lastname identification identificationType gender countryName province city area street address company".split(" "))
                if (r.body.containsKey(f)) r.user.profile.put(f, r.body.get(f));
            if (r.body.containsKey("zipcode")) r.user.profile.put("zipCode", r.body.get("zipcode"));
            JSONObject home = country(r.s("registerCountry"));
            if (home != null && !home.getString("iso2").equals(r.user.registerCountry)) { // a new home country brings its currency
                r.user.registerCountry = home.getString("iso2");
                r.user.balance = Shop.conv(this, r.user.balance, r.user.currencyType, home.getString("currencyType"));
                r.user.currencyType = home.getString("currencyType");
            }
            return null;
        });
        routes.put("UpdateBasePayFlag", r -> {
            r.user.basePayFlag = r.b("basePayFlag");
            return null;
        });
        routes.put("QueryBalanceInfo", r -> obj("balance", r.user.balance, "currencyType", r.user.currencyType, "preGrantAmout", 0));
        routes.put("UserLogout", r -> {
            tokens.values().removeIf(v -> v.equals(r.user.userCode));
            return null;
        });
        // error texts in the asked language (in-ID, else English), as a map from result code to text
        routes.put("get_i18n", r -> new JSONObject(new LinkedHashMap<String, Object>("in-ID".equalsIgnoreCase(r.s("lang")) ? DESC_ID : DESC)));
        routes.put("GetI18n", routes.get("get_i18n"));
        // update host: plain K=V&K=V text
        routes.put("VersionCheck", r -> {
            boolean newer = newer(r.s("VER"));
            return "VER=" + (newer ? latestVersion : r.s("VER")) + "&UDP=" + (newer ? forceFlag : "00");
        });
        // DESC (first) only when a newer version is offered; SIZE in bytes
        routes.put("VersionDescribe", r -> newer(r.s("VER"))
                ? "DESC=" + cat.getString("versionDesc") + "&SIZE=" + cat.getString("versionSize") : "DESC=");
    }

    /** True when the offered version is above the client's, compared part by part as numbers. */
    boolean newer(String current) {
        if (latestVersion == null || latestVersion.isEmpty()) return false;
        String[] a = latestVersion.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong("0" + digits(a[i])) : 0, y = i < b.length ? Long.parseLong("0" + digits(b[i])) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
