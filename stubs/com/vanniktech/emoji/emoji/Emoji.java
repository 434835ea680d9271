// Stand-in for the vanniktech emoji library's Emoji: its unicode text and, where it has one, a drawable resource.
package com.vanniktech.emoji.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Emoji {
    private final String unicode;
    private final int resource;

    public Emoji(int[] codePoints, int resource) {
        this(new String(codePoints, 0, codePoints.length), resource);
    }

    public Emoji(int codePoint, int resource) {
        this(new int[] {codePoint}, resource);
    }

    public Emoji(String unicode, int resource) {
        this.unicode = unicode;
        this.resource = resource;
    }

    public String getUnicode() {
        return unicode;
    }

    public int getResource() {
        return resource;
    }

    public Drawable getDrawable(Context context) {
        return resource == 0 ? null : context.getResources().getDrawable(resource, context.getTheme());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoji && unicode.equals(((Emoji) o).unicode);
    }

    @Override
    public int hashCode() {
        return unicode.hashCode();
    }

    @Override
    public String toString() {
        return unicode;
    }
}
