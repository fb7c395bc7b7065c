/*
 * A category node whose optional children nest further categories, forming a tree.
 */
package com.garritor.px.data

class LessonCategoryBean {
    val id: String? = null
    val name: String? = null
    val children: List<LessonCategoryBean>? = null

}
