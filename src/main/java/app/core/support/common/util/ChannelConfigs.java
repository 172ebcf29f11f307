package app.core.support.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The channel configs that ship in the app's assets: one file for each SDK of the channel. */
public class ChannelConfigs {

    // the text of every asset file whose name ends with the given file name
    public static List<String> fetchChannels(Context context, String fileName) throws IOException {
        List<String> channels = new ArrayList<String>();
        for (String name : context.getAssets().list("")) {
            if (!name.endsWith(fileName)) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                channels.add(out.toString("UTF-8"));
            }
        }
        return channels;
    }
}
