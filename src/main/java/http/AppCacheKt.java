package http;

import java.io.IOException;

/** Receives the outcome of a call, on the call's own thread. */
public interface AppCacheKt {
    void onFailure(AdFactory call, IOException e);

    void onResponse(AdFactory call, Reporter response) throws IOException;
}
