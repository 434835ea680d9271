package unnamed

/**
 * The options of the onboarding tutorial (pages, indicator, skip).
 */
typealias cm = com.cleveroad.slidingtutorial.TutorialOptions
