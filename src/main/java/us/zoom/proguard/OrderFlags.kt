@file:JvmName("OrderFlags")

package us.zoom.proguard

/**
 * Whether a call's "had issues" answer opens the problem report (problem selection, fixes, diagnostics) rather than the
 * plain comment box; the core holds the option.
 */
fun orderFlagPBXCallEnd(): Boolean = MainboardGate.isLoaded() && orderFlagPBXCallEndImpl()

private external fun orderFlagPBXCallEndImpl(): Boolean
