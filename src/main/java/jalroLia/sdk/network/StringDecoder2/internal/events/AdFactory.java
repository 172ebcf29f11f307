/*
 * Declares an interface with no methods, so implementing classes need define nothing.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface AdFactory {
}
