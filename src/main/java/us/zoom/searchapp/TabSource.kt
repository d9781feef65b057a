/*
 * Two enums map the search app's main tabs and subtabs to the source strings that each constant
 * carries in sourceValue.
 */
package us.zoom.searchapp

class TabSource {
    enum class MainTab(val sourceValue: String) {
        MEETING("searchApp_meeting"),
        TEAM_CHAT("searchApp_teamChat"),
        DOCS("searchApp_docs"),
        WHITEBOARD("searchApp_whiteboard"),
        CONTACTS("searchApp_contacts"),
        SMS("searchApp_sms"),
        CALENDAR("searchApp_calendar"),
        DEFAULT("searchApp_default"),
    }

    /**
     * Each SubTab string except DEFAULT begins with the string of a MainTab.
     */
    enum class SubTab(val sourceValue: String) {
        SMS("searchApp_sms_sms"),
        FILE("searchApp_teamChat_file"),
        CHAT_SESSION("searchApp_teamChat_session"),
        DEFAULT("default_sub_tab")
    }
}
