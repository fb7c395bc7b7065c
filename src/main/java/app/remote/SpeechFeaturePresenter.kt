package app.remote

import base.BasePresenter

/** Presenter of the speech-feature intro page; the page makes no requests of its own. */
class SpeechFeaturePresenter : BasePresenter()
