package unnamed

/** Sends screen views and register-action events: the EventTracker (its injector gives one). */
typealias RegisterActionStatisticsClient = EventTracker
