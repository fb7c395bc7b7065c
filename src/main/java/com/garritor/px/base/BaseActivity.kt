/*
 * Binds BaseVMActivity's ViewModel type argument to plain ViewModel, leaving only the view binding
 * type for subclasses to choose.
 */
package com.garritor.px.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : BaseVMActivity<VB, ViewModel>() {
}
