package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of the find-friends list that opens a way to find friends (Facebook, phone book, search,
 * other apps, soulmates); the list shows it as the button cell it is, badged when the source is
 * linked.
 */
public class FriendHeaderItem {
    /**
     * Null for a row with no invite source.
     */
    @Nullable private final InviteSource source;
    @DrawableRes private final int icon;
    @StringRes private final int title;
    private final Function0<Unit> action;
    private final boolean linked;

    public FriendHeaderItem(@Nullable InviteSource source, @DrawableRes int icon, @StringRes int title,
                            Function0<Unit> action, boolean linked) {
        this.source = source;
        this.icon = icon;
        this.title = title;
        this.action = action;
        this.linked = linked;
    }

    public ButtonCell toButtonCell(Context context) {
        // Only a Facebook source gets ShareApp.FACEBOOK; any other source, or null, gets null. The
        // title is resolved with the given context. The last argument is always null.
        return new ButtonCell(source == InviteSource.FACEBOOK ? ShareApp.FACEBOOK : null, icon,
                context.getString(title), action, linked, null);
    }
}
