// Stand-in for the MiFi device (test side): a plain loopback server that speaks the app's device
// link (common.mina.DeviceManager): one JSON object per line each way. A command is
// {"cmd":name,"data":{..}}; the reply is {"cmd":name,"code":0,"msg":"","data":{..}}, code != 0 being
// a refusal. It keeps what commands set and prints each command as "device: ...".
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the device link over loopback from static state, so one instance runs per JVM. start()
 * stops any earlier server, restores factory settings and a connected data state, binds the socket
 * and starts a daemon accept thread; stop() closes the listener, waits up to two seconds for that
 * thread and closes every tracked client. Each client gets its own daemon thread, which reads one
 * JSON line at a time and passes the command and its data object to handle(); data that is missing
 * or not an object becomes an empty object. handle() runs under the class lock, so commands from
 * several clients change state one at a time, and a malformed line or a closed socket ends that
 * client's loop. restartDevice falls through to shutdownDevice's logout, and for 20000 ms on the
 * given clock deviceInfo then reports dataState 1 and tip code 1019; shutdownDevice's reply is
 * written before the whole server stops.
 */
public class DeviceStandin {
    /** The IMEI the device reports; set it to the one the backend stand-in has bound. */
    public static String imei = System.getProperty("standin.device.imei", "864000000000001");
    public static String adminPassword = System.getProperty("standin.device.password", "12345678");
    /** The mobile data state deviceInfo reports (2 = connected) and, when not connected, its tip code. */
    public static int dataState, tipCode;
    private static long startingUntil; // after a restart the modem registers again for a while
    /** The clock of the restart window in ms: real time, or the clock a test's run moves. */
    public static java.util.function.LongSupplier clock = System::currentTimeMillis;

    private static ServerSocket server;
    private static Thread acceptThread;
    private static String ssid, wifiPassword;
    private static int dataChannel, sim1Exist, sim1Cfg, trafficProtect, loginStatus;
    private static String accountName;
    private static final List<String> connected = new ArrayList<>(), blacklist = new ArrayList<>();
    private static final List<Socket> clients = new ArrayList<>();

    /** Runs the stand-in until killed; the port is the first argument (default 7788, the link's default). */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println("device stand-in on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 7788));
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        factoryState();
        dataState = 2;
        tipCode = 0;
        startingUntil = 0;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final ServerSocket s = server;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    if (s.isClosed()) {
                        client.close();
                        return;
                    }
                    synchronized (clients) {
                        clients.add(client);
                    }
                    Thread t = new Thread(() -> serve(client), "device-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device-accept");
        accept.setDaemon(true);
        accept.start();
        acceptThread = accept;
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
            try {
                acceptThread.join(2000);
            } catch (InterruptedException ignored) {
            }
        }
        synchronized (clients) {
            for (Socket c : clients) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    private static synchronized void factoryState() {
        ssid = "MiFi-Standin";
        wifiPassword = "12345678";
        dataChannel = 0;
        sim1Exist = 1;
        sim1Cfg = 0;
        trafficProtect = 0;
        loginStatus = 0;
        accountName = "";
        connected.clear();
        blacklist.clear();
        connected.add("00:03:93:12:34:56"); // an Apple prefix of assets/mac_company.txt
        connected.add("64:09:80:AB:CD:EF"); // a Xiaomi prefix
        connected.add("AA:BB:CC:00:00:02"); // no known maker
    }

    private static void serve(Socket client) {
        try (Socket c = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
             Writer out = new OutputStreamWriter(c.getOutputStream(), "UTF-8")) {
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println("device: " + line);
                JsonObject req = new JsonParser().parse(line).getAsJsonObject();
                JsonElement data = req.get("data");
                String cmd = str(req, "cmd");
                JsonObject rsp = handle(cmd, data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
                rsp.addProperty("cmd", cmd);
                out.write(rsp + "\n");
                out.flush();
                if ("shutdownDevice".equals(cmd)) {
                    stop(); // powered off: the link and the port close until the stand-in is started again
                }
            }
        } catch (Exception e) {
            System.out.println("device: link closed (" + e + ")");
        }
    }

    private static synchronized JsonObject handle(String cmd, JsonObject in) {
        JsonObject d = new JsonObject();
        switch (String.valueOf(cmd)) {
            case "deviceInfo":
                d.addProperty("localImei", imei);
                d.addProperty("loginStatus", loginStatus);
                d.addProperty("accountName", accountName);
                d.addProperty("defaultAccount", loginStatus != 2);
                boolean starting = clock.getAsLong() < startingUntil;
                d.addProperty("dataState", starting ? 1 : dataState);
                d.addProperty("tipCode", starting ? 1019 : tipCode);
                d.addProperty("batteryLevel", 80);
                d.addProperty("signalLevel", 4);
                d.addProperty("model", "MiFi stand-in");
                d.addProperty("firmwareVersion", "1.0.0");
                d.addProperty("networkType", dataChannel == 1 ? "LTE (SIM 1)" : "LTE (cloud SIM)");
                d.addProperty("initPwd", adminPassword);
                break;
            case "queryDeviceNetWorkSingle":
                d.addProperty("dataState", 2);
                d.addProperty("dataChannel", dataChannel);
                break;
            case "deviceAuth":
                if (!adminPassword.equals(str(in, "psw"))) return fail(2, "wrong password");
                break;
            case "deviceLogin":
                loginStatus = 2;
                accountName = str(in, "imsi");
                break;
            case "deviceLogout":
                loginStatus = 0;
                accountName = "";
                break;
            case "deviceResetSsid":
                String newSsid = str(in, "ssid"), psw = str(in, "psw");
                if (newSsid == null || newSsid.isEmpty() || psw == null || psw.length() < 8) {
                    return fail(3, "ssid empty or password shorter than 8");
                }
                ssid = newSsid;
                wifiPassword = psw;
                break;
            case "deviceWifiInfo":
                d.addProperty("ssid", ssid);
                d.addProperty("password", wifiPassword);
                break;
            case "connectedDeviceInfo":
                d.add("deviceMac", macs(connected));
                break;
            case "blackDeviceInfo":
                d.add("blacklist", macs(blacklist));
                break;
            case "addBlackList":
            case "removeBlackList":
                String mac = str(in, "mac");
                boolean add = cmd.equals("addBlackList");
                if (mac == null || !(add ? connected : blacklist).remove(mac.toUpperCase())) {
                    return fail(4, "unknown mac " + mac);
                }
                (add ? blacklist : connected).add(mac.toUpperCase());
                break;
            case "trafficProtectState":
                d.addProperty("state", trafficProtect);
                break;
            case "trafficProtectSet":
                int state = num(in, "state");
                if (state != 0 && state != 1) return fail(5, "state must be 0 or 1");
                trafficProtect = state;
                break;
            case "simcardState":
                d.addProperty("dataChannel", dataChannel);
                d.addProperty("sim1Exist", sim1Exist);
                d.addProperty("sim1Cfg", sim1Cfg);
                break;
            case "simcardSet":
                int channel = num(in, "cardType");
                if (channel == 1 && (sim1Exist != 1 || sim1Cfg == 2)) return fail(6, "SIM slot 1 not usable");
                if (channel != 0 && channel != 1) return fail(6, "unknown channel " + channel);
                dataChannel = channel;
                break;
            case "getSupportFertures":
                d.addProperty("supportFertures", "[66,68,72,25,82,83,51]");
                break;
            case "resetFactor":
                factoryState();
                break;
            case "restartDevice":
                startingUntil = clock.getAsLong() + 20000;
            case "shutdownDevice":
                loginStatus = 0;
                break;
            default:
                return fail(1, "unknown command " + cmd);
        }
        JsonObject rsp = fail(0, "");
        rsp.add("data", d);
        return rsp;
    }

    private static JsonArray macs(List<String> list) {
        JsonArray array = new JsonArray();
        for (String mac : list) {
            JsonObject o = new JsonObject();
            o.addProperty("mac", mac);
            array.add(o);
        }
        return array;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("msg", msg);
        return rsp;
    }
}
