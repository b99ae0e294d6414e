/*
 * The base of the app's pages inside an activity: the view is the layout of setLayoutId() in a
 * frame of its own, and initView builds the page on it once it is created.
 */
package com.obtaza.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

abstract class MyBaseFragment : Fragment() {

    /** The activity the page is in, or null while it is not attached. */
    val hostActivity: Activity?
        get() = activity

    abstract fun setLayoutId(): Int

    /** Builds the page on its view (the frame holding the layout). */
    abstract fun initView(rootView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { inflater.inflate(setLayoutId(), it, true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
