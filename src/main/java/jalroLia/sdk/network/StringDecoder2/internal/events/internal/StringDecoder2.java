/*
 * Declares an empty interface; the parent package's same-named interface declares an onResult
 * method instead.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events.internal;

public interface StringDecoder2 {
}
