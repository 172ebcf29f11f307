/*
 * Declares a member-less interface that any class can implement without defining methods.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface AppCacheKt {
}
