/*
 * Maps each list item to a numeric view type by its class, then builds the matching view holder
 * for that type with a layout chosen per type. getItemViewType picks the type from the item at a
 * position. createHolder receives that type and wires the holder with callbacks that the listener
 * returns for the same type, or with six null slots when no listener is set. Media items encode
 * their picture count in the type, and anything unmatched goes to the base adapter in both
 * methods.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ProfileFriendsViewHolder
import com.syvinix.soundsapp.ui.radio.RadioActivity
import com.syvinix.soundsapp.ui.user.adapter.viewholder.LibraryViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.MediasViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.NewMediaViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.RadioSectionViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.UserMoodsViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

class MultiTypeAdapter @Inject constructor(context: Context, private val picasso: Picasso) :
        GenericListAdapter<Any>(context) {

    /**
     * View type ids for the fixed sections; they sit below 3000, so they never overlap the media
     * range that starts there.
     */
    companion object {
        private const val FRIENDS = 2222
        private const val MOODS = 2223
        private const val RADIOS = 2226
        private const val LIBRARIES = 2224
        private const val NEW_MEDIA = 2225
    }

    data class ProfileData(val user: SoundsUser, val userData: SoundsUserData,
                           val medias: ArrayList<SoundsUserMedia>)

    /**
     * getItemViewType turns this item into the friends view type; findFriends travels with the
     * user list to that row.
     */
    data class Friends(val users: List<SoundsUser>, val findFriends: Boolean)

    /**
     * Passed straight to each mood holder, so it must be assigned before the first mood row is
     * created or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var moodListener: MoodListener

    override fun createHolder(parent: ViewGroup, type: Int):
            BaseViewHolder<Any> {
        // Callback slots are read by index per type: slot 0 for each typed holder, plus slot 1 for
        // the friends holder.
        val cb = listener?.getCallbackForView(type)
                ?: arrayOfNulls<Action>(6)
        return when (type) {
            FRIENDS -> {
                val view = inflater.inflate(R.layout.fragment_section_featured, parent, false)
                ProfileFriendsViewHolder(view, picasso, context, cb[0], cb[1] as Action0)
            }

            MOODS -> {
                val view = inflater.inflate(R.layout.item_user_moods, parent, false)
                UserMoodsViewHolder(view, picasso, moodListener)
            }

            RADIOS -> {
                val view = inflater.inflate(R.layout.item_radio_section, parent, false)
                RadioSectionViewHolder(view, picasso,
                        cb[0] as Action2<SoundsRadio, RadioActivity.Via>)
            }

            LIBRARIES -> {
                val view = inflater.inflate(R.layout.item_library, parent, false)
                LibraryViewHolder(view, cb[0] as Action1<LibrarySection>)
            }

            NEW_MEDIA -> NewMediaViewHolder(
                    inflater.inflate(NewMediaViewHolder.layout, parent, false),
                    cb[0] as Action0
            )

            // Media view types carry the number of pictures on top of 3000
            in 3000..3020 -> {
                // The layout comes from the first media item in the list, not from the type
                // number, so when there are several media items every media holder gets the first
                // item's layout.
                val mediaItem = items.find { it is MediasViewHolder.MediasItem }
                        as MediasViewHolder.MediasItem
                val layout = MediasViewHolder.getLayoutForMediaCount(mediaItem)
                val view = inflater.inflate(layout, parent, false)
                MediasViewHolder(view, picasso, cb[0] as Action1<Int>)
            }

            else -> super.createHolder(parent, type)
        } as BaseViewHolder<Any>
    }

    /**
     * For example, a MediasItem with 4 pictures yields 3004, which the 3000..3020 branch of
     * createHolder accepts; a count above 20 falls through to super.createHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Friends -> FRIENDS
        is UserMoodsViewHolder.Moods -> MOODS
        is SoundsRadio -> RADIOS
        is LibrarySection.SectionList -> LIBRARIES
        is NewMediaViewHolder.NewMediaItem -> NEW_MEDIA
        is MediasViewHolder.MediasItem -> 3000 + (items[position] as MediasViewHolder
        .MediasItem).pictures.size
        else -> super.getItemViewType(position)
    }
}
