package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The state of one meeting process run: the command line it was started with, the process that started it, the
 * meeting process's pid and status (ZmMeetingCtrl in the platform process), and, inside the meeting process, the
 * index the business-line core gave it and the app version (ZmMeetingService).
 */
public class MeetingConfig {
    @Nullable
    private String commandLine;
    private int processId = -1;
    private int meetingPid = -1;
    private int meetingStatus = 0;
    private int index = -1;
    private int version = 0;

    @Nullable
    public String getCommandLine() {
        return commandLine;
    }

    public void setCommandLine(@Nullable String commandLine) {
        this.commandLine = commandLine;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public int getMeetingPid() {
        return meetingPid;
    }

    public void setMeetingPid(int meetingPid) {
        this.meetingPid = meetingPid;
    }

    public int getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(int meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    /** A meeting process was started and came up (its pid is known). */
    public boolean isMeetingActive() {
        return meetingPid > 0;
    }

    /** The running meeting process reported a meeting status (0 = none yet). */
    public boolean isInMeeting() {
        return isMeetingActive() && meetingStatus != 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
