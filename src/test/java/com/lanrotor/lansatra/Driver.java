package com.lanrotor.lansatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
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
        DeviceStandin.clock = android.os.SystemClock::uptimeMillis; // the MiFi restarts in the time that waitFor moves
        RxJavaPlugins.setIoSchedulerHandler(Driver::counted);
        RxJavaPlugins.setComputationSchedulerHandler(Driver::counted);
        RxJavaPlugins.setNewThreadSchedulerHandler(Driver::counted);
        RxJavaPlugins.setSingleSchedulerHandler(Driver::counted);
        com.ixvonia.glocalmesdk.common.mina.DeviceManager.setPort(devicePort);
        // the user allows what the app asks for (a test may deny some again)
        try {
            shadowOf(app()).grantPermissions(app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, as WifiUtil.FormatIP reads it
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // As on a phone, the last connectivity change stays sticky: a receiver registered for it gets it at once.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The error-text URL is a placeholder host unless server_ip is the release host
        // (SplashPresenter.getAppConfigFromConfigTool): a proxy setting points that host at the backend stand-in.
        final int port = backend.port();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                if ("pay.example".equals(uri.getHost())) { // Environment's Stripe pay host: the backend stand-in
                    return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                            new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), backend.port())));
                }
                return java.util.Collections.singletonList(!"test.example".equals(uri.getHost()) ? java.net.Proxy.NO_PROXY
                        : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stops the stand-ins; the next test's application builds its own Hawk store. */
    public void stop() {
        finishAll(); // screens end as on a device, so what they subscribed to does not reach the next test
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        backend.stop();
        DeviceStandin.stop();
        com.orhanobut.hawk.Hawk.destroy();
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
        finishAll();
        return launch();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Takes the top screen off the stack, with its request code. */
    private ActivityController<? extends Activity> pop() {
        requestCodes.remove(requestCodes.size() - 1);
        return stack.remove(stack.size() - 1);
    }

    /** Ends every screen, top first. */
    private void finishAll() {
        while (!stack.isEmpty()) {
            pop().pause().stop().destroy();
        }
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
    /** Intents the app started for other apps (a browser, the permission dialog...), oldest first. */
    public final List<Intent> external = new ArrayList<>();

    /** Runs the main looper, follows started activities and finished ones until nothing changes. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (followServices()) {
                continue;
            }
            ShadowActivity.IntentForResult next = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
            Intent started = shadowOf(app()).getNextStartedActivity(); // Robolectric logs each start in both lists
            Intent i = next != null ? next.intent : started;
            if (i != null) {
                if (i.getComponent() == null) {
                    System.out.println("started: " + i);
                    external.add(i);
                    continue;
                }
                if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    finishAll();
                }
                push(i, next != null ? next.requestCode : -1);
                continue;
            }
            for (int k = stack.size() - 2; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) {
                    stack.remove(k).destroy();
                    requestCodes.remove(k);
                }
            }
            Activity top = current();
            if (top != null && top.isFinishing()) {
                int requestCode = requestCodes.get(requestCodes.size() - 1);
                ActivityController<? extends Activity> c = pop();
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

    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private int startId;

    /** As the platform does: creates and starts the services the app started, destroys those stopped. */
    @SuppressWarnings("unchecked")
    private boolean followServices() {
        for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (shadowOf(c.get()).isStoppedBySelf()) {
                it.remove();
                c.destroy();
                return true;
            }
        }
        Intent i = shadowOf(app()).getNextStoppedService();
        if (i != null) {
            ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
            return true;
        }
        i = shadowOf(app()).getNextStartedService();
        if (i == null) {
            return false;
        }
        String name = i.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        try {
            if (c == null) {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create();
                services.put(name, c);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        c.withIntent(i).startCommand(0, ++startId);
        return true;
    }

    /**
     * Lets the app run for a while: the main looper's clock moves on in steps of 100 ms, and after each step the
     * wait lasts until the calls the app has made are answered and handed to the main looper (at most a minute).
     */
    public void waitFor(double seconds) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60 + (long) seconds);
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            settle();
            for (int calm = 0; calm < 2 && System.nanoTime() < deadline; ) { // calm twice in a row, 20 ms apart
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                calm = backgroundTasks.get() == 0 && backend.callsInProgress() == 0 ? calm + 1 : 0;
                settle();
            }
        }
    }

    /** Background Rx tasks (run at once, no delay) that the app has handed on and that have not finished. */
    private static final AtomicInteger backgroundTasks = new AtomicInteger();

    /** The scheduler s, counting its tasks in backgroundTasks. */
    private static Scheduler counted(final Scheduler s) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker w = s.createWorker();
                final List<AtomicBoolean> open = new CopyOnWriteArrayList<>();
                return new Worker() {
                    @Override
                    public Disposable schedule(final Runnable r, long delay, TimeUnit unit) {
                        if (delay > 0) {
                            return w.schedule(r, delay, unit);
                        }
                        final AtomicBoolean done = new AtomicBoolean();
                        open.add(done);
                        backgroundTasks.incrementAndGet();
                        return w.schedule(() -> {
                            try {
                                r.run();
                            } finally {
                                finish(done);
                                open.remove(done);
                            }
                        }, 0, unit);
                    }

                    @Override
                    public void dispose() { // tasks that were still queued never run
                        w.dispose();
                        for (AtomicBoolean done : open) {
                            finish(done);
                        }
                    }

                    @Override
                    public boolean isDisposed() {
                        return w.isDisposed();
                    }
                };
            }
        };
    }

    private static void finish(AtomicBoolean done) {
        if (done.compareAndSet(false, true)) {
            backgroundTasks.decrementAndGet();
        }
    }

    /** The latest shown dialog of the current screen (a screen below it hides its own dialogs). */
    private Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && (c == current() || !(c instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view with this id name: in the open dialog first, then in the activity. */
    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + idName);
        }
        Dialog d = openDialog();
        View v = d != null ? d.findViewById(id) : null;
        android.widget.PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        if (v == null && pop != null && pop.isShowing()) {
            v = pop.getContentView().findViewById(id);
        }
        if (v == null && current() != null) {
            v = current().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return v;
    }

    public Driver click(String idName) {
        View v = find(idName);
        if (v.isEnabled() && v.isClickable() && v.isShown()) { // as a finger: a hidden, disabled or unclickable control takes no tap
            v.performClick();
        }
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
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(position, null, av), position, av.getItemIdAtPosition(position));
        } else { // rows added to a plain layout, e.g. the pay methods
            ((ViewGroup) list).getChildAt(position).performClick();
        }
        settle();
        return this;
    }

    /** Shows TEXT to the camera of the QR view that is scanning, as a printed code would. */
    public Driver scan(String text) {
        if (!cn.bingoogolapple.qrcode.core.QRCodeView.deliver(text)) {
            throw new IllegalStateException("no QR view is scanning");
        }
        settle();
        return this;
    }

    /** Answers the system's permission dialog that the current screen opened, as the user would. */
    public Driver permissions(boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null) {
            throw new IllegalStateException("no permission asked");
        }
        if (allow) {
            shadowOf(app()).grantPermissions(r.requestedPermissions);
        }
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        waitFor(0.5); // the permission library hands the answer on after a short delay
        return this;
    }

    /** Taps the Nth (from 0) link (ClickableSpan) in the text view with this id. */
    public Driver link(String idName, int n) {
        TextView v = (TextView) find(idName);
        CharSequence t = v.getText();
        ((android.text.Spanned) t).getSpans(0, t.length(), android.text.style.ClickableSpan.class)[n].onClick(v);
        settle();
        return this;
    }

    /** Long-presses the Nth (from 0) item of the list with this id. */
    public Driver hold(String idName, int position) {
        View list = find(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.getOnItemLongClickListener().onItemLongClick(av, av.getChildAt(position - av.getFirstVisiblePosition()),
                    position, av.getItemIdAtPosition(position));
        }
        settle();
        return this;
    }

    public Driver back() {
        Dialog d = openDialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            // the hardware key: screens of the app that take it in onKeyDown get it there, as on a device
            Activity a = current();
            boolean own;
            try {
                own = !a.getClass().getMethod("onKeyDown", int.class, KeyEvent.class).getDeclaringClass().getName().startsWith("android");
            } catch (NoSuchMethodException e) {
                own = false;
            }
            if (!own || !a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                a.onBackPressed();
            }
        }
        settle();
        return this;
    }

    /** Opens the last link the backend stand-in mailed to this address (query, e.g. "password=x", added); the page text. */
    public String followMail(String email, String query) throws java.io.IOException {
        String link = backend.lastMailLink(email) + (query == null || query.isEmpty() ? "" : "&" + query);
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(link).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /**
     * Delivers a push as Firebase does: the app's service for com.google.firebase.MESSAGING_EVENT started with the
     * Pinpoint data keys, the body a BaseMessage JSON (its message title as the title); the app then takes it.
     */
    public Driver push(String body) {
        org.json.JSONObject message = new org.json.JSONObject();
        try {
            message = new org.json.JSONObject(body).getJSONObject("messageBody").getJSONObject("message");
        } catch (org.json.JSONException e) {
            System.out.println("push: body is no BaseMessage: " + e.getMessage());
        }
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName())
                .putExtra("pinpoint.notification.title", message.optString("title"))
                .putExtra("pinpoint.notification.body", body);
        android.content.pm.ServiceInfo s = app().getPackageManager().resolveService(i, 0).serviceInfo;
        app().startService(i.setClassName(s.packageName, s.name));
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
