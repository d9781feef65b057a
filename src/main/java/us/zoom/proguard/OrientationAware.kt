package us.zoom.proguard

/** A dialog button panel that tells a listener when its layout changes the text alignment. */
interface OrientationAware {
    var orientationChangeListener: OrientationChangeListener?
}
