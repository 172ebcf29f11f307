package http;

/** The app's small HTTP client over HttpURLConnection. */
public class HttpClient {
    public AdFactory decodeBitmap(SurveyResult request) {
        return new AdFactory(request);
    }
}
