/*
 * Runs a watermark camera screen. It previews from a camera view, lets the user pick a watermark
 * template whose rows are filled with time, address and weather, then captures layoutBitMapView as
 * a bitmap, writes it to MediaStore, uploads it, and records the upload together with template and
 * location data. initData wires listeners, starts the template and weather requests and enters
 * normal mode; a taken picture is rotated in onPictureTaken, shown, and switches to preview mode,
 * where the same button saves. The selected template, the overlay rotation and the saved and
 * cropped image URIs are shared state, and the text of textTake doubles as the mode marker that
 * the snap button and onResume read.
 */
package com.obtaza.business.myCamera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.OrientationEventListener
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.business.myCamera.gallery.MyGalleryActivity
import com.obtaza.business.myCamera.model.CameraModelActivity
import com.obtaza.databinding.ActivityMyCameraBinding
import com.obtaza.databinding.CameraModelBinding
import com.obtaza.databinding.CameraModelItemBinding
import com.obtaza.domain.CameraImg
import com.obtaza.domain.CameraModel
import com.obtaza.domain.Entity
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.HeFengNowDaily
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.util.EventCode
import com.obtaza.util.LogUtils
import com.obtaza.util.ShareMultiImageToWeChatUtil
import com.obtaza.util.SharedPreXML
import com.obtaza.util.StringUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.dialog.ModelSelectDialog
import com.bumptech.glide.Glide
import com.drake.statelayout.stateCreate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.wiser.dragzoomrotatelayout.DragZoomRotateController
import api.ApiClient
import helpers.showToast
import helpers.startActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Watermark camera screen with two UI modes, normal (live camera) and preview (still image). A
 * preview image comes either from the camera or from the gallery pick-and-crop path.
 */
@Route(path = "/appRouter/other/waterMarkCamera", extras = 8888)
class MyCameraActivity : MyBaseActivity() {
    /**
     * Binds lazily through the view with id rootView, so the layout containing it must already be
     * inflated the first time binding is touched.
     */
    private val binding: ActivityMyCameraBinding by lazy {
        ActivityMyCameraBinding.bind(findViewById(R.id.rootView))
    }
    /**
     * Templates from the server. This stays null until loadModels succeeds, and getMergedModelList
     * places these before the recently used ones.
     */
    private var cameraModels: List<CameraModel>? = null
    private val modelDialog: ModelSelectDialog by lazy {
        ModelSelectDialog(this)
    }
    /**
     * The template currently rendered in layoutCameraModel. Null means no watermark, and
     * saveWatermarkPhoto then refuses to save. It is cleared by onModelClear and by every switch
     * to normal mode.
     */
    private var selectedModel: CameraModel? = null
    /**
     * Target folder used only by saveBitmapToFile.
     */
    var saveDir: String =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "bjt"
    /**
     * Latest weather from loadWeather. It stays null if that request has not returned or has
     * failed.
     */
    private var weather: HeFengNowDaily? = null
    /**
     * Overlay rotation in degrees, always one of 0, 90, 180 or 270 once set by the orientation
     * listener. It is read when rotating the captured overlay and when choosing the photo's
     * rotation in onPictureTaken.
     */
    private var rotation = 0f

    /**
     * MediaStore URI of the last saved watermark photo. Sharing is blocked while it is null, and
     * it is reset on every return to normal mode.
     */
    private var savedImageUri: Uri? = null
    /**
     * MediaStore row created as the crop output target. Its content is loaded into the preview
     * after a successful crop.
     */
    private var cropImageUri: Uri? = null
    /**
     * Enabled in normal mode and in onResume while the label reads 拍照. Disabled in preview mode,
     * onPause and onDestroy, so the overlay rotation stays frozen while a still image is shown.
     */
    var orientationListener: OrientationEventListener? = null
    override fun setLayoutId(): Int = R.layout.activity_my_camera

    override fun enabledImmersionBar() = false

    /**
     * setupCameraListener runs before switchToMode(MODE_NORMAL), so the camera listener is
     * registered before the camera is first opened.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        registerEventBus()
        initViews()
        bindClickListeners()
        initOrientationListener()
        initToolbar()
        loadData()
        setupCameraListener()
        switchToMode(MODE_NORMAL)
    }

    /* ===================== 初始化 ===================== */

    private fun initViews() {
    }

    /**
     * The two requests run independently, and either may finish first or fail without affecting
     * the other.
     */
    private fun loadData() {
        loadModels()        // 只负责模板
        loadWeather()       // 只负责天气
    }

    /**
     * 监听设备方向
     */
    private fun initOrientationListener() {
        // Maps sensor degrees to four ±20° bands around 0, 90, 180 and 270. Readings in the gaps
        // between bands keep the previous value, so the overlay does not flicker near a boundary.
        // For example, orientation 95 sets 270, while 120 leaves rotation unchanged. The view is
        // updated only when the band actually changes.
        orientationListener =
            object : OrientationEventListener(applicationContext) {
                override fun onOrientationChanged(orientation: Int) {
                    when {
                        // Unknown orientation returns before the log line below.
                        orientation == ORIENTATION_UNKNOWN -> return

                        orientation > 340 || orientation < 20 -> {
                            if (rotation != 0f) {
                                rotation = 0f
                                binding.dragZoomRotateView.setViewRotation(rotation)
                            }
                        }

                        orientation > 70 && orientation < 110 -> {
                            if (rotation != 270f) {
                                rotation = 270f
                                binding.dragZoomRotateView.setViewRotation(rotation)
                            }
                        }

                        orientation > 160 && orientation < 200 -> {
                            if (rotation != 180f) {
                                rotation = 180f
                                binding.dragZoomRotateView.setViewRotation(rotation)
                            }
                        }

                        orientation > 250 && orientation < 290 -> {
                            if (rotation != 90f) {
                                rotation = 90f
                                binding.dragZoomRotateView.setViewRotation(rotation)
                            }
                        }
                    }
                    LogUtils.d("当前角度 orientation = $orientation  mRotation = $rotation")
                }
            }
    }

    private fun initToolbar() {
        binding.toolbarView.toolbar.title = ""
        binding.toolbarView.toolbarTitle.text = "水印相机"
        setSupportActionBar(binding.toolbarView.toolbar)
        binding.toolbarView.toolbar
            .setNavigationIcon(R.mipmap.ico_bai_back)
        binding.toolbarView.toolbar
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_theme))
        binding.toolbarView.toolbarTitle
            .setTextColor(ContextCompat.getColor(this, R.color.color_white))

        // Status bar styling is applied through ImmersionBar, bound to this screen's toolbar.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(binding.toolbarView.toolbar)
        immersionBar.navigationBarColor(R.color.color_white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
        immersionBar.autoNavigationBarDarkModeEnable(true, 0.2f)
        immersionBar.init()
        immersionBar.init()
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        binding.mCameraView.open()
    }

    /**
     * 相册选择
     */
    private fun pickImageFromGallery() {
        // On API 33 and above, only READ_MEDIA_IMAGES is checked; older versions check
        // READ_EXTERNAL_STORAGE and request the storage group. Both requests use requestCodeGallery,
        // which onPermissionSuccess maps back to showGallery, so the gallery opens either right
        // away or after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                showGallery()
                return
            } else {
                needPermissionV2(
                    "存储",
                    "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                    PermissionCodes.requestCodeGallery,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                return
            }
        }

        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showGallery()
            return
        } else {
            needPermissionV2(
                "存储",
                "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                PermissionCodes.requestCodeGallery,
                *Permission.Group.STORAGE
            )
            return
        }
    }

    /* ===================== 模板处理 ===================== */

    private fun saveRecentModel(model: CameraModel): MutableList<CameraModel> {
        // Keeps the recent list most-recent-first and unique by id, then stores the whole list as
        // JSON. For example, stored [B, A] plus selecting A gives [A, B]. Entries read back carry
        // type 最近 from loadSavedModels, and that type is written back. The list has no size limit.
        // The dialog's list is refreshed from the new data.
        val resultList = mutableListOf<CameraModel>()
        resultList.add(model)
        loadSavedModels()?.filter { it.id != model.id }?.let { resultList.addAll(it) }
        SharedPreXML(this).setString(PermissionCodes.userCameraModelKey, Gson().toJson(resultList))
        modelDialog.setModels(getMergedModelList())
        return resultList
    }

    /* ===================== 点击事件 ===================== */

    private val onModelSelectListener = object :
        ModelSelectDialog.Listener {
        override fun onModelSelect(item: CameraModel) {
            selectModel(item)
        }

        // Clearing removes the overlay views as well, so a later save is refused until another
        // template is chosen.
        override fun onModelClear() {
            selectedModel = null
            binding.layoutCameraModel.removeAllViews()
        }
    }


    /* ===================== Camera ===================== */

    private fun switchToMode(mode: Int) {
        // Normal mode shows capture controls and the live camera; preview mode shows retake, share
        // and my-photos controls and the still image. The textTake label changes with the mode
        // because the snap button and onResume branch on that text.
        when (mode) {
            MODE_NORMAL -> {
                binding.layoutMyPhoto.visibility = View.GONE
                binding.layoutReTake.visibility = View.GONE
                binding.layoutShare.visibility = View.GONE

                binding.layoutSwitch.visibility = View.VISIBLE
                binding.layoutAlbum.visibility = View.VISIBLE
                binding.layoutMy.visibility = View.GONE
                binding.layoutExit.visibility = View.VISIBLE
                binding.textTake.text = "拍照"

                binding.imageContent.visibility = View.GONE
                if (!binding.mCameraView.isOpened()) {
                    openCamera()
                }
                orientationListener?.enable()

                // 清空状态
                selectedModel = null
                binding.layoutCameraModel.removeAllViews()
                savedImageUri = null
                cropImageUri = null
            }

            MODE_PREVIEW -> {
                binding.layoutMyPhoto.visibility = View.VISIBLE
                binding.layoutReTake.visibility = View.VISIBLE
                binding.layoutShare.visibility = View.VISIBLE

                binding.layoutSwitch.visibility = View.GONE
                binding.layoutAlbum.visibility = View.GONE
                binding.layoutMy.visibility = View.GONE
                binding.layoutExit.visibility = View.GONE
                binding.textTake.text = "保存"

                binding.imageContent.visibility = View.VISIBLE
                if (binding.mCameraView.isOpened()) {
                    closeCamera()
                }
                // Freezing orientation here keeps rotation fixed while the still image is shown,
                // so captureView uses the angle in effect when the picture was taken.
                orientationListener?.disable()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun selectModel(model: CameraModel) {
        selectedModel = model
        binding.layoutCameraModel.removeAllViews()
        val infoItemBinding = CameraModelBinding.inflate(layoutInflater)
        val location = TencentLocationUtils.getLocationInfo(App.getContext())
        val date = Date()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDate = simpleDateFormat.format(date)

        model.itemList?.forEachIndexed { index, item ->
            if (item.enabled) {
                if (index == 0) {
                    if ("title" == item.type) {
                        infoItemBinding.titleLayout.visibility = View.VISIBLE
                        infoItemBinding.titleText.text = model.title
                    } else {
                        infoItemBinding.titleLayout.visibility = View.GONE
                    }
                }
                val itemBinding = CameraModelItemBinding.inflate(layoutInflater)
                itemBinding.keyText.text = item.title
                // Rows of type title get their own background colour in addition to the header.
                if ("title" == item.type) {
                    itemBinding.keyValueLayout
                        .setBackgroundColor(Color.parseColor("#AF2763CF"))
                }

                if ("weather" == item.type) {
                    item.value = weather?.let { it.text + " " + it.windDir + " " + it.temp + "°C " }
                }
                if ("time" == item.type) {
                    item.value = formattedDate
                }
                if ("address" == item.type) {
                    item.value = location?.address
                }
                // A non-empty value is shown as is. An empty value shows the 请编辑 placeholder only
                // for text items; other empty items leave the value text unset.
                if (!StringUtil.isEmpty(item.value)) {
                    itemBinding.valueText.text = item.value
                } else if ("text" == item.type) {
                    itemBinding.valueText.text = "请编辑"
                }
                infoItemBinding.contentLayout.addView(itemBinding.root)
            }
        }
        binding.layoutCameraModel.addView(infoItemBinding.root)
    }

    /**
     * Server templates come first, then recent ones. The two lists are not deduplicated against
     * each other, so a template can appear twice, once with type 最近.
     */
    private fun getMergedModelList(): MutableList<CameraModel> {
        val mergedList = mutableListOf<CameraModel>()
        cameraModels?.let {
            if (it.isNotEmpty()) {
                mergedList.addAll(it)
            }
        }
        loadSavedModels()?.let {
            if (it.isNotEmpty()) {
                mergedList.addAll(it)
            }
        }
        return mergedList
    }

    /* ===================== 接口 ===================== */

    private fun loadSavedModels(): MutableList<CameraModel>? {
        // Returns null when nothing is stored. Every stored entry's type is overwritten with 最近 on
        // load.
        val json = SharedPreXML(this).getString(PermissionCodes.userCameraModelKey, "")
        if (StringUtil.isEmpty(json)) return null
        val type = object : TypeToken<MutableList<CameraModel>>() {}.type
        val list: MutableList<CameraModel> = Gson().fromJson(json, type)
        list.forEach { it.type = "最近" }
        return list
    }

    /**
     * Requests only the first page of 100 templates, so any beyond that are not offered. On
     * failure, cameraModels stays null and the dialog lists only recent templates.
     */
    private fun loadModels() {
        showLoadingDialog()
        val params = HashMap<String, Any>().apply {
            put("current", 1)
            put("size", 100)
        }
        val loadObservable = ApiClient.getApiService()
            .getCameraModelPage(params)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
        subscribeResult(
            loadObservable,
            { entity: EntityListRecords<CameraModel> ->
                dismissLoadingDialog()
                cameraModels = entity.data?.records
            },
            { error: ExceptionHandle.ApiError ->
                dismissLoadingDialog()
                this@MyCameraActivity.showToast(
                    "水印模版加载失败：" + error.message
                )
            })
    }

    /**
     * Failures are ignored, and weather stays null.
     */
    private fun loadWeather() {
        val weatherObservable = ApiClient.getApiService().getNowWeather()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeResult(weatherObservable, { entity: Entity<HeFengNowDaily> ->
            weather = entity.data
        }) { }
    }

    /**
     * Sends the JPEG bytes as the file part, with the image name reused as the object key and two
     * optional parts passed as null. The loading dialog is not dismissed on success here;
     * onImageUploaded keeps it up until the save request ends.
     */
    private fun uploadImage(imageBytes: ByteArray, imageName: String) {
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes)
        val imagePart = MultipartBody.Part.createFormData("file", imageName, requestBody)
        val typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "camera")
        val storageBody = RequestBody.create(MediaType.parse("multipart/form-data"), "cloud")
        val scaleBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1")
        val generateThumbnailBody = RequestBody.create(MediaType.parse("multipart/form-data"), "photo")
        val objectKeyBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageName)
        showLoadingDialog()
        val loadObservable = ApiClient.getApiService()
            .uploadByType(
                "api/upload/v2/uploadByType",
                typeBody,
                storageBody,
                scaleBody,
                generateThumbnailBody,
                null,
                objectKeyBody,
                null,
                imagePart
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeResult(loadObservable, { entity: Entity<Any> ->
            this@MyCameraActivity.showToast(
                "上传文件成功"
            )
            onImageUploaded(entity.data)
        }, { error: ExceptionHandle.ApiError ->
            dismissLoadingDialog()
            this@MyCameraActivity.showToast(
                "上传失败:${error.message}"
            )
        })
    }

    private fun onImageUploaded(data: Any?) {
        showLoadingDialog()
        val info = data as Map<*, *>
        val information = TencentLocationUtils.getLocationInfo(App.getContext())
        val cameraImg = CameraImg()
        cameraImg.name = info["fileName"].toString()
        cameraImg.url = info["filePath"].toString()
        cameraImg.fileId = (info["id"].toString()).toDouble().toInt()
        cameraImg.status = "normal"

        cameraImg.modelId = selectedModel?.id
        cameraImg.modelName = selectedModel?.name
        cameraImg.modelTitle = selectedModel?.title
        cameraImg.modelType = selectedModel?.type

        cameraImg.province = information?.province
        cameraImg.provinceCode = information?.provinceCode
        cameraImg.city = information?.city
        cameraImg.cityCode = information?.cityCode
        cameraImg.region = information?.district
        cameraImg.regionCode = information?.adCode
        cameraImg.address = information?.address

        // x holds latitude and y holds longitude.
        cameraImg.x = information?.latitude?.let { BigDecimal(it) }
        cameraImg.y = information?.longitude?.let { BigDecimal(it) }

        val saveImageObservable = ApiClient.getApiService().saveImage(cameraImg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeResult(
            saveImageObservable,
            {
                dismissLoadingDialog()
                this@MyCameraActivity.showToast("保存成功")
            },
            { error: ExceptionHandle.ApiError ->
                dismissLoadingDialog()
                this@MyCameraActivity.showToast("保存失败:${error.message}")
            }
        )

    }

    /* ===================== 保存 ===================== */

    fun captureView(view: View): Bitmap? {
        // Draws the view at its current laid-out size, so it must have a non-zero width and
        // height. The result is then turned by the negative overlay rotation. For example,
        // rotation 270 gives postRotate(-270), which is a 90° clockwise turn that swaps width and
        // height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val matrix = Matrix()
        matrix.postRotate(-rotation)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A template is required. It is recorded as recent before the capture, and the resulting URI
     * is kept for sharing.
     */
    fun saveWatermarkPhoto() {
        if (selectedModel == null) {
            this@MyCameraActivity.showToast("请先选择需要添加的水印！")
            return
        }
        saveRecentModel(selectedModel!!)
        val bitmap = captureView(binding.layoutBitmapView)!!
        savedImageUri = saveBitmapToGallery(bitmap)
    }

    /**
     * Writes a JPEG into a new MediaStore row, then separately encodes a JPEG in memory and uploads
     * it under the name <millis>bjt.jpg. The upload runs whether or not the write succeeded.
     * Any exception returns null, which leaves sharing blocked.
     */
    fun saveBitmapToGallery(bitmap: Bitmap) :Uri?{
        return try {
            val fileName = "${System.currentTimeMillis()}bjt.jpg"
            val imageUri = createMediaUri(fileName)

            if (imageUri == null) {
                this@MyCameraActivity.showToast("保存失败！")
                return null
            }

            val outputStream = contentResolver.openOutputStream(imageUri)
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)

            if (success) {
                this@MyCameraActivity.showToast("保存成功！")
            } else {
                this@MyCameraActivity.showToast("保存失败！")
            }

            // 上传到服务器
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes = baos.toByteArray()
            uploadImage(imageBytes, fileName)

            outputStream.close()
            baos.close()

            imageUri
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



    /**
     * Inserts a Pictures row with a JPEG MIME type and returns its URI, or null if the insert
     * yields none. It is used both for saved photos and for crop output.
     */
    private fun createMediaUri(fileName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        return contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
    }

    @SuppressLint("CheckResult")
    private fun setupCameraListener() {
        binding.mCameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                // stateCreate is applied to the camera view only when exception.isUnrecoverable is
                // true, while the toast is shown for every error.
                if (exception.isUnrecoverable) {
                    binding.mCameraView.stateCreate()
                }
                this@MyCameraActivity.showToast(
                    "相机初始化异常：" + exception.message
                )
            }

            // Decodes the picture bytes, then chooses a rotation from the bitmap's shape and the
            // current overlay rotation. A landscape bitmap keeps 90 or 270, and otherwise turns
            // 90. A portrait bitmap keeps 0 or 180, and otherwise stays at 0. For example,
            // 4000×3000 with rotation 0 is turned 90° to 3000×4000. The result is shown in
            // imageContent, and the screen enters preview mode.
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                var bitmap = BitmapFactory.decodeByteArray(result.data, 0, result.data.size)
                var rotate = 0f
                if (bitmap.getHeight() < bitmap.getWidth()) {
                    if (rotation == 90.0f || rotation == 270.0f) {
                        rotate = rotation
                    } else {
                        rotate = 90f
                    }
                } else {
                    if (rotation == 0.0f || rotation == 180.0f) {
                        rotate = rotation
                    } else {
                        rotate = 0.0f
                    }
                }

                var matrix = Matrix()
                matrix.postRotate(rotate)
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                Glide.with(binding.imageContent.context)
                    .load(bitmap).into(binding.imageContent)
                switchToMode(MODE_PREVIEW)
            }

        })
    }

    private fun closeCamera() {
        binding.mCameraView.close()
    }

    private fun bindClickListeners() {
        binding.layoutAlbum.setOnClickListener {
            pickImageFromGallery()
        }

        binding.layoutWatermark.setOnClickListener { showModelDialog() }

        // The label tells the modes apart: 保存 saves the watermark photo, and any other text
        // triggers mCameraView.takePicture().
        binding.layoutSnap.setOnClickListener {
            if ("保存" == binding.textTake.text.toString()) {
                saveWatermarkPhoto()
            } else {
                binding.mCameraView.takePicture()
            }
        }

        binding.layoutSwitch.setOnClickListener {
            if (binding.mCameraView.facing == Facing.FRONT) {
                binding.mCameraView.setFacing(Facing.BACK)
            } else {
                binding.mCameraView.setFacing(Facing.FRONT)
            }
        }

        binding.layoutMy.setOnClickListener {}

        binding.layoutExit.setOnClickListener { finish() }

        binding.layoutReTake.setOnClickListener {
            switchToMode(MODE_NORMAL)
        }

        binding.layoutMyPhoto.setOnClickListener {
            this@MyCameraActivity.startActivity(
                MyGalleryActivity::class.java
            )
        }

        // Sharing needs a photo already written by saveBitmapToGallery.
        binding.layoutShare.setOnClickListener {
            if (savedImageUri == null) {
                this@MyCameraActivity.showToast("请先保存图片后再分享！")
                return@setOnClickListener
            }

            ShareMultiImageToWeChatUtil.shareWechatImageFriend(
                this@MyCameraActivity,
                savedImageUri
            )
        }

        // Opens CameraModelActivity with selectedModel as JSON. This click does not check for
        // null, so with no template Gson produces the string null.
        binding.layoutCameraModel.setOnClickListener {
            val intent = Intent()
            intent.putExtra("model", Gson().toJson(selectedModel))
            this@MyCameraActivity.startActivity(
                CameraModelActivity::class.java,
                intent
            )
        }

        // Unlike the layout click above, this path opens the editor only when a template is
        // selected.
        binding.dragZoomRotateView.setMyOnClickListener(object : DragZoomRotateController.MyOnClickListener {
            override fun onClick() {
                if (selectedModel != null) {
                    val intent = Intent()
                    intent.putExtra("model", Gson().toJson(selectedModel))
                    this@MyCameraActivity.startActivity(
                        CameraModelActivity::class.java,
                        intent
                    )
                }
            }
        })
    }

    /**
     * The result returns to onActivityResult under pickImageCode.
     */
    fun showGallery() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_PICK)
        intent.setType("image/*")
        startActivityForResult(intent, PermissionCodes.pickImageCode)
    }

    /* ===================== 拍照 ===================== */

    fun saveBitmapToFile(bitmap: Bitmap) {
        // Writes a JPEG named <millis>.jpg into saveDir. On success, the bitmap is shown and the
        // screen enters preview mode; I/O failures only produce a toast.
        val file = File(saveDir, System.currentTimeMillis().toString() + ".jpg")
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            showToast("拍照成功")
            binding.imageContent.setImageBitmap(bitmap)
            switchToMode(MODE_PREVIEW)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            showToast("FileNotFoundException:" + e.message!!)
        } catch (e: IOException) {
            e.printStackTrace()
            showToast("IOException" + e.message!!)
        }
    }

    /* ===================== EventBus ===================== */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
    fun event(msg: MessageEvent) {
        if (msg.code == EventCode.CAMERA_CONFIRM_MODEL) {
            selectedModel = msg.data as? CameraModel
            if (null != selectedModel) {
                selectModel(selectedModel!!)
            }
        }
    }

    /**
     * Releases the camera view and stops orientation updates.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mCameraView.destroy()
        orientationListener?.disable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        closeCamera()
    }

    override fun onPermissionFail(requestCode: Int) {
        super.onPermissionFail(requestCode)
        if (requestCode == PermissionCodes.requestCodeGallery) {
            showToast("获取存储权限失败，请再设置中给予权限")
        } else if (requestCode == PermissionCodes.requestCodeCameraOrStorage) {
            showToast("获取存储权限失败，请再设置中给予权限")
        }
    }

    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)
        if (requestCode == PermissionCodes.requestCodeGallery) {
            showGallery()
        }
    }

    /**
     * Re-enables orientation and reopens the camera that onPause closed only in normal mode, so a
     * preview resumed from the background keeps its frozen rotation.
     */
    override fun onResume() {
        super.onResume()
        if ("拍照" == binding.textTake.text) {
            orientationListener?.enable()
            if (!binding.mCameraView.isOpened()) {
                openCamera()
            }
        }
    }

    /**
     * Runs the gallery path in two steps. A picked image is sent to a 3:4 crop whose output goes
     * to a new MediaStore row. When the crop returns under the requestCodeCrop code, the screen
     * enters preview and shows that row. selectedModel is kept, but savedImageUri stays null until
     * a save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionCodes.pickImageCode && resultCode == Activity.RESULT_OK) {
            val imageUri = data!!.data
            val cropIntent = Intent("com.android.camera.action.CROP")
            cropIntent.setDataAndType(imageUri, "image/*")
            cropIntent.putExtra("aspectX", 3)
            cropIntent.putExtra("aspectY", 4)
            cropIntent.putExtra("scale", true)
            cropIntent.putExtra("return-data", false)
            val fileName = System.currentTimeMillis().toString() + "bjt.jpg"
            cropImageUri = createMediaUri(fileName)
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri)

            val chooserIntent = Intent.createChooser(cropIntent, "裁剪图片")
            startActivityForResult(chooserIntent, PermissionCodes.requestCodeCrop)
        }

        if (requestCode == PermissionCodes.requestCodeCrop && resultCode == Activity.RESULT_OK) {
            switchToMode(MODE_PREVIEW)
            Glide.with(binding.imageContent.context)
                .load(cropImageUri)
                .into(binding.imageContent)
        }
    }

    /**
     * Rebuilds the list on each open, so templates loaded or used since the last open are
     * included.
     */
    private fun showModelDialog() {
        modelDialog.setModels(getMergedModelList())
        modelDialog.setOnModelSelectListener(onModelSelectListener)
        modelDialog.show()
    }

    /**
     * Mode values passed to switchToMode.
     */
    companion object {

        // UI 模式
        private const val MODE_NORMAL = 0
        private const val MODE_PREVIEW = 1

    }

}
