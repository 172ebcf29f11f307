package jalroLia.core.StringDecoder2.bridge;

/** A native ad view that the native-ad engine shows (the ad views' base implements it). */
public interface NativeAdView {
}
