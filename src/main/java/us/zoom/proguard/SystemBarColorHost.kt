package us.zoom.proguard

/**
 * A full-screen container that paints the status bar and navigation bar areas itself, for an
 * activity drawn edge to edge (behind transparent system bars). 0 paints nothing.
 */
interface SystemBarColorHost {
    var statusBarColor: Int
    var navigationBarColor: Int
}
