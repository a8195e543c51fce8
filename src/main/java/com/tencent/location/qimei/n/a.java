package com.tencent.location.qimei.n;

/**
 * Parameter type of the n.b constructor only.
 */
public final class a {
    private a() {
    }
}
