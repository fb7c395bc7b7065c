/*
 * Mutable record of one picked picture: local path, remote URL and upload flag.
 */
package com.garritor.px.data

class PicturePickerBean {
    var isUpload: Boolean = false
    var picLocalPath: String? = null
    var picUrl: String? = null
}
