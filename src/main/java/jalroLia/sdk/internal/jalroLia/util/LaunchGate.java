/*
 * Joins a string and a long into one key, separated by an underscore.
 */
package jalroLia.sdk.internal.jalroLia.util;

public class LaunchGate {

    public long application = 0;
    public String busy;


    public String key() {
        String key = combine(busy, application);
        return key;
    }

    /**
     * For example, "a" and 5 give "a_5", and a null string gives "null_5".
     */
    public static String combine(String busy, long application) {
        String key = busy+"_"+ application;
        return key;
    }

}
