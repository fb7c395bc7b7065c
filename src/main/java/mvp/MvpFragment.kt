package mvp

import android.os.Bundle
import android.view.View
import base.BaseFragment2

/**
 * A fragment that is its own MvpView (Mosby style): the presenter from createPresenter() is made in
 * onCreate, attached to this fragment in onViewCreated and detached in onDestroyView.
 */
abstract class MvpFragment<V : MvpView, P : MvpPresenter<V>> : BaseFragment2(), MvpView {
    lateinit var presenter: P

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
