/*
 * Declares an empty interface, so implementing it requires no methods of a class.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface SceneEvent {
}
