/*
 * Null checks that throw NullPointerException with the given name in the message, and a
 * null-tolerant equality test.
 */
package support.support.util;

/** Null and equality checks of the Kotlin code. */
public class Checks {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; one null is not; otherwise first.equals(second) decides.
        return first == null ? second == null : first.equals(second);
    }
}
