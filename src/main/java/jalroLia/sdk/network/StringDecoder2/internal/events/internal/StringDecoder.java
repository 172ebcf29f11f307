/*
 * Declares an empty interface sharing its simple name with the one in the parent package.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events.internal;

 public interface StringDecoder {
}
