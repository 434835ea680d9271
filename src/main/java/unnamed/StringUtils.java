/*
 * String helpers: turning arbitrary text into identifier-safe characters, a null-or-empty test,
 * and joining arrays or iterables with a delimiter.
 */
package unnamed;

public final class StringUtils {
    /**
     * Each run of characters that are not Java identifier parts, counting '_' as one of them,
     * collapses to a single '_'. Example: "a-b__c" gives "a_b_c", and "x  y" gives "x_y".
     */
    public static String toJavaIdentifier(String str) {
        final StringBuilder id = new StringBuilder(str.length());
        boolean underscore = false;
        for (int index = 0; index < str.length(); ++index) {
            final char c = str.charAt(index);
            if (Character.isJavaIdentifierPart(c) && c != '_') {
                id.append(c);
                underscore = false;
            } else if (!underscore) {
                id.append("_");
                underscore = true;
            }
        }
        return id.toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(CharSequence delimiter, Object[] obj) {
        StringBuilder builder = new StringBuilder();
        // An empty array yields "". The first element is written without a leading delimiter.
        if(obj.length > 0) {
            builder.append(obj[0]);
            for(int i = 1; i < obj.length; i++) {
                builder.append(delimiter);
                builder.append(obj[i]);
            }
        }
        return builder.toString();
    }

    public static String join(CharSequence delimiter, Iterable obj) {
        StringBuilder builder = new StringBuilder();
        // Stays true until the first element is written, so the delimiter only goes between
        // elements. Null elements appear as "null".
        boolean flag = true;
        for(Object o : obj) {
            if(flag) {
                flag = false;
            } else {
                builder.append(delimiter);
            }
            builder.append(o);
        }
        return builder.toString();
    }
}
