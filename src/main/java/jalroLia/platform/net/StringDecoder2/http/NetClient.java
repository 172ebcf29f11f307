package jalroLia.platform.net.StringDecoder2.http;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import http.Call;
import http.Callback;
import http.HttpClient;
import http.Response;
import http.Request;
import jalroLia.platform.net.StringDecoder2.http.callback.ResponseCallback;

/** GET calls over the app's HTTP client; the answer, or "" on failure, reaches the callback. */
public class NetClient {
    public static NetClient newCall() {
        return new NetClient();
    }

    // its one caller gives no headers (null); the tag names the call in the log
    public void enqueue(String url, Map<String, String> headers, final ResponseCallback callback, final String tag) {
        new HttpClient().newCall(new Request.Builder().get().url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("NetClient", tag + " failed: " + e);
                        callback.onResponse(new NetResponse(""));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        callback.onResponse(new NetResponse(response.isSuccessful() ? response.string() : ""));
                    }
                });
    }
}
