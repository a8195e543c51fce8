package com.ixvonia.glocalmesdk.common.mina;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Owns the link to the MiFi device: one TCP connection to the Wi-Fi gateway on {@link #getPort()},
 * carrying one JSON object per line each way. A command is {"cmd":name,"data":{..}} and its reply
 * is {"cmd":name,"code":0,"msg":"","data":{..}}, where a code other than 0 is a refusal. Calls
 * block, so they are made off the main thread.
 */
public class DeviceManager {
    public static final int DEFAULT_PORT = 7788;
    private static final int TIMEOUT = 5000;

    private static DeviceManager instance;
    private static int port = DEFAULT_PORT;

    private Application application;
    private Socket socket;
    private BufferedReader reader;
    private Writer writer;

    public static synchronized DeviceManager get() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public static int getPort() {
        return port;
    }

    /**
     * Points the link at another port of the gateway; the next command reconnects.
     */
    public static void setPort(int newPort) {
        port = newPort;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Sends one command and returns the device's whole reply. A link that was kept open but went
     * stale is opened again once; a command that timed out is not sent again.
     */
    public synchronized JSONObject send(String cmd, JSONObject data) throws IOException {
        JSONObject request = new JSONObject();
        request.put("cmd", cmd);
        request.put("data", null == data ? new JSONObject() : data);
        String host = WifiUtil.getGateWay(application);
        for (int attempt = 0; ; attempt++) {
            boolean reused = socket != null && host.equals(socket.getInetAddress().getHostAddress())
                    && socket.getPort() == port;
            try {
                if (!reused) {
                    open(host);
                }
                writer.write(request.toJSONString() + "\n");
                writer.flush();
                String line = reader.readLine();
                if (line == null) {
                    throw new IOException("device closed the link");
                }
                return JSON.parseObject(line);
            } catch (IOException e) {
                close();
                if (!reused || attempt > 0 || e instanceof SocketTimeoutException) {
                    throw e;
                }
            }
        }
    }

    private void open(String host) throws IOException {
        close();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), TIMEOUT);
        s.setSoTimeout(TIMEOUT);
        socket = s;
        reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
        writer = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        reader = null;
        writer = null;
    }
}
