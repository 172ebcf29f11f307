package RalraRio.StringDecoder2.StringDecoder.StringDecoder2.StringDecoder2.StringDecoder2;

import android.content.Context;

import RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder;

public class StringDecoder2 {
    public static boolean application() {
        if (!RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.busy) throw new RuntimeException("SDK Need Init First!");
        return RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.application;
    }

    public static String dialog(Context context) {
        if (!RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.busy) throw new RuntimeException("SDK Need Init First!");
        return StringDecoder.Sentinel.busy.busy(context.getApplicationContext(), "OUID");
    }

    public static void busy(Context context) {
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.application = StringDecoder.Sentinel.busy.application(context.getApplicationContext());
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.busy = true;
    }
}
