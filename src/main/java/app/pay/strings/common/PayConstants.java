package app.pay.strings.common;

public class PayConstants {
    // the order status that the record's text is written for first
    public static final int PRIMARY_STATUS = 0;
}
