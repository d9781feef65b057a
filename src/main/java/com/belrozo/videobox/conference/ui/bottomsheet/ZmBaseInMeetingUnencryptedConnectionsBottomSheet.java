/*
 * Builds and shows the list of unencrypted connections in the meeting: an unencrypted live stream,
 * then users and, in webinars, attendees who are phone, offline or online.
 * getUnencryptedExceptionString collects these lists from the meeting options. When the exception
 * count exceeds MAX_LISTED_COUNT, online entries are reduced to a count line, while phone and
 * offline entries are still named. refreshContent writes the text into the hint view on creation
 * and on each resume. The hint view scrolls on its own and keeps touches from its parent only when
 * the text is longer than a configured maximum number of lines.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingUnencryptedConnectionsBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Threshold on the exception count: at 10 or fewer, online connections are named one by one;
     * above 10, they are summarized as a count.
     */
    public static final int MAX_LISTED_COUNT = 10;

    @Nullable
    private TextView backView;

    @Nullable
    private TextView verifyHintView;

    public abstract void onBackClicked();

    public void refreshContent() {
        Logger2.log("zm", "refresh");
        if (verifyHintView != null) {
            verifyHintView.setText(getUnencryptedExceptionString());
        }
    }

    /**
     * Emits phone entries, then offline entries, then online entries, each as separator + name +
     * newline. Online entries are added only when unencryptedExceptionCount <= MAX_LISTED_COUNT.
     * For example, with a count of 12, one phone user and two online users, only the phone line is
     * produced.
     */
    @NonNull
    private static String buildUserList(@NonNull ArrayList<Long> online, @NonNull ArrayList<Long> offline,
                                 @NonNull ArrayList<Long> phone, long unencryptedExceptionCount, boolean isAttendee) {
        StringBuilder str = new StringBuilder();

        Context context = VideoBoxApplication.getNonNullInstance();
        String separator = context.getResources().getString(R.string.zm_encryption_separator_211920);

        for (int i = 0; i < phone.size(); i ++) {
            str.append(separator);
            str.append(getUserDisplayName(phone.get(i), isAttendee));
            str.append("\n");
        }
        for (int i = 0; i < offline.size(); i ++) {
            str.append(separator);
            str.append(getUserDisplayName(offline.get(i), isAttendee));
            str.append("\n");
        }
        if (unencryptedExceptionCount <= MAX_LISTED_COUNT) {
            for (int i = 0; i < online.size(); i ++) {
                if (!isAttendee) {
                    // Online entries are looked up before appending, so an unknown id adds no
                    // line. Phone and offline entries are appended even when the name resolves to
                    // "".
                    CmmUser user = ConfContext2.getInstance().getUserList().getUserById(online.get(i));
                    if (user != null) {
                        str.append(separator);
                        str.append(getUserDisplayName(online.get(i), false));
                        str.append("\n");
                    }
                } else {
                    ZoomQABuddy buddy = ConfStateHelper.getQABuddy(online.get(i));
                    if (buddy != null) {
                        str.append(separator);
                        str.append(getUserDisplayName(online.get(i), true));
                        str.append("\n");
                    }
                }
            }
        }
        return str.toString();
    }

    /**
     * isAttendee chooses the Q&A buddy lookup instead of the conference user list; an id that is
     * not found yields "".
     */
    @NonNull
    private static String getUserDisplayName(long userId, boolean isAttendee) {
        String displayName = "";
        if (!isAttendee) {
            CmmUser user = ConfContext2.getInstance().getUserList().getUserById(userId);
            if (user == null) {
                return "";
            }
            displayName = ConfTextUtil.getDisplayName(user);
        } else {
            ZoomQABuddy buddy = ConfStateHelper.getQABuddy(userId);
            if (buddy == null) {
                return "";
            }
            displayName = ConfTextUtil.getDisplayName(buddy);
        }
        return displayName;
    }

    /**
     * Returns "" when there is no conference context, no status, or the unencrypted-data prompt is
     * disabled. Otherwise the text is, in order: the live-stream line, the count summary when over
     * the limit, the user list, then the attendee list.
     */
    @NonNull
    public static String getUnencryptedExceptionString() {
        StringBuilder str = new StringBuilder();
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return "";
        }
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return "";
        }

        if (!confContext.isUnencryptedDataPromptEnabled()) {
            return "";
        }

        ConfMeetingOptions options = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
        ConfInstInfo main = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        // This count, taken for the main conference instance, decides whether online connections
        // are named or summarized.
        long unencryptedExceptionCount = options.getUnencryptedExceptionCount(main);
        Context context = VideoBoxApplication.getNonNullInstance();
        Resources res = context.getResources();
        String separator = res.getString(R.string.zm_encryption_separator_211920);

        if (status.isLiveUnencrypted()) {
            str.append(separator);
            str.append(res.getString(R.string.zm_encryption_live_stream_211920));
            str.append("\n");
        }
        ArrayList<Long> usersUnencryptedOnline = new ArrayList<>();
        ArrayList<Long> usersUnencryptedOffline = new ArrayList<>();
        ArrayList<Long> usersUnencryptedTelePhone = new ArrayList<>();
        ArrayList<Long> attendeesUnencryptedOnline = new ArrayList<>();
        ArrayList<Long> attendeesUnencryptedOffline = new ArrayList<>();
        ArrayList<Long> attendeesUnencryptedTelePhone = new ArrayList<>();

        boolean isWebinar = confContext.isWebinar();
        // The three lists are filled as output arguments; the returned boolean alone decides
        // whether the user list is built.
        boolean hasEncryptedUsers = options.getUnencryptedUsers(main, usersUnencryptedOnline, usersUnencryptedOffline, usersUnencryptedTelePhone);
        boolean hasEncryptedAttendees = false;
        // Attendee lists are queried only in webinars, so outside a webinar no attendee lines are
        // ever added.
        if (isWebinar) {
            hasEncryptedAttendees = options.getUnencryptedAttendees(main, attendeesUnencryptedOnline, attendeesUnencryptedOffline, attendeesUnencryptedTelePhone);
        }

        // Only online counts are summarized here, because buildUserList still names phone and
        // offline entries. For example, a count of 15 in a webinar with 3 online panelists and 5
        // online attendees gives one line: the panelist plural followed by the attendee tail.
        if (unencryptedExceptionCount > MAX_LISTED_COUNT) {
            int onlineUsers = usersUnencryptedOnline.size();
            if (!isWebinar) {
                if (onlineUsers > 0) {
                    str.append(separator);
                    // The count is passed both as the plural selector and as the format argument.
                    String countString = res.getQuantityString(R.plurals.zm_exception_telephone_participant_211920, onlineUsers, onlineUsers);
                    str.append(countString);
                    str.append("\n");
                }
            } else {
                int onlineAttendees = attendeesUnencryptedOnline.size();
                if (onlineUsers > 0 && onlineAttendees > 0) {
                    str.append(separator);
                    String countString = res.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, onlineUsers, onlineUsers);
                    str.append(countString);
                    countString = res.getQuantityString(R.plurals.zm_exception_telephone_panelist_attendee_tail_211920, onlineAttendees, onlineAttendees);
                    str.append(countString);
                    str.append("\n");

                } else if (onlineUsers > 0) {
                    str.append(separator);
                    String countString = res.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, onlineUsers, onlineUsers);
                    str.append(countString);
                    str.append("\n");
                } else if (onlineAttendees > 0) {
                    str.append(separator);
                    String countString = res.getQuantityString(R.plurals.zm_exception_telephone_attendee_211920, onlineAttendees, onlineAttendees);
                    str.append(countString);
                    str.append("\n");
                }
            }
        }

        if (hasEncryptedUsers) {
            String userList = buildUserList(usersUnencryptedOnline, usersUnencryptedOffline, usersUnencryptedTelePhone, unencryptedExceptionCount, false);
            str.append(userList);
        }

        if (hasEncryptedAttendees){
            String attendeeList = buildUserList(attendeesUnencryptedOnline, attendeesUnencryptedOffline, attendeesUnencryptedTelePhone, unencryptedExceptionCount, true);
            str.append(attendeeList);
        }

        Logger2.log("zm", "getUnencryptedExceptionString, result = " + str.toString());
        return str.toString();
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_in_meeting_info_unencrypted_connections, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshContent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backView = view.findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        verifyHintView = view.findViewById(R.id.txtVerifyHint);
        verifyHintView.setMovementMethod(ScrollingMovementMethod.getInstance());
        verifyHintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the text fits within the configured maximum lines, the parent is released
                // and the event is not consumed, so the sheet keeps handling drags. For longer
                // text, DOWN and MOVE claim the gesture for scrolling and UP releases it.
                // Returning false still lets the scrolling movement method handle the event.
                if (verifyHintView.getLayout().getLineCount() <= getResources().getInteger(R.integer.zm_unencrypted_connections_show_max_lines)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Fills the text as soon as the view exists; onResume refreshes it again later.
        refreshContent();
    }

}
