package com.obtaza.widget

import android.content.Context
import android.widget.PopupWindow

/** The app's PopupWindow (MineFragment's picture-source sheet). */
class SuperPopupWindow(context: Context?) : PopupWindow(context)
