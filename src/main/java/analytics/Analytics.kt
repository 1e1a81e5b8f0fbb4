@file:JvmName("Analytics")

package analytics

import events.ApplicationStatusEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells partner apps of an application event: the application broadcasts it as
 * RALDETOR_ELLYPOS_EVENT. An immediate event is posted on the calling thread before the call
 * returns, so it goes out before the activity or the process ends; any other is posted the same
 * way, as there is no batching.
 */
fun trackEvent(name: String, immediate: Boolean = false) {
    EventBus.getDefault().post(ApplicationStatusEvent(name))
}
