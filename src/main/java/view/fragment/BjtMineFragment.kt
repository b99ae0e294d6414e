package view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import api.ApiClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBjtMineBinding
import com.obtaza.domain.Entity
import com.obtaza.domain.MessageEvent
import com.obtaza.domain.UserInfo
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.util.EventCode
import com.obtaza.util.GlideEngine
import com.obtaza.util.LogUtils
import com.obtaza.util.LoginUtil
import com.obtaza.widget.SelectedImagePopupWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.obtaza.util.ImageFileCompressEngine
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

import com.drake.brv.annotaion.DividerOrientation

import helpers.showToast
import helpers.startActivityForResult
import com.obtaza.business.mine.UserInfoActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import model.BjtMineGridModel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 个人中心页面
 */
@Route(path = "/appRouter/home/bjtMineFragment")
class BjtMineFragment : BaseFragment() {
    /**
     * Request codes for screens opened for a result. REQUEST_EDIT_USER_INFO is the code
     * onHeaderClick sends, and both codes are matched in onActivityResult to choose between
     * reloading the user info and resetting the header to its logged-out state.
     */
    companion object {
        const val REQUEST_LOGIN = 10200
        const val REQUEST_EDIT_USER_INFO = 10300

        /**
         * Builds a new fragment with no arguments. All of its state comes from LoginUtil and the
         * network once initData runs.
         */
        fun newInstance(): BjtMineFragment {
            return BjtMineFragment()
        }
    }

    /**
     * Bound in initBinding. Because it is lateinit, initViews, initRecyclerViews, the event
     * handler and the network callbacks throw UninitializedPropertyAccessException if they reach
     * it before initData has bound it.
     */
    private lateinit var mViewBinding: FragmentBjtMineBinding
    private var imagePopup: SelectedImagePopupWindow? = null

    /**
     * Clickable span that opens the user agreement in the web container route, passing the page url
     * and title as ARouter string extras. The color is applied when the span is drawn.
     */
    class UserAgreementSpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/appRouter/other/dsBridgeWeb")
                .withString("url", "https://www.appsite.example/api/user/SysTerms/get?type=user_agreement_android_bjt")
                .withString("title", "用户协议")
                .navigation()
        }

        /**
         * super sets the default link color and underline first. The two assignments after it
         * replace both, so the span draws in the given color and without an underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置字体颜色
            ds.color = color
            //去除下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * Same shape as UserAgreementSpan, but it opens the privacy policy page.
     */
    class PrivacyPolicySpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/appRouter/other/dsBridgeWeb")
                .withString("url", "https://www.appsite.example/api/user/SysTerms/get?type=yinsizhegce_android")
                .withString("title", "隐私政策")
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置字体颜色
            ds.color = color
            //去除下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * 获取APP配置
     */
    private fun getAppGridItems(): List<BjtMineGridModel> {
        // Only the first entry has a router path. The other two have an empty router, so the app
        // grid's click handler falls through to matching them by name. Their names must stay
        // exactly "水印相机" and "分享平台" or the click ends with no action.
        val models: MutableList<BjtMineGridModel> = ArrayList<BjtMineGridModel>()
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-11/dc6ecf07873b9fa3d01aa557e052233b", "我的收藏", "/appRouter/mine/myCollect"))
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-11/fd1684e258e25b30dae2b65993e3be46", "水印相机", ""))
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-11/c9b2fdd30d6b9d9b0316510877e70651", "分享平台", ""))
        return models
    }

    /**
     * 图片压缩引擎
     */
    private fun createCompressEngine(): ImageFileCompressEngine {
        // Creates a fresh engine on every call. The engine keeps no state between compressions.
        return ImageFileCompressEngine()
    }

    /**
     * 获取服务配置
     */
    private fun getServiceGridItems(): List<BjtMineGridModel> {
        // Every service entry has a router path, so the service grid's click handler always
        // navigates. An entry with an empty router would only show the configuration error toast.
        val models: MutableList<BjtMineGridModel> = ArrayList<BjtMineGridModel>()
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-10/13f6e6f7930cad98ea339d141242472f", "意见反馈", "/appRouter/mine/feedBack"))
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-10/65b09de0869e8c73af7c045979bd635d", "关于我们", "/appRouter/mine/about"))
        models.add(BjtMineGridModel("https://oss.appsite.example/2024-07-10/3d6f4dcdb321643064435c7bb1af0d11", "设置", "/appRouter/mine/setting"))
        return models
    }

    /**
     * 绑定布局并设置沉浸式状态栏
     */
    private fun initBinding(rootView: View) {
        // immersionBar() comes from the base class. The binding is attached to the
        // bjt_mine_rootView child found inside rootView, not to rootView itself. It has to be
        // bound before the ImmersionBar calls below, because they use its statusBarView.
        immersionBar()
        mViewBinding = FragmentBjtMineBinding.bind(rootView.findViewById(R.id.bjt_mine_rootView))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(mViewBinding.fragBjtMineStatusBarView)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.color_white)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
        immersionBar.init()
    }

    private fun initViews() {
        //初始化数据
        val phoneTipStr = if (LoginUtil.isLogin()) "点击编辑用户信息" else "登录后可享更多服务"
        mViewBinding.mineHeadTvNameTip.text = phoneTipStr

        // When logged in, the name comes from the saved user info. If nothing is saved, the safe
        // call yields null and the name text shows empty.
        val nameStr = if (LoginUtil.isLogin()) LoginUtil.getUserInfo(App.getContext())?.userName else "登录/注册"
        mViewBinding.mineHeadTvName.text = nameStr

        mViewBinding.fragBjtMineHeadBodyCl.setOnClickListener { view -> onHeaderClick(view) }
        mViewBinding.mineHeadIvAvatar.setOnClickListener { view -> onAvatarClick(view) }


        // The spans are placed by searching for the bracketed titles, so those exact substrings
        // must stay in this string. Otherwise indexOf returns -1 and setSpan rejects the negative
        // start. Example: with a 4-character app_name, "《用户协议》" covers 4..10, "与" sits at 10, and
        // "《隐私政策》" covers 11..17.
        val agreementStr = getString(R.string.app_name) + "《用户协议》与《隐私政策》"
        val agreementText = SpannableString(agreementStr)
        val spanColor = ContextCompat.getColor(requireActivity(), R.color.color_theme)
        with(agreementStr.indexOf("《用户协议》")) {
            val endIndex = this + "《用户协议》".length
            // The color span and the clickable span cover the same range, so the text stays themed
            // even where the clickable span's own draw state is not applied.
            agreementText.setSpan(ForegroundColorSpan(spanColor), this, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreementText.setSpan(UserAgreementSpan(spanColor), this, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        with(agreementStr.indexOf("《隐私政策》")) {
            val endIndex = this + "《隐私政策》".length
            agreementText.setSpan(ForegroundColorSpan(spanColor), this, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreementText.setSpan(PrivacyPolicySpan(spanColor), this, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // both agreement links would do nothing.
        mViewBinding.fragBjtMineTvPrivacyAgreement.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.fragBjtMineTvPrivacyAgreement.text = agreementText

        // Opens the filing record site through an ACTION_VIEW intent, which whichever installed
        // app handles the link resolves.
        mViewBinding.fragBjtMineTvRecordIcp.setOnClickListener { view -> onBeianClick(view) }

        mViewBinding.fragBjtMineSbWebModel.visibility = View.GONE
    }

    /**
     * 头像点击事件处理
     */
    private fun onHeaderClick(view: View?) {
        // A guest is sent to navigateToLogin from the base class and never reaches the edit screen.
        if (!LoginUtil.isLogin()) {
            navigateToLogin()
            return
        }
        // Starting through this fragment with a request code brings the edit screen's result back
        // to onActivityResult, where an OK result reloads the user info.
        startActivityForResult(REQUEST_EDIT_USER_INFO, UserInfoActivity::class.java)
    }

    /**
     * 头像点击事件处理: a signed-in user picks a new avatar with the camera or from the gallery;
     * PictureSelector compresses it with createCompressEngine and hands it back to
     * onActivityResult, which uploads it.
     */
    private fun onAvatarClick(view: View?) {
        if (!LoginUtil.isLogin()) return onHeaderClick(view)
        val popup = imagePopup ?: SelectedImagePopupWindow(requireActivity()).also { imagePopup = it }
        popup.setImageActionListener(object : SelectedImagePopupWindow.ImageActionListener {
            override fun onGallery() {
                popup.dismiss()
                PictureSelector.create(this@BjtMineFragment).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1).setCompressEngine(createCompressEngine()).forResult(PictureConfig.CHOOSE_REQUEST)
            }

            override fun onCamera() {
                popup.dismiss()
                PictureSelector.create(this@BjtMineFragment).openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(createCompressEngine()).forResultActivity(PictureConfig.REQUEST_CAMERA)
            }

            override fun onCancel() = popup.dismiss()
        })
        popup.showPopupWindow()
    }

    /**
     * 备案点击事件处理
     */
    private fun onBeianClick(view: View?) {
        val uri = Uri.parse("https://beian.miit.gov.cn/");
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * DsBridge页面点击事件处理
     */
    private fun onDsBridgeClick(view: View?) {
        // Opens the dsBridgeWeb route with no extras.
        ARouter.getInstance().build("/appRouter/other/dsBridgeWeb").navigation()
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerViews() {
        //初始化图标的GridList
        mViewBinding.fragBjtMineRecyclerViewApps.grid(4).divider {
            setDrawable(R.drawable.divider_vertical_transparent)
            //网格模式
            orientation = DividerOrientation.GRID
            includeVisible = false
        }.setup {
            // Both the app and service grids render their models with the same item layout.
            addType<BjtMineGridModel>(R.layout.item_bjt_mine_grid)
            // Dispatch order: a non-empty router wins, then a known name, then the error toast.
            // onFastClick is bound to the item view's id inside that layout.
            onFastClick(R.id.item) {
                val appModel = getModel<BjtMineGridModel>()
                // A router such as "/appRouter/mine/myCollect" is parsed as a Uri and handed to
                // ARouter's build(Uri).
                if (!appModel.router.isNullOrEmpty()) {
                    //直接跳转
                    val uri = Uri.parse(appModel.router)
                    ARouter.getInstance().build(uri).navigation()
                } else if (!appModel.name.isNullOrEmpty()) {
                    //按名称执行对应功能
                    if (appModel.name == "水印相机") {
                        // The watermark camera needs the camera permission first.
                        checkCameraPermission()
                    } else if (appModel.name == "分享平台") {
                        // Sharing needs no permission check.
                        shareMiniProgram()
                    }
                } else {
                    // Reached only when both router and name are null or empty.
                    showToast("页面配置错误，无法跳转")
                }
            }
        }.models = getAppGridItems()
        //初始化服务的GridList
        mViewBinding.fragBjtMineRecyclerViewService.grid(4).divider {
            setDrawable(R.drawable.divider_vertical_transparent)
            //网格模式
            orientation = DividerOrientation.GRID
            includeVisible = false
        }.setup {
            addType<BjtMineGridModel>(R.layout.item_bjt_mine_grid)
            // The service grid has no name-based actions, so only a router path can navigate.
            onFastClick(R.id.item) {
                val appModel = getModel<BjtMineGridModel>()
                if (!appModel.router.isNullOrEmpty()) {
                    //直接跳转
                    val uri = Uri.parse(appModel.router)
                    ARouter.getInstance().build(uri).navigation()
                } else {
                    // Shown for any service entry without a router.
                    showToast("页面配置错误，无法跳转")
                }
            }
        }.models = getServiceGridItems()
    }

    /**
     * 检查相机权限
     */
    private fun checkCameraPermission() {
        // With the permission already granted, this opens the camera route directly. Otherwise the
        // request's success comes back through onPermissionSuccess, which opens the same route, so
        // the two paths must use the same route string.
        if (checkPermission(Manifest.permission.CAMERA)) {
            //有权限，直接拍照
            ARouter.getInstance().build("/appRouter/other/waterMarkCamera").navigation()
        } else {
            val msgNeedCameraPermission = "该功能需要使用相机，请授权允许开启相机权限才能使用拍摄功能"
            //申请获取相机权限
            needPermissionV2("相机", msgNeedCameraPermission, PermissionCodes.requestCodeCamera, Manifest.permission.CAMERA)
        }
    }

    /**
     * Expects the upload response data to be a map. A null or non-map value throws at the cast. A
     * missing "filePath" key turns into the text "null", because Kotlin's toString on null returns
     * "null".
     */
    private fun updateAvatar(resultData: Any?) {
        val data = resultData as Map<*, *>
        val imagePath = data["filePath"].toString()

        // The loading dialog is hidden in both the success and the error callback.
        showLoadingDialog()
        val params = HashMap<String, Any>()
        val userInfo = LoginUtil.getUserInfo(App.getContext())
        // The new avatar is sent along with the saved sex and userName. If there is no saved user
        // info, or either field is null, the cast to Any throws.
        params["headPortrait"] = imagePath
        params["sex"] = userInfo?.sex as Any
        params["userName"] = userInfo?.userName as Any
        // Runs the request on the io scheduler and delivers to the main thread, so
        // both callbacks can touch views.
        val observable = ApiClient.getApiService().updateUserInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeResult({ entity: Entity<Any?>? ->
            dismissLoadingDialog()
            showToast("头像修改成功")
            // On success the header shows the new path straight away, without waiting for a user
            // info reload. The placeholder is used while it loads and if it fails.
            Glide.with(requireActivity())
                .load(imagePath)
                .apply(RequestOptions().placeholder(R.mipmap.icon_mine_avatar_placeholder).error(R.mipmap.icon_mine_avatar_placeholder))
                .into(mViewBinding.mineHeadIvAvatar)
        }, { error: ExceptionHandle.ApiError ->
            dismissLoadingDialog()
            showToast("头像修改失败" + error.message)
        })
    }

    /**
     * Builds a mini-program share with a fallback web page, a cover image, a title, an empty
     * description, a page path and an id. It shares to SHARE_MEDIA.WEIXIN, and each outcome shows
     * a toast.
     */
    private fun shareMiniProgram() {
        //创建小程序分享实例，传入兼容低版本的网页地址
        val miniProgram = UMMin("https://www.appsite.example")
        //设置封面图
        val showImage = UMImage(requireActivity(), "https://oss.appsite.example/2024-07-16/f97730f0533e68b6ac30f884754a8884")
        showImage.compressStyle = UMImage.CompressStyle.SCALE
        miniProgram.setThumb(showImage)
        //设置标题
        miniProgram.setTitle("示例应用")
        //设置描述
        miniProgram.setDescription("")
        //设置路径
        miniProgram.setPath("/pages/index/index?fuid=111264&current=0")
        //设置小程序原始id
        miniProgram.setUserName("YOUR_MINI_PROGRAM_ID")
        // The UMShareListener reports start, success, error and cancel separately, and each
        // callback shows its own toast.
        ShareAction(requireActivity()).withMedia(miniProgram).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
                showToast("开始分享")
            }
            override fun onResult(platform: SHARE_MEDIA?) {
                showToast("分享成功")
            }
            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                showToast("分享失败：${t}")
            }
            override fun onCancel(platform: SHARE_MEDIA?) {
                showToast("分享取消")
            }
        }).share()
    }

    /**
     * Sends the bytes as the "file" part with fixed text fields for source, storage mode,
     * watermark flag and type. It also sends the file name, while tagIds and createTime go as
     * null. A successful response's data is passed on to updateAvatar, which needs it to be a map
     * containing "filePath".
     */
    private fun uploadImage(bytes: ByteArray, fileName: String) {
        val filePart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), bytes))
        val fromType = RequestBody.create(MediaType.parse("multipart/form-data"), "camera")
        val storeMode = RequestBody.create(MediaType.parse("multipart/form-data"), "cloud")
        val watermark = RequestBody.create(MediaType.parse("multipart/form-data"), "1")
        val imageType = RequestBody.create(MediaType.parse("multipart/form-data"), "photo")
        val imageName = RequestBody.create(MediaType.parse("multipart/form-data"), fileName)
        val tagIds: RequestBody? = null
        val createTime: RequestBody? = null
        showLoadingDialog()
        // The upload path is passed as the first argument, ahead of the form fields in the order
        // the service method declares them.
        val observable = ApiClient.getApiService().uploadByType("api/upload/v2/uploadByType", fromType, storeMode, watermark, imageType, tagIds, imageName, createTime, filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribeResult({ entity: Entity<Any?>? ->
            dismissLoadingDialog()
            // Chains straight into the profile update, so updateAvatar opens its own loading
            // dialog after this one is hidden.
            updateAvatar(entity?.data)
        }, { error: ExceptionHandle.ApiError ->
            dismissLoadingDialog()
            showToast(error.message)
        })
    }

    /**
     * Delivered on the main thread. Priority 100 puts it ahead of lower-priority subscribers in
     * the same thread mode, and sticky events are not replayed to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
    fun event(msg: MessageEvent) {
        when (msg.code) {
            EventCode.LOGIN_STATUS_CHANGE -> {
                // On logout the header goes back to the same guest texts initViews uses, and the
                // avatar to its placeholder.
                if (LoginUtil.isLogin()) {
                    loadUserInfo()
                } else {
                    mViewBinding.mineHeadTvNameTip.text = "登录后可享更多服务"
                    mViewBinding.mineHeadTvName.text = "登录/注册"

                    Glide.with(requireActivity())
                        .load(R.mipmap.icon_mine_avatar_placeholder)
                        .into(mViewBinding.mineHeadIvAvatar)
                }
            }
            EventCode.USER_INFO_CHANGE -> {
                // A user info change triggers a full refetch instead of reading a value from the
                // event.
                loadUserInfo()
            }
            else -> {}
        }
    }

    private fun loadUserInfo() {
        // A guest makes no request at all, so the header keeps whatever it shows.
        if (LoginUtil.isLogin()) {
            showLoadingDialog()

            //-- 获取网络数据开始 ---
            val observable = ApiClient.getApiService().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.subscribeResult({ entity: Entity<UserInfo>? ->
                //网络获取数据完成
                LogUtils.i(entity!!)
                dismissLoadingDialog()
                // The fresh data is saved before the views are updated, so later calls to
                // LoginUtil.getUserInfo, such as the one in updateAvatar, see it.
                LoginUtil.saveUserInfo(App.getContext(), entity.data)
                // The real name is preferred. Example: a null or empty realName with userName
                // "abc" shows "abc".
                if (!entity.data?.realName.isNullOrEmpty()) {
                    mViewBinding.mineHeadTvName.text = entity.data?.realName
                } else {
                    mViewBinding.mineHeadTvName.text = entity.data?.userName
                }
                mViewBinding.mineHeadTvNameTip.text = entity.data?.phoneNumber
                // An empty headPortrait leaves the current avatar image untouched instead of
                // resetting it to the placeholder.
                if (!entity.data?.headPortrait.isNullOrEmpty()) {
                    Glide.with(requireActivity())
                        .load(entity.data?.headPortrait)
                        .apply(RequestOptions().placeholder(R.mipmap.icon_mine_avatar_placeholder).error(R.mipmap.icon_mine_avatar_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(mViewBinding.mineHeadIvAvatar)
                }
            }, { error: ExceptionHandle.ApiError ->
                //网络数据获取失败
                dismissLoadingDialog()
                showToast(error.message)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PermissionCodes.userInfoRequestCode -> {
                loadUserInfo()
            }
            REQUEST_EDIT_USER_INFO -> {
                loadUserInfo()
            }
            // The picked or taken picture (its compressed file when there is one) goes up as the new avatar.
            PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                val media = PictureSelector.obtainSelectorList(data).first()
                val path = media.availablePath
                val bytes = if (PictureMimeType.isContent(path)) requireContext().contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() } else File(path).readBytes()
                uploadImage(bytes, media.fileName)
            }
            // An OK result for REQUEST_LOGIN resets the header to the guest state instead of
            // loading user info.
            REQUEST_LOGIN -> {
                mViewBinding.mineHeadTvNameTip.text = "登录后可享更多服务"
                mViewBinding.mineHeadTvName.text = "登录/注册"
                Glide.with(requireActivity()).load(R.mipmap.icon_mine_avatar_placeholder).into(mViewBinding.mineHeadIvAvatar)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterEventBus comes from the base class and runs after super.onDestroy().
        unregisterEventBus()
    }

    override fun onPermissionFail(requestCode: Int) {
        super.onPermissionFail(requestCode)
    }

    override fun onPermissionSuccess(requestCode: Int) {
        // Only the camera code is handled. Success opens the same route checkCameraPermission uses
        // when the permission is already granted.
        super.onPermissionSuccess(requestCode)
        when (requestCode) {
            PermissionCodes.requestCodeCamera -> {
                //申请 CAMERA 权限回调成功
                ARouter.getInstance().build("/appRouter/other/waterMarkCamera").navigation()
            }
        }
    }

    /**
     * 初始化页面
     */
    override fun initView(rootView: View) {
        // Order matters here. initBinding must run before initViews and initRecyclerViews because
        // both use mViewBinding. loadUserInfo runs last, so its data overwrites the texts
        // initViews set from stored state.
        ARouter.getInstance().inject(this)
        registerEventBus()
        //绑定布局
        initBinding(rootView)
        //初始化界面
        initViews()
        //初始化列表集合
        initRecyclerViews()
        if (LoginUtil.isLogin()) {
            loadUserInfo()
        }
    }

    /**
     * 设置布局视图
     */
    override fun setLayoutId(): Int {
        // The layout inflated by the base class. initBinding then looks up bjt_mine_rootView
        // inside it.
        return R.layout.fragment_bjt_mine
    }
}
