package us.zoom.proguard

/**
 * The meeting's state as the top bar's platform layouts take it in updateUIStatus (a hook no layout overrides yet, so the
 * state carries no field of its own until one reads it).
 */
class TopBarStatus
