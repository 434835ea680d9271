package unnamed

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener

/**
 * Item order and selection state both live in selectionMap: its keys are the list rows in
 * insertion order, its values whether each row is selected.
 */
abstract class SelectableListAdapter(
        protected val context: Context
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    companion object {
        private val TAG: String = Log.tag(SelectableListAdapter::class.java)
    }

    // General methods
    protected val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater


    /**
     * Selectable item with a title, an optional subtitle and an optional picture
     */
    open class SelectableItem(val title: Spannable,
                              val subTitle: String?,
                              val picture: String?) {
        var selected: Boolean = false

        var index: Int? = null
            private set

        constructor(title: Spannable,
                    subTitle: String?,
                    picture: String?,
                    isSelected: Boolean)
                : this(title, subTitle, picture) {
            selected = isSelected
        }

        constructor(title: String,
                    subTitle: String?,
                    picture: String?,
                    isSelected: Boolean)
                : this(Spannable.Factory.getInstance().newSpannable(title), subTitle, picture, isSelected)

    }


    /**
     * Keys use equals/hashCode, so equal objects collapse into one row; a mutableMapOf keeps
     * insertion order, which is what row positions rely on.
     */
    val selectionMap = mutableMapOf<Any, Boolean>()

    /**
     * Returns the new selection state; an unknown object returns false without notifying anything.
     */
    fun toggleSelection(obj: Any): Boolean {
        if (!selectionMap.containsKey(obj)) {
            return false
        }
        val isSelected = selectionMap[obj]
        if (isSelected != null) {
            selectionMap[obj] = !isSelected
            // Position is the key's index in insertion order, so a toggled item redraws only its
            // own row.
            notifyItemChanged(selectionMap.keys.toList().indexOf(obj))
        }
        return isSelected != null && !isSelected
    }

    var selectable: Boolean = false

    var listener: IAdapterListener? = null

    fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View {
        return inflater.inflate(layout, parent, false)
    }

    fun getSelectedCount(): Int {
        return selectionMap.values.count { it }
    }

    override fun getItemCount(): Int {
        return selectionMap.size
    }

    fun setItems(objList: List<Any?>) {
        selectionMap.clear()
        addItems(objList)
    }

    /**
     * Nulls are skipped, new keys start unselected, and an existing key keeps its current state.
     */
    fun addItems(objList: List<Any?>) {
        objList.forEach {
            if (it != null) {

                if (selectionMap.containsKey(it)) {
                    //If the key exists, check if it is selected already => if it is first set it to false
                    val isSelected = selectionMap[it] as Boolean
                    if (isSelected) {
                        //It already exists and is selected- don't change anything
                    } else {
                        //It is not selected yet- set it to false anyway

                        selectionMap[it] = false
                    }
                } else {
                    //Not there at all, so add it
                    selectionMap[it] = false;
                }

            }
        }
    }

    /**
     * Same rule as addItems for one object: a selected key stays selected, anything else becomes
     * false.
     */
    fun addItem(obj: Any?) {
        if (obj != null) {
            if (selectionMap.containsKey(obj)) {
                //If the key exists, check if it is selected already => if it is first set it to false
                val isSelected = selectionMap[obj] as Boolean
                if (isSelected) {
                    //It already exists and is selected- don't change anything
                    return
                }
            }

            //It is not selected yet- set it to false anyway
            selectionMap[obj] = false

        }
    }

    /**
     * Rebuilds the map: newItems first, then previously selected keys re-added as true. A selected
     * key also in newItems keeps its earlier position, while other selected keys move to the end.
     */
    fun clearKeepSelected(newItems: List<Any>? = null) {
        // Copied before clear(), otherwise the selected entries would be lost.
        val selectedKeys = selectionMap.filter { it.value }
        selectionMap.clear()
        newItems?.forEach {
            selectionMap[it] = false
        }

        selectedKeys.keys.forEach {
            selectionMap[it] = true;
        }
    }
}
