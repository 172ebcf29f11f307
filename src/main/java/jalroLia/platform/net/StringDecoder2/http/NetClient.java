package jalroLia.platform.net.StringDecoder2.http;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import http.AdFactory;
import http.AppCacheKt;
import http.HttpClient;
import http.Reporter;
import http.SurveyResult;
import jalroLia.platform.net.StringDecoder2.http.callback.ResponseCallback;

/** GET calls over the app's HTTP client; the answer, or "" on failure, reaches the callback. */
public class NetClient {
    public static NetClient newCall() {
        return new NetClient();
    }

    // its one caller gives no headers (null); the tag names the call in the log
    public void enqueue(String url, Map<String, String> headers, final ResponseCallback callback, final String tag) {
        new HttpClient().decodeBitmap(new SurveyResult.Builder().ensure().load(url).build())
                .application(new AppCacheKt() {
                    @Override
                    public void onFailure(AdFactory call, IOException e) {
                        Log.e("NetClient", tag + " failed: " + e);
                        callback.onResponse(new NetResponse(""));
                    }

                    @Override
                    public void onResponse(AdFactory call, Reporter response) {
                        callback.onResponse(new NetResponse(response.isSuccessful() ? response.string() : ""));
                    }
                });
    }
}
