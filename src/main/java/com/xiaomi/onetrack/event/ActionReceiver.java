package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import obfuscator.runtime.obfuscator.strings.strings.StringDecoder;
import obfuscator.runtime.obfuscator.strings.strings.StringDecoder2;

/**
 * ActionReceiver 是一个 BroadcastReceiver 的实现类，
 * 用于接收特定的广播意图并根据意图的动作执行相应的处理逻辑。
 * 该类通过 onReceive 方法处理接收到的广播，并根据广播的动作记录相关日志。
 *
 */
public final class ActionReceiver extends BroadcastReceiver {

    /**
     * 接收到广播时调用的方法。
     * 根据意图的动作记录不同的日志信息。
     *
     * @param context 应用的上下文，提供对资源和系统服务的访问。
     * @param intent  包含广播信息的意图，包含要执行的动作。
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取广播意图中的动作
        String action = intent.getAction();

        // 检查意图的动作是否为需要处理的两种动作之一
        if (action.equals(StringDecoder.adObject(new byte[]{}, 111))
                || action.equals(StringDecoder2.adObject(new byte[]{}, 76))) {
            // 根据动作选择要记录的日志信息
            String msg = action.equals(StringDecoder.adObject(new byte[]{}, 37))
                    ? StringDecoder.adObject(new byte[]{}, 89)
                    : StringDecoder.adObject(new byte[]{}, 146);

            // 使用 Logger2 记录日志信息
            Logger2.d(StringDecoder.adObject(new byte[]{}, 99), msg);
        }
    }
}
