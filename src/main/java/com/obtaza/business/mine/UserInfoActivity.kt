/*
 * Lets a logged-in user view and edit their profile: avatar, name, sex, birthday and
 * province/city/district. initContent builds the toolbar, click handlers, popups and pickers, then
 * loads the profile from the server, fills in defaults for a missing region or birthday, and then
 * fetches the full region list. The bound userInfo object is the shared state: pickers, popups and
 * uploads write into it, and submitUserInfo reads it back to build the save request. An avatar
 * change runs through a permission check, PictureSelector, conversion to bytes and a multipart
 * upload, whose returned file path becomes headPortrait.
 */
package com.obtaza.business.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityUserInfoBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.domain.RegionModel
import com.obtaza.extension.subscribeResult
import com.obtaza.util.EngineUriToFileTransform
import com.obtaza.util.EventCode
import com.obtaza.util.FileUtil
import com.obtaza.util.GlideEngine
import com.obtaza.util.ImageFileCompressEngine
import com.obtaza.util.LoginUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.SelectedImagePopupWindow
import com.obtaza.widget.SelectedRegionPopupWindow
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.Permission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import api.ApiClient
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupFlag
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 个人信息编辑页面
 */
@Route(path = "/appRouter/mine/userInfoEdit", extras = 8888)
class UserInfoActivity : MyBaseActivity() {

    // 路由参数
    @Autowired
    @JvmField
    var isFirstEdit: Boolean = false

    /**
     * Lazy, so the first access calls DataBindingUtil.setContentView, which inflates and sets the
     * layout; every later access reuses that same binding.
     */
    private val binding: ActivityUserInfoBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_user_info)
    }

    // 弹窗组件
    private lateinit var regionPopup: SelectedRegionPopupWindow
    /**
     * Both popups are created in initPopupWindows. The avatar click checks isInitialized, but the
     * region click uses regionPopup directly, so initPopupWindows must run before the user can tap
     * the region row.
     */
    private lateinit var imagePopup: SelectedImagePopupWindow

    /**
     * The current region choice. The three start empty and are filled from the loaded profile or
     * from the region popup; while empty, the resolve functions fall back to location data or
     * fixed defaults.
     */
    private var province: String? = ""
    private var city: String? = ""
    private var district: String? = ""
    /**
     * Path of the last uploaded avatar as returned by the server; it is also copied into
     * binding.userInfo, which is what submit sends.
     */
    private var headPortrait: String = ""

    // 地区数据
    private var regions: MutableList<RegionModel> = mutableListOf()

    override fun setLayoutId(): Int = R.layout.activity_user_info

    /**
     * initToolbar applies its own immersionBar settings to the toolbar.
     */
    override fun enabledImmersionBar(): Boolean = false

    /**
     * Order matters: the pickers and popups are built before loadUserInfo, so its response handler
     * finds them initialized and can preset their values. The isInitialized checks there only skip
     * that presetting.
     */
    override fun initView(bundle: Bundle?) {
        setSwipeBackEnable(false)

        initToolbar()
        bindClickListeners()
        initPopupWindows()
        initDatePicker()
        initSexPicker()
        loadUserInfo()
    }

    /** 初始化标题栏 */
    private fun initToolbar() {
        // The toolbar's own title is blanked so only the custom tvTitle text shows.
        binding.titleBar.toolbar.setTitle("")
        binding.titleBar.toolbarTitle.text = "个人信息"
        setSupportActionBar(binding.titleBar.toolbar)
        immersionBar {
            titleBar(binding.titleBar.toolbar)
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_white)
            navigationBarDarkIcon(true)
            init()
        }
    }

    /** 绑定点击事件 */
    private fun bindClickListeners() {
        binding.llAvatar.setOnClickListener {
            if (::imagePopup.isInitialized) {
                imagePopup.showPopupWindow()
            }
        }
        binding.llSex.setOnClickListener {
            if (::sexPicker.isInitialized) {
                sexPicker.show()
            }
        }
        binding.llBirthday.setOnClickListener {
            if (::datePicker.isInitialized) {
                datePicker.show()
            }
        }
        binding.llRegion.setOnClickListener {
            // Does nothing while the popup is already open or the activity is finishing. Before
            // showing, the popup gets the current region, resolved through the fallback chain, so
            // it opens on that selection.
            if (!regionPopup.isShowing && !isFinishing) {
                regionPopup.setSelectedRegion(resolveProvince(), resolveCity(), resolveDistrict())
                regionPopup.showPopupWindow()
            }
        }
        binding.btnSubmit.setOnClickListener { submitUserInfo() }
    }

    /** 性别选择器 */
    private lateinit var sexPicker: OptionPicker

    /**
     * A two-option picker. Choosing "男" stores sex 1 and "女" stores sex 2 on the bound userInfo.
     * loadUserInfo uses the same mapping in reverse, turning sex 1 into index 0 and 2 into index
     * 1.
     */
    private fun initSexPicker() {
        sexPicker = OptionPicker(this)
        val sexList = mutableListOf("男", "女")
        sexPicker.setData(sexList)
        sexPicker.setOnOptionPickedListener { index, item ->
            val sex = item as String
            // A toast confirms each choice, e.g. "性别: 女".
            showToast("性别: $sex")
            if (sex == "男") binding.userInfo?.sex = 1
            else if (sex == "女") binding.userInfo?.sex = 2
            // The field is changed in place, so notifyChange is needed for the bound views to
            // re-read it.
            binding.userInfo?.notifyChange()
            sexPicker.setDefaultPosition(index)
        }
    }

    /** 初始化地区选择器和图片选择器弹窗 */
    private fun initPopupWindows() {
        // 地区选择器弹窗
        regionPopup = SelectedRegionPopupWindow(this).apply {
            popupGravity = Gravity.BOTTOM
            setOverlayStatusbar(true)
            setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
            setOverlayNavigationBar(false)
            setOutSideDismiss(true)
            // On selection, the three names go into province, city and district, which the resolve
            // functions return from then on, and into the bound userInfo, which submit sends. The
            // label joins them with spaces, e.g. "广西壮族自治区 南宁市 青秀区".
            setRegionSelectListener(object : SelectedRegionPopupWindow.RegionSelectListener {
                override fun onRegionSelected(region_: String, city_: String, district_: String) {
                    province = region_
                    city = city_
                    district = district_
                    binding.userInfo?.provinceName = region_
                    binding.userInfo?.cityName = city_
                    binding.userInfo?.regionName = district_
                    binding.tvRegion.text = String.format("%s %s %s", region_, city_, district_)
                    regionPopup.dismiss()
                }

                // Cancelling keeps whatever region was stored before.
                override fun onRegionCancel() {
                }
            })
        }
        // 图片选择器弹窗
        imagePopup = SelectedImagePopupWindow(this).apply {
            popupGravity = Gravity.BOTTOM
            setOverlayStatusbar(true)
            setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
            setOverlayNavigationBar(false)
            setOutSideDismiss(true)
            setImageActionListener(object : SelectedImagePopupWindow.ImageActionListener {
                // Each action closes the popup first. The gallery then goes through
                // checkGalleryPermission and the camera through checkCameraPermission, and both
                // end in an upload.
                override fun onGallery() {
                    imagePopup.dismiss()
                    checkGalleryPermission()
                }

                override fun onCamera() {
                    imagePopup.dismiss()
                    checkCameraPermission()
                }

                override fun onCancel() {
                    imagePopup.dismiss()
                }
            })
        }
    }

    /** 时间选择器 */
    private lateinit var datePicker: DatePicker

    /**
     * Months and days are numbered from 1 in the callback. It writes two forms of the date: a
     * display string into birthday and a timestamp into birthdayTime. Only birthdayTime is sent by
     * submitUserInfo, as the "birthday" parameter.
     */
    private fun initDatePicker() {
        datePicker = DatePicker(this).apply {
            val layout = wheelLayout
            layout.setDateMode(0)
            layout.setDateLabel("年", "月", "日")
            layout.setRange(
                DateEntity.target(1900, 1, 1),
                DateEntity.target(2050, 12, 31),
                DateEntity.today()
            )
            layout.setResetWhenLinkage(false)
            layout.setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_text))
            layout.setSelectedTextColor(
                ContextCompat.getColor(
                    this@UserInfoActivity, R.color.color_theme
                )
            )
            setOnDatePickedListener { year, month, day ->
                val monthStr = if (month < 10) "0$month" else month.toString()
                val dayStr = if (day < 10) "0$day" else day.toString()
                binding.userInfo?.birthday = String.format("%s 年 %s 月 %s 日", year, monthStr, dayStr)
                binding.userInfo?.birthdayTime = String.format("%s-%s-%s 00:00:00", year, monthStr, dayStr)
                binding.userInfo?.notifyChange()
            }
        }
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // When not logged in, no request runs and fetchRegions is never called, so the region
        // popup gets no data from here.
        if (!LoginUtil.isLogin()) return
        // Both callbacks of this request go on to fetchRegions, and that function's own callbacks
        // call dismissLoadingDialog.
        showLoadingDialog()
        ApiClient.getApiService().getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult(
                {
                    if (it.data != null) {
                        // The fresh profile is saved locally before being bound.
                        LoginUtil.saveUserInfo(App.getContext(), it.data)
                        // From here on the server object is the single editable state that pickers
                        // and uploads change.
                        binding.userInfo = it.data
                        // On a first edit the name is cleared, so the user must type one;
                        // submitUserInfo rejects an empty name.
                        if (isFirstEdit) {
                            binding.userInfo?.userName = ""
                            binding.userInfo?.notifyChange()
                        }
                        val userInfo = it.data!!
                        // If any of the three names is missing, all three are replaced with
                        // resolved values: the stored field, then location data, then the fixed
                        // default. Otherwise the server names seed the fields, so later popups
                        // open on them.
                        if (userInfo.provinceName.isNullOrEmpty() || userInfo.cityName.isNullOrEmpty() || userInfo.regionName.isNullOrEmpty()) {
                            binding.userInfo?.provinceName = resolveProvince()
                            binding.userInfo?.cityName = resolveCity()
                            binding.userInfo?.regionName = resolveDistrict()
                            binding.userInfo?.notifyChange()
                        } else {
                            province = userInfo.provinceName
                            city = userInfo.cityName
                            district = userInfo.regionName
                        }
                        // An empty or "未填写" birthday is shown as "2000 年 1 月 1 日". Unlike the
                        // picker's output, this default is not zero-padded.
                        if (userInfo.birthday.isNullOrEmpty() || "未填写" == userInfo.birthday) {
                            binding.userInfo?.birthday =
                                String.format("%s 年 %s 月 %s 日", "2000", "1", "1")
                            binding.userInfo?.notifyChange()
                        } else {
                            binding.userInfo?.birthday = userInfo.birthday.toString().trim()
                            binding.userInfo?.notifyChange()
                        }
                        if (userInfo.birthdayTime.isNullOrEmpty() || "未填写" == userInfo.birthdayTime) {
                            // A missing birthdayTime becomes 2000-01-01 midnight. The same moment,
                            // parsed into a Date, is handed to the date picker.
                            val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2000-01-01 00:00:00")
                            binding.userInfo?.birthdayTime = "2000-01-01 00:00:00"
                            binding.userInfo?.notifyChange()
                            if (::datePicker.isInitialized) {
                                datePicker.wheelLayout.setDefaultValue(DateEntity.target(dateTime))
                            }
                        } else {
                            binding.userInfo?.birthdayTime = userInfo.birthdayTime
                            binding.userInfo?.notifyChange()
                            // 定义时间格式
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            // A birthdayTime that is not in yyyy-MM-dd HH:mm:ss form throws
                            // ParseException, which is caught here. The field keeps the server
                            // string and the picker is left as it was.
                            try {
                                // 解析字符串为 Date 对象
                                val date = userInfo.birthdayTime?.let { time -> sdf.parse(time) }
                                println("Parsed Date: $date") // 输出解析后的日期

                                if (::datePicker.isInitialized) {
                                    datePicker.wheelLayout.setDefaultValue(DateEntity.target(date))
                                }
                            } catch (e: ParseException) {
                                e.printStackTrace() // 处理解析异常
                            }
                        }
                        // A null sex leaves both the binding and the picker untouched. Values
                        // other than 1 or 2 are bound but map to no picker index.
                        if (userInfo.sex != null) {
                            binding.userInfo?.sex = userInfo.sex
                            if (::sexPicker.isInitialized) {
                                if (userInfo.sex == 1) {
                                    sexPicker.setDefaultPosition(0)
                                } else if (userInfo.sex == 2) {
                                    sexPicker.setDefaultPosition(1)
                                }
                            }
                        }
                    }
                    // Regions are fetched only after the profile is bound, so the resolve
                    // functions see the loaded names when the popup's selection is set.
                    fetchRegions()
                },
                {
                    // On failure the regions are still fetched; the popup then falls back to
                    // location data or the fixed defaults.
                    showToast(it.message)
                    fetchRegions()
                }
            )
    }

    /**
     * 从服务端获取全量地区数据并初始化省/市/区
     */
    private fun fetchRegions() {
        showLoadingDialog()
        ApiClient.getApiService().regionList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult(
                {
                    dismissLoadingDialog()
                    if (it.data != null) {
                        regions.clear()
                        // The list is swapped for the server's list. A null data field keeps the
                        // earlier list and leaves the popup unchanged.
                        regions = it.data!!
                        // The popup gets the full list together with the current resolved
                        // selection.
                        if (::regionPopup.isInitialized) {
                            regionPopup.setRegionData(
                                regions, resolveProvince(), resolveCity(), resolveDistrict()
                            )
                        }
                    }
                },
                { error -> // 失败提示
                    dismissLoadingDialog()
                    // Failure leaves regions as it was, so the popup may have no data to show.
                    showToast("地区数据加载失败：${error.message}")
                }
            )
    }

    /**
     * Fallback chain: a non-empty stored field wins; otherwise the location helper's province, if
     * present and non-empty; otherwise 广西壮族自治区. The location helper is queried again on every
     * call.
     */
    private fun resolveProvince(): String {
        val defaultProvince = "广西壮族自治区"
        if (!province.isNullOrEmpty()) return province ?: defaultProvince
        val info = TencentLocationUtils.getLocationInfo(this)
        return if (info != null && !info.province.isNullOrEmpty()) info.province.toString() else defaultProvince
    }

    /**
     * Same chain for the city, ending in 南宁市.
     */
    private fun resolveCity(): String {
        val defaultCity = "南宁市"
        if (!city.isNullOrEmpty()) return city ?: defaultCity
        val info = TencentLocationUtils.getLocationInfo(this)
        return if (info != null && !info.city.isNullOrEmpty()) info.city.toString() else defaultCity
    }

    /**
     * Same chain for the district, ending in 青秀区.
     */
    private fun resolveDistrict(): String {
        val defaultDistrict = "青秀区"
        if (!district.isNullOrEmpty()) return district ?: defaultDistrict
        val info = TencentLocationUtils.getLocationInfo(this)
        return if (info != null && !info.district.isNullOrEmpty()) info.district.toString() else defaultDistrict
    }

    /**
     * 提交个人信息修改
     */
    private fun submitUserInfo() {

        // Avatar first, then name. The first failure shows a toast and returns before any dialog
        // or request.
        if (binding.userInfo?.headPortrait.isNullOrEmpty()) {
            showToast("请上传头像！")
            return
        }

        if (binding.userInfo?.userName.isNullOrEmpty()) {
            showToast("请输入姓名！")
            return
        }

        showLoadingDialogMsg("正在提交修改...")
        // Null fields become empty strings and sex defaults to 1. "birthday" carries the
        // birthdayTime timestamp, not the display text.
        val params = hashMapOf<String, Any>()
        params["headPortrait"] = binding.userInfo?.headPortrait ?: ""
        params["sex"] = binding.userInfo?.sex ?: 1
        params["userName"] = binding.userInfo?.userName ?: ""
        params["birthday"] = binding.userInfo?.birthdayTime ?: ""
        params["provinceName"] = binding.userInfo?.provinceName ?: ""
        params["cityName"] = binding.userInfo?.cityName ?: ""
        params["regionName"] = binding.userInfo?.regionName ?: ""

        ApiClient.getApiService().updateUserInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                dismissLoadingDialog()
                showToast("个人信息修改成功")
                // RESULT_OK is returned to the caller before the screen closes.
                this.setResult(RESULT_OK)
                EventBus.getDefault().post(MessageEvent(EventCode.USER_INFO_CHANGE, "修改资料", null))
                finish()
            }, {
                dismissLoadingDialog()
                // On failure the screen stays open with its edits, so the user can retry.
                showToast("个人信息修改失败" + it.message)
            })
    }

    /**
     * Runs after a requested permission is granted. It matches the request code to the action that
     * asked for it, so a grant continues straight into the camera or the gallery.
     */
    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)
        if (requestCode == PermissionCodes.requestCodeCamera) {
            openCamera()
        } else if (requestCode == PermissionCodes.requestCodeStorage) {
            showGallery()
        }
    }

    /** 检查相机权限并打开相机 */
    private fun checkCameraPermission() {
        // If already granted, the camera opens at once. Otherwise needPermissionV2 asks with the
        // given rationale under cameraCode, and onPermissionSuccess opens the camera on grant.
        if (checkPermission(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            needPermissionV2(
                "相机",
                "该功能需要使用相机，请授权允许开启相机权限才能使用拍摄功能",
                PermissionCodes.requestCodeCamera,
                Manifest.permission.CAMERA
            )
        }
    }

    /** 检查存储权限并打开相册 */
    private fun checkGalleryPermission() {
        // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for the storage
        // permission group. Both use storageCode, so a grant opens the gallery either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                showGallery()
            } else {
                needPermissionV2(
                    "存储",
                    "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                    PermissionCodes.requestCodeStorage,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
        } else {
            if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showGallery()
            } else {
                needPermissionV2(
                    "存储",
                    "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                    PermissionCodes.requestCodeStorage,
                    *Permission.Group.STORAGE
                )
            }
        }
    }

    /** 打开相机拍照并处理结果 */
    private fun openCamera() {
        // Takes one photo through PictureSelector with compression and the sandbox file engine.
        // The interceptor reports every permission as held, because checkCameraPermission has
        // already checked. A compressed file is preferred over the original path, and only the
        // first image is uploaded.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(createCompressEngine())
            .setSandboxFileEngine(EngineUriToFileTransform.getInstance())
            .setPermissionsInterceptListener(CameraPermissionInterceptor())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    val images = ArrayList<String>()
                    result.forEach { media ->
                        if (media != null && media.path.isNotEmpty()) {
                            if (media.isCompressed) {
                                images.add(Uri.fromFile(File(media.compressPath)).toString())
                            } else {
                                images.add(if (PictureMimeType.isContent(media.path) && !media.isCut && !media.isCompressed) Uri.parse(media.path).toString() else media.path)
                            }
                        }
                    }
                    if (images.isNotEmpty()) {
                        // Named from the current time in milliseconds, e.g. "<millis>_bjt.jpg",
                        // and sent as both the file part name and the fileName field.
                        val fileName = System.currentTimeMillis().toString() + "_bjt.jpg"
                        // On Android 10 and later the file's bytes are sent unchanged. Below that,
                        // the image is decoded to a Bitmap and re-encoded as JPEG at quality 100;
                        // one that does not decode is not sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val uri = Uri.parse(images[0])
                            val file = FileUtil.uriToFile(this@UserInfoActivity, uri)!!
                            uploadImageBytes(file.readBytes(), fileName)
                        } else {
                            val bitmap = contentResolver.openInputStream(
                                Uri.parse(
                                    images[0]
                                )
                            ).use(BitmapFactory::decodeStream) ?: return
                            val outputStream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            val imageBytes = outputStream.toByteArray()
                            uploadImageBytes(imageBytes, fileName)
                        }
                    }
                }

                override fun onCancel() {
                    // Cancelling only shows a toast; the avatar is unchanged.
                    this@UserInfoActivity.showToast("用户取消拍摄")
                }
            })
    }

    /** 创建图片压缩引擎 */
    private fun createCompressEngine(): ImageFileCompressEngine {
        return ImageFileCompressEngine()
    }

    /** 上传图片字节到服务器 */
    private fun uploadImageBytes(imageBytes: ByteArray, imageName: String) {
        // 创建文件部分
        val fileRequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes)
        // The image goes in the multipart form field "file", under the generated name.
        val imagePart =
            MultipartBody.Part.createFormData("file", imageName, fileRequestBody)

        // 创建普通字段的 RequestBody
        val storage = RequestBody.create(MediaType.parse("multipart/form-data"), "camera")
        // Fixed text fields sent with every upload, next to the storage value "camera" above.
        // Gallery uploads send them too.
        val sourceType = RequestBody.create(MediaType.parse("multipart/form-data"), "cloud")
        val sourceId = RequestBody.create(MediaType.parse("multipart/form-data"), "1")
        val targetType = RequestBody.create(MediaType.parse("multipart/form-data"), "photo")
        val fileName = RequestBody.create(MediaType.parse("multipart/form-data"), imageName)

        showLoadingDialog()
        // 调用上传接口
        // The endpoint path is passed as an argument. Two of the parameters are left null.
        ApiClient.getApiService().uploadByType(
            "api/upload/v2/uploadByType",
            storage,
            sourceType,
            sourceId,
            targetType,
            null,
            fileName,
            null,
            imagePart
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                dismissLoadingDialog()
                // The response data is cast to a map and its filePath is stored in both
                // headPortrait and the binding, so the next submit sends it. A missing key turns
                // into the text "null".
                if (it.data != null) {
                    // 从返回的数据中取filePath字段数据
                    val data = it.data as Map<*, *>
                    headPortrait = data["filePath"].toString()
                    binding.userInfo?.headPortrait = headPortrait
                    binding.userInfo?.notifyChange()
                }
            }, { error -> // 失败提示
                dismissLoadingDialog()
                // On failure the previous avatar stays in place.
                showToast(error.message)
            })
    }

    /** 打开相册选择图片并处理结果 */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun showGallery() {
        // Picks exactly one portrait-oriented JPEG or PNG, with no camera tile. The permission
        // interceptor defers to checkGalleryPermission, which has already run. The result is
        // turned into bytes and uploaded just as in openCamera.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setCompressEngine(createCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1) // 最大选择数量
            .isMaxSelectEnabledMask(true) // 显示已达到的最大数量掩层
            .isFilterSizeDuration(true) // 过滤视频时长小于最小秒视频文件，默认单位：秒
            .isDisplayCamera(false) // 是否显示拍照
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setQueryOnlyMimeType("image/jpeg", "image/jpg", "image/png")
            .setSandboxFileEngine(EngineUriToFileTransform.getInstance())
            .setPermissionsInterceptListener(GalleryPermissionInterceptor())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    val images = ArrayList<String>()
                    result.forEach { media ->
                        if (media != null && media.path.isNotEmpty()) {
                            if (media.isCompressed) {
                                images.add(Uri.fromFile(File(media.compressPath)).toString())
                            } else {
                                // For an uncompressed pick, availablePath is used as a file URI.
                                // An empty availablePath adds nothing, so no upload happens.
                                val availablePath = media.availablePath
                                if (!availablePath.isNullOrEmpty()) {
                                    images.add(Uri.fromFile(File(availablePath)).toString())
                                }
                            }
                        }
                    }
                    if (images.isNotEmpty()) {
                        val fileName = System.currentTimeMillis().toString() + "_bjt.jpg"
                        // Same split as the camera path: raw bytes on Android 10 and later, a JPEG
                        // re-encode at quality 100 below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val uri = Uri.parse(images[0])
                            val file = FileUtil.uriToFile(this@UserInfoActivity, uri)!!
                            uploadImageBytes(file.readBytes(), fileName)
                        } else {
                            val bitmap = contentResolver.openInputStream(Uri.parse(images[0]))
                                .use(BitmapFactory::decodeStream) ?: return
                            val outputStream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            val imageBytes = outputStream.toByteArray()
                            uploadImageBytes(imageBytes, fileName)
                        }
                    }
                }

                override fun onCancel() {
                    // Cancelling only shows a toast; the avatar is unchanged.
                    this@UserInfoActivity.showToast("用户取消选择")
                }
            })
    }
}
