package unnamed

import com.syvinix.soundsapp.domain.common.ISelectableData

/**
 * A value shown in a selectable list, with whether it is selected.
 */
open class SelectableItem<T> @JvmOverloads constructor(val data: T, private var selected: Boolean = false) : ISelectableData {

    override fun isSelected(): Boolean = selected

    override fun setIsSelected(isSelected: Boolean) {
        selected = isSelected
    }

    /**
     * Equality and hash use data only, so the same value counts as equal whether it is selected or
     * not, and toggling selection does not move it in a set.
     */
    override fun equals(other: Any?): Boolean = other is SelectableItem<*> && other.data == data

    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun toString(): String = "SelectableItem(data=$data, selected=$selected)"
}
