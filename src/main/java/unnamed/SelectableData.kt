package unnamed

/**
 * The selectable list value under the name the track lists use: the same class as SelectableItem.
 */
typealias SelectableData<T> = SelectableItem<T>
