/*
 * Builds a string from a number's runtime class name plus a suffix.
 */
package app.util;

public final class ClassNames {
    public static String withSuffix(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }
}
