/*
 * Declares an empty interface; the same simple name exists in the nested internal package with an
 * accept method.
 */
package jalroLia.sdk.network.StringDecoder2.internal.events;

public interface ActivityHolder {
}
