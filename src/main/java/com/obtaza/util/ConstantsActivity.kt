/*
 * Request codes of the file picks whose result the web container uploads.
 */
package com.obtaza.util

object ConstantsActivity {
    const val REQUEST_SELECT_FILE = 1101
    const val REQUEST_SELECT_FILE_MP4 = 1102
}
