/*
 * Runnable that passes its stored context to the static ReceiverRegistrar.register when run, so
 * registration can happen on whichever thread executes it.
 */
package com.xiaomi.onetrack.event;

import android.content.Context;

public class RegistrarTask implements Runnable {
    public final ReceiverRegistrar registrar;
    public final Context context;

    public RegistrarTask(ReceiverRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
