/*
 * Two static helpers: s.g_2.f with 8, and prefix-number-suffix concatenation.
 */
package helpers;

public final class Helpers {
    public static int[] getIntBuffer() {
        return s.g_2.f(8);
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
