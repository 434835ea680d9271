// Stand-in for the vanniktech emoji library's EmojiProvider: the emoji categories a set offers.
package com.vanniktech.emoji;

import com.vanniktech.emoji.emoji.EmojiCategory;

public interface EmojiProvider {
    EmojiCategory[] getCategories();
}
