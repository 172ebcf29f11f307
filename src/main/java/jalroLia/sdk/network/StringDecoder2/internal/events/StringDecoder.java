/*
 * Declares an empty interface whose simple name is also used in the nested internal package.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface StringDecoder {
}
