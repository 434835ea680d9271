package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.InviteUserViewHolder;

/**
 * The action button's click listener of an invite row.
 */
public final class ActionClickListenerFactory {
    private ActionClickListenerFactory() { }

    /**
     * Each call makes a new listener tied to the given holder. Clicks go to the static handler
     * with that holder and the clicked view.
     */
    public static View.OnClickListener create(InviteUserViewHolder holder) {
        return view -> InviteUserViewHolder.onActionClickStatic(holder, view);
    }
}
