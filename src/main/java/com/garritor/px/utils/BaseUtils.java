/*
 * An abstract class with no members.
 */
package com.garritor.px.utils;

public abstract class BaseUtils {
}
