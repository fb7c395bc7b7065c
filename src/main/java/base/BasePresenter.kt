package base

import mvp.MvpPresenter
import mvp.MvpView

/**
 * Base of the request presenters: holds the attached view, which subclasses cast to their fragment.
 * The view is null before attachView and after detachView.
 */
open class BasePresenter : MvpPresenter<MvpView> {
    var view: MvpView? = null
        private set

    override fun attachView(view: MvpView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
