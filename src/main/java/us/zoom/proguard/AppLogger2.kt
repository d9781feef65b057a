package us.zoom.proguard

/** The page the AAN bottom sheet shows: the info page, or the details of one app ([b] = its app id). */
sealed class AppLogger2 {
    class Info : AppLogger2()

    class Details(private val appId: String) : AppLogger2() {
        fun b(): String = appId
    }
}
