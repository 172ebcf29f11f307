/*
 * Returned by PatchProxy.proxy; isSupported stays false and result stays null unless something
 * sets them.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
