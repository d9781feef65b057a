/*
 * Gives each tap or long-press on an SMS row its own callback interface, and keeps one nullable
 * field per interface with a setter and getter. Nothing here fires a callback. Subclasses draw the
 * item in setSmsItem and read the listeners through the getters when the user acts. Every listener
 * starts as null and stays null until the list sets it, so callers must check the getter's result
 * before using it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of the SMS conversation list: it shows one SmsItem and hands the user's taps on it (the
 * message, its status icon, a meeting number or link in it, its images and files) to the listeners
 * the list sets when it creates the row.
 */
public abstract class AbsSmsView extends LinearLayout {

    public interface ContextMenuListener {
        /** A long press on the message: its actions. */
        boolean onShowContextMenu(@NonNull View view, @NonNull SmsItem item);
    }

    public interface StatusImageClickListener {
        /** The status icon of a message that failed to send: resend it. */
        void onClickStatusImage(@NonNull SmsItem item);
    }

    /**
     * Receives only the meeting number text, not the message that contains it.
     */
    public interface MeetingNOClickListener {
        void onClickMeetingNO(@NonNull String meetingNumber);
    }

    /**
     * Receives both the message and the URL that was tapped, since one message may hold more than
     * one link.
     */
    public interface LinkPreviewClickListener {
        void onClickLinkPreview(@NonNull SmsItem item, @NonNull String url);
    }

    /**
     * The index tells the listener which image in the item was tapped.
     */
    public interface ImageClickListener {
        void onClickImage(@NonNull SmsItem item, int index);
    }

    /**
     * The index tells the listener which file in the item was tapped.
     */
    public interface FileClickListener {
        void onClickFile(@NonNull SmsItem item, int index);
    }

    /**
     * The view is passed so the menu can be placed next to the long-pressed image, and the index
     * picks out that image.
     */
    public interface ImageContextMenuListener {
        void onShowImageContextMenu(@NonNull View view, @NonNull SmsItem item, int index);
    }

    /**
     * The view is passed so the menu can be placed next to the long-pressed file, and the index
     * picks out that file.
     */
    public interface FileContextMenuListener {
        void onShowFileContextMenu(@NonNull View view, @NonNull SmsItem item, int index);
    }

    /** The session's own line the message is shown for (what it may receive). */
    public interface SessionInfoListener {
        @Nullable
        SmsLabelItem getSessionInfo();
    }

    /**
     * Each of these fields is set by its own setter below and may be null, which means that kind
     * of action has no handler.
     */
    @Nullable
    private ContextMenuListener onShowContextMenuListener;
    @Nullable
    private StatusImageClickListener onClickStatusImageListener;
    @Nullable
    private MeetingNOClickListener onClickMeetingNOListener;
    @Nullable
    private LinkPreviewClickListener onClickLinkPreviewListener;
    @Nullable
    private ImageClickListener onClickImageListener;
    @Nullable
    private FileClickListener onClickFileListener;
    @Nullable
    private ImageContextMenuListener onShowImageContextMenuListener;
    @Nullable
    private FileContextMenuListener onShowFileContextMenuListener;
    @Nullable
    private SessionInfoListener onGetSessionInfoListener;

    /**
     * All three constructors only forward to LinearLayout; no listener or item is set here.
     */
    public AbsSmsView(Context context) {
        super(context);
    }

    public AbsSmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses draw the given item here, and getSmsItem should then return it.
     */
    public abstract void setSmsItem(@NonNull SmsItem item);

    @Nullable
    public abstract SmsItem getSmsItem();

    /** Where the message text stands on screen (for the context menu's anchor); null when not shown. */
    @Nullable
    public abstract Rect getMessageLocationOnScreen();

    /**
     * Replaces any earlier listener; passing null removes the handler.
     */
    public void setOnShowContextMenuListener(@Nullable ContextMenuListener listener) {
        this.onShowContextMenuListener = listener;
    }

    @Nullable
    public ContextMenuListener getOnShowContextMenuListener() {
        return onShowContextMenuListener;
    }

    public void setOnClickStatusImageListener(@Nullable StatusImageClickListener listener) {
        this.onClickStatusImageListener = listener;
    }

    @Nullable
    public StatusImageClickListener getOnClickStatusImageListener() {
        return onClickStatusImageListener;
    }

    /**
     * Subclasses pass the meeting number they found in the text to this listener when it is
     * tapped.
     */
    public void setOnClickMeetingNOListener(@Nullable MeetingNOClickListener listener) {
        this.onClickMeetingNOListener = listener;
    }

    @Nullable
    public MeetingNOClickListener getOnClickMeetingNOListener() {
        return onClickMeetingNOListener;
    }

    public void setOnClickLinkPreviewListener(@Nullable LinkPreviewClickListener listener) {
        this.onClickLinkPreviewListener = listener;
    }

    @Nullable
    public LinkPreviewClickListener getOnClickLinkPreviewListener() {
        return onClickLinkPreviewListener;
    }

    /**
     * The same listener serves every image in the row, with the index telling them apart.
     */
    public void setOnClickImageListener(@Nullable ImageClickListener listener) {
        this.onClickImageListener = listener;
    }

    @Nullable
    public ImageClickListener getOnClickImageListener() {
        return onClickImageListener;
    }

    public void setOnClickFileListener(@Nullable FileClickListener listener) {
        this.onClickFileListener = listener;
    }

    @Nullable
    public FileClickListener getOnClickFileListener() {
        return onClickFileListener;
    }

    /**
     * Long-presses on images go to this listener, not to the message-level ContextMenuListener.
     */
    public void setOnShowImageContextMenuListener(@Nullable ImageContextMenuListener listener) {
        this.onShowImageContextMenuListener = listener;
    }

    @Nullable
    public ImageContextMenuListener getOnShowImageContextMenuListener() {
        return onShowImageContextMenuListener;
    }

    public void setOnShowFileContextMenuListener(@Nullable FileContextMenuListener listener) {
        this.onShowFileContextMenuListener = listener;
    }

    @Nullable
    public FileContextMenuListener getOnShowFileContextMenuListener() {
        return onShowFileContextMenuListener;
    }

    /**
     * Subclasses call getSessionInfo through this listener when they need the session's line; that
     * call may itself return null.
     */
    public void setOnGetSessionInfoListener(@Nullable SessionInfoListener listener) {
        this.onGetSessionInfoListener = listener;
    }

    @Nullable
    public SessionInfoListener getOnGetSessionInfoListener() {
        return onGetSessionInfoListener;
    }
}
