/*
 * Gives callers a checked front to the device-id helper. init asks the singleton OpenIdHelper
 * whether the service is supported, stores the answer in OpenIdState and then marks the state
 * initialized. The other two calls throw until init has run. isSupported returns the stored flag.
 * getOUID passes the application context to the helper and asks for the id type OUID.
 */
package RalraRio.StringDecoder2.StringDecoder.StringDecoder2.StringDecoder2.StringDecoder2;

import android.content.Context;

import RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdHelper;

public class OpenIdSdk {
    public static boolean isSupported() {
        if (!RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.initialized) throw new RuntimeException("SDK Need Init First!");
        return RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.supported;
    }

    public static String getOUID(Context context) {
        if (!RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.initialized) throw new RuntimeException("SDK Need Init First!");
        // The helper's getId throws on the main thread and can block for up to three seconds, so
        // this call belongs on a worker thread.
        return OpenIdHelper.Sentinel.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }

    public static void init(Context context) {
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.supported = OpenIdHelper.Sentinel.INSTANCE.isSupported(context.getApplicationContext());
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.initialized = true;
    }
}
