package us.zoom.proguard

/** Posted on the event bus when a scheduled SMS was created: with needRefresh, the scheduled lists load again. */
class ScheduleUpdateEvent {
    var needRefresh: Boolean = false
}
