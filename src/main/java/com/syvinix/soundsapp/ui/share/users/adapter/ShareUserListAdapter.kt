/*
 * Turns a selection map of mixed entries into rows of a RecyclerView list for choosing whom to
 * share with: users, contacts, status items, selectable items, section titles, empty rows and
 * requirement rows. getItemViewType reads the entry at a position and maps its class to an integer
 * type. createItemViewHolder maps that type to a holder class and wires the listener's click
 * callbacks into it. bindItemViewHolder then casts the same entry to the type that holder expects.
 * The companion's type constants are the only link between these three steps, so a change to one
 * step must be mirrored in the others.
 */
package com.syvinix.soundsapp.ui.share.users.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.RequirementViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SelectableItemViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.ContactViewHolder
import javax.inject.Inject
import rx.functions.Action
import unnamed.BaseViewHolder
import unnamed.LegacySoundsUserViewHolder
import unnamed.SelectableListAdapter
import unnamed.ViewHolderFactory

/**
 * Picasso is passed only to the contact and selectable-item holders; context goes to the base
 * adapter.
 */
class ShareUserListAdapter @Inject constructor(context: Context, private val picasso: Picasso)
    : SelectableListAdapter(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<*>, i: Int) {
        bindItemViewHolder(holder, i)
    }

    /**
     * Here i is the view type returned by getItemViewType, not an adapter position.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): BaseViewHolder<*> {
        return createItemViewHolder(group, i)
    }

    fun createItemViewHolder(parent: ViewGroup, i: Int): BaseViewHolder<*> {

        // Without a listener, two null callbacks are used so that the indexed reads below still
        // work. A listener's array must hold at least two entries, because the specific holders
        // read indices 0 and 1.
        val callbacks = listener?.getCallbackForView(i) ?: arrayOfNulls<Action>(2)

        if (i == TYPE_USER) {
            return LegacySoundsUserViewHolder(inflate(R.layout.item_legacy_sounds_user, parent), callbacks[0], callbacks[1])
        }

        if (i == TYPE_SECTION) {
            return ShareUserSectionViewHolder(inflate(R.layout.item_share_user_section, parent))
        }

        if (i == TYPE_CONTACT) {
            return ContactViewHolder(inflate(R.layout.item_legacy_sounds_user, parent), picasso, callbacks[0], callbacks[1])
        }

        if (i == TYPE_STATUS) {
            return StatusSelectableViewHolder(inflate(R.layout.item_legacy_sounds_user, parent), callbacks[0], callbacks[1])
        }

        if (i == TYPE_SELECTABLE_ALT) {
            return SelectableItemViewHolder(inflate(SelectableItemViewHolder.getLayoutId(), parent), picasso, callbacks[0], callbacks[1])
        }

        if (i == TYPE_SELECTABLE) {
            return SelectableItemViewHolder(inflate(SelectableItemViewHolder.getLayoutId(), parent), picasso, callbacks[0], callbacks[1])
        }

        if (i == TYPE_EMPTY) {
            return EmptySectionViewHolder(inflate(R.layout.item_empty_section, parent))
        }

        if (i == TYPE_REQUIREMENT) {
            return RequirementViewHolder(inflate(RequirementViewHolder.getLayoutId(), parent))
        }

        // Any type without a branch above reaches the shared factory with every callback spread as
        // varargs. This includes TYPE_MARKER for a MarkerSection and TYPE_NONE for an unknown
        // entry.
        return ViewHolderFactory.createViewHolder(inflater, context, parent, i, *callbacks)
    }

    fun bindItemViewHolder(holder: BaseViewHolder<*>, i: Int) {
        // Positions at or past the map size are left unbound. Position i is the i-th key in the
        // map's iteration order, and its selected flag is the i-th value, which relies on keys and
        // values iterating in the same order. Both arrays are rebuilt on every call, so the cost
        // grows with the list.
        if (selectionMap.size > i) {
            val data = selectionMap.keys.toTypedArray()[i]
            val selected = selectionMap.values.toTypedArray()[i]
            // Each cast holds only because getItemViewType derived this holder's type from the
            // same entry; a mismatch would throw ClassCastException.
            if (holder is DeprecatedSoundsUserViewHolder) {
                holder.show(data as SoundsUser, selected, true, selectable, true)
            } else if (holder is ShareUserSectionViewHolder) {
                holder.bind(data as ShareUserSection)
            } else if (holder is ContactViewHolder) {
                // Contacts are the only rows shown with the last argument false.
                holder.show(data as SoundsContact, selected, true, selectable, false)
            } else if (holder is StatusSelectableViewHolder) {
                holder.show(data as StatusSelectableViewHolder.StatusItem, selected, true, selectable, true)
            } else if (holder is SelectableItemViewHolder) {
                holder.show(data as SelectableListAdapter.SelectableItem, selected, true, selectable, true)
            } else if (holder is EmptySectionViewHolder) {
                holder.bind(data as EmptySection)
            } else if (holder is RequirementViewHolder) {
                holder.bind(data as RequirementViewHolder.RequirementItem)
            }
        }
    }

    override fun getItemViewType(i: Int): Int {
        if (selectionMap.size > i) {
            val data = selectionMap.keys.toTypedArray()[i]
            // The first match wins, so order matters. StatusItem subclasses SelectableItem and
            // must be tested before it; if the checks were swapped, a StatusItem would return
            // TYPE_SELECTABLE and be given a SelectableItemViewHolder.
            if (data is SoundsUser) {
                return TYPE_USER
            } else if (data is ShareUserSection) {
                return TYPE_SECTION
            } else if (data is MarkerSection) {
                return TYPE_MARKER
            } else if (data is StatusSelectableViewHolder.StatusItem) {
                return TYPE_STATUS
            } else if (data is SelectableListAdapter.SelectableItem) {
                return TYPE_SELECTABLE
            } else if (data is SoundsContact) {
                return TYPE_CONTACT
            } else if (data is EmptySection) {
                return TYPE_EMPTY
            } else if (data is RequirementViewHolder.RequirementItem) {
                return TYPE_REQUIREMENT
            }
        }
        // This is returned both for positions past the map and for entry classes not listed above.
        return TYPE_NONE
    }

    /**
     * As a data class, two sections with the same title are equal, so a map keyed by equality
     * keeps only one of them.
     */
    data class ShareUserSection(val title: String)

    /**
     * This class has no fields and uses identity equality, so every instance is a separate key.
     */
    class MarkerSection

    class EmptySection

    /**
     * title is injected by ButterKnife and is lateinit, so bind throws if view binding has not run
     * first.
     */
    class ShareUserSectionViewHolder(itemView: View) : unnamed.BaseViewHolder<ShareUserSection>(itemView) {
        @BindView(R.id.title)
        lateinit var title: TextView

        override fun bind(section: ShareUserSection) {
            title.text = section.title
        }

        companion object
    }

    class EmptySectionViewHolder(itemView: View) : unnamed.BaseViewHolder<EmptySection>(itemView) {

        /**
         * There is nothing to bind; the row shows only its inflated layout.
         */
        override fun bind(t: EmptySection) {
        }

        companion object
    }

    companion object {

        //
        // Private
        //

        private val TAG = Log.makeLogTag(ShareUserListAdapter::class.java)

        /**
         * These view type ids are shared by getItemViewType and createItemViewHolder and must stay
         * distinct. TYPE_NONE is -1, so it lies outside every entry type.
         */
        private val TYPE_NONE = -1
        private val TYPE_USER = 0
        private val TYPE_SECTION = 1
        private const val TYPE_HEADER = 2
        private val TYPE_MARKER = 3
        private val TYPE_SELECTABLE = 4
        private val TYPE_CONTACT = 5
        private var TYPE_EMPTY = 6
        private var TYPE_REQUIREMENT = 7
        private var TYPE_STATUS = 8
        private var TYPE_SELECTABLE_ALT = 9
        private var TYPE_RESERVED = 10
    }

}
