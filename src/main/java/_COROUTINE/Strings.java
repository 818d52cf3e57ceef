package _COROUTINE;

/** The app's prefix/suffix string helpers called by the generated binding classes. */
public final class Strings {
    private Strings() {
    }

    /** {@code prefix + value}, as Java's string concatenation ("null" for a null value). */
    public static String prefixed(String prefix, Object value) {
        return prefix + value;
    }

    /** {@code value + suffix}, as Java's string concatenation ("null" for a null value). */
    public static String suffixed(Object value, String suffix) {
        return value + suffix;
    }
}
