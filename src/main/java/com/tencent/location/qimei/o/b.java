package com.tencent.location.qimei.o;

import com.tencent.location.qimei.shellapi.IDependency;

import java.util.Map;

/**
 * Business info dependency, registered under "BizInfo" + name.
 */
public interface b extends IDependency {
    String d();

    Map<String, String> j();

    String k();
}
