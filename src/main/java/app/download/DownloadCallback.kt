package app.download

/**
 * Progress and outcome of one download (DownloadManager, Downloader). Every method has an empty
 * default, so a caller overrides only what it follows.
 */
interface DownloadCallback {

    /** Percent done, 0..100; 100 once the file is complete. */
    fun onProgress(progress: Int) {}

    /** The path of the finished file. */
    fun onSuccess(path: String?) {}

    fun onFailure(msg: String?) {}

    fun onCancelled() {}
}
