/*
 * Notch insets that are enabled only when the package manager reports a particular system feature;
 * all other behaviour comes from NotchInsets.
 */
package jalroLia.device.util.core.util;

import android.content.Context;

import jalroLia.util.jalroLia.core.core.StringPool;
import jalroLia.util.jalroLia.core.core.StringTable;
import app.ui.display.insets.impl.NotchInsets;
import support.support.util.Checks;

public final class FeatureNotchInsets extends NotchInsets {
    @Override
    public boolean checkEnabled(Context context) {
        // A null context fails this check before any feature lookup.
        Checks.checkNotNullParameter(context, StringPool.decode(new byte[]{}, 66));
        return context.getPackageManager().hasSystemFeature(StringTable.decode(new byte[]{}, 110));
    }
}
