package us.zoom.proguard

/** Why a list loads. */
sealed class LoadType {
    /** A load from the first page: the page's first one, or a refresh. */
    class Reload private constructor(val isInitial: Boolean) : LoadType() {
        companion object {
            fun initial(): Reload = Reload(true)

            fun refresh(): Reload = Reload(false)
        }
    }
}
