/*
 * Runs ApiClient's service against a BackendServer started before each test and stopped after it,
 * with PermissionCodes.baseUrl set to its url. Every call goes through await, which subscribes on
 * the io scheduler, observes on the main thread and pumps the Robolectric main looper until
 * subscribeResult delivers a success or an error. The tests check four things: paging of a keyword
 * search, the code and message of a failed detail lookup, a profile edit read back after signing
 * in, and the errors given without a sign-in and with the server stopped.
 */
package api

import android.os.Looper
import backend.BackendServer
import com.obtaza.PermissionCodes
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.util.LoginUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service as the app builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Port 0 is passed, and the address actually used is taken from server.url().
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the call the way the screens do and returns what reached onSuccess or onError. */
    private fun <T> await(call: Observable<T>): Pair<T?, ExceptionHandle.ApiError?> {
        // Null means nothing has arrived yet. Once set, the side that is non-null tells whether
        // onSuccess or onError ran.
        var result: Pair<T?, ExceptionHandle.ApiError?>? = null
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({ result = it to null }, { result = null to it })
        // If neither callback arrives within 10 seconds, result stays null and the !! below
        // throws, which fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Results observed on the main thread are queued on Robolectric's main looper and run
            // only when it is idled, so without this the callbacks never run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun keywordSearchPagesOnlyMatchingRecords() {
        val service = ApiClient.getApiService()
        val first = await(service.searchPersons(mapOf("current" to 1, "size" to 2, "ryName" to "张"))).first!!.data!!
        val second = await(service.searchPersons(mapOf("current" to 2, "size" to 2, "ryName" to "张"))).first!!.data!!
        // The total counts every match, here 5, while two pages of size 2 hold only 4 records.
        assertEquals(5, first.total)
        val names = (first.records!! + second.records!!).map { it.ryName!! }
        assertEquals(4, names.size)
        assertTrue(names.all { it.contains("张") })
        // No id is on both pages, so page 2 continues after page 1 instead of repeating it.
        assertTrue(first.records!!.map { it.id }.intersect(second.records!!.map { it.id }.toSet()).isEmpty())
    }

    @Test
    fun detailOfUnknownIdReachesOnErrorWithItsCode() {
        val (data, error) = await(ApiClient.getApiService().getNewsDetail("no-such-doc"))
        assertNull(data)
        assertEquals(404, error!!.code)
        assertEquals("资讯不存在", error.message)
    }

    @Test
    fun profileEditIsReadBackWithTheSignInToken() {
        // Signs in with a plain OkHttp call outside ApiClient; the response's "data" field holds
        // the token.
        val signIn = Request.Builder().url(server.url() + "api/user/login")
            .post(RequestBody.create(MediaType.parse("application/json"), """{"phone":"13900001234"}""")).build()
        val token = OkHttpClient().newCall(signIn).execute().use { JSONObject(it.body()!!.string()).getString("data") }
        // The token and phone are stored through LoginUtil before the service calls that need a
        // signed-in user.
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), token, "13900001234")
        val service = ApiClient.getApiService()
        val edit = mapOf("userName" to "王工", "sex" to 2, "birthday" to "1992-03-04 00:00:00", "cityName" to "柳州市")
        assertNull(await(service.updateUserInfo(edit)).second)
        val user = await(service.getUserInfo()).first!!.data!!
        assertEquals("王工", user.userName)
        assertEquals(2, user.sex)
        // The birthday is sent as "1992-03-04 00:00:00", and the test expects it back in this
        // form.
        assertEquals("1992 年 03 月 04 日", user.birthday)
        assertEquals("13900001234", user.phoneNumber)
    }

    @Test
    fun profileWithoutSignInAndUnreachableServerReachOnError() {
        // Without a stored sign-in, the profile call fails with 401.
        assertEquals(401, await(ApiClient.getApiService().getUserInfo()).second!!.code)
        server.stop()
        // With the server stopped, the call fails before any response and is expected to map to
        // NETWORK_ERROR with a non-empty message.
        val error = await(ApiClient.getApiService().getUserInfo()).second!!
        assertEquals(ExceptionHandle.NETWORK_ERROR, error.code)
        assertNotEquals("", error.message)
    }
}
