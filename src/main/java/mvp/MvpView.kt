package mvp

/** Marker for a view that a presenter is attached to (Mosby style). */
interface MvpView
