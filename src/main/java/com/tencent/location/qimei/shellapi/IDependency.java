package com.tencent.location.qimei.shellapi;

/**
 * Marker of anything registered in the n.b registry.
 */
public interface IDependency {
}
