package image

/** Download progress of an image, 0..100 (100 when it is all there). May be called off the main thread. */
fun interface ImageProgressListener {
    fun onProgress(progress: Int)
}
