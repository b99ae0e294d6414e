/*
 * Shows a camera scanning screen that reports a single scan outcome to the rest of the app and
 * then closes. The activity registers itself as the QRCodeView delegate, so onScanQRCodeSuccess is
 * the one place a scan ends. A non-empty result is posted over EventBus with the SCAN_SUCCESS code
 * and the scanned text. An empty result gets a toast and is posted with the same code but a null
 * payload. zbarView is driven from onStart, onResume, onStop and onDestroy, and the flashlight
 * button flips a local flag that keeps the button label and selected state in step.
 */
package com.obtaza.business.scan

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityScanBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.obtaza.util.LogUtils
import com.obtaza.util.StringUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helpers.showToast

@Route(path = "/appRouter/other/scanQR")
class ScanActivity : MyBaseActivity(), QRCodeView.Delegate {

    /**
     * findViewById only finds rootView once the layout from setLayoutId is inflated, so the first
     * read of binding must come after that, as it does in initView.
     */
    private val binding by lazy {
        ActivityScanBinding.bind(findViewById(R.id.rootView))
    }

    /**
     * Starts false, so the first tap on the flashlight button takes the first branch, shows the
     * lit label and selects the button.
     */
    private var torchOn: Boolean = false
    private var scanMode: Int = 0
    private val logTag = "ScanActivity"

    private fun toggleTorch() {
        // The flag is flipped only after the branch runs, so each branch acts on the state from
        // before the tap.
        if (!torchOn) {
            binding.zbarView.openFlashlight()
            binding.btnFlashlight.text = "轻触灭灯"// 开闪光灯
            binding.btnFlashlight.isSelected = true// 开闪光灯
        } else {
            binding.zbarView.closeFlashlight()
            binding.btnFlashlight.text = "轻触照亮" // 关闪光灯
            binding.btnFlashlight.isSelected = false
        }
        //取反逻辑
        torchOn = !torchOn
    }

    private fun initListeners() {
        binding.btnFlashlight.setOnClickListener { toggleTorch() }

        binding.imgClose.setOnClickListener { finish() }
    }

    private fun initQRCodeView() {
        binding.zbarView.setDelegate(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_scan
    }

    /**
     * The delegate is set first so zbarView can report results once the lifecycle callbacks start
     * it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //初始化QRCode
        initQRCodeView()
        //初始化事件
        initListeners()
        //注册eventBus
        registerEventBus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        binding.zbarView.onDestroy()
        super.onDestroy()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        binding.zbarView.startSpotAndShowRect()
    }

    override fun onStart() {
        super.onStart()
        binding.zbarView.startCamera()
    }

    override fun onStop() {
        binding.zbarView.stopCamera()
        super.onStop()
    }

    /**
     * Both branches post SCAN_SUCCESS and finish, so subscribers can tell a real result from an
     * empty scan only by the null payload or the message text, not by the code.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        //震动提醒
        vibrate()
        LogUtils.d("onScanQRCodeSuccess  =  $result")
        //扫码成功,
        if (!StringUtil.isEmpty(result)) {
            // 将扫描结果通过EventBus发送出去
            EventBus
                .getDefault()
                .post(
                    MessageEvent(
                        EventCode.SCAN_SUCCESS,
                        "扫码成功",
                        result
                    )
                )
            finish()
        } else {
            showToast("该二维码没有任何信息，请重新扫描")
            binding.zbarView.startSpotAndShowRect()
            EventBus
                .getDefault()
                .post(
                    MessageEvent(
                        EventCode.SCAN_SUCCESS,
                        "扫码无结果",
                        null
                    )
                )
            finish()
        }

    }

    override fun onScanQRCodeOpenCameraError() {

    }

    /**
     * Delivered on the main thread with priority 100; the when has no branches, so every
     * MessageEvent received here is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN, sticky = false)
    fun event(msg: MessageEvent) {
        when (msg.code) {
        }
    }

    private fun vibrate() {
        // Vibrates for 200 milliseconds through the system vibrator service, which needs the
        // VIBRATE permission in the manifest.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    private fun handleScanText(text: String) {
    }


}
