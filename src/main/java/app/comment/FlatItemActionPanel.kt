/*
 * Row data for a parent comment's expand and collapse buttons, or its loading spinner.
 */
package app.comment

/**
 * 展开/收起按钮行
 */
data class FlatItemActionPanel(
    val parentId: String?,

    val expandText: String?,   // 展开按钮文本
    val showCollapse: Boolean, // 是否显示收起按钮
    val isLoading: Boolean
) : FlatItem() {
    override val uniqueId: String = "action_$parentId"
}
