package us.zoom.proguard;


/**
 * The calls that ZmJoinSessionUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface JoinSessionUniversalUI {
    boolean canEnterBackstageBtnShow();

    void addWaitingForHostSignButtonClickedEvent();
}
