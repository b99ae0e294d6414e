/*
 * Holds app-wide configuration in one object: preference key names, base and web URLs, request
 * codes, status codes and timeouts. Several URL fields are mutable vars. GuideActivity overwrites
 * enterpriseWebUrl and trialWebUrl from the version response, so currentEnterpriseWebUrl returns
 * the server-supplied value once launch has run. The @JvmField members show up to Java as plain
 * static fields, and the @JvmStatic functions as static methods.
 */
package com.obtaza

object PermissionCodes {
    /**
     * The body is empty, so calling this only forces the object to initialise.
     */
    @JvmStatic
    fun init() {

    }

    val codeLocation = 1011

    val devHost: String = "https://dev.service.example/"

    var baseUrl = "https://www.app.example/"
    var trialBaseUrl = "https://trial.service.example/"

    var enterpriseWebUrl = "https://www.app.example/webapp/enteprise"
    var trialWebUrl = "https://trial.service.example/webapp/enteprise"

    /**
     * The value is read at call time, so Java callers see any reassignment of baseUrl.
     */
    @JvmStatic
    fun currentBaseUrl(): String {
        return baseUrl
    }

    @JvmStatic
    fun currentEnterpriseWebUrl(): String {
        return enterpriseWebUrl
    }

    //协议同意状态
    var agreeUserKey: String = "AGREE_USER_xml"
    /**
     * These names are keys for preference storage; changing one means values saved under the old
     * key are no longer found.
     */
    val agreeLocationUserKey: String = "AGREE_LOCTION_USER_xml"
    val individuationRecommendKey = "INDIVIDUATION_RECOMMENT_xml"

    //是否第一次启动App
    val firstLaunchKey = "FIRST_LAUNCH_APP_xml"

    //集合xml地址
    @JvmField
    var prefsFileName: String = "coolie_store_xml"

    //用户token xml地址
    @JvmField
    var userTokenKey: String = "USER_TOKENG_XML"
    @JvmField
    var autoUpdate: Boolean = true
    var requestCodeCrop: Int = 1005
    @JvmField
    var debugEnabled: Boolean = true

    @JvmField
    var defaultCode: Int = 501
    const val supportPhone: String = "10000000000"
    const val servicePhone: String = "0000-0000000"

    var deviceIdValueKey: String = "DEVICE_ID_VALUE_XML"
    var loginPhoneKey: String = "LOGIN_PHONE"

    var locationInfoKey: String = "LOCATION_INFO"

    var userInfoKey: String = "USER_INFO_XML"
    var userInfoLoginKey: String = "USER_INFO_LOGIN_XML"
    @JvmField
    var cacheTimestamp: Long = 0L

    @JvmField
    var enableCache: Boolean = false
    val updateInfoKey = "UPDATE_INFO_XML"

    val baseHostKey = "BASE_HOST_XML"
    val baseHostWebKey = "BASE_HOST_WEB_XML"

    var userCameraModelKey = "USER_CAMERA_MODEL_XML"
    var userCameraModelValueKey = "USER_CAMERA_MODEL_VALUE_XML"

    /*测试地址*/
    val trialHost = "https://trial.service.example/"
    /*正式地址*/
    val productionHost = "https://www.app.example/"

    @JvmField
    var requestCodeLocation = 1003
    @JvmField
    var requestCodeCamera = 1004
    @JvmField
    var requestCodeCall = 10086
    @JvmField
    var requestCodeStorage = 1006
    @JvmField
    var pickImageCode = 1007
    const val REQUEST_CODE_FILE_CHOOSER = 1008
    @JvmField
    var userInfoRequestCode = 10300

    /** Whether the update dialog may download the new APK. */
    @JvmField
    var allowDownload: Boolean = true

    /** When Back was last pressed on a page that exits on a second press. */
    @JvmField
    var lastBackPressTime: Long = 0L

    @JvmField
    var privacyEnabled: Boolean = true
    @JvmField
    var webEnabled: Boolean = true
    /**
     * The const entries are compile-time constants that can be used in when branches, while the
     * plain val codes below are ordinary properties read at runtime.
     */
    const val codeOk: Int = 200
    const val codeNonAuthoritative: Int = 203
    const val codeNotFound: Int = 404
    const val codeInternalError: Int = 500
    const val codeNotImplemented: Int = 501
    val code103: Int = 103
    val code104: Int = 104
    val requestCodeLocationOrStorage: Int = 105
    val requestCodeCheckMicrophone: Int = 106
    val code107: Int = 107
    val requestCodeGallery: Int = 109
    val requestCodeCameraOrStorage: Int = 110
    val requestCodeSignIn: Int = 111
    val code112: Int = 112
    val code113: Int = 113
    val requestCodeCheckLocation: Int = 114
    val requestCodeScan: Int = 201
    val requestCodeCheckCamera: Int = 202
    val requestCodeWaterMarkCamera: Int = 401
    val requestCodeTakePhoto: Int = 429
    @JvmField
    var downloadAction: String = "com.ujsh.download.action"

    const val timeoutLong = 800
    const val timeoutMedium = 600
    const val timeoutShort = 700
    /**
     * Equals the 500 ms delay that GuideActivity's startDelayedLaunch passes to its timer.
     */
    const val splashDelayMs = 500L

}
