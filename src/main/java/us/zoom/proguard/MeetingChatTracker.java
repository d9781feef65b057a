package us.zoom.proguard;

/**
 * STAND-IN: reports the user's actions in the meeting chat (an event at a location of the meeting chat) to the usage
 * tracking server, which is not part of this build: nothing is reported.
 */
public class MeetingChatTracker {

    public void trackInMeetingChatInteract(int eventName, int location) {
    }
}
