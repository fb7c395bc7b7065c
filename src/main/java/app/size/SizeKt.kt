/*
 * These overloads build a Size from raw ints by wrapping each in Dimension; isOriginal checks
 * equality with Size.ORIGINAL.
 */
package app.size

fun Size(width: Int, height: Dimension) = Size(Dimension(width), height)

fun Size(width: Dimension, height: Int) = Size(width, Dimension(height))

fun Size(width: Int, height: Int) = Size(Dimension(width), Dimension(height))

fun Size.isOriginal() = this == Size.ORIGINAL
