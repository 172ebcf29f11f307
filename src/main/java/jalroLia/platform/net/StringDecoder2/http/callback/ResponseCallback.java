/*
 * Receives the NetResponse of a call; NetClient invokes it on both success and failure.
 */
package jalroLia.platform.net.StringDecoder2.http.callback;

import jalroLia.platform.net.StringDecoder2.http.NetResponse;

public abstract class ResponseCallback {
    public abstract void onResponse(NetResponse response);
}
