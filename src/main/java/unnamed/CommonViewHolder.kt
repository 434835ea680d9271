package unnamed

/**
 * The list view holders' base under the name some holders use: the same class as BaseViewHolder.
 */
typealias CommonViewHolder<T> = BaseViewHolder<T>
