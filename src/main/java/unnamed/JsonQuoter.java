/*
 * Escapes text for a JSON string: quote, backslash and control characters, and characters above a
 * limit as \\uXXXX.
 */
package unnamed;

public final class JsonQuoter {
    public static final JsonQuoter INSTANCE = new JsonQuoter();

    private JsonQuoter() {
    }

    public static char[] quoteAsChars(String s) {
        StringBuilder out = new StringBuilder();
        quote(out, s, 0, true);
        return out.toString().toCharArray();
    }

    /** Appends s escaped; max 0 leaves all non-control characters as they are. */
    static void quote(StringBuilder out, String s, int max, boolean upperHex) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int k = "\"\\\b\f\n\r\t".indexOf(c);
            if (k >= 0) {
                out.append('\\').append("\"\\bfnrt".charAt(k));
            } else if (c < ' ' || max > 0 && c > max) {
                String hex = Integer.toHexString(c | 0x10000).substring(1);
                out.append("\\u").append(upperHex ? hex.toUpperCase() : hex);
            } else {
                out.append(c);
            }
        }
    }
}
