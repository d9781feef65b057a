/*
 * Selects which reminders a reactive reminder view lists: all, upcoming or past ones.
 */
package us.zoom.zimmsg.teamchat.reminders.def

enum class IMReactiveReminderFilterType {
    All,
    Upcoming,
    Past,
}
