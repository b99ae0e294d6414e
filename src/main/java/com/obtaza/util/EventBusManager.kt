/*
 * The app's access to the default EventBus, for code that registers and unregisters itself.
 */
package com.obtaza.util

import org.greenrobot.eventbus.EventBus

class EventBusManager private constructor() {

    fun isRegistered(subscriber: Any): Boolean = EventBus.getDefault().isRegistered(subscriber)

    /** Registers once; a second call for the same subscriber does nothing. */
    fun register(subscriber: Any) {
        if (!isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    companion object {
        val instance = EventBusManager()
    }
}
