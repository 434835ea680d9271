/*
 * Shows SoundsUser items in a GenericListAdapter. Each row gets a SoundsUserViewHolder built from
 * the inflated SoundsUserViewHolder.layout, the injected Picasso and the userListener that the
 * caller sets after injection.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.user.adapter.viewholder.SoundsUserViewHolder
import javax.inject.Inject

/**
 * Context goes to the base adapter and Picasso is kept to hand to every holder; the inflater used
 * below comes from the base adapter.
 */
class SoundsUserListAdapter @Inject constructor(context: Context, private val picasso: Picasso) :
        GenericListAdapter<SoundsUser>(context) {

    /**
     * Must be assigned before the first holder is created, since createHolder reads it and an
     * unset lateinit throws.
     */
    lateinit var userListener: UserListener

    /**
     * Every view type gets the same holder; the type argument is ignored.
     */
    override fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<SoundsUser> = SoundsUserViewHolder(
            inflater.inflate(SoundsUserViewHolder.layout, parent, false), picasso,
            userListener)
}
