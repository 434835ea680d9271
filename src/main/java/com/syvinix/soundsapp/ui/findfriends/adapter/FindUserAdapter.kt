/*
 * Maps each list item to a view type, creates the matching view holder and binds it.
 * getItemViewType picks the find-user types (button cells and friend headers, the map, the
 * location-permission prompt, nearby users) and leaves other items to the base adapter.
 * createHolder builds holders for those types with the callbacks the listener supplies, and uses
 * ViewHolderFactory for the rest. Friend headers share the button-cell holder and are converted to
 * a ButtonCell only at bind time.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action0

import unnamed.BaseViewHolder
import unnamed.ButtonCell
import unnamed.FriendHeaderItem
import unnamed.GenericListAdapter
import unnamed.ViewHolderFactory

/**
 * Adapter for the find-user list: creates the holders for its own cell types and
 * leaves all other types to the common view holder factory.
 */
class FindUserAdapter @Inject constructor(context: Context, private val picasso: Picasso): GenericListAdapter<Any>(context) {

    inner class ButtonCellViewHolder(itemView: View) : BaseViewHolder<ButtonCell>(itemView) {

        @BindView(R.id.icon)
        lateinit var icon: ImageView

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.bottomBar) lateinit var bottomBar: View

        @BindView(R.id.warningBadge) lateinit var warningBadge: View

        /**
         * A non-null optionalDrawable wins. The elvis falls back to the icon resource only when it
         * is null, because setImageDrawable returns Unit rather than null.
         */
        override fun bind(buttonCell: ButtonCell) {

            buttonCell.optionalDrawable?.let {
                icon.setImageDrawable(it)
            }
               ?: icon.setImageResource(buttonCell.icon)

            title.text = buttonCell.title.capitalize()

            // The listener is replaced on every bind, so a reused row runs the action of the cell
            // it now shows.
            itemView.setOnClickListener {
                buttonCell.action.invoke()
            }

            bottomBar.visibility = View.GONE

            warningBadge.visibility = (if (buttonCell.isDisplayBadge) View.VISIBLE else View.GONE)
        }
    }

    /** A friend header row shows as the button cell it is. */
    override fun bindHolder(holder: BaseViewHolder<in Any>, position: Int) {
        // getOrNull turns an out-of-range position into null, which falls through to the base
        // binding.
        val item = items.getOrNull(position)
        // The cast holds because getItemViewType gives FriendHeaderItem the TYPE_CATEGORY type,
        // and createHolder builds that type as a ButtonCellViewHolder.
        if (item is FriendHeaderItem) (holder as ButtonCellViewHolder).bind(item.toButtonCell(context))
        else super.bindHolder(holder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int) =
            createHolder(group, viewType)

    /**
     * With no listener, or no callbacks for this type, an array of three nulls is used, so the
     * indexed reads below and the spread into the factory still have values.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> =
            (listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(3)).let { callbacks ->
                when {
                    viewType == TYPE_CATEGORY -> // BUTTON CELL
                        ButtonCellViewHolder(inflater.inflate(R.layout.item_find_user_title_item, parent, false)) as BaseViewHolder<Any>
                    viewType == TYPE_MAP -> // MAP
                        MapViewHolder(inflater.inflate(MapViewHolder.layoutRes, parent, false), picasso) as BaseViewHolder<Any>
                    // Only the first callback is passed, and only if it is an Action0; otherwise
                    // the prompt gets no click callback.
                    viewType == TYPE_NEARBY -> // LOCATION PERMISSION
                        LocationPermissionViewHolder(inflater.inflate(LocationPermissionViewHolder.getLayoutRes(), parent, false), callbacks[0] as? Action0?) as BaseViewHolder<Any>
                    viewType == TYPE_USER -> // NEARBY USER
                        SoundsNearbyUserViewHolder(inflater.inflate(R.layout.item_nearby_user, parent, false), picasso, callbacks[0], callbacks[1]) as BaseViewHolder<Any>
                    else -> ViewHolderFactory.createViewHolder(inflater, context, parent, viewType, *callbacks) as BaseViewHolder<Any>
                }
            }

    /**
     * Example: a FriendHeaderItem at position 3 returns 1000, so it gets a ButtonCellViewHolder
     * and is bound as a ButtonCell.
     */
    override fun getItemViewType(position: Int) =
            when (items[position]) {
                is ButtonCell, is FriendHeaderItem -> TYPE_CATEGORY
                is MapViewHolder.DataMap -> TYPE_MAP
                is LocationPermissionViewHolder.LocationPermissionItem -> TYPE_NEARBY
                is SoundsNearbyUser -> TYPE_USER
                else -> super.getItemViewType(position)
            }

    companion object {

        private const val TYPE_CATEGORY = 1000

        private const val TYPE_MAP = 1001

        private val TYPE_NEARBY = ViewHolderFactory.TYPE_OTHER

        private const val TYPE_USER = 1002

    }

}
