package us.zoom.proguard

/** A conference context that keeps the instances the multi-conference events report. */
interface ConfInstCacheProvider {
    val confInstCache: ConfInstCache
}
