/*
 * The stack of the app's open activities, fed by MyBaseActivity as each one is created and
 * destroyed; lets a page count them or close them all.
 */
package com.android.framework.utils

import android.app.Activity
import java.util.Stack

class AppManager private constructor() {
    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun getActivityCount(): Int = activities.size

    /** The page on top, the one the user sees. */
    fun currentActivity(): Activity? = activities.lastOrNull()

    /** Finishes every open activity, which ends the app's pages. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
