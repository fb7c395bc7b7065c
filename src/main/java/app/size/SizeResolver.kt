package app.size

/** Gives the [Size] an image request is loaded at; it may wait, e.g. for a view's layout. */
interface SizeResolver {

    suspend fun size(): Size
}
