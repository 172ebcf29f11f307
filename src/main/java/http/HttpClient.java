package http;

/** The app's small HTTP client over HttpURLConnection. */
public class HttpClient {
    public Call newCall(Request request) {
        return new Call(request);
    }
}
