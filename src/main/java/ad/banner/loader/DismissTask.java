/*
 * Runnable that hands a dismissed ad's instance to AdManager, then releases its request.
 */
package ad.banner.loader;

import ad.core.loader.model.AdManager;

public class DismissTask implements Runnable {
    public final TemplateAdListener listener;

    public DismissTask(TemplateAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdManager.getInstance().handleDismiss(listener.requestInfo.getInstance());
        // Release comes only after handleDismiss has read the instance.
        listener.requestInfo.release();
    }
}
