package us.zoom.business.model;

/**
 * The meetings a meeting-list change is about (MeetingStatusListener.onMeetingListChanged). The core's list result
 * (PTUI's onListMeetingResult) does not name them, so a change stands for the whole list.
 */
public class SourceMeetingList {
}
