package us.zoom.zimmsg.view.mm;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filters of a chat message search: where (a session, or all), sent by whom (a contact, anyone, or
 * phone numbers), when (a period type with its start and end), what (search type, file type) and whether
 * only mentions of the user count. Copied through JSON when handed to the filter page.
 */
public class MMSearchFilterParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private String searchInSelectedSessionId;
    @Nullable
    private String sentBySelectedJid;
    @Nullable
    private ArrayList<String> sentByPhoneNumbers;
    private int whenType;
    private long startTime;
    private long endTime;
    private int searchType;
    private int fileType = 1;
    /** 1: only messages that mention the user. */
    private int atType;
    /** The search covers phone (PBX) messages only: the chat-only filters are hidden. */
    private boolean pbxOnly;

    @Nullable
    public String getSearchInSelectedSessionId() {
        return searchInSelectedSessionId;
    }

    public void setSearchInSelectedSessionId(@Nullable String searchInSelectedSessionId) {
        this.searchInSelectedSessionId = searchInSelectedSessionId;
    }

    @Nullable
    public String getSentBySelectedJid() {
        return sentBySelectedJid;
    }

    public void setSentBySelectedJid(@Nullable String sentBySelectedJid) {
        this.sentBySelectedJid = sentBySelectedJid;
    }

    @Nullable
    public ArrayList<String> getSentByPhoneNumbers() {
        return sentByPhoneNumbers;
    }

    public void setSentByPhoneNumbers(@Nullable ArrayList<String> sentByPhoneNumbers) {
        this.sentByPhoneNumbers = sentByPhoneNumbers;
    }

    public int getWhenType() {
        return whenType;
    }

    public void setWhenType(int whenType) {
        this.whenType = whenType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    public boolean isPbxOnly() {
        return pbxOnly;
    }
}
