/*
 * Forwards d, j and k to an object of type b found in the n.b registry under "BizInfo" followed by
 * the business name. Providers register through the static a(dependency, bizName) and consumers
 * construct an a with the same name. When nothing fitting is registered, the forwarding methods
 * return an empty string or a new empty map.
 */
package com.tencent.location.qimei.o;

import android.support.annotation.Nullable;

import com.tencent.location.qimei.shellapi.IDependency;

import java.util.HashMap;
import java.util.Map;

public class a implements b {
    public b bizInfo;
    public final String bizName;

    public a(String bizName) {
        this.bizName = bizName;
    }

    public static void a(IDependency dependency, String bizName) {
        // For example, bizName "X" stores the dependency under "BizInfoX", the key a() looks up
        // for an instance built with "X".
        com.tencent.location.qimei.n.b.a().a("BizInfo" + bizName, dependency);
    }

    @Override
    public String d() {
        String result;
        if (this.a() == null) {
            result = "";
        } else {
            result = this.a().d();
        }

        return result;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> result;
        if (this.a() == null) {
            result = new HashMap<>();
        } else {
            result = this.a().j();
        }

        return result;
    }

    @Override
    public String k() {
        String result;
        if (this.a() == null) {
            result = "";
        } else {
            result = this.a().k();
        }

        return result;
    }

    // Resolves the registered biz info once and caches it
    @Nullable
    public final b a() {
        if (this.bizInfo != null) {
            return this.bizInfo;
        }

        IDependency dependency = com.tencent.location.qimei.n.b.a().a("BizInfo" + this.bizName);
        // A missing entry, or one that does not implement b, returns null without caching, so a
        // later registration is found on the next call; once cached, re-registering under the key
        // no longer affects this instance.
        if (dependency instanceof b) {
            this.bizInfo = ((b) dependency);
            return this.bizInfo;
        }

        return null;
    }
}
