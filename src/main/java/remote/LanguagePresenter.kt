package remote

import base.BasePresenter

/** Presenter of the language level page; its requests are made by the page itself. */
class LanguagePresenter : BasePresenter()
