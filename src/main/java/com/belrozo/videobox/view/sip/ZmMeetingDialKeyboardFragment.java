/*
 * Runs an in-meeting dial pad: it shows the name passed in its arguments, inserts each tapped key
 * at the cursor, speaks it for accessibility and plays a DTMF tone. When the number field changes,
 * the text can be pushed to the default conference status together with the node id from the
 * arguments. A small active-video thumbnail starts in onResume, pauses in onPause and is stopped
 * and released in onDestroyView. A nested command handler is registered for a fixed set of command
 * types in onResume and removed in onPause. It turns user-status and focus-mode events into
 * deferred updates of the thumbnail's render unit.
 */
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.a;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.dialog.ZmEndCallConfirmDialog;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AccessibilityHelper;
import us.zoom.proguard.BaseUICmdListener;
import us.zoom.proguard.ConfActivityNavigator;
import us.zoom.proguard.ConfCmdStatusInfo;
import us.zoom.proguard.ConfInstAccessor;
import us.zoom.proguard.ConfUICommand;
import us.zoom.proguard.DialNumberFormatter;
import us.zoom.proguard.EventTaskOwner;
import us.zoom.proguard.GRConfInstInfo;
import us.zoom.proguard.GRModule;
import us.zoom.proguard.InstType5Checker;
import us.zoom.proguard.InstType8Checker;
import us.zoom.proguard.NamedEventTask;
import us.zoom.proguard.UICmdListenerManager;
import us.zoom.proguard.UserVideoChangeInfo;
import us.zoom.proguard.VideoSceneInfo;
import us.zoom.proguard.VideoStatusRenderUnit;
import us.zoom.proguard.ZmLogger;
import us.zoom.proguard.ZmStringHelper;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;

/**
 * Dial pad keyboard shown in a meeting.
 */
public class ZmMeetingDialKeyboardFragment extends ZMDialogFragment
        implements View.OnClickListener, DialKeyboardView.OnKeyDialListener {
    /**
     * Log tag, also used by the static nested handler, which has no instance of its own to log
     * through.
     */
    private static final String TAG = "ZmMeetingDialKeyboardFragment";

    /**
     * Tone length in milliseconds, passed straight to ToneGenerator.startTone.
     */
    public static final int DTMF_TONE_DURATION = 150;

    // Argument keys
    public static final String SCREAM_NAME_KEY = "scream_name";
    /**
     * Argument keys written by show(). The name key is read in onCreateView and onClick, and the
     * node id key in onClick and applyDialNumber.
     */
    public static final String NODE_ID_KEY = "node_id";

    // Views
    @Nullable
    private EditText dialNumberInput;
    /**
     * Set in onViewCreated, which runs after onCreateView returns a non-null view, so it stays
     * null when onCreateView bails out early.
     */
    @Nullable
    private ZmThumbnailRenderViewPanel thumbnailPanel;
    /**
     * Only resolved when the panel was found. Every method that touches it null-checks first.
     */
    @Nullable
    private ZmThumbnailRenderView thumbnailView;

    // Handler for common UI commands
    @Nullable
    private UICmdHandler uiCmdHandler;
    // UI commands to monitor
    private static final HashSet<ZmConfUICmdType> uiCmdTypes =
            new HashSet<ZmConfUICmdType>();

    /**
     * Fetched lazily on the first tone and then reused for the fragment's lifetime.
     */
    @Nullable
    private AudioManager audioManager;
    /**
     * Created lazily on the first tone. onDestroyView releases and nulls it so that a recreated
     * view builds a fresh generator.
     */
    @Nullable
    private ToneGenerator toneGenerator;

    static {
        // The same static set is passed to both addListener and removeListener, so the handler is
        // always removed for exactly the types it was added for.
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Only onClick and onSideStatusChanged react; double click and long click on the thumbnail are
     * deliberately empty.
     */
    @NonNull
    private ZmBaseThumbnailRenderView.ThumbnailEventListener thumbnailEventListener =
            new ZmBaseThumbnailRenderView.ThumbnailEventListener() {
                @Override
                public void onDoubleClick() {
                }

                @Override
                public void onLongClick() {
                }

                @Override
                public void onSideStatusChanged(ZmBaseThumbnailRenderView.ThumbnailSideStatus thumbnailSideStatus) {
                    // Ignores the passed side status and re-reads the current placement from the
                    // layout helper, so the panel follows whatever the helper reports for this
                    // activity.
                    updateThumbnailPanel(ConfInstAccessor.getInstance().getLayoutHelper().isThumbnailOnSide(getActivity()));
                }

                @Override
                public void onClick() {
                    ZmLogger.debug(TAG, "onClick: on thumbnail clicked");
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Returns to the conference first and then closes the pad. The activity
                        // may already be gone, but the fragment is finished either way.
                        ConfActivityNavigator.returnToConf(activity);
                    }
                    finishFragment(true);
                }
            };

    /**
     * Packs the name and node id into a Bundle and asks SimpleActivity to host this fragment by
     * class name in the participant-list session group. The remaining integer and boolean
     * arguments are passed as they stand.
     */
    public static void show(@NonNull ZMActivity activity, @NonNull String screamName, long nodeId) {
        Bundle args = new Bundle();
        args.putString(SCREAM_NAME_KEY, screamName);
        args.putLong(NODE_ID_KEY, nodeId);
        SimpleActivity.show(activity,
                ZmContextGroupSessionType.CONF_PLIST.ordinal(),
                ZmMeetingDialKeyboardFragment.class.getName(),
                args,
                0,
                1,
                false,
                2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the thumbnail after inflation. If the layout lacks the panel, no thumbnail
        // listener is attached and all thumbnail calls later become no-ops.
        thumbnailPanel = view.findViewById(R.id.panelThumbnail);
        if (thumbnailPanel != null) {
            thumbnailView = thumbnailPanel.getThumbnailRenderView();
        }
        if (thumbnailView != null) {
            thumbnailView.setEventListener(thumbnailEventListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Phones are locked to portrait here, before the view exists; tablets keep whatever
        // orientation the activity already has.
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            if (!ZmDeviceUtils.isTabletNew(getActivity())) {
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate fragment
        View ret = inflater.inflate(R.layout.zm_meeting_dial_pad, container, false);

        // Find views
        TextView txtScreamName = ret.findViewById(R.id.txtScreamName);
        // The layout id is spelled "panelKeybord" and must match the XML exactly.
        DialKeyboardView panelKeyboard = ret.findViewById(R.id.panelKeybord);
        dialNumberInput = ret.findViewById(R.id.txtDialNum);
        TextView txtHideKeyPad = ret.findViewById(R.id.txtHideKeyPad);
        // The hide-keypad text is forced visible regardless of its layout default, because it is
        // one of the two ways to close the pad.
        txtHideKeyPad.setVisibility(View.VISIBLE);
        ImageView btnDial = ret.findViewById(R.id.btnDial);
        ImageView btnClose = ret.findViewById(R.id.btnClose);

        Bundle args = getArguments();
        // Without arguments there is no name or node id to work with, so no view is returned.
        // onViewCreated then never runs and the thumbnail stays unset.
        if (args == null || dialNumberInput == null) {
            return null;
        }
        String screamName = args.getString(SCREAM_NAME_KEY);
        txtScreamName.setText(screamName);
        // Set listeners
        panelKeyboard.setOnKeyDialListener(this);
        btnDial.setOnClickListener(this);
        txtHideKeyPad.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        // With touch-mode focus disabled, a tap does not focus the field, so digits arrive only
        // through onKeyDial.
        dialNumberInput.setFocusableInTouchMode(false);
        dialNumberInput.addTextChangedListener(new TextWatcher() {
            // Tracks whether the field was empty just before the current edit. It is refreshed in
            // beforeTextChanged on every change.
            boolean wasEmpty = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                wasEmpty = TextUtils.isEmpty(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newNumber = s.toString();
                if (wasEmpty) {
                    String formattedNumber = DialNumberFormatter.format(newNumber);
                    // A null formatter result is compared as "", so a non-empty input with a null
                    // result counts as different and goes down the replace branch.
                    if (!ZmStringHelper.isSameString(newNumber, formattedNumber == null ? "" : formattedNumber)) {
                        // Replaces the field text via applyDialNumber, which also sends the number
                        // when it differs from the field.
                        ZmMeetingDialKeyboardFragment.setDialNumber(ZmMeetingDialKeyboardFragment.this, formattedNumber);
                        a.A(dialNumberInput);
                        // The tag keeps the raw pre-format input wrapped in quotes. It is cleared
                        // on the other path, so a non-null tag means the last edit was
                        // reformatted.
                        dialNumberInput.setTag("\"" + newNumber + "\"");
                        return;
                    }
                }
                dialNumberInput.setTag(null);
                // Goes through sendCurrentDialNumber, which hands the field's current text to
                // applyDialNumber. That method acts only when the given string differs from the
                // field's text.
                ZmMeetingDialKeyboardFragment.onDialNumberChanged(ZmMeetingDialKeyboardFragment.this);
            }
        });

        // Builds what screen readers hear for the field: a prompt string when it is empty,
        // otherwise the characters separated by commas, with symbols swapped for localized words.
        dialNumberInput.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                    @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String strNumber = dialNumberInput.getText().toString();
                if (strNumber.length() == 0) {
                    strNumber = getString(R.string.zm_accessibility_sip_enter_number_149527);
                } else {
                    // On current Java, split("") yields one element per character, so "12#"
                    // becomes "1,2,#". A screen reader then reads each digit on its own instead of
                    // one large number.
                    strNumber = ZmStringHelper.join(strNumber.split(""), ",");
                    if (strNumber.contains("*")) {
                        // Both symbols are replaced with the same localized words used by
                        // onKeyDial, so the field and the per-key announcements match.
                        strNumber = strNumber.replaceAll("\\*",
                                getString(R.string.zm_sip_accessbility_keypad_star_61381));
                    }
                    if (strNumber.contains("#")) {
                        strNumber = strNumber.replaceAll("\\#",
                                getString(R.string.zm_sip_accessbility_keypad_pound_61381));
                    }
                }
                info.setText(strNumber);
                info.setContentDescription(strNumber);
            }
        });
        return ret;
    }

    @Override
    public void onDestroyView() {
        // Stops the thumbnail, clears its content and hides it before releasing the view, and
        // frees the native tone generator that was created lazily.
        stopThumbnail();
        if (thumbnailView != null) {
            thumbnailView.release();
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(@Nullable View v) {
        // Null views are ignored so the id lookup below cannot throw.
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The close button and the hide-keypad text share one path: finish the fragment, then send
        // a telemetry event whose numeric codes are passed as they stand.
        if (id == R.id.btnClose || id == R.id.txtHideKeyPad) {
            finishFragment(true);
            TelemetryHelper.getInstance().sendMeetingInteractEvent(618, 23, 120, 254, 2);
        } else if (id == R.id.btnDial) {
            FragmentActivity activity = getActivity();
            Bundle args = getArguments();
            // The dial button does not dial. It opens the end-call confirmation with the stored
            // name and node id, and only when both the activity and the arguments exist.
            if (activity != null && args != null) {
                ZmEndCallConfirmDialog.showEndCallConfirm(getActivity().getSupportFragmentManager(),
                        args.getString(SCREAM_NAME_KEY), args.getLong(NODE_ID_KEY));
                TelemetryHelper.getInstance().sendMeetingInteractEvent(619, 23, 120, 254, 2);
            }
        }
    }

    @Override
    public void onKeyDial(String keyString) {
        // Announcements are sent only on API levels that pass isAtLeastJB. Star and pound are
        // replaced with localized words so that spoken feedback says a word rather than the
        // symbol.
        if (ZmOsUtils.isAtLeastJB()) {
            String name = keyString;
            if (name.equals("*")) {
                name = getString(R.string.zm_sip_accessbility_keypad_star_61381);
            } else if (name.equals("#")) {
                name = getString(R.string.zm_sip_accessbility_keypad_pound_61381);
            }
            announceAccessibility(AccessibilityEvent.TYPE_ANNOUNCEMENT, name);
        }

        if (dialNumberInput == null) {
            return;
        }
        // getSelectionStart returns -1 when the field has no cursor, so the key then goes to the
        // front. For example, with text "12", cursor at 1 and key "3", the result is "132" and the
        // cursor moves to 2.
        int start = dialNumberInput.getSelectionStart();
        if (start < 0) {
            start = 0;
        }
        Editable dialNumber = dialNumberInput.getText();
        // Inserting into the Editable fires the TextWatcher from onCreateView, so formatting and
        // applyDialNumber run before the cursor is moved and the tone plays.
        dialNumber.insert(start, keyString);
        dialNumberInput.setSelection(start + keyString.length());
        playDtmfTone(keyString);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes the handler for the same command set it was added with. The handler object is
        // kept so onResume can retarget it.
        if (uiCmdHandler != null) {
            UICmdListenerManager.removeListener(this, ZmUISessionType.Context, uiCmdHandler,
                    uiCmdTypes);
        }

        if (thumbnailView != null) {
            // Only pauses rendering. The full stop, clear and hide happens in stopThumbnail from
            // onDestroyView.
            thumbnailView.stopRunning(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume creates the handler. Later resumes reuse it and point it back at this
        // fragment before registering it again.
        if (uiCmdHandler == null) {
            uiCmdHandler = new UICmdHandler(this);
        } else {
            uiCmdHandler.setTarget(this);
        }
        UICmdListenerManager.addListener(this, ZmUISessionType.Context, uiCmdHandler,
                uiCmdTypes);
        // Starts or restarts the thumbnail on the user chosen by getActiveVideoUserId each time
        // the fragment resumes.
        startActiveVideoThumbnail();
    }

    private void announceAccessibility(int type, String text) {
        // Events are sent only while spoken feedback is on, so users without a screen reader get
        // no extra accessibility traffic.
        if (AccessibilityHelper.isSpokenFeedbackEnabled(getActivity())) {
            AccessibilityManager manager = (AccessibilityManager) getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                AccessibilityEvent event = AccessibilityEvent.obtain(type);
                event.setContentDescription(text);
                manager.sendAccessibilityEvent(event);
            }
        }
    }

    /**
     * Plays a tone for the first character of the key. Nothing plays without an activity, in
     * silent or vibrate ringer mode, or for a null or empty key.
     */
    private void playDtmfTone(@Nullable String key) {
        if (getActivity() == null) {
            return;
        }

        if (audioManager == null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }

        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE) || ZmStringHelper.isEmptyOrNull(key)) {
            return;
        }

        // Only the first character picks the tone, so a multi-character key sounds as its leading
        // character.
        char c = key.charAt(0);
        int toneEvent;
        switch (c) {
            case '0':
                toneEvent = ToneGenerator.TONE_DTMF_0;
                break;
            case '1':
                toneEvent = ToneGenerator.TONE_DTMF_1;
                break;
            case '2':
                toneEvent = ToneGenerator.TONE_DTMF_2;
                break;
            case '3':
                toneEvent = ToneGenerator.TONE_DTMF_3;
                break;
            case '4':
                toneEvent = ToneGenerator.TONE_DTMF_4;
                break;
            case '5':
                toneEvent = ToneGenerator.TONE_DTMF_5;
                break;
            case '6':
                toneEvent = ToneGenerator.TONE_DTMF_6;
                break;
            case '7':
                toneEvent = ToneGenerator.TONE_DTMF_7;
                break;
            case '8':
                toneEvent = ToneGenerator.TONE_DTMF_8;
                break;
            case '9':
                toneEvent = ToneGenerator.TONE_DTMF_9;
                break;
            case '*':
                toneEvent = ToneGenerator.TONE_DTMF_S;
                break;
            case '#':
                toneEvent = ToneGenerator.TONE_DTMF_P;
                break;
            default:
                // Any other character falls back to tone value 0.
                toneEvent = 0;
                break;
        }

        // Start playing the tone
        try {
            // The generator uses the DTMF stream at volume 60 on ToneGenerator's 0 to 100 scale.
            // Any exception from creating it or starting a tone is swallowed, so key entry
            // continues silently.
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 60);
            }

            toneGenerator.startTone(toneEvent, DTMF_TONE_DURATION);
        } catch (Exception ex) {
            /* ignored */
        }
    }

    /**
     * A null number clears the field without sending anything. A number equal to the field's
     * current text is ignored. Any other number replaces the text and, when arguments and a
     * conference status exist, is sent with the node id.
     */
    private void applyDialNumber(@Nullable String dialNumber) {
        if (dialNumberInput == null) {
            return;
        }
        if (dialNumber == null) {
            dialNumberInput.setText("");
            return;
        }
        // Setting the text fires the TextWatcher again, and because the field then equals the
        // number, that nested call to this method returns without sending.
        if (!dialNumberInput.getText().toString().equals(dialNumber)) {
            dialNumberInput.setText(dialNumber);
            Bundle args = getArguments();
            if (args != null) {
                IDefaultConfStatus confStatus = ConfInstAccessor.getInstance().getDefaultConfStatus();
                if (confStatus != null) {
                    // The node id is stored as a long in the arguments and narrowed to int here.
                    // The whole dial string goes through Integer.parseInt. A string that does not
                    // parse is not sent.
                    try {
                        confStatus.sendZoomPhoneDTMFNumber(Integer.parseInt(dialNumber), (int) args.getLong(NODE_ID_KEY));
                    } catch (NumberFormatException e) {
                        ZmLogger.error(TAG, "applyDialNumber: dial number is not numeric");
                    }
                }
            }
        }
    }

    /**
     * Reads the live field text and hands it to applyDialNumber. The only caller shown is
     * onDialNumberChanged, invoked from the TextWatcher.
     */
    private void sendCurrentDialNumber() {
        if (dialNumberInput == null) {
            return;
        }
        applyDialNumber(dialNumberInput.getText().toString());
    }

    /**
     * The flag is forwarded as the side status; a missing panel makes this a no-op.
     */
    private void updateThumbnailPanel(boolean mode) {
        if (thumbnailPanel != null) {
            thumbnailPanel.updateSideStatus(mode);
        }
    }

    /**
     * The render view is initialized once with the application context, the first time it reports
     * needInit. After that it is shown and started for the given instance type, user and share
     * session.
     */
    private void startThumbnail2(int confInstType, long userId, long shareSessionId) {
        ZmLogger.debug(TAG, "startThumbnail() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
        if (thumbnailView != null) {
            // Without this check, every resume would initialize the view again.
            if (thumbnailView.needInit()) {
                thumbnailView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.DialKeyboardThumbnail, true, true);
            }
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.startRunning(confInstType, userId, shareSessionId);
        }
    }

    /**
     * Stops rendering, clears the last frame and hides the view, so a later start does not briefly
     * show stale content.
     */
    private void stopThumbnail() {
        ZmLogger.debug(TAG, "stopThumbnail: ");
        if (thumbnailView != null) {
            thumbnailView.stopRunning();
            thumbnailView.clearRenderContent();
            thumbnailView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the current conference instance type and a share session id of 0.
     */
    private void startActiveVideoThumbnail() {
        startThumbnail2(ConfInstAccessor.getInstance().getConfInstType(), getActiveVideoUserId(), 0);
    }

    /**
     * Picks the user for the thumbnail, returning -1 when the user list, scene info or video
     * object is missing. With two or more non-on-hold users it returns the value chosen below.
     * With fewer, it returns the video object's selected user in manual mode, or else 1, and the
     * value computed above is not used.
     */
    private long getActiveVideoUserId() {
        ZmVideoMultiInstHelper.Scene scene = ZmVideoMultiInstHelper.Scene.Speaker_ActiveVideo;
        IConfInst confInst = ZmVideoMultiInstHelper.getConfInstByScene(scene);
        CmmUserList userList = confInst.getUserList();
        if (userList == null) {
            ZmLogger.error(TAG, "checkShowActiveVideo: failed to get user list");
            return -1;
        }

        long userId = -1;
        // Counts clients excluding users on hold. This count drives both the peer shortcut and the
        // final branch.
        int nonOnHoldUserCnt = confInst.getClientWithoutOnHoldUserCount(true);
        boolean isManualMode = ZmVideoMultiInstHelper.isVideoManualMode();
        VideoSceneInfo sceneData = buildVideoScene();
        if (sceneData == null) {
            return -1;
        }
        // In manual mode the scene's active id only decides between -1 (when it is 0) and 1.
        if (isManualMode) {
            userId = sceneData.getActiveUserId() == 0 ? -1 : 1;
        } else {
            userId = sceneData.getActiveUserId();
            if (!GRMgr.getInstance().isInGR()) {
                // Outside GR, one user gives -1 and exactly two users give the peer's node id when
                // a peer is found. Three or more keep the scene's active user id.
                switch (nonOnHoldUserCnt) {
                    case 1:
                        userId = -1;
                        break;
                    case 2:
                        CmmUser peerUser = userList.getPeerUser(false, true);
                        if (peerUser != null) {
                            userId = peerUser.getNodeId();
                        }
                        break;
                    default:
                        // keep the user id from scene data
                }
            }
        }

        // Re-fetches the instance for the same scene to reach its video object.
        VideoSessionMgr mgr = ZmVideoMultiInstHelper.getConfInstByScene(scene).getVideoObj();
        if (mgr == null) {
            return -1;
        }
        if (nonOnHoldUserCnt >= 2) {
            return userId;
        }
        if (mgr.isManualMode()) {
            return mgr.getSelectedUser();
        }
        return 1;
    }

    /**
     * Chooses a scene number in fixed priority: the type-5 checker, then the type-8 checker, then
     * GR (using the current instance type, or 4 if no info is available), and otherwise 1. The
     * second constructor argument is always 1.
     */
    @NonNull
    private VideoSceneInfo buildVideoScene() {
        int scene;
        if (InstType5Checker.isActive()) {
            scene = 5;
        } else if (InstType8Checker.isActive()) {
            scene = 8;
        } else if (GRMgr.getInstance().isInGR()) {
            GRConfInstInfo audioRawDataSession = GRModule.INSTANCE.getDi().getGRRepository().getCurrentInstInfo();
            if (audioRawDataSession != null) {
                scene = audioRawDataSession.getConfInstType();
            } else {
                scene = 4;
            }
        } else {
            scene = 1;
        }
        return new VideoSceneInfo(scene, 1);
    }

    /**
     * Defers the update through the event task manager, so it runs when the owner's lifecycle
     * allows it. Without a manager the change is dropped.
     */
    private void onUserVideoChange(@NonNull UserVideoChangeInfo sink) {
        if (getEventTaskManager() == null) {
            return;
        }
        getEventTaskManager().pushLater(new NamedEventTask("SINK_ON_USER_VIDEO_CHANGE") {
            @Override
            public void run(@NonNull EventTaskOwner lifecycleOwner) {
                ZmAbsRenderView thumbnailView = getThumbnailView(ZmMeetingDialKeyboardFragment.this);
                if (thumbnailView != null && thumbnailView.isRunning()) {
                    ZmBaseRenderUnit activeUnit = getThumbnailView(ZmMeetingDialKeyboardFragment.this).getRenderingUnit();
                    if (activeUnit instanceof VideoStatusRenderUnit) {
                        // For batches above 100 users, the render unit does one full refresh
                        // instead of processing the per-user change info.
                        if (sink.getUserIds().size() > 100) {
                            ((VideoStatusRenderUnit) activeUnit).onVideoStatusChanged();
                        } else {
                            ((VideoStatusRenderUnit) activeUnit).onVideoStatusChanged(sink);
                        }
                    }
                }
            }
        });
    }

    /**
     * Despite its name, this pushes one deferred task that tells a running thumbnail's render unit
     * that focus mode changed. It does nothing without an event task manager.
     */
    private void registerFocusModeSink() {
        if (getEventTaskManager() == null) {
            return;
        }
        getEventTaskManager().pushLater(new NamedEventTask("sinkVideoFocusModeChanged") {
            @Override
            public void run(@NonNull EventTaskOwner lifecycleOwner) {
                ZmAbsRenderView thumbnailView = getThumbnailView(ZmMeetingDialKeyboardFragment.this);
                if (thumbnailView != null && thumbnailView.isRunning()) {
                    ZmBaseRenderUnit activeUnit = getThumbnailView(ZmMeetingDialKeyboardFragment.this).getRenderingUnit();
                    if (activeUnit instanceof VideoStatusRenderUnit) {
                        ((VideoStatusRenderUnit) activeUnit).onFocusModeChanged();
                    }
                }
            }
        });
    }

    /**
     * Receives conference UI commands for the fragment held in mRef. Each callback first checks
     * that the fragment still exists and is added.
     */
    public static class UICmdHandler extends BaseUICmdListener<ZmMeetingDialKeyboardFragment> {
        public UICmdHandler(@NonNull ZmMeetingDialKeyboardFragment fragment) {
            super(fragment);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull ConfUICommand<T> uiCmd) {
            ZmLogger.debug(TAG, "handleUICommand() called with: cmd = [" + uiCmd + "]");
            if (mRef == null) {
                return false;
            }
            ZmMeetingDialKeyboardFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }
            ZmConfUICmdType cmdType = uiCmd.getCmdKey().getType();
            T data = uiCmd.getData();

            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfCmdStatusInfo) {
                    ConfCmdStatusInfo statusInfo = (ConfCmdStatusInfo) data;
                    int statusCode = statusInfo.getCmd();
                    if (statusCode == 221) {
                        onFocusModeChanged2(fragment);
                    }
                }
            }
            return false;
        }


        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int status,
                @NonNull List<Long> lstUsers) {
            // The base class gets the first chance; if it consumes the event, nothing else runs
            // here.
            if (super.onUsersStatusChanged(confInstType, isLargeGroup, status, lstUsers)) {
                return true;
            }

            ZmLogger.debug(TAG, "onUsersStatusChanged() called with: instType = [" + confInstType + "]"
                    + ", isLargeGroup = [" + isLargeGroup + "], userCmd = ["
                    + status + "], userIds = [" + lstUsers
                    + "]");

            if (mRef == null) {
                return false;
            }

            ZmMeetingDialKeyboardFragment fragment = mRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }

            // Statuses other than 5 and 20 return true without touching the thumbnail. Those two
            // statuses are forwarded as a video change and return false.
            if (status != 5 && status != 20) {
                return true;
            }
            dispatchUserVideoChange(fragment, new UserVideoChangeInfo(confInstType, lstUsers));

            return false;
        }
    }

    /**
     * These static helpers forward to private instance methods, giving the nested handler and
     * anonymous classes one call path into the fragment.
     */
    public static void closeFragment(ZmMeetingDialKeyboardFragment dialogFragment, boolean isAuto2) {
        dialogFragment.finishFragment(isAuto2);
    }

    public static void dispatchUserVideoChange(ZmMeetingDialKeyboardFragment dialogFragment, UserVideoChangeInfo videoChange) {
        dialogFragment.onUserVideoChange(videoChange);
    }

    public static void onDialNumberChanged(ZmMeetingDialKeyboardFragment dialogFragment) {
        dialogFragment.sendCurrentDialNumber();
    }

    public static void onFocusModeChanged2(ZmMeetingDialKeyboardFragment dialogFragment) {
        dialogFragment.registerFocusModeSink();
    }

    public static void setDialNumber(ZmMeetingDialKeyboardFragment dialogFragment, String dialNumber) {
        dialogFragment.applyDialNumber(dialNumber);
    }

    public static void setThumbnailPanelState(ZmMeetingDialKeyboardFragment dialogFragment, boolean z) {
        dialogFragment.updateThumbnailPanel(z);
    }

    public static EditText getDialNumberInput(ZmMeetingDialKeyboardFragment dialogFragment) {
        return dialogFragment.dialNumberInput;
    }

    /**
     * Returns the field as it stands, which is null before onViewCreated or when the panel had no
     * render view.
     */
    public static ZmThumbnailRenderView getThumbnailView(ZmMeetingDialKeyboardFragment dialogFragment) {
        return dialogFragment.thumbnailView;
    }
}
