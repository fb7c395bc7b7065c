// Stand-in for the app's backend (can't be had): failure codes of its envelope.
package com.garritor.px.standin;

final class AppCodes {
    /**
     * "No credit left" on the lab features (chineseName/create, flashcard/generate) and the other
     * quota-counted calls. The app compares the code with AppConstants.NO_CREDIT ("402").
     */
    static final int NO_CREDIT = 402;

    private AppCodes() {
    }
}
