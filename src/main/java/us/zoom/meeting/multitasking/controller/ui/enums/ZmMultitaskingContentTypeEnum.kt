/*
 * Plain enum of content kinds; NONE is declared first, so its ordinal is 0.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

enum class ZmMultitaskingContentTypeEnum {
    NONE,
    PARTICIPANTS,
    CHAT,
    REACTIONS,
    CAPTIONS
}
