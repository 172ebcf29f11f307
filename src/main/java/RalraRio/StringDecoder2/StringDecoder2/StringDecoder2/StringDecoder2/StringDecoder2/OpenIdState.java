/*
 * Holds two public static mutable flags, both starting false and shared across the whole class
 * loader.
 */
package RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2;

public class OpenIdState {

    /**
     * 初始状态
     */
    public static boolean initialized = false;

    /**
     * 接入状态
     */
    public static boolean supported = false;
}
