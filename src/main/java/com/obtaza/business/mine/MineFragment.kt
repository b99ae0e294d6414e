/*
 * Renders the "Mine" tab: the logged-in user's name, phone and avatar, links to the about,
 * collection, settings and agreement pages, a logout action and an avatar change. An avatar change
 * starts in a bottom popup. It launches the camera or gallery, after a permission check that may
 * show a rationale or a denied dialog instead. The result comes back through onActivityResult,
 * which reads the image into bytes. uploadAvatar then posts the bytes, and updateUserAvatar stores
 * the returned path on the profile and redraws the avatar. Login state is read from LoginUtil on
 * every call, and binding must be set in initView before any handler runs.
 */
package com.obtaza.business.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import api.ApiClient
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentMineBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.util.EventCode
import com.obtaza.util.FileUtil
import com.obtaza.util.FileUtilKt
import com.obtaza.util.LogUtils
import com.obtaza.util.LoginUtil
import com.obtaza.util.PermissionUtil
import com.obtaza.widget.SuperPopupWindow
import com.obtaza.widget.dialog.CommonDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import helpers.showToast
import helpers.startActivityForResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen setup is driven by the BaseFragment hooks initView and setLayoutId; everything else is
 * wired from initView.
 */
class MineFragment : BaseFragment() {

    /**
     * The request codes here and in PermissionCodes are how onActivityResult tells launched
     * screens apart.
     */
    companion object {
        /**
         * Both the settings page route and the system app-details screen are started with this
         * code, so their results land in the same branch.
         */
        const val REQUEST_SETTINGS = 10200
        const val REQUEST_USER_INFO_EDIT = 10300
        /**
         * Packs the message into the arguments bundle under "message", so it survives fragment
         * recreation.
         */
        fun newInstance(message: String): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initView; as a lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMineBinding
    /**
     * Built by initPopupWindow, which is called from initView and again from showPopup if needed.
     */
    private lateinit var popupWindow: SuperPopupWindow

    /**
     * Stays null until initPopupWindow runs; showPopup treats null as "popup not built yet".
     */
    private var popupLayout: LinearLayout? = null

    /**
     * Both permission dialogs are created on first use and reused afterwards.
     */
    private var permissionDialog: CommonDialog? = null
    private var permissionDeniedDialog: CommonDialog? = null
    /**
     * Only the pre-Q camera path sets this; the camera result branch decodes the photo from it.
     */
    private var cameraFilePath: String = ""
    /**
     * The output Uri handed to the camera; on Q and later the result branch reads the captured
     * file back through it.
     */
    private var cameraImageUri: Uri? = null
    private var logoutDialog: CommonDialog? = null
    /**
     * Computed once, when the instance is created, as epoch milliseconds followed by "bjt.jpg", so
     * every upload from this instance sends the same name.
     */
    val photoFileName = System.currentTimeMillis().toString() + "bjt.jpg"


    /**
     * On Q and later the gallery opens with no storage check; older versions check storage (type
     * 2) first.
     */
    private fun pickImageFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openGallery()
        } else {
            // 1: granted, 2: show rationale, 3: denied permanently
            when (checkPermissions(2)) {
                1 -> openGallery()
                2 -> showPermissionRationale(2)
                3 -> showPermissionDenied(2)
            }
        }
    }


    /**
     * Does nothing when logged out. Otherwise it fetches the profile, with callbacks observed on
     * the main thread so they can touch views, caches it through LoginUtil and fills the header.
     */
    private fun loadUserInfo() {
        if (LoginUtil.isLogin()) {
            showLoadingDialog()
            val observable = ApiClient.getApiService().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribeResult({
                LogUtils.i(it)
                dismissLoadingDialog()
                LoginUtil.saveUserInfo(App.getContext(), it.data)
                binding.logoutButton.visibility = View.VISIBLE
                // Falls back to userName when realName is null or empty, e.g. realName "" shows
                // the userName.
                if (it.data?.realName?.isNotEmpty() == true) {
                    binding.nameText.text = it.data?.realName
                } else {
                    binding.nameText.text = it.data?.userName
                }
                binding.nameTipText.text = it.data?.phoneNumber

                // The avatar is only reloaded for a non-empty headPortrait; otherwise the current
                // image stays. The placeholder resource is passed to both request options.
                it.data?.headPortrait?.let { head ->
                    if (head.isNotEmpty()) {
                        Glide.with(requireActivity())
                            .load(it.data?.headPortrait)
                            .apply(
                                RequestOptions()
                                    .placeholder(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                                    .error(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                            )
                            .into(binding.avatarImage)
                    }
                }

            }, {
                // On failure the header keeps whatever setupViews or an earlier load put there.
                dismissLoadingDialog()
                showToast(it.message)
            })
        }
    }

    private fun setupViews() {
        // The logged-out tip invites login; when logged in, the tip says tapping edits the user
        // info and the name comes from cached info until loadUserInfo replaces it.
        binding.nameTipText.text =
            if (!LoginUtil.isLogin()) "登录后可享更多服务" else "点击编辑用户信息"
        binding.nameText.text = if (!LoginUtil.isLogin()) "登录/注册" else
            LoginUtil.getUserInfo(App.getContext())?.userName
        binding.aboutLayout.setOnClickListener { openAbout(it) }
        binding.collectLayout.setOnClickListener { openMyCollect(it) }
        binding.headLayout.setOnClickListener { onLoginRequiredClick(it) }
        binding.avatarImage.setOnClickListener { onUserInfoEditClick(it) }
        binding.logoutButton.setOnClickListener { onLogoutClick(it) }

        // The text is the app name followed by the two bracketed titles; each title gets a color
        // span and a clickable span over the same range.
        val content =
            "${getString(com.obtaza.R.string.app_name)}《用户协议》与《隐私政策》"
        val ss = SpannableString(content)
        val colorSecondary =
            ContextCompat.getColor(requireActivity(), com.obtaza.R.color.color_theme)

        val input = "《用户协议》"
        // indexOf finds the first occurrence, and the end is start plus the title's 6 characters,
        // e.g. a 3-character app name gives the range 3..9.
        val startIndex = content.indexOf(input)
        val endIndex = startIndex + input.length
        ss.setSpan(
            ForegroundColorSpan(colorSecondary),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            UserAgreementSpan(colorSecondary),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicy = "《隐私政策》"
        val startPrivacyIndex = content.indexOf(privacyPolicy)
        val endPrivacyIndex = startPrivacyIndex + privacyPolicy.length
        ss.setSpan(
            ForegroundColorSpan(colorSecondary),
            startPrivacyIndex,
            endPrivacyIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            PrivacyPolicySpan(colorSecondary),
            startPrivacyIndex,
            endPrivacyIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpans would be colored but would never receive
        // taps.
        binding.privacyAgreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyAgreementText.text = ss

        binding.settingLayout.setOnClickListener { openSetting(it) }
    }

    private fun openAbout(view: View) {
        ARouter.getInstance().build("/appRouter/mine/about").navigation()
    }

    private fun openMyCollect(view: View) {
        ARouter.getInstance().build("/appRouter/mine/myCollect").navigation()
    }

    /**
     * The header only reacts while logged out; a logged-in user edits info by tapping the avatar.
     */
    private fun onLoginRequiredClick(view: View) {
        if (!LoginUtil.isLogin()) {
            navigateToLogin()
        }
    }

    /**
     * When logged in, opens the edit page for a result; a RESULT_OK under REQUEST_USER_INFO_EDIT
     * makes onActivityResult reload the profile.
     */
    private fun onUserInfoEditClick(view: View) {
        if (!LoginUtil.isLogin()) {
            navigateToLogin()
        } else {
            startActivityForResult(REQUEST_USER_INFO_EDIT, UserInfoActivity::class.java)
        }
    }

    private fun onLogoutClick(view: View) {
        showLogoutDialog()
    }

    /**
     * A RESULT_OK under REQUEST_SETTINGS resets the header to the logged-out look.
     */
    private fun openSetting(view: View) {
        ARouter.getInstance().build("/appRouter/mine/setting")
            .navigation(requireActivity(), REQUEST_SETTINGS)
    }

    /**
     * Inflates with a null parent, hence the suppression. The window gets a background and is
     * focusable and outside-touchable, so taps outside it dismiss it.
     */
    @SuppressLint("InflateParams")
    private fun initPopupWindow() {
        popupWindow = SuperPopupWindow(activity)
        val inflater = layoutInflater
        val view = inflater.inflate(com.obtaza.R.layout.item_popupwindows, null)
        popupLayout = view.findViewById(com.obtaza.R.id.ll_popup)

        popupWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isFocusable = true

        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = view

        val parent: View = view.findViewById(R.id.parent)
        val cameraButton: Button = view.findViewById(R.id.item_popupwindows_camera)
        val photoButton: Button = view.findViewById(R.id.item_popupwindows_Photo)
        val cancelButton: Button = view.findViewById(R.id.item_popupwindows_cancel)
        // The backdrop and the cancel button both just close the popup; camera and photo start
        // their flow first, then close it.
        parent.setOnClickListener { onPopupParentClick(it) }
        cameraButton.setOnClickListener { onCameraClick(it) }
        photoButton.setOnClickListener { onPhotoClick(it) }
        cancelButton.setOnClickListener { onPopupCancelClick(it) }
    }

    /**
     * Clears the slide-in animation that showPopup started on the popup layout.
     */
    private fun onPopupParentClick(view: View) {
        popupWindow.dismiss()
        popupLayout?.clearAnimation()
        onPopupDismissed()
    }

    private fun onCameraClick(view: View) {
        requestCameraPermission()
        popupWindow.dismiss()
        popupLayout?.clearAnimation()
    }

    private fun onPhotoClick(view: View) {
        pickImageFromGallery()
        popupWindow.dismiss()
        popupLayout?.clearAnimation()
    }

    private fun onPopupCancelClick(view: View) {
        popupWindow.dismiss()
        popupLayout?.clearAnimation()
        onPopupDismissed()
    }

    private fun openWebView(view: View) {
        ARouter.getInstance().build("/appRouter/other/dsBridgeWeb").navigation()
    }


    /**
     * Opens the record-filing site in an external app through ACTION_VIEW.
     */
    private fun openBeianSite(view: View) {
        val url = "https://beian.miit.gov.cn/"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Picks an output Uri for the camera. On Q and later it comes from FileUtilKt.createImageUri.
     * On older versions it creates a file named "Android_" plus a yyyy_MM_dd_HH_mm_ss stamp and
     * wraps it with FileProvider.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imageUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let { FileUtilKt().createImageUri(it) }
        } else {
            var imageFile: File? = null
            try {
                val imageFileName =
                    String.format(
                        "Android_%s",
                        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
                    )
                // An IOException leaves imageFile null, which ends in the "no storage card" toast
                // below.
                imageFile = activity?.let { FileUtilKt().createImageFile(it, imageFileName) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (imageFile != null) {
                cameraFilePath = imageFile.absolutePath
            }
            imageFile?.let { file ->
                activity?.let { act ->
                    FileProvider.getUriForFile(
                        act,
                        requireActivity().application.packageName + ".fileprovider",
                        file
                    )
                }
            }
        }

        // Saved before launch because the camera result intent is not relied on for the image; the
        // result branch reads from this Uri.
        cameraImageUri = imageUri

        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Lets the camera app write the photo into the Uri it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra("android.intent.extra.screenOrientation", 0)

            try {
                // Launch failures are printed and swallowed, so no result ever arrives for that
                // attempt.
                startActivityForResult(intent, PermissionCodes.requestCodeCamera)
            } catch (e: Exception) {
                println(e.message)
                e.printStackTrace()
            }
        } else {
            // Shown whenever no output Uri could be made; the camera is not launched.
            showToast("未找到存储卡，无法拍照！")
        }
    }

    private fun openGallery() {
        // The picked image's Uri comes back in the result intent's data.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, PermissionCodes.pickImageCode)
    }

    /**
     * Expects the upload response data to be a Map with a "filePath" key; a missing key makes the
     * template yield "null". It resends the cached sex and userName alongside the new
     * headPortrait, then draws the new path on success.
     */
    private fun updateUserAvatar(data: Any?) {
        val imagePath = "${(data as Map<*, *>)["filePath"]}"
        showLoadingDialog()

        val params = HashMap<String, Any>()
        val userInfo = LoginUtil.getUserInfo(App.getContext())

        params["headPortrait"] = imagePath
        params["sex"] = userInfo?.sex as Any
        params["userName"] = userInfo?.userName as Any
        val observable = ApiClient.getApiService().updateUserInfo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeResult({
            dismissLoadingDialog()
            showToast("头像修改成功")
            Glide.with(requireActivity())
                .load(imagePath)
                .apply(
                    RequestOptions()
                        .placeholder(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                        .error(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                )
                .into(binding.avatarImage)
        }, {
            dismissLoadingDialog()
            showToast("头像修改失败" + it.message)
        })
    }


    /**
     * Type 1 uses the camera text; any other type uses the storage text. The dialog is not
     * cancelable, so the user must pick a button, and it is shown only if not already visible.
     */
    private fun showPermissionRationale(type: Int) {
        // Built anew whenever none is showing, so its text and request follow this type.
        if (permissionDialog?.isShowing != true) {
            val message: String = if (type == 1) {
                "请允许使用相机权限，我们需要调用您设备的相机来进行拍照设置头像。"
            } else {
                "请允许使用存储权限，我们需要调用您设备内的相册来进行设置头像。"
            }
            permissionDialog = CommonDialog.Builder(activity)
                .setTitle("权限申请说明")
                .setMessage(message)
                .setNegativeButton("不同意") { dialog, index ->
                    onRationaleCancelClick(dialog, index)
                }
                .setPositiveButton("同意") { dialog, index ->
                    onRationaleConfirmClick(
                        type,
                        dialog,
                        index
                    )
                }
                .create()
            permissionDialog?.setCancelable(false)
            permissionDialog?.setCanceledOnTouchOutside(false)
        }
        if (!permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }

    private fun onRationaleCancelClick(dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
    }

    /**
     * Agreeing requests CAMERA for type 1, or read and write storage otherwise, both with the same
     * request code.
     */
    private fun onRationaleConfirmClick(type: Int, dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
        if (type == 1) {
            requestPermission(PermissionCodes.requestCodeCameraOrStorage, Manifest.permission.CAMERA)
        } else {
            requestPermission(
                PermissionCodes.requestCodeCameraOrStorage, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Offers a jump to the app's system settings when the permission can no longer be requested
     * in-app.
     */
    private fun showPermissionDenied(type: Int) {
        if (permissionDeniedDialog == null) {
            val message: String = if (type == 1) {
                "该功能需要提供相机权限才能提供拍照上传头像服务，请前往应用设置手动授予该权限！"
            } else {
                "该功能需要提供存储权限才能提供相册上传头像服务，请前往应用设置手动授予该权限！"
            }
            permissionDeniedDialog = CommonDialog.Builder(activity)
                .setTitle("权限被禁止")
                .setMessage(message)
                .setNegativeButton("取消") { dialog, index ->
                    onDeniedCancelClick(dialog, index)
                }
                .setPositiveButton("确定") { dialog, index ->
                    openAppSettings(dialog, index)
                }
                .create()
        }
        if (!permissionDeniedDialog!!.isShowing) {
            permissionDeniedDialog?.show()
        }
    }

    private fun onDeniedCancelClick(dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
    }

    /**
     * Opens this package's app-details screen; its result shares the REQUEST_SETTINGS branch in
     * onActivityResult.
     */
    private fun openAppSettings(dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity?.packageName, null)
        startActivityForResult(intent, REQUEST_SETTINGS)
    }


    /**
     * Built once; unlike the permission dialogs it can be dismissed by back or an outside tap.
     */
    private fun showLogoutDialog() {

        if (logoutDialog == null) {
            logoutDialog = CommonDialog.Builder(activity)
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setNegativeButton("取消") { dialog, index ->
                    onLogoutCancelClick(dialog, index)
                }
                .setPositiveButton("确定") { dialog, index ->
                    performLogout(dialog, index)
                }
                .create()
            logoutDialog?.setCancelable(true)
            logoutDialog?.setCanceledOnTouchOutside(true)
        }
        if (!logoutDialog!!.isShowing) {
            logoutDialog?.show()
        }
    }

    private fun performLogout(dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
        // The header is reset only when loginOut returns true; on false nothing on screen changes.
        val isLoginOut = LoginUtil.loginOut(App.getContext())
        if (isLoginOut) {
            showToast("您已退出登录")
            binding.logoutButton.visibility = View.GONE
            binding.nameTipText.text = "登录后可享更多服务"
            binding.nameText.text = "登录/注册"
            Glide.with(requireActivity()).load(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                .into(binding.avatarImage)
        }
    }

    private fun onPopupDismissed() {

    }

    private fun onLogoutCancelClick(dialog: DialogInterface?, index: Int) {
        dialog?.dismiss()
    }


    /**
     * 显示选择照片
     */
    private fun showPopup(view: View) {
        if (popupLayout == null) {
            initPopupWindow()
        }
        popupLayout?.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                com.obtaza.R.anim.activity_translate_in
            )
        )
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Sends the image as a multipart "file" part named photoName, plus text parts. The fileId and
     * termId parts are passed as null. On success the response data goes to updateUserAvatar,
     * which saves the path.
     */
    private fun uploadAvatar(bytes: ByteArray, photoName: String) {
        // 创建 RequestBody
        val filePart = MultipartBody.Part.createFormData(
            "file",
            photoName,
            RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
        )

        val storageName = RequestBody.create(MediaType.parse("multipart/form-data"), "camera")
        val method = RequestBody.create(MediaType.parse("multipart/form-data"), "cloud")
        val projectId = RequestBody.create(MediaType.parse("multipart/form-data"), "1")
        val uploadType = RequestBody.create(MediaType.parse("multipart/form-data"), "photo")
        val modelType = RequestBody.create(MediaType.parse("multipart/form-data"), photoName)
        var fileIdBody: RequestBody? = null
        var termIdBody: RequestBody? = null

        showLoadingDialog()
        val observable = ApiClient.getApiService().uploadByType(
            "api/upload/v2/uploadByType",
            storageName, method, projectId, uploadType, fileIdBody, modelType, termIdBody, filePart
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeResult({
            dismissLoadingDialog()
            updateUserAvatar(it.data)
        }, {
            dismissLoadingDialog()
            showToast(it.message)
        })
    }

    /**
     * Type 1 checks CAMERA; any other type checks read and write storage. The returned status
     * follows the 1/2/3 meaning noted at the callers.
     */
    private fun checkPermissions(type: Int): Int {
        return if (type == 1) {
            PermissionUtil.checkMultiplePermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA)
            )
        } else {
            PermissionUtil.checkMultiplePermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Unlike the gallery, the camera is permission-checked on every Android version.
     */
    private fun requestCameraPermission() {
        // 1: granted, 2: show rationale, 3: denied permanently
        when (checkPermissions(1)) {
            1 -> openCamera()
            2 -> showPermissionRationale(1)
            3 -> showPermissionDenied(1)
        }
    }

    /**
     * Runs on the main thread while registered on the bus. It only handles LOGIN_STATUS_CHANGE,
     * and only refreshes when the user is now logged in; a logout event changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = false)
    fun event(msg: MessageEvent) {

        when (msg.code) {
            EventCode.LOGIN_STATUS_CHANGE -> {
                if (!LoginUtil.isLogin()) return
                loadUserInfo()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored, so a cancelled camera or gallery pick uploads nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PermissionCodes.requestCodeSignIn -> {
                loadUserInfo()
            }

            REQUEST_USER_INFO_EDIT -> {
                loadUserInfo()
            }

            REQUEST_SETTINGS -> {
                // Same reset as performLogout: hides logout, restores logged-out texts and the
                // placeholder avatar.
                binding.logoutButton.visibility = View.GONE
                binding.nameTipText.text = "登录后可享更多服务"
                binding.nameText.text = "登录/注册"
                Glide.with(requireActivity())
                    .load(com.obtaza.R.mipmap.icon_mine_avatar_placeholder)
                    .into(binding.avatarImage)


            }

            PermissionCodes.requestCodeCamera -> {
                var buffer: ByteArray
                // On Q and later the captured file's bytes are uploaded as is. Older versions
                // decode the saved path and re-encode it as JPEG at quality 100. Both upload under
                // photoFileName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val file = FileUtil.uriToFile(activity, cameraImageUri)
                    buffer = file.readBytes()
                    uploadAvatar(buffer, photoFileName)
                } else {

                    val mBitmap = BitmapFactory.decodeFile(cameraFilePath)

                    val baos = ByteArrayOutputStream()
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    val byteArray = baos.toByteArray()
                    uploadAvatar(byteArray, photoFileName)
                }

            }

            PermissionCodes.pickImageCode -> {
                // A null result intent uploads nothing.
                if (data != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val file = FileUtil.uriToFile(activity, data.data)
                        file.let {
                            // The file's raw bytes are uploaded unchanged.
                            val imageBytes = it.readBytes()
                            uploadAvatar(imageBytes, photoFileName)
                        }
                    } else {
                        // Before Q the picked image is decoded from its content stream, which is
                        // then closed, and re-encoded as JPEG at quality 100; a file that does not
                        // decode uploads nothing.
                        val mBitmap =
                            data.data?.let {
                                requireActivity().contentResolver.openInputStream(
                                    it
                                ).use(BitmapFactory::decodeStream)
                            } ?: return
                        val baos = ByteArrayOutputStream()
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val byteArray = baos.toByteArray()
                        uploadAvatar(byteArray, photoFileName)
                    }
                }
            }
        }
    }


    /**
     * Binds views under mine_rootView, configures the status bar, builds the popup and static
     * views, then fetches the profile if logged in.
     */
    override fun initView(view: View) {
        registerEventBus()
        binding = FragmentMineBinding.bind(view.findViewById(R.id.mine_rootView))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(binding.statusBarView)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.color_white)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
        immersionBar.init()

        initPopupWindow()
        setupViews()
        // Formats fixed values, giving "v 3.2.5(28)".
        binding.versionText.text = String.format("v %s(%s)", "3.2.5", 28)

        // 已登录时请求用户信息
        if (LoginUtil.isLogin()) {
            loadUserInfo()
            // Shows logout at once, before the profile request returns.
            binding.logoutButton.visibility = View.VISIBLE
        }

        binding.webModelButton.visibility = View.GONE
        binding.recordIcpText.setOnClickListener { openBeianSite(it) }
    }


    override fun setLayoutId(): Int = R.layout.fragment_mine

}
