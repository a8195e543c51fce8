package com.lanrotor.lansatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.backend.BackendStandIn;
import standin.device.DeviceStandin;

/**
 * Drives the app as a user would: the stand-ins on free loopback ports, the launcher started with the
 * config-tool extras, the activities it starts followed in turn. Used by ./run (AppRunner) and the tests.
 */
public class Driver {
    public final BackendStandIn backend;
    public final int devicePort;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toasts;

    public Driver() throws java.io.IOException {
        backend = BackendStandIn.start(0);
        devicePort = DeviceStandin.start(0);
        com.ixvonia.glocalmesdk.common.mina.DeviceManager.setPort(devicePort);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, as WifiUtil.FormatIP reads it
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public void stop() {
        backend.stop();
        DeviceStandin.stop();
    }

    /** Starts the launcher activity as the config tool does. */
    public Driver launch() {
        Intent intent = new Intent(app(), SplashActivity.class)
                .putExtra("server_ip", backend.baseUrl())
                .putExtra("update_ip", backend.baseUrl())
                .putExtra("UKELINK_APIPAY_URL", backend.baseUrl())
                .putExtra("UKELINK_PAYPAL_URL", backend.baseUrl())
                .putExtra("PAYPAL_MAIN_URL", backend.baseUrl());
        push(intent, -1);
        settle();
        return this;
    }

    /** Finishes every activity and starts the launcher again; the app's data stays. */
    public Driver restart() {
        while (!stack.isEmpty()) {
            pop().pause().stop().destroy();
        }
        return launch();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private ActivityController<? extends Activity> pop() {
        return stack.remove(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Integer> requestCodes = new ArrayList<>();

    /** Runs the main looper, follows started activities and finished ones until nothing changes. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
            Intent i = next != null ? next.intent : shadowOf(app()).getNextStartedActivity();
            if (i != null) {
                if (i.getComponent() == null) {
                    System.out.println("started: " + i);
                    continue;
                }
                if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        pop().pause().stop().destroy();
                        requestCodes.remove(requestCodes.size() - 1);
                    }
                }
                push(i, next != null ? next.requestCode : -1);
                continue;
            }
            Activity top = current();
            if (top != null && top.isFinishing()) {
                ActivityController<? extends Activity> c = pop();
                int requestCode = requestCodes.remove(requestCodes.size() - 1);
                c.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity parent = current();
                    if (requestCode >= 0) {
                        shadowOf(parent).receiveResult(new Intent(top.getIntent()).setComponent(top.getComponentName()),
                                shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
                continue;
            }
            return;
        }
    }

    /** Lets the app run for a while: the main looper's clock and the background threads move on together. */
    public void waitFor(double seconds) {
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            settle();
        }
    }

    private static Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The view with this id name: in the open dialog first, then in the activity. */
    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + idName);
        }
        Dialog d = openDialog();
        View v = d != null ? d.findViewById(id) : null;
        if (v == null && current() != null) {
            v = current().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return v;
    }

    public Driver click(String idName) {
        find(idName).performClick();
        settle();
        return this;
    }

    public Driver type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
        return this;
    }

    public Driver item(String idName, int position) {
        View list = find(idName);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(position, null, av), position, av.getItemIdAtPosition(position));
        }
        settle();
        return this;
    }

    public Driver back() {
        Dialog d = openDialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
        return this;
    }

    /** Draws the screen (and an open dialog over it) into target/screens/NAME.png. */
    public File shot(String name) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = openDialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The latest toast shown since the last call, or null. */
    public String newToast() {
        int n = ShadowToast.shownToastCount();
        String t = n > toasts ? ShadowToast.getTextOfLatestToast() : null;
        toasts = n;
        return t;
    }

    /** Texts of the open dialog. */
    public List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog d = openDialog();
        if (d != null) {
            texts(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Each visible text of the current screen. */
    public List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            texts(current().getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
