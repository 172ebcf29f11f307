/*
 * Declares an empty subinterface that adds nothing beyond NativeAdView's contract.
 */
package jalroLia.core.StringDecoder2.bridge;

public interface PayParams extends NativeAdView {

}
