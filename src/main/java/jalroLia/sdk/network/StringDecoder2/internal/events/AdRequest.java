/*
 * Declares an interface with no methods; implementing it adds no obligations to a class.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface AdRequest {
}
