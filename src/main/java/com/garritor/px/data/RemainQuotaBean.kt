/*
 * Immutable per-feature remaining quotas; VIP support is a flag, not a count.
 */
package com.garritor.px.data

data class RemainQuotaBean(
    val aiCustomizeQuota: Int,
    val aiPracticeQuota: Int,
    val aiTeachQuota: Int,
    val liveCoursesQuota: Int,
    val vipSupportQuota: Boolean
)
