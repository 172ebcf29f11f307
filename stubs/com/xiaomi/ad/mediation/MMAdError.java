// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): why a load or a show failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NO_NETWORK = -100;
    public static final int LOAD_NO_PLACEMENT = -101;

    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = String.valueOf(errorCode);
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
