package com.obtaza

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Screens opened the way the app opens them (an ARouter postcard), against the backend stand-in
 * started for each test; the app's server setting points at it.
 */
abstract class BackendScreenTest {
    @get:Rule
    val backend = Backend()
    protected val server get() = backend.server

    /** Navigates with the postcard and creates the activity it started. */
    protected fun <T : Activity> open(postcard: Postcard): T {
        postcard.navigation()
        return started()
    }

    /** Creates the activity whose start the app asked for last. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Runs the main looper (and its animations) until the condition holds: answers arrive on other threads. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = condition()
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done = condition()
        }
        assertTrue("timed out waiting for $what", done)
    }

    /** The text at textId of every row of the list, each bound by the list's own adapter. */
    protected fun rows(list: RecyclerView, textId: Int): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(textId).text.toString()
        }
    }

    /** Taps a row as bound by the list's own adapter. */
    protected fun clickRow(list: RecyclerView, position: Int) {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    /** The load view's message while the load view covers the content, else null. */
    protected fun loadViewMessage(activity: Activity): String? =
        activity.findViewById<TextView>(R.id.load_view_message)?.takeIf { it.isShown }?.text?.toString()

    /** The first view of the type in the activity's content. */
    protected inline fun <reified V : View> Activity.find(): V = findIn(findViewById(android.R.id.content))!!

    protected inline fun <reified V : View> findIn(view: View): V? = findOf(V::class.java, view)

    protected fun <V : View> findOf(type: Class<V>, view: View): V? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findOf(type, view.getChildAt(i))?.let { return it }
        return null
    }
}
