/*
 * Same rule as combineFilterVisible: true only when p1 holds and p2 does not.
 */
package us.zoom.zmsg.fragment.comm

internal fun combineStateFlowVisible(p1: Boolean, p2: Boolean): Boolean = p1 && !p2
