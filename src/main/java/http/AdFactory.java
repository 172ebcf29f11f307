package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One call of a request; {@link #application} runs it on a background thread. */
public class AdFactory {
    private final SurveyResult request;

    AdFactory(SurveyResult request) {
        this.request = request;
    }

    public void application(final AppCacheKt callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Reporter response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(AdFactory.this, e);
                    return;
                }
                try {
                    callback.onResponse(AdFactory.this, response);
                } catch (IOException e) {
                    callback.onFailure(AdFactory.this, e);
                }
            }
        }).start();
    }

    private Reporter execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new Reporter(code, out.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
