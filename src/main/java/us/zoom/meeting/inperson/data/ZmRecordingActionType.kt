/*
 * Lists the four recording actions a caller can name: Start, Pause, Resume and Stop.
 */
package us.zoom.meeting.inperson.data

enum class ZmRecordingActionType {

    Start,

    Pause,

    Resume,

    Stop

}
