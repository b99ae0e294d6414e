/*
 * Builds the app's ApiService: Retrofit with Gson and RxJava 2 over OkHttp. The base address is the
 * server setting PermissionCodes.currentBaseUrl(), read on every call: when it changes the service
 * is built anew for the new address. Every request carries the login token (LoginUtil) in the
 * Authorization header.
 */
package api

import com.obtaza.PermissionCodes
import com.obtaza.util.LoginUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var baseUrl: String? = null
    private var apiService: ApiService? = null

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = LoginUtil.getToken()
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("Authorization", token)
                chain.proceed(request.build())
            }
            .build()
    }

    @JvmStatic
    @Synchronized
    fun getApiService(): ApiService {
        val url = PermissionCodes.currentBaseUrl()
        if (apiService == null || url != baseUrl) {
            apiService = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
            baseUrl = url
        }
        return apiService!!
    }
}
