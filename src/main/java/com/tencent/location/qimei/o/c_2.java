/*
 * Supplies an SDK version string and an optional Context, which h() may return as null.
 */
package com.tencent.location.qimei.o;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tencent.location.qimei.shellapi.IDependency;

/**
 * SDK info dependency, registered under "SdkInfo".
 */
public interface c_2 extends IDependency {
    String getSdkVersion();

    @Nullable
    Context h();
}
