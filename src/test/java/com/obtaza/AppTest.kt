package com.obtaza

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
}
