/*
 * Thin wrappers for building strings: three names for one StringBuilder factory, plus two-part and
 * many-part concatenation.
 */
package app.util.text;

/**
 * String building helpers.
 */
public class StringUtils {

    public static StringBuilder builderFor(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return builderFor(start);
    }

    public static StringBuilder toBuilder(String start) {
        return builderFor(start);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // Each part goes through StringBuilder.append(Object), so a null part shows as the
            // text null, and no parts gives an empty string.
            text.append(part);
        }
        return text.toString();
    }
}
