package us.zoom.proguard

/** What happened to the AI Companion's meeting UI: its status changed, or its panels are to close. */
enum class AicPlusEventType {
    StatusChanged,
    DismissPanels;

    /** The actions the AI Companion's dialogs react to. */
    object Action {
        /** Close the open AI Companion panels and dialogs. */
        @JvmField
        val DISMISS: AicPlusEventType = DismissPanels
    }
}
