package app.network

import android.content.Context
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes the request on the io scheduler, delivers on the main thread and, where the owner is
 * an RxLifecycle provider (RxAppCompatActivity, an Rx fragment), ends it with the owner's lifecycle.
 */
object RxTransformers {

    fun <T> observableIOMain(activity: Context?): ObservableTransformer<T, T> = ioMain(activity)

    fun <T> observableIOMain(fragment: Fragment?): ObservableTransformer<T, T> = ioMain(fragment)

    private fun <T> ioMain(owner: Any?): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            val observable: Observable<T> = upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            if (owner is LifecycleProvider<*>) observable.compose(owner.bindToLifecycle<T>()) else observable
        }
    }
}
