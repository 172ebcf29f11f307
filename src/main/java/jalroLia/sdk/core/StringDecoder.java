package jalroLia.sdk.core;

/** A plug-in's info or config, as ActivityPlugin hands it out. */
public class StringDecoder {
}
