// Stand-in for the vanniktech emoji library's EmojiCategory: a named group of emojis.
package com.vanniktech.emoji.emoji;

public interface EmojiCategory {
    Emoji[] getEmojis();

    int getIcon();
}
