// Stand-in for the Xiaomi game center SDK's purchase description, handed to the pay call.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
}
