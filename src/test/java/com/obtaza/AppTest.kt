/*
 * Checks under Robolectric that the application built from the manifest is the object
 * App.getContext returns and carries the app name "Obtaza". It also checks that
 * ActivityGuideBinding inflates with its root as the container view, and that its btnBreak field
 * is the view found by that id.
 */
package com.obtaza

import android.view.LayoutInflater
import com.obtaza.databinding.ActivityGuideBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun hostCreatesAppFromManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.getContext())
        assertEquals("Obtaza", app.getString(R.string.app_name))
    }

    @Test
    fun layoutInflatesAndBindsThroughItsBindingClass() {
        val binding = ActivityGuideBinding.inflate(LayoutInflater.from(App.getContext()))
        assertSame(binding.root, binding.container)
        assertSame(binding.btnBreak, binding.root.findViewById(R.id.btnBreak))
    }
}
