/*
 * Fetches the user's custom list through ApiRequests.qryMyCustomList and publishes the response
 * data in customListLiveData for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.BaseBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CustomListViewModel : ViewModel() {

    val customListLiveData = MutableLiveData<AiCategoryBean>()

    fun getMyCustomList(activity: RxAppCompatActivity, map: Map<String, Any?>?) {
        ApiRequests.qryMyCustomList(activity, map, object : ResponseObserver<AiCategoryBean>() {
            override fun onSuccess(body: BaseBean<AiCategoryBean>) {
                // This sets value directly, so the callback must run on the main thread, and a
                // failed request leaves the previous value in place.
                customListLiveData.value = body.data
            }

            override fun onFailure(errorMessage: String, errorCode: String) {

            }

        })
    }
}
