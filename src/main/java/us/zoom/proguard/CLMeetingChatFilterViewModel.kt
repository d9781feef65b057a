package us.zoom.proguard

/** The Meeting chats tab's filter bar. */
class CLMeetingChatFilterViewModel : FilterViewModel()
