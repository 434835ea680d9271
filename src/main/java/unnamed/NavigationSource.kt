package unnamed

/** The screen a navigation starts from: the Screen enum, under the name navigation code uses. */
typealias NavigationSource = Screen
