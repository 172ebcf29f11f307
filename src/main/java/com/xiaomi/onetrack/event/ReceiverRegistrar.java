package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.util.TaskExecutor;

import obfuscator.runtime.obfuscator.strings.strings.StringDecoder;
import obfuscator.runtime.obfuscator.strings.strings.StringDecoder2;

/**
 * ReceiverRegistrar 类用于注册和管理 ActionReceiver。
 * 该类负责初始化 ActionReceiver 并将其注册到系统广播中，以便接收和处理特定的意图动作。
 *
 */
public class ReceiverRegistrar {

    private static final String TAG = StringDecoder2.adObject(new byte[]{}, 21);

    // 单例实例，用于保证 ReceiverRegistrar 的唯一性
    private static ReceiverRegistrar instance;

    // ActionReceiver 的实例，用于接收广播
    private static BroadcastReceiver receiver = new ActionReceiver();

    /**
     * 私有构造函数，防止外部实例化。
     *
     * @param context 应用的上下文。
     */
    private ReceiverRegistrar(Context context) {
        // 获取应用的上下文
        Context appContext = context.getApplicationContext();

        // 在后台线程中执行初始化任务
        TaskExecutor.execute(new RegistrarTask(this, appContext));
    }

    /**
     * 初始化 ReceiverRegistrar 实例。
     * 如果实例尚未创建，则进行初始化。
     *
     * @param context 应用的上下文。
     */
    public static void init(Context context) {
        // 检查单例实例是否已创建，若未创建则进行初始化
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    /**
     * 注册广播接收器。
     * 该方法提供一个外部接口来启动注册过程。
     *
     * @param context 应用的上下文，用于注册广播接收器。
     */
    public static void register(Context context) {
        // 调用注册动作的内部方法
        registerActions(context);
    }

    /**
     * 注册 ActionReceiver 能接收的广播动作。
     * 该方法设置意图过滤器并将广播接收器注册到系统中。
     *
     * @param context 应用的上下文，用于注册广播接收器。
     */
    private static void registerActions(Context context) {
        // 创建意图过滤器，用于指定接收的广播动作
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(StringDecoder.adObject(new byte[]{}, 142));

        intentFilter.addAction(StringDecoder.adObject(new byte[]{}, 178));

        context.registerReceiver(receiver, intentFilter);
    }
}
