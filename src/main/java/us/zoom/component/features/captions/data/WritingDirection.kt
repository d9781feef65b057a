package us.zoom.component.features.captions.data

/**
 * Text writing direction.
 */
enum class WritingDirection {
    /*
    * LTR ->
    */
    LEFT_TO_RIGHT,

    /*
    * RTL <-
    */
    RIGHT_TO_LEFT
}
