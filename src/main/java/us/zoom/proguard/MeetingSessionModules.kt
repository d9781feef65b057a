package us.zoom.proguard

/** The meeting session's feature modules, as the meeting UI reaches them (AppContextProvider.SessionHolder.session()). */
class MeetingSessionModules {
    private val meetingModule = MeetingModule()

    fun meetingModule(): MeetingModule = meetingModule

    class MeetingModule {
        private val inviteModule = InviteModule()

        fun inviteModule(): InviteModule = inviteModule
    }

    /** The invite feature: the presenters of the invite page's content. */
    class InviteModule {
        private val presenterFactory = InvitePresenterFactory()

        fun presenterFactory(): InvitePresenterFactory = presenterFactory
    }
}
