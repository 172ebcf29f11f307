package jalroLia.platform.net.StringDecoder2.http;

/** A call's answer: its body, "" when the call failed. */
public class NetResponse {
    private final String body;

    public NetResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
