package C0;

/**
 * String and hash helpers shared by the compiled data classes.
 */
public final class t_2 {
    private t_2() {
    }

    // One hash step of a data class: (hash + hash of s) * multiplier; a null string hashes to 0.
    public static int i(int hash, int multiplier, String s) {
        return (hash + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    public static String m(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
