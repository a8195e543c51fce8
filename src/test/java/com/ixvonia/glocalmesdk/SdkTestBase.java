package com.ixvonia.glocalmesdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** The SDK set up as the app sets it up, against the backend stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    BackendStandIn server;

    @Before
    public void setUpSdk() {
        server = BackendStandIn.start(0);
        // setApplication runs Hawk.init(app).build(), as the app's config does
        LansaTraClient.getInstance().initConfig(new LansaTraConfig()
                .setApplication(RuntimeEnvironment.getApplication())
                .setBaseUrl(server.baseUrl())
                .setChannelType("APP")
                .setLoginType("PWD")
                .setLangType("en")
                .setCookiesMap(new HashMap<String, String>()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records one call's outcome; await() runs the main looper until it has come. */
    static class Result<T> implements UCCallback<T> {
        T data;
        String code;
        Throwable error;
        volatile boolean done;

        public void onSuccess(T d) {
            data = d;
            done = true;
        }

        public void onError(String c, Throwable e) {
            code = c;
            error = e;
            done = true;
        }

        public void onCompleted() {
        }

        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!done) Thread.sleep(20);
            }
            if (!done) throw new AssertionError("no callback within 10 s");
            return this;
        }
    }

    /** Logs in with an account made on the stand-in and waits for the answer. */
    Result<LoggedInfo> login(String userCode, String password) throws InterruptedException {
        Result<LoggedInfo> r = new Result<>();
        LansaTraClient.APP.loginEmail(userCode, password, r);
        return r.await();
    }
}
