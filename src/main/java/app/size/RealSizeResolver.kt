/*
 * Size resolver that always returns the fixed Size it was built with, and compares and hashes by
 * that size.
 */
package app.size

class RealSizeResolver(val size: Size) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?) = other is RealSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()

    override fun toString() = "RealSizeResolver(size=$size)"
}
