/*
 * Navigates the app's ARouter route table in Robolectric, with no backend, and reads the outcome
 * from the started-intent queues of the shadow application or of a host activity. It covers an
 * activity route with and without a result, a fragment route and two paths that resolve to
 * nothing.
 */
package com.obtaza

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.business.scan.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import view.fragment.BjtMineFragment

/** Routes of the app's route table, navigated as the screens navigate them. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun activityRouteStartsItsScreenWithTheUriQueryAsExtrasOrForAResult() {
        // Navigating without a context starts from the application, which needs
        // FLAG_ACTIVITY_NEW_TASK; the uri's query parameters arrive as string extras.
        ARouter.getInstance().build(Uri.parse("/appRouter/other/scanQR?from=mine&title=扫一扫")).navigation()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("mine", started.getStringExtra("from"))
        assertEquals("扫一扫", started.getStringExtra("title"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Given an activity and request code 7, the same route starts for a result and carries the
        // withInt extra.
        ARouter.getInstance().build("/appRouter/other/scanQR").withInt("type", 1).navigation(host, 7)
        val forResult = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, forResult.requestCode)
        assertEquals(1, forResult.intent.getIntExtra("type", 0))
    }

    @Test
    fun fragmentRouteGivesANewFragmentWithItsArguments() {
        // A fragment route returns an instance with the postcard's extras as its arguments, and
        // each navigation builds a new instance.
        val postcard = ARouter.getInstance().build("/appRouter/home/bjtMineFragment").withString("fragmentMessage", "推荐")
        val fragment = postcard.navigation() as BjtMineFragment
        assertEquals("推荐", fragment.requireArguments().getString("fragmentMessage"))
        assertNotSame(fragment, postcard.navigation())
    }

    @Test
    fun unknownPathOpensNothingAndDoesNotCrash() {
        // MineFragment opens "/appRouter/mine/none", which no screen declares; "/other/x" has no group table.
        assertNull(ARouter.getInstance().build("/appRouter/mine/none").withString("id", "1").navigation())
        assertNull(ARouter.getInstance().build("/other/x").navigation())
        // Neither unknown path queues an activity start.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
