/*
 * The backend's endpoints as the app calls them (Retrofit + RxJava 2 + Gson). Lists are POSTed
 * with a JSON body and paged by "current" (1-based) and "size"; each answers an Entity envelope.
 * Built by ApiClient.
 */
package api

import com.obtaza.domain.AdBannerModel
import com.obtaza.domain.AppVersionModel
import com.obtaza.domain.BjtEnterpriseDetailInfoModel
import com.obtaza.domain.FeedBackTypeModel
import com.obtaza.domain.RecommendNoticeModel
import com.obtaza.domain.BjtGoodDetailModel
import com.obtaza.domain.BjtHomeRealData
import com.obtaza.domain.BjtMechanicalGoodsDetailModel
import com.obtaza.domain.CameraImg
import com.obtaza.domain.CameraModel
import com.obtaza.domain.CreditScoreListModel
import com.obtaza.domain.EnterpriseRecordListModel
import com.obtaza.domain.Entity
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.HeFengNowDaily
import com.obtaza.domain.HomeBbtPageListModel
import com.obtaza.domain.HomeBjtPageListModel
import com.obtaza.domain.HomeListModel
import com.obtaza.domain.NewsDetailModel
import com.obtaza.domain.RegionModel
import com.obtaza.domain.SearchConstructionEnterpriseListModel
import com.obtaza.domain.SearchIntegrityListModel
import com.obtaza.domain.SearchPersonListModel
import com.obtaza.domain.SearchProjectListModel
import com.obtaza.domain.UserInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /** The newest version, and whether this build and channel open the web version. */
    @POST("api/app/version/getNewVersion")
    fun getNewVersion(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<AppVersionModel>>

    @GET("api/user/info")
    fun getUserInfo(): Observable<Entity<UserInfo>>

    @POST("api/user/update")
    fun updateUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<Any>>

    @GET("api/region/list")
    fun regionList(): Observable<Entity<MutableList<RegionModel>>>

    /** Totals of the home ticker near a place. */
    @POST("api/bjt/home/realData")
    fun getHomeRealData(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<Entity<BjtHomeRealData>>

    @POST("api/ad/list")
    fun getAdBannerList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<MutableList<AdBannerModel>>>

    /** News by "newsType" or "column". */
    @POST("api/news/page")
    fun newsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<HomeBbtPageListModel>>

    @GET("api/news/detail")
    fun getNewsDetail(@Query("id") id: String): Observable<Entity<NewsDetailModel>>

    /** Tenders of a province and city. */
    @POST("api/tender/page")
    fun fetchHomeList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<HomeListModel>>

    /** Enterprises, materials and equipment of the tables in "tableNameList", matching "search", nearest first. */
    @POST("api/bjt/page")
    fun getBjtPageList(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<EntityListRecords<HomeBjtPageListModel>>

    @POST("api/enterprise/businessInfo")
    fun getEnterpriseBusinessInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<BjtEnterpriseDetailInfoModel>>

    @POST("api/mall/goods/detail")
    fun getGoodDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<BjtGoodDetailModel>>

    @GET("api/bjt/equipment/detail")
    fun getMechanicalGoodsDetail(@Query("id") id: String): Observable<Entity<BjtMechanicalGoodsDetailModel>>

    @POST("api/credit/score/page")
    fun getCreditScoreList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<CreditScoreListModel>>

    @POST("api/enterprise/record/page")
    fun getEnterpriseRecordList(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<EntityListRecords<EnterpriseRecordListModel>>

    /** Enterprises of a "collectionType", with "tags" or any of "tagsList", whose name has "name". */
    @POST("api/enterprise/construction/page")
    fun getConstructionEnterpriseList(@Body params: Map<String?, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<SearchConstructionEnterpriseListModel>>

    @POST("api/integrity/page")
    fun searchIntegrityList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<SearchIntegrityListModel>>

    @POST("api/person/page")
    fun searchPersons(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<SearchPersonListModel>>

    @POST("api/project/page")
    fun searchProjectList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<SearchProjectListModel>>

    /** The signed-in user's collected items of a "type". */
    @POST("api/collect/page")
    fun getCollectList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<HomeListModel>>

    /** Stores a file; data is a map with "id", "fileName" and "filePath" (its address). */
    @Multipart
    @POST
    fun uploadByType(
        @Url url: String,
        @Part("fromType") fromType: RequestBody?,
        @Part("storeMode") storeMode: RequestBody?,
        @Part("watermark") watermark: RequestBody?,
        @Part("imageType") imageType: RequestBody?,
        @Part("tagIds") tagIds: RequestBody?,
        @Part("imageName") imageName: RequestBody?,
        @Part("createTime") createTime: RequestBody?,
        @Part file: MultipartBody.Part
    ): Observable<Entity<Any>>

    /** The web page's upload, to the address the page names. */
    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @Part("system") system: RequestBody?,
        @Part("type") type: RequestBody?,
        @Part("creditNo") creditNo: RequestBody?,
        @Part("dirName") dirName: RequestBody?,
        @Part("bePrivate") bePrivate: RequestBody?,
        @Part("fileName") fileName: RequestBody?,
        @Part("nameKey") nameKey: RequestBody?,
        @Part file: MultipartBody.Part
    ): Observable<Entity<Any>>

    @POST("api/camera/model/page")
    fun getCameraModelPage(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<CameraModel>>

    @GET("api/weather/now")
    fun getNowWeather(): Observable<Entity<HeFengNowDaily>>

    /** Records an uploaded watermark photo in the user's photos. */
    @POST("api/camera/image/save")
    fun saveImage(@Body image: CameraImg): Observable<Entity<Any>>

    /** The notices published for one tender. */
    @GET("api/tender/notices")
    fun getTenderNotices(@Query("tenderingCode") tenderingCode: String): Observable<Entity<MutableList<RecommendNoticeModel>>>

    @GET("api/feedback/types")
    fun getFeedBackTypes(): Observable<Entity<MutableList<FeedBackTypeModel>>>

    /** Stores a feedback: "content" and the checked "types". */
    @POST("api/feedback/submit")
    fun submitFeedBack(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<Any>>
    /** The signed-in user's saved watermark photos, newest first. */
    @POST("api/camera/image/page")
    fun getCameraImagePage(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<EntityListRecords<CameraImg>>

    /** Removes the user's saved watermark photos whose ids are given as "ids". */
    @POST("api/camera/image/remove")
    fun removeCameraImages(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<Entity<Any>>
}
