/*
 * Keeps two forms for each constant: Gson reads and writes it by its serialized name, while
 * getEmoji returns text built from the code point passed to the constructor; the two are set
 * separately, so a new constant needs both.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/** Emojis the app writes into texts, by name; the backend sends them (popular moods) as their emoji text. */
public enum NamedEmoji {
    @SerializedName("\uD83D\uDE3F") CRYING_CAT(0x1F63F),
    @SerializedName("\uD83E\uDD1E") FINGERS_CROSSED_HAND(0x1F91E),
    @SerializedName("\uD83D\uDE48") MONKEY_CLOSE_EYES(0x1F648),
    @SerializedName("\uD83D\uDCCE") PAPER_CLIP(0x1F4CE),
    @SerializedName("\uD83D\uDE1E") SAD_SMILEY(0x1F61E),
    @SerializedName("\u2702") SCISSORS(0x2702),
    @SerializedName("\uD83D\uDE04") SUPER_HAPPY_SMILEY(0x1F604);

    private final String emoji;

    NamedEmoji(int codePoint) {
        // Character.toChars gives a surrogate pair for code points above 0xFFFF and a single char
        // below it.
        this.emoji = new String(Character.toChars(codePoint));
    }

    public String getEmoji() {
        return emoji;
    }

    /** The flag of a country, from its two-letter ISO code (regional indicator symbols). */
    public static String flagFromCountryCode(String countryCode) {
        // Locale.US keeps the uppercasing free of locale rules; characters outside A to Z are
        // skipped and the length is not checked, so "us" gives U (20) as 0x1F1FA and S (18) as
        // 0x1F1F8.
        String code = countryCode.toUpperCase(Locale.US);
        StringBuilder flag = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                flag.appendCodePoint(0x1F1E6 + (c - 'A'));
            }
        }
        return flag.toString();
    }
}
