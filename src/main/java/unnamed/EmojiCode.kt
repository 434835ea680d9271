package unnamed

/** Emojis the player puts in its messages and moods. */
enum class EmojiCode(val emoji: String) {
    /**
     * Each text is written out as UTF-16 escapes. ERROR's text holds two code points.
     */
    PAPER_CLIP("\uD83D\uDCCE"),
    ERROR("\u26A0\uFE0F"),
    DANCE("\uD83D\uDC83")
}
