package _COROUTINE;

/** The app's string-concatenation helper called by the generated binding classes. */
public final class a_2 {
    private a_2() {
    }

    /** Joins two values as Java's string concatenation does ("null" for a null value). */
    public static String j(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
