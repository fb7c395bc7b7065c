package app.remote

import base.BasePresenter

/** Presenter of the Person tab; its two H5 pages make their own requests, the tab none. */
class PersonPresenter : BasePresenter()
