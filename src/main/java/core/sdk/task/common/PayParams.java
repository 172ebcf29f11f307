package core.sdk.task.common;

/**
 * One pay handed to the channel plugin: the pay point bought, the order id, the channel's product code and the
 * game's extra info; the plugin fills in the outcome (error code, status 0 paid / 1 failed / 2 cancelled, message).
 */
public class PayParams {
    private final int goodId;
    private final String orderId;
    private final String productCode;
    private final String extraInfo;
    private int errorCode;
    private int status = 1;
    private String message;
    private String userInfo;

    public PayParams(int goodId, String orderId, String productCode, String extraInfo) {
        this.goodId = goodId;
        this.orderId = orderId;
        this.productCode = productCode;
        this.extraInfo = extraInfo;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "PayParams{goodId=" + goodId + ", orderId=" + orderId + ", productCode=" + productCode + ", extraInfo="
                + extraInfo + ", errorCode=" + errorCode + ", status=" + status + ", message=" + message
                + ", userInfo=" + userInfo + "}";
    }
}
