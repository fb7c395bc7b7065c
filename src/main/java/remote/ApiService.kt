package remote

import base.BasePresenter

/** Presenter of the AI category page; its requests are made by the page itself. */
class ApiService : BasePresenter()
