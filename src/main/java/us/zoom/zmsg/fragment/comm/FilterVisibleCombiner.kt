/*
 * True only when p1 holds and p2 does not, e.g. (true, false).
 */
package us.zoom.zmsg.fragment.comm

internal fun combineFilterVisible(p1: Boolean, p2: Boolean): Boolean = p1 && !p2
