/*
 * Loads data for the profile screen: whether new collections exist, a sign-in heatmap list and the
 * user's info. The first two forward non-null data to a success lambda and pass the caller's
 * activity to requestRefreshToken. getUserInfo instead relies on the presenter's view being a
 * MineFragment: it takes that fragment's activity, stores the result in UserSession, then notifies
 * the fragment.
 */
package app.collect

import com.garritor.px.data.BaseBean
import com.garritor.px.data.SignInBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession
import base.BasePresenter
import mine.MineFragment

class MineRepo : BasePresenter() {

    private class NewCollectionCallback(private val success: ((Boolean) -> Unit),
                                        private val activity: RxAppCompatActivity) : ResponseObserver<Boolean>() {

        override fun onSuccess(body: BaseBean<Boolean>) {
            body.data?.let {
                success.invoke(it)
            }
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    fun getHasNewCollection(activity: RxAppCompatActivity, success: ((Boolean) -> Unit)) {
        ApiRequests.hasNewCollection(activity,NewCollectionCallback(success, activity))
    }

    private class HeatmapCallback(private val success: ((List<SignInBean>) -> Unit),
                                  private val activity: RxAppCompatActivity) : ResponseObserver<List<SignInBean>>() {

        override fun onSuccess(body: BaseBean<List<SignInBean>>) {
            body.data?.let {
                success.invoke(it)
            }
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    fun getMineFireHeatmap(
        activity: RxAppCompatActivity,
        success: ((List<SignInBean>) -> Unit)
    ) {
        ApiRequests.mineHeatmap(activity, HeatmapCallback(success, activity))
    }

    fun getUserInfo() {
        // Both casts run when the request is built, so calling this while view is not a
        // MineFragment with an RxAppCompatActivity throws here, before any request is sent.
        ApiRequests.userInfo((this.view as MineFragment).activity as RxAppCompatActivity, object : ResponseObserver<UserInfoBean>() {

            override fun onSuccess(body: BaseBean<UserInfoBean>) {
                body.data?.let {
                    // UserSession is updated even if the view has since been cleared, because the
                    // nullable cast below skips only the fragment call.
                    UserSession.instance.refreshUserInfo(it)
                    (this@MineRepo.view as MineFragment?)?.getUserInfoSuccess(it)
                }
            }

            override fun onFailure(code: String, message: String) {}

            override fun onRefreshToken() {
                // By the time this runs the view may be gone, so the casts are wrapped and any
                // exception is only printed.
                try {
                    requestRefreshToken((this@MineRepo.view as MineFragment).activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
