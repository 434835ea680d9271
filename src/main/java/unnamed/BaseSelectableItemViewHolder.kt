/*
 * Base for list rows bound to a SelectableItem. In selection mode a row shows a select button
 * whose icon follows the item's checked state. bindItem stores the item and the mode flag, then
 * bindViews fills the title and subtitle and sets up to two click listeners: one on the row, one
 * on the button. All three listener classes read the holder's enabled, selected and selectable
 * flags at click time, so show can change behaviour by updating those flags and rebinding. The
 * holder's selected field means selection mode, while item.selected is the item's own checked
 * state.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.syvinix.soundsapp.common.Log
import rx.functions.Action
import rx.functions.Action1
import unnamed.SelectableListAdapter.SelectableItem

/**
 * Base for list rows that show a title, optional subtitle, icon and an optional select button. It
 * wires plain clicks and selection clicks from the enabled, selected and selectable flags.
 */
abstract class BaseSelectableItemViewHolder(itemView: View, onObjectClick: Action?, onSelectObjectClick: Action?) : BaseViewHolder<Any>(itemView) {

    companion object {
        @JvmField
        val TAG = Log.tag(BaseSelectableItemViewHolder::class.java)
    }

    /**
     * A safe cast, so an action that is not an Action1 ends up null and its clicks do nothing.
     */
    val objectClickAction: Action1<Any?>? = onObjectClick as? Action1<Any?>
    /**
     * Same safe cast for the select action. When it is null, SelectClickListener ignores taps, but
     * SelectItemClickListener still toggles the item.
     */
    val selectClickAction: Action1<Any?>? = onSelectObjectClick as? Action1<Any?>
    /**
     * The item from the latest bindItem, bindItemIcon or bindViews call. Each listener keeps its
     * own reference to the item it was built with.
     */
    @JvmField
    protected var item: SelectableItem? = null
    /**
     * Read by ItemClickListener at click time. It starts false, so until show enables the row,
     * every row tap runs the object action.
     */
    @JvmField
    var enabled = false
    /**
     * Selection mode, not the item's checked state. When true, bindViews shows the select button
     * and may turn row taps into toggles.
     */
    @JvmField
    var selected = false
    /**
     * When false, a checked item can no longer be changed by either listener, and an unchecked
     * item shows getUncheckedIcon instead of getSelectableIcon.
     */
    @JvmField
    var selectable = true

    /**
     * The value handed to both click actions. bindViews reads it once per bind and the listeners
     * capture it.
     */
    abstract fun getItemData(): Any?
    abstract fun onItemBound()
    abstract fun getTitleView(): TextView
    abstract fun getSubtitleView(): TextView?
    abstract fun getIconView(): ImageView
    abstract fun getSelectButton(): ImageButton?
    open fun getSelectableIcon(): Int {
        return R.drawable.ic_legacy_sounds_user
    }
    open fun getUncheckedIcon(): Int {
        // Used by updateSelectIcon for an unchecked item while selectable is false.
        // getSelectableIcon covers the selectable case and getCheckedIcon covers a checked item.
        return R.drawable.ic_legacy_sounds_user_2
    }
    open fun getCheckedIcon(): Int {
        return R.drawable.ic_selectable_item_view_holder2
    }
    /**
     * Binds the row's data through setItem; holders showing other data than a SelectableItem
     * override setItem (or bind).
     */
    override fun bind(item: Any) = setItem(item)

    protected open fun setItem(item: Any?) {
        // Anything that is not a SelectableItem becomes null, which bindItem treats as leaving the
        // views untouched. The current mode flag is kept.
        this.item = item as? SelectableItem
        bindItem(this.item, selected)
    }

    /**
     * With the defaults the row is enabled and in selection mode, so show(data, checked) alone
     * makes the select button appear.
     */
    open fun show(data: Any?, checked: Boolean, enabled: Boolean = true, selected: Boolean = true, selectable: Boolean = true) {
        // Runs before rebinding, so the icon chosen in updateSelectIcon reflects the new checked
        // state; does nothing when no item is held yet.
        item?.selected = checked
        this.enabled = enabled
        this.selected = selected
        this.selectable = selectable
        // Rebinds the current item, so the flags set above take effect on the views at once.
        bindItem(item, selected)
    }

    /**
     * A null item leaves all views as they were, so a recycled row keeps the text and listeners
     * from its last bind.
     */
    fun bindItem(item: SelectableItem?, selected: Boolean) {
        // Both fields are stored before the null check, so even a null item replaces the held item
        // and the mode flag.
        this.item = item
        this.selected = selected
        if (item == null) {
            return
        }
        // Items without a picture get a resource icon, the index if present or a fixed fallback.
        // With a picture only text and listeners are bound, and no icon is set here.
        if (TextUtils.isEmpty(item.picture)) {
            // item.index is passed to setImageResource as a drawable resource id. A null index
            // falls back to the avatar mipmap.
            val icon = item.index ?: R.mipmap.ic_avatar_image_view
            bindItemIcon(item, icon)
            onItemBound()
        } else {
            bindViews(item)
            onItemBound()
        }
    }

    /**
     * Binds text and listeners first, then sets the icon. A null item leaves every view, the icon
     * included, unchanged.
     */
    fun bindItemIcon(item: SelectableItem?, icon: Int) {
        this.item = item
        if (item == null) {
            return
        }
        bindViews(item)
        getIconView().setImageResource(icon)
    }


    protected fun bindViews(item: SelectableItem?) {
        this.item = item
        val titleView = getTitleView()
        val subtitleView = getSubtitleView()
        val selectButton = getSelectButton()
        if (item != null) {
            // An empty or null title hides the view instead of showing blank text. The subtitle
            // follows the same rule when the row has one.
            if (!TextUtils.isEmpty(item.title)) {
                titleView.visibility = View.VISIBLE
                titleView.text = item.title
            } else {
                titleView.visibility = View.GONE
            }
            if (subtitleView != null) {
                if (!TextUtils.isEmpty(item.subTitle)) {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = item.subTitle
                } else {
                    subtitleView.visibility = View.GONE
                }
            }
            // Read once here and captured by the listeners, so a change to the row's data reaches
            // the actions only after a rebind.
            val data = getItemData()
            // Set first and may be replaced below, so only one item click listener is ever active.
            itemView.setOnClickListener(ItemClickListener(data, this, item, titleView, subtitleView, selectButton))
            // Tests the holder's mode flag, which bindItem has just set from its argument.
            if (selected) {
                selectButton?.visibility = View.VISIBLE
                updateSelectIcon(item)
                selectButton?.setOnClickListener(SelectClickListener(data, this, item, titleView, subtitleView, selectButton))
                // Default onClick for selection
                if (objectClickAction == null && (selectable || !item.selected)) {
                    // The row's ItemClickListener is replaced only when there is no object action
                    // and the item can change; a row tap then toggles like the button. With an
                    // object action set, the row keeps ItemClickListener and only the button
                    // toggles.
                    itemView.setOnClickListener(SelectItemClickListener(data, this, item, titleView, subtitleView, selectButton))
                }
            } else {
                // Outside selection mode the button is hidden, but it keeps any listener from an
                // earlier bind.
                selectButton?.visibility = View.GONE
            }
        }
    }


    /**
     * Update select button icon based on selected
     */
    private fun updateSelectIcon(item: SelectableItem) {
        val selectButton = getSelectButton()
        if (selectButton != null) {
            // Checked wins over the other states; an unchecked item shows the selectable icon or,
            // when not selectable, the unchecked one.
            val icon = if (item.selected) getCheckedIcon() else if (selectable) getSelectableIcon() else getUncheckedIcon()
            selectButton.setImageResource(icon)
        }
    }

    /**
     * Flips the checked state and redraws only the button icon. Title, subtitle and row listeners
     * are untouched and nothing rebinds.
     */
    private fun toggleSelection(item: SelectableItem) {
        item.selected = !item.selected
        updateSelectIcon(item)
    }

    /**
     * Created anew in each bindViews with that bind's data and item. The holder's flags are read
     * only when the row is tapped.
     */
    private class ItemClickListener : View.OnClickListener {
        private val data: Any?
        private val holder: BaseSelectableItemViewHolder
        private val item: SelectableItem
        private val title: TextView
        private val subtitle: TextView?
        private val button: ImageButton?

        constructor(data: Any?, holder: BaseSelectableItemViewHolder, item: SelectableItem, title: TextView, subtitle: TextView?, button: ImageButton?) {
            this.data = data
            this.holder = holder
            this.item = item
            this.title = title
            this.subtitle = subtitle
            this.button = button
        }

        /**
         * Example: selected and enabled are true, selectable is false, and the item is checked.
         * The first test fails and enabled is true, so the tap does nothing. With enabled false,
         * the same tap would run the object action.
         */
        override fun onClick(view: View) {
            // In selection mode the object action runs only when enabled and the item may change.
            // When disabled it always runs. Enabled outside selection mode does nothing.
            if (holder.selected && holder.enabled && (holder.selectable || !item.selected)) {
                if (holder.objectClickAction != null) {
                    holder.objectClickAction.call(data)
                }
            } else if (!holder.enabled) {
                if (holder.objectClickAction != null) {
                    holder.objectClickAction.call(data)
                }
            }
        }

    }

    /**
     * Set on the select button only in selection mode. Unlike ItemClickListener it ignores the
     * enabled flag.
     */
    private class SelectClickListener : View.OnClickListener {
        private val data: Any?
        private val holder: BaseSelectableItemViewHolder
        private val item: SelectableItem
        private val title: TextView
        private val subtitle: TextView?
        private val button: ImageButton?

        constructor(data: Any?, holder: BaseSelectableItemViewHolder, item: SelectableItem, title: TextView, subtitle: TextView?, button: ImageButton?) {
            this.data = data
            this.holder = holder
            this.item = item
            this.title = title
            this.subtitle = subtitle
            this.button = button
        }

        override fun onClick(view: View) {
            // The toggle happens only when a select action exists, so the shown state never drifts
            // from what the action was told.
            if ((holder.selectable || !item.selected) && holder.selectClickAction != null) {
                // The action runs before the toggle, so anything it reads from the item is still
                // the old checked state.
                holder.selectClickAction.call(data)
                holder.toggleSelection(item)
            }
        }

    }

    /**
     * bindViews sets this on the whole row only when no object action exists, so a row tap behaves
     * like a tap on the select button.
     */
    private class SelectItemClickListener : View.OnClickListener {
        private val data: Any?
        private val holder: BaseSelectableItemViewHolder
        private val item: SelectableItem
        private val title: TextView
        private val subtitle: TextView?
        private val button: ImageButton?

        constructor(data: Any?, holder: BaseSelectableItemViewHolder, item: SelectableItem, title: TextView, subtitle: TextView?, button: ImageButton?) {
            this.data = data
            this.holder = holder
            this.item = item
            this.title = title
            this.subtitle = subtitle
            this.button = button
        }

        override fun onClick(view: View) {
            // Toggles even with no select action, unlike SelectClickListener.
            holder.selectClickAction?.call(data)
            // The icon is redrawn whether or not an action ran, so the button always shows the new
            // state after a row tap.
            holder.toggleSelection(item)
        }

    }

}
