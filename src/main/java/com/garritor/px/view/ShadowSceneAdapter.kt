package com.garritor.px.view

import com.garritor.px.data.HomeRecommendBean

/**
 * Supplies the scene that SceneShadowViewPager shows next: the pager reads item each time it binds a
 * page, so the host points it at the next scene before asking for a switch.
 */
interface ShadowSceneAdapter {
    val item: HomeRecommendBean.ListBean
}
