/*
 * Data class for a guide banner holding an Int drawable, a title and content text.
 */
package com.garritor.px.data

data class GuideBannerBean(var drawable: Int, var title: String, var content: String)
