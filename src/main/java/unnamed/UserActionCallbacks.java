/*
 * Maps a view type to the array of callbacks an adapter asks for on that view, built from the
 * three actions stored at construction.
 */
package unnamed;

import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener;

import rx.functions.Action;
import rx.functions.Action1;

public class UserActionCallbacks<T> implements IAdapterListener {

    private Action1<UniversalUser> userSelectedAction;

    private Action1<UniversalUser> userLongPressAction;

    private Action1<T> itemAction;

    public UserActionCallbacks(final Action1<UniversalUser> userSelectedAction, final Action1<UniversalUser> userLongPressAction, final Action1<T> itemAction) {
        this.userSelectedAction = userSelectedAction;
        this.userLongPressAction = userLongPressAction;
        this.itemAction = itemAction;
    }

    /**
     * A new array comes back on every call. Type 43 leaves slot 0 null and puts itemAction in slot
     * 1, and 44 returns a one-slot array. Type 41 and every unlisted type get the select and
     * long-press pair.
     */
    @Override
    public Action[] getCallbackForView(final int viewType) {
        Action[] result;

        switch (viewType) {

            case 41:
                result = new Action[]{userSelectedAction, userLongPressAction};
                break;
            case 43:
                result = new Action[]{null, itemAction};
                break;
            case 44:
                result = new Action[]{userSelectedAction};
                break;
            default:
                result = new Action[]{userSelectedAction, userLongPressAction};
        }

        return result;
    }
}
