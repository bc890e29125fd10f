package app.files.browser;

/**
 * Helper class to append a char to a String using StringBuilder.
 */
public final class StringAppender {

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder append2(String it, char c) {
        return new StringBuilder().append(it).append(c);
    }
}
