/*
 * Lists the four tab groups: meetings, team chat, contacts and phone.
 */
package us.zoom.aicplus.pt.data

enum class TabletTabGroup {
    MEETINGS,
    TEAM_CHAT,
    CONTACTS,
    PHONE
}
