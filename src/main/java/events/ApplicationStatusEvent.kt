package events

/**
 * A status of the application for partner apps: RaldeTorApplication.onApplicationStatusEvent
 * broadcasts it as RALDETOR_ELLYPOS_EVENT with the extras "name" and, when there are any,
 * "extra" (the map as one Serializable).
 */
class ApplicationStatusEvent(val name: String, val extras: HashMap<String, Any>? = null)
