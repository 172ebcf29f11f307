package com.xiaomi.gamecenter.sdk.robust;

/** A hot-fix patch; none is ever loaded, so the fields that hold one stay null. */
public interface ChangeQuickRedirect {
}
