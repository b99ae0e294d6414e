/*
 * Drives the home listing, sort and mine fragments through their routes, each inside a plain
 * activity from the shared host helpers, against the test server. The listing tests wait with
 * idleUntil for rows. They then compare the adapter's models with the seed and check the activity
 * that a tap starts. The team test edits the live server seed between loads, so the order of empty
 * view, restore, retry, tag removal and refresh matters. The mine tests sign in with server
 * tokens, then check the header, the profile editor and an avatar upload read back over HTTP.
 */
package view.fragment

import com.obtaza.frames
import com.obtaza.idleUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.google.gson.JsonParser
import com.obtaza.business.search.SearchConstructionEnterpriseListActivity
import com.obtaza.domain.BjtSortListModel
import com.obtaza.domain.HomeBjtPageListModel
import view.BjtMechanicalGoodsDetailActivity
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import api.ApiClient
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obtaza.R
import com.obtaza.util.LoginUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInActivity
import java.io.File
import java.time.Duration

/** The home listing, sort and mine tabs, got by their routes and hosted in an activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BjtTabsTest : HostedFragmentTest() {

    @Test
    fun homeListingsShowTheSeedRowsOfTheirLabelInTwoColumnsAndATapOpensTheDetail() {
        // The seed is read from disk, so the expected ids come from the same data the server
        // serves.
        val seed = JsonParser.parseString(File("stubs/server/backend/seed.json").readText()).asJsonObject.getAsJsonArray("bjt").map { it.asJsonObject }
        // Each label maps to the seed tables its listing draws from, so the first label expects
        // rows from both tables.
        val tables = mapOf("推荐" to listOf("bjt_publish_info_material", "bjt_publish_info_equipment"),
            "材料" to listOf("bjt_publish_info_material"), "设备" to listOf("bjt_publish_info_equipment"))
        for ((label, names) in tables) {
            val list = host("/appRouter/home/bjtHomePageListFragment", "fragmentMessage" to label).findViewById<RecyclerView>(R.id.page_recycler_view)
            // Rows load asynchronously, so asserting earlier would see an empty adapter.
            idleUntil { list.adapter!!.itemCount > 0 }
            val shown = list.bindingAdapter.models!!.map { (it as HomeBjtPageListModel).id }
            // Both sides are sorted because only which ids appear is checked, not their order; the
            // label is the failure message.
            assertEquals(label, seed.filter { it["tableName"].asString in names }.map { it["id"].asString }.sorted(), shown.map { it!! }.sorted())
            assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
            // The first row's tap must start the detail with its id, which is shown[0] because
            // models keep adapter order.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(BjtMechanicalGoodsDetailActivity::class.java.name, detail.component!!.className)
            assertEquals(shown[0], detail.getStringExtra("id"))
        }
        // The factory must give the same listing as the route with the same message.
        val made = host(HomeBjtPageListFragment.createWithMessage("设备")).findViewById<RecyclerView>(R.id.page_recycler_view)
        idleUntil { made.adapter!!.itemCount > 0 }
        assertEquals(listOf("eq1", "eq2"), made.bindingAdapter.models!!.map { (it as HomeBjtPageListModel).id!! }.sorted())
        // A whole number of ten kilometres reads plainly.
        assertEquals("距您10km", (made.bindingAdapter.models!![0] as HomeBjtPageListModel).formatDistance(java.math.BigDecimal(10000)))
    }

    @Test
    fun teamListingsShowTheEmptyViewWithItsRetryAndARefreshedRowWithoutTagsHidesThem() {
        // seed() is the server's live data, so edits here change later responses.
        val bjt = server.seed().getAsJsonArray("bjt")
        val teams = bjt.filter { it.asJsonObject["tableName"].asString == "enterprise" }
        // With every enterprise row gone, the team listing gets nothing and must show its empty
        // view.
        teams.forEach { bjt.remove(it) }
        val activity = host("/appRouter/home/bjtHomePageListFragment", "fragmentMessage" to "班组")
        val message = activity.findViewById<TextView>(R.id.load_view_message)
        idleUntil { message.isShown && message.text.toString() == "暂无数据" }
        // The rows are restored before the retry tap so that the reload finds them.
        teams.forEach { bjt.add(it) }
        activity.findViewById<View>(R.id.load_view_btn).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.page_recycler_view)
        // This is a lambda because each reload rebinds position 0; it gives null while no row is
        // bound.
        val tag = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.item_bjt_enterprise_sb_service_type) }
        idleUntil { tag()?.isShown == true }
        // Stripping tags from the same objects changes what the next refresh returns.
        teams.forEach { it.asJsonObject.remove("tags") }
        val refresh = list.parent as SmartRefreshLayout
        // autoRefresh is retried each frame until it reports that it started.
        idleUntil { frames(); refresh.autoRefresh() }
        // The tag view must become GONE, not just empty, once the row is rebound.
        idleUntil { frames(); tag()?.visibility == View.GONE }
    }

    @Test
    fun sortRightItemOpensTheConstructionListWithItsTitleAndCollection() {
        val activity = host("/appRouter/home/bjtSortFragment")
        val left = activity.findViewById<RecyclerView>(R.id.frag_bjt_sort_left_recycler_view)
        // The left column is checked right after hosting, with no idling, so its models are set
        // synchronously.
        assertEquals(listOf("找班组", "找材料", "找机械", "找车队"), left.bindingAdapter.models!!.map { (it as BjtSortListModel).name })
        val right = activity.findViewById<RecyclerView>(R.id.frag_bjt_sort_right_recycler_view)
        // The right column's rows are bound only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        val item = right.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("专业队伍", item.findViewById<TextView>(R.id.item_bjt_sort_right_grid_tv_name).text)
        item.performClick()
        val list = shadowOf(app).nextStartedActivity
        assertEquals(SearchConstructionEnterpriseListActivity::class.java.name, list.component!!.className)
        assertEquals("专业队伍", list.getStringExtra("title"))
        assertEquals("recruitCompanyTeamCollection", list.getStringExtra("collectionType"))
    }

    @Test
    fun mineHeaderOffersSignInThenShowsTheUsersNameAndPhoneAndReloadsAfterTheProfileEditor() {
        val activity = host("/appRouter/home/bjtMineFragment")
        val name = activity.findViewById<TextView>(R.id.mine_head_tv_name)
        // With no saved login, the header offers sign-in.
        assertEquals("登录/注册", name.text)
        activity.findViewById<View>(R.id.frag_bjt_mine_head_body_cl).performClick()
        // The header tap starts sign-in for a result, and answering it with a server token signs
        // the user in.
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra(SignInActivity.EXTRA_TOKEN, token("13800000000")))
        idleUntil { name.text == "李明" }
        assertEquals("13800000000", activity.findViewById<TextView>(R.id.mine_head_tv_name_tip).text)
        // Renames the user on the server and checks that the header reloads after the editor
        // returns OK.
        editProfileAndSeeTheNewName(activity, R.id.frag_bjt_mine_head_body_cl, name)
    }

    @Test
    fun avatarPickedFromTheGalleryIsUploadedAndSavedAsTheProfilesHeadPortrait() {
        // Saving the login before hosting lets the header load the served name on start.
        LoginUtil.saveLogin(app, token("13912345678"), null)
        val activity = host("/appRouter/home/bjtMineFragment")
        idleUntil { activity.findViewById<TextView>(R.id.mine_head_tv_name).text == "用户5678" }
        activity.findViewById<View>(R.id.mine_head_iv_avatar).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // PictureSelector takes no tap in its first 600 ms
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.item_popupwindows_Photo).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File(app.cacheDir, "avatar.png")
        // An 8 by 8 PNG is written so that its bytes can be compared with what the server later
        // serves.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayListOf(LocalMedia.generateLocalMedia(app, photo.path))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        var headPortrait = ""
        // Polls the profile through the API until the head portrait points at an uploaded file,
        // and keeps that value for the download.
        idleUntil {
            headPortrait = ApiClient.getApiService().getUserInfo().blockingFirst().data!!.headPortrait.orEmpty()
            headPortrait.contains("files/upload/")
        }
        // The stored URL must serve exactly the bytes written earlier.
        val served = OkHttpClient().newCall(Request.Builder().url(headPortrait).build()).execute().use { it.body()!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }
}
