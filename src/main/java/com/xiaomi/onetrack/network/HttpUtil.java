/*
 * Sends HTTP requests with HttpURLConnection and returns response bodies as strings. The get and
 * post overloads all go through doRequest. doRequest turns a parameter map into an encoded query
 * with buildQuery, which can add a signature from buildSignature, and then either appends the
 * query to the URL or writes it as the request body. uploadBytes sends a raw byte body with
 * headers taken from UploadKeyManager, ContextHolder and NetworkUtils. isUrlReachable probes a URL
 * and follows redirects by hand. Every connection uses the same connect and read timeouts, and
 * most request failures are logged and returned as null rather than thrown.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obfuscation.runtime.strings.decoder.impl.StringDecoder;
import obfuscation.runtime.strings.decoder.impl.StringDecoder2;

/**
 * HTTP 工具类
 *
 */
public class HttpUtil {
    /**
     * Holds only static methods; the private constructor keeps the class from being instantiated.
     */
    private HttpUtil() {

    }

    private static String TAG = StringDecoder.decode(new byte[]{}, 107);
    private static final String LOG_FORMAT_N = StringDecoder2.decode(new byte[]{}, 166);
    private static final String LOG_FORMAT_J = StringDecoder.decode(new byte[]{}, 72);
    private static final String LOG_FORMAT_RESPONSE = StringDecoder.decode(new byte[]{}, 74);
    /**
     * Read timeout in milliseconds (15 seconds); it and the connect timeout below are applied to
     * every connection opened here.
     */
    public static final int READ_TIMEOUT_MS = 15000;
    public static final int CONNECT_TIMEOUT_MS = 10000;
    private static final String HEADER_KEY_L = StringDecoder2.decode(new byte[]{}, 23);
    private static final String HEADER_KEY_M = StringDecoder2.decode(new byte[]{}, 147);
    private static final String HEADER_KEY_I = StringDecoder2.decode(new byte[]{}, 54);
    public static final String VALUE_DEFAULT = StringDecoder.decode(new byte[]{}, 195);
    public static final String HEADER_KEY_D = StringDecoder2.decode(new byte[]{}, 190);
    public static final String HEADER_KEY_E = StringDecoder.decode(new byte[]{}, 137);
    public static final String HEADER_KEY_F = StringDecoder2.decode(new byte[]{}, 103);
    public static final String HEADER_KEY_G = StringDecoder2.decode(new byte[]{}, 139);

    /**
     * Caps the redirect hops in isUrlReachable. The counter is checked before each pass, so up to
     * four connections can be made before the loop gives up.
     */
    private static final int MAX_REDIRECTS = 3;

    /**
     * Sends a request with the given parameters, signed.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        // Signs the parameters by default.
        return post(url, params, true);
    }

    /**
     * Sends a request with the given parameters.
     */
    public static String post(String url, Map<String, String> params, boolean needSign) throws IOException {
        // Passes a fixed method label; doRequest uses it to decide whether the parameters go in
        // the URL or in the body.
        return doRequest(StringDecoder.decode(new byte[]{}, 111), url, params, needSign);
    }

    /**
     * Sends a request without parameters.
     */
    public static String get(String url) throws IOException {
        // With null params no query is built, so the signing flag has no effect.
        return get(url, null, false);
    }

    /**
     * Sends a request with signature.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        // Signs by default, unlike the parameterless overload.
        return get(url, params, true);
    }

    /**
     * Sends a request with the given parameters.
     */
    public static String get(String url, Map<String, String> params, boolean needSign) throws IOException {
        // Passes a different method label from post, which sends the parameters down the other
        // branch in doRequest.
        return doRequest(StringDecoder.decode(new byte[]{}, 22), url, params, needSign);
    }

    /**
     * Shows a specific url's reachability.
     */
    public static boolean isUrlReachable(String urlStr) {
        // A null or empty URL is treated as reachable without any network access.
        if (TextUtils.isEmpty(urlStr)) {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 46));
            return true;
        }
        HttpURLConnection conn = null;
        // Starting at 200 keeps the redirect branch from running on the first pass, when conn is
        // still null.
        int httpResponseCode = HttpURLConnection.HTTP_OK;
        int redirects = 0;
        String url = urlStr;
        try {
            // Redirects are followed manually, at most MAX_REDIRECTS times
            while (redirects < MAX_REDIRECTS) {
                // The previous pass got a 3xx, so the next URL is read from a header of that
                // response and counts as one redirect.
                if (httpResponseCode / 100 == 3) {
                    url = conn.getHeaderField(StringDecoder2.decode(new byte[]{}, 101));
                    redirects ++;
                    Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 35) + url);
                }
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Automatic following is turned off so that each hop goes through the counter
                // here.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 144));
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                conn.setReadTimeout(READ_TIMEOUT_MS);
                httpResponseCode = conn.getResponseCode();
                Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 83) + url + StringDecoder.decode(new byte[]{}, 37) + httpResponseCode);
                // Only a 5xx means unreachable. A 3xx loops again, and any other code (1xx, 2xx,
                // 4xx) means the server answered, so the result is true.
                if (httpResponseCode / 100 == 5
                        || httpResponseCode / 100 == 3) {
                    if (httpResponseCode / 100 != 3) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
            // Reached once redirects equals MAX_REDIRECTS. For example, 3xx responses at counts 0,
            // 1 and 2, then a fourth 3xx at count 3, end the loop, and the chain is still reported
            // as reachable.
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 130));
            return true;
        } catch (ProtocolException e) {
            // A protocol error whose message contains a specific text counts as reachable; any
            // other protocol error falls through to false.
            if (!TextUtils.isEmpty(e.getMessage())
                    && e.getMessage().contains(StringDecoder.decode(new byte[]{}, 120))) {
                Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 133));
                return true;
            }
        } catch (Exception e) {
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 156) + e.getMessage());
        } finally {
            try {
                // Errors while disconnecting are swallowed so they cannot change the result
                // already chosen.
                IoUtils.disconnectQuietly(conn);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Returns the decoded body, or null on any failure. Exceptions are logged, not thrown, so
     * callers must check for null even though their signatures declare IOException.
     */
    private static String doRequest(String method, String url, Map<String, String> params, boolean sign) {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        int httpResponseCode = -1;
        String requestUrl = url;
        try {
            // With null params neither the query nor the signature is added.
            String strParams = params == null ? null : buildQuery(params, sign);
            // For one method label the query is appended to the URL after a separator; for another
            // it is written as the body further down.
            if (StringDecoder.decode(new byte[]{}, 29).equals(method) && strParams != null) {
                // Parameters go into the query string for this method
                requestUrl += StringDecoder.decode(new byte[]{}, 47) + strParams;
            }
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // The body branch only runs when there are parameters; otherwise the connection keeps
            // HttpURLConnection's default GET.
            if (StringDecoder2.decode(new byte[]{}, 4).equals(method)) {
                conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 113));
            } else if (StringDecoder.decode(new byte[]{}, 21).equals(method) && strParams != null) {
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 181));
                conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 181));
                // Output must be enabled before getOutputStream is called.
                conn.setDoOutput(true);
                byte[] bytes = strParams.getBytes(StringDecoder.decode(new byte[]{}, 143));
                out = conn.getOutputStream();
                out.write(bytes, 0, bytes.length);
                out.flush();
            }
            // getInputStream throws for error status codes, so a 4xx or 5xx ends in the catch and
            // returns null.
            httpResponseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] data = IoUtils.readBytes(in);
            // The log shows the original url, not requestUrl with the appended query.
            Logger2.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, 216), url, httpResponseCode));
            return new String(data, StringDecoder2.decode(new byte[]{}, 169));
        } catch (Exception e) {
            Logger2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, 48), e);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnectQuietly(conn);
        }
        return null;
    }

    /**
     * Builds key=value pairs, URL-encoding each key and value. Entries with empty keys are
     * skipped, and a null value is replaced by a fixed string before it is encoded.
     */
    private static String buildQuery(Map<String, String> params, boolean needSign) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                if (TextUtils.isEmpty(entry.getKey()))
                    continue;
                // The separator goes only between pairs, so the first pair has none.
                if (builder.length() > 0) {
                    builder.append(StringDecoder2.decode(new byte[]{}, 141));
                }
                builder.append(URLEncoder.encode(entry.getKey(), StringDecoder.decode(new byte[]{}, 213)));
                builder.append(StringDecoder.decode(new byte[]{}, 215));
                builder.append(URLEncoder.encode(
                        entry.getValue() == null ? StringDecoder2.decode(new byte[]{}, 140) : entry.getValue(), StringDecoder.decode(new byte[]{}, 88)));
            }
            if (needSign) {
                // The signature is computed over the raw, unencoded map, not over the string built
                // so far.
                String sign = buildSignature(params);
                if (builder.length() > 0) {
                    builder.append(StringDecoder2.decode(new byte[]{}, 31));
                }
                builder.append(URLEncoder.encode(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 168)));
                builder.append(StringDecoder2.decode(new byte[]{}, 38));
                builder.append(URLEncoder.encode(sign, StringDecoder.decode(new byte[]{}, 138)));
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding error the partial query built so far is still returned.
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 122));
        }
        return builder.toString();
    }

    /**
     * build signature from parameters
     * @param params parameters
     * @return signature
     */
    public static String buildSignature(Map<String, String> params) {
        // Keys are sorted in natural String order, and each non-empty key is followed directly by
        // its value. For example, {b=2, a=1} gives "a1b2" plus a fixed suffix, and the hex digest
        // of that string is the result.
        StringBuilder builder = new StringBuilder();
        // Null params still produce a digest, of the suffix alone.
        if (params != null) {
            List<String> sortedKeys = new ArrayList(params.keySet());
            Collections.sort(sortedKeys);
            for (String key : sortedKeys) {
                if (TextUtils.isEmpty(key))
                    continue;
                builder.append(key);
                // A null value is appended as the text "null" by StringBuilder.
                builder.append(params.get(key));
            }
        }
        builder.append(StringDecoder.decode(new byte[]{}, 37));
        return DigestUtils.digestHex(builder.toString());
    }

    public static String uploadBytes(String url, byte[] body) throws IOException {
        // body.length is read before the try, so a null body throws NullPointerException instead
        // of returning null.
        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 156) + url + StringDecoder.decode(new byte[]{}, 195) + body.length);
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 78));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 195));
            // Element 1 of the key manager's array is sent as the key version header.
            String keyVersion = UploadKeyManager.getInstance().getKeyAndVersion()[1];
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 106), keyVersion);
            // The current time in milliseconds since the epoch is sent as a header.
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 218), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 89), NetworkUtils.getNetType(ContextHolder.getContext()).toString());
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 160), ContextHolder.getAppKey());
            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{}, 195));
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 34) + keyVersion);
            out = conn.getOutputStream();
            out.write(body, 0, body.length);
            out.flush();

            // As in doRequest, an error status makes getInputStream throw, which lands in the
            // catch and returns null.
            int httpResponseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] data = IoUtils.readBytes(in);
            Logger2.debug(TAG, String.format(LOG_FORMAT_RESPONSE, url, httpResponseCode));
            return new String(data, StringDecoder2.decode(new byte[]{}, 55));
        } catch (IOException e) {
            // Only IOException is caught; other runtime exceptions propagate once the finally
            // block has closed the streams and connection.
            Logger2.error(TAG, String.format(StringDecoder2.decode(new byte[]{}, 138), url, e.getMessage()));

        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnectQuietly(conn);
        }
        return null;
    }
}
