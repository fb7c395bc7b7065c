/*
 * Wraps one non-null file_link string, with data-class equality and copy().
 */
package com.garritor.px.data

data class UploadAvatarBean(var file_link: String)
