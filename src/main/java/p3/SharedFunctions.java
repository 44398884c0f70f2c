package p3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads attributes of an M3U #EXTINF line.
 */
public final class SharedFunctions {
    private SharedFunctions() {
    }

    /**
     * The trimmed value of attr="..." in line, or null when the attribute is missing or blank.
     */
    public static String extractAttribute(String line, String attr) {
        Matcher matcher = Pattern.compile("(?<![\\w-])" + Pattern.quote(attr) + "=\"([^\"]*)\"").matcher(line);
        if (!matcher.find()) {
            return null;
        }
        String value = matcher.group(1).trim();
        return value.isEmpty() ? null : value;
    }
}
