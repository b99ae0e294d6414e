package com.obtaza

import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun unknownPathOpensNothingAndDoesNotCrash() {
        // MineFragment opens "/appRouter/mine/none", which no screen declares; "/other/x" has no group table.
        assertNull(ARouter.getInstance().build("/appRouter/mine/none").withString("id", "1").navigation())
        assertNull(ARouter.getInstance().build("/other/x").navigation())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
