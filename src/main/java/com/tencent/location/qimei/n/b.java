/*
 * Keeps one process-wide table from string keys to IDependency objects, reached through the single
 * instance held by the nested class a. Because the map is static, every b shares the same entries.
 */
package com.tencent.location.qimei.n;

import com.tencent.location.qimei.shellapi.IDependency;

import java.util.HashMap;

public class b {
    // Registered dependencies, keyed by name
    public static final HashMap<String, IDependency> dependencies = new HashMap<>();

    public b(com.tencent.location.qimei.n.a unused) {
        this();
    }

    public b() {
    }

    public static b a() {
        return b.a.a();
    }

    public static final class a {
        public static final b instance = new b(null);

        public static b a() {
            return instance;
        }
    }

    /**
     * Registering again under an existing key replaces the earlier dependency.
     */
    public void a(final String key, final IDependency dependency) {
        dependencies.put(key, dependency);
    }

    /**
     * Returns null when nothing is registered under the key.
     */
    public IDependency a(String key) {
        return dependencies.get(key);
    }
}
