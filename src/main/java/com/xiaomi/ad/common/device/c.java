/*
 * Offers a static check that two values looked up through l.a are both non-empty. It also
 * overrides a(Context) to return the value held by the d singleton.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.l;

import shield.text.StringCipher;

public class c extends a_2 {
    public static final String a = null;
    public static final String b = null;

    /**
     * @return true when both looked-up values are non-empty
     */
    public static boolean a() {
        return !TextUtils.isEmpty(l.a(StringCipher.adObject(new byte[]{}, 250)))
                && !TextUtils.isEmpty(l.a(StringCipher.adObject(new byte[]{}, 18)));
    }

    @Override
    public String a(Context context) {
        // The context matters only on the first call, which builds d's singleton; later calls
        // return the value computed then.
        return d.b(context).a();
    }
}
