package http;

/** An HTTP GET request for a URL. */
public class SurveyResult {
    final String url;

    SurveyResult(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;

        /** Asks for GET, the one method this client sends. */
        public Builder ensure() {
            return this;
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public SurveyResult build() {
            return new SurveyResult(url);
        }
    }
}
