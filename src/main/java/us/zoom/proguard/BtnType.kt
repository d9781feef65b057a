package us.zoom.proguard

/** Kinds of [MeetingButtons.MeetingButton]. */
enum class BtnType {
    Normal
}
