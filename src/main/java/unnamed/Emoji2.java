package unnamed;

import java.util.Locale;

/** Emojis the app writes into texts, by name. */
public enum Emoji2 {
    CRYING_CAT(0x1F63F),
    FINGERS_CROSSED_HAND(0x1F91E),
    MONKEY_CLOSE_EYES(0x1F648),
    PAPER_CLIP(0x1F4CE),
    SAD_SMILEY(0x1F61E),
    SCISSORS(0x2702),
    SUPER_HAPPY_SMILEY(0x1F604);

    private final String emoji;

    Emoji2(int codePoint) {
        this.emoji = new String(Character.toChars(codePoint));
    }

    public String getEmoji() {
        return emoji;
    }

    /** The flag of a country, from its two-letter ISO code (regional indicator symbols). */
    public static String flagFromCountryCode(String countryCode) {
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
