package us.zoom.zimmsg.teamchat.drafts

import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment

/** The drafts tab's answer to a draft scheduled in the picker: the draft left the tab for the scheduled one. */
class DraftScheduleListener(
    private val fragment: IMDraftsSubDraftFragment,
) : MMScheduledMessageDateTimePickerFragment.OnScheduleListener {
    override fun onScheduled(draftId: String, scheduledTime: Long) {
        fragment.draftListener?.onDraftsChanged()
    }
}
