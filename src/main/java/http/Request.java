package http;

/** An HTTP GET request for a URL. */
public class Request {
    final String url;

    Request(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;

        /** Asks for GET, the one method this client sends. */
        public Builder get() {
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Request build() {
            return new Request(url);
        }
    }
}
