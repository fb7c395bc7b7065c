package base

import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments: an RxFragment, so requests started from it are bound to its lifecycle
 * (RxTransformers.observableIOMain takes it in place of an activity).
 */
open class BaseFragment2 : RxFragment()
