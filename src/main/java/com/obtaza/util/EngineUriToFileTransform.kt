/*
 * PictureSelector's sandbox engine: copies a picked content Uri into the app's sandbox.
 */
package com.obtaza.util

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

class EngineUriToFileTransform private constructor() : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener?) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    companion object {
        private val engine by lazy { EngineUriToFileTransform() }

        @JvmStatic
        fun getInstance(): EngineUriToFileTransform = engine
    }
}
