/*
 * Backs a settings list of mixed items: ClickableViewHolder.ItemModel and
 * MembersViewHolder.MemberCount items get this adapter's view types 1000 and 1001, and every other
 * item falls back to GenericListAdapter for its type and holder. SettingsListener turns a view
 * type into the callback array handed to the holder at creation, and both of the adapter's own
 * holders read slot 0 as an Action0. The companion exposes the two private type codes through
 * static getters, which the listener also uses as when branches.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.messenger.settings.viewholder.MembersViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

class SettingsAdapter @Inject
internal constructor(
        context: Context
) : GenericListAdapter<Any>(context) {

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder = createHolder(group, i)

    public override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<out Any> {
        // Without a listener an array of five nulls is used, so the invite and members holders
        // receive no click action.
        val callbacks = listener?.getCallbackForView(i) ?: arrayOfNulls<Action>(5)
        val holder: BaseViewHolder<out Any>
        if (i == TYPE_INVITE_FRIENDS) {
            holder = ClickableViewHolder(
                    inflater.inflate(
                            ClickableViewHolder.Companion.layout,
                            parent, false),
                    callbacks[0] as? Action0)
        } else if (i == TYPE_MEMBERS) {
            holder = MembersViewHolder(
                    inflater.inflate(
                            MembersViewHolder.layoutId,
                            parent,
                            false),
                    callbacks[0] as? Action0)
        } else {
            // Every other type is left to the base class's createHolder.
            holder = super.createHolder(parent, i)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // items is indexed without a bounds check, so position must be below items.size.
        return when (items[position]) {
            is ClickableViewHolder.ItemModel -> TYPE_INVITE_FRIENDS
            is MembersViewHolder.MemberCount -> TYPE_MEMBERS
            else -> super.getItemViewType(position)
        }
    }

    class SettingsListener(
            private val onNotificationEnabledClick: Action1<Boolean>,
            private val onUserClicked: Action1<SoundsUser>,
            private val onShareClick: Action0,
            private val onMembersClick: Action0,
            private val onInviteClick: Action0,
            private val onTrackClicked: Action1<Int>,
            private val onTrackLikeClicked: Action1<SoundsTrack>)
        : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Each branch fills only the slots its holder reads: track holders get click and like
            // actions in slots 0 and 1, user holders get the click action with an empty second
            // slot, and unknown types get four nulls.
            return when (viewType) {
                ViewHolderFactory.TYPE_SWITCH -> arrayOf<Action?>(onNotificationEnabledClick)
                ViewHolderFactory.TYPE_USER -> arrayOf<Action?>(onUserClicked, null)
                // when takes the first branch whose value is equal, so the members and invite
                // codes must differ from the factory's switch, user and track codes, or the
                // earlier branch wins.
                getMembersViewType() -> arrayOf<Action?>(onMembersClick)
                getInviteFriendsViewType() -> arrayOf<Action?>(onInviteClick)
                ViewHolderFactory.TYPE_TRACK -> arrayOf<Action?>(onTrackClicked, onTrackLikeClicked)
                else -> arrayOfNulls<Action>(4)
            }
        }
    }

    companion object {
        private val TYPE_INVITE_FRIENDS = 1000
        private val TYPE_MEMBERS = 1001

        @JvmStatic
        fun getMembersViewType(): Int {
            return TYPE_MEMBERS
        }

        @JvmStatic
        fun getInviteFriendsViewType(): Int {
            return TYPE_INVITE_FRIENDS
        }
    }
}
