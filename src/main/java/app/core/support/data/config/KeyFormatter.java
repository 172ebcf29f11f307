package app.core.support.data.config;

/** Turns a config key into the name of the file that holds it. */
public class KeyFormatter {
    private static final KeyFormatter INSTANCE = new KeyFormatter();

    public static KeyFormatter getInstance() {
        return INSTANCE;
    }

    public String withSuffix(String key) {
        return key + ".xml";
    }
}
