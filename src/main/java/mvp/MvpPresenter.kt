package mvp

/**
 * A presenter that is attached to its view while the view exists. Contravariant in V, so one presenter
 * written against MvpView serves every fragment type.
 */
interface MvpPresenter<in V : MvpView> {
    fun attachView(view: V)

    fun detachView()
}
