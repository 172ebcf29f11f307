/*
 * Static Android helpers that report on the device and the app: resource ids looked up by name,
 * whether the screen is large, manifest meta-data values as text, rounded decimal division,
 * full-screen window flags and a label for the active network. The methods share no state.
 * getPresetResourceId goes through getResourceId. Failed package or meta-data lookups are caught
 * and answered with 0 or an empty string.
 */
package jalroLia.system.common.util.files;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import jalroLia.common.core.util.util.Strings;
import jalroLia.common.core.util.util.Util;

import java.math.BigDecimal;

public final class AdRequest
{
    /**
     * Asks this app's own Resources for the id via getIdentifier. The result is 0 when the context
     * is null or the package is not found, and getIdentifier also gives 0 for an unknown name, so
     * callers must read 0 as "not found".
     */
    static public int getResourceId(final Context context, final String variableName, final String ResourceType)
    {
        if (context != null)
        {
            final PackageManager pm = context.getPackageManager();

            try
            {
                final Resources resources = pm.getResourcesForApplication(context.getPackageName());
                return resources.getIdentifier(variableName, ResourceType, context.getPackageName());
            }
            catch (final PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens both count. For example, XLARGE (4) >= LARGE (3) gives true, while NORMAL (2) gives
     * false. The context must not be null.
     */
    static public boolean isTablet(final Context context)
    {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // Looks up a fixed resource of this app by its encoded name and type.
    static public int getPresetResourceId(final Context context)
    {
        if (context != null)
        {
            final String name = Strings.decode(new byte[]{}, 196);
            final String type = Util.decode(new byte[]{}, 115);
            // Any lookup failure comes back as 0 from getResourceId, the same as a null context.
            return AdRequest.getResourceId(context, name, type);
        }
        return 0;
    }

    /**
     * Reads the manifest meta-data of this package and returns the value for key as text, or ""
     * when the key is absent or any exception occurs.
     */
    static public String getMetaData(final android.content.Context context, final String key)
    {
        String status;

        status = "";

        try
        {
            final ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            final Bundle bundle = app.metaData;
            // When the app declares no meta-data, the bundle is null. The resulting exception
            // lands in the catch below and leaves "".
            if (bundle.get(key) != null)
            {
                // Concatenating with "" turns any value type into text, so an integer 5 becomes
                // "5".
                status = status + bundle.get(key);
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Going through Double.toString keeps the short decimal form, so 0.1 stays exactly 0.1. The
     * result is rounded half up to scale digits: divide(2, 3, 2) gives 0.67 and divide(1, 3, 2)
     * gives 0.33. A zero divisor throws ArithmeticException, and NaN or infinity make the
     * BigDecimal constructor throw NumberFormatException.
     */
    static public double divide(final double value1, final double value2, final int scale)
    {
        final BigDecimal b1 = new BigDecimal(Double.toString(value1));
        final BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static public void setImmersiveMode(final Activity activity)
    {
        // The sticky immersive flag needs KitKat, so older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;// lay out behind the status bar
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;// lay out behind the navigation bar
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;// hide navigation bar
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;// hide status bar
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // keep the bars hidden after a swipe

            // This replaces the decor view's existing visibility flags rather than adding to them.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Returns "" when the context is null or no network is connected or connecting.
     */
    static public String getNetworkType(final Context context)
    {
        String nType;

        nType = "";
        if (context != null)
        {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Util.decode(new byte[]{}, 88));
            final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if ((info != null) && (info.isConnectedOrConnecting()))
            {
                // A type name matching the fixed string gets its own label. Every other type takes
                // the subtype path.
                if (info.getTypeName().toLowerCase().equals(Util.decode(new byte[]{}, 15)))
                {
                    nType = Util.decode(new byte[]{}, 25);
                }
                else
                {
                    // Subtypes not listed in the switch, such as NETWORK_TYPE_GPRS, keep this
                    // default label.
                    nType = Strings.decode(new byte[]{}, 15);
                    switch (info.getSubtype())
                    {
                        case (TelephonyManager.NETWORK_TYPE_UMTS):
                            nType = Strings.decode(new byte[]{}, 199);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_EVDO_0):
                            nType = Strings.decode(new byte[]{}, 76);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_EVDO_A):
                            nType = Strings.decode(new byte[]{}, 209);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_1xRTT):
                            nType = Strings.decode(new byte[]{}, 246);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_HSDPA):
                            nType = Strings.decode(new byte[]{}, 67);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_HSUPA):
                            nType = Strings.decode(new byte[]{}, 46);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_HSPA):
                            nType = Strings.decode(new byte[]{}, 112);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_EVDO_B):
                            nType = Strings.decode(new byte[]{}, 22);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_LTE):
                            nType = Util.decode(new byte[]{}, 204);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_EHRPD):
                            nType = Util.decode(new byte[]{}, 166);
                            break;

                        case (TelephonyManager.NETWORK_TYPE_HSPAP):
                            nType = Strings.decode(new byte[]{}, 92);
                            break;
                    }
                }
            }
        }

        return nType;
    }
}
