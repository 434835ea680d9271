/*
 * Pairs a navigation type with optional sections, which default to null.
 */
package unnamed

data class NavigationItem(
    val type: NavigationType,
    val sections: List<NavigationSection>? = null)
