package http;

import java.io.IOException;

/** Receives the outcome of a call, on the call's own thread. */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
