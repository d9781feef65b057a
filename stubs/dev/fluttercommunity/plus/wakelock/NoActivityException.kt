// Stand-in for the wakelock_plus Flutter plugin's exception (a Dart package's Android side, not served by any registry).
package dev.fluttercommunity.plus.wakelock

/** Thrown when the wake lock is asked for while no activity is attached. */
class NoActivityException : Exception("wakelock requires a foreground activity")
