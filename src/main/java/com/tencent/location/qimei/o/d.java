/*
 * Forwards getSdkVersion and h to an object of type c_2 registered in the n.b registry under
 * "SdkInfo", through the lazily created singleton from b(). Registration goes through the static
 * a(dependency); with nothing fitting registered, callers get an empty version string or a null
 * context.
 */
package com.tencent.location.qimei.o;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tencent.location.qimei.shellapi.IDependency;

public class d implements c_2 {

    public static volatile d instance;

    public c_2 sdkInfo;

    public static void a(IDependency dependency) {
        com.tencent.location.qimei.n.b.a().a("SdkInfo", dependency);
    }

    public static d b() {
        // Double-checked locking: volatile makes the instance created inside the lock visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (d.class) {
                if (instance == null) {
                    instance = new d();
                }
            }
        }

        return instance;
    }

    @Override
    public String getSdkVersion() {
        String version;
        if (this.a() == null) {
            version = "";
        } else {
            version = this.a().getSdkVersion();
        }

        return version;
    }

    @Nullable
    @Override
    public synchronized Context h() {
        Context context;
        if (this.a() == null) {
            context = null;
        } else {
            context = this.a().h();
        }

        return context;
    }

    @Nullable
    public final c_2 a() {
        // The lookup runs on every call, so a later registration takes effect at once; sdkInfo is
        // overwritten on each hit but not read back here, and a miss returns null while leaving it
        // unchanged.
        IDependency dependency = com.tencent.location.qimei.n.b.a().a("SdkInfo");
        if (dependency instanceof c_2) {
            this.sdkInfo = ((c_2) dependency);
            return this.sdkInfo;
        }

        return null;
    }

}
