package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    /** No patch is ever loaded: the original method body always runs. */
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
