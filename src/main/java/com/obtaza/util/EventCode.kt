/*
 * The codes of the MessageEvents the app posts on the EventBus; subscribers compare MessageEvent.code
 * with them. The page-close code 10218 is written as a literal where it is used, so no code here
 * takes it.
 */
package com.obtaza.util

object EventCode {
    const val LOGIN_STATUS_CHANGE = 10201
    const val USER_INFO_CHANGE = 10202
    const val UPDATE_APP = 10203
    const val UPDATE_WEB_VERSION = 10204
    const val SCAN_SUCCESS = 10205
    const val MAP_POINE_RESULT = 10206
    const val GET_LOCATION_CITY_SUCCESS = 10207
    const val WX_SHARE_FILE = 10208
    const val WX_SHARE_MINI = 10209
    const val WX_PAY_RESP = 10210
    const val SAVE_IMAGE = 10211
    const val PREVIEW_IMAGE = 10212
    const val PREVIEW_IMAGE_AND_VIDEO = 10213
    const val SAVE_FILE = 10214
    const val WEB_SET_STATUS_BAR_COLOR = 10215
    const val CAMERA_CONFIRM_MODEL = 10216
    const val REFRESH_BJT_TAB_SEARCH_LIST = 10217
    const val HOME_REQUEST_LOCATION = 10219
    const val BBT_HOME_BACK_TOP = 10220
    const val HOME_BJT_REFRESH_PAGE_LIST = 10221
}
