/*
 * Implements a hold-to-talk voice message panel. A press checks microphone permission, pins the
 * screen orientation and starts a recorder. Dragging above the hold button picks a cancel,
 * playback or (when audio-to-text is enabled) convert zone, and lifting the finger acts on that
 * zone. The status field holds the chosen zone and recordState holds the recorder's lifecycle,
 * while recordCompleted switches touch handling from gesture tracking to ordinary clicks on the
 * release panel. Recorder callbacks feed volume, elapsed seconds and transcript text into the UI,
 * and every exit path ends in resetState, which hides the view and calls the abstract
 * onRecordingStopped hook.
 */
package us.zoom.zmsg.view.mm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AudioTranscriptUtil;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.KeyboardVisibilityEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.mgr.ZoomASRRecognizerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * The context must be a ZMActivity, because startWithPermissionCheck casts it. Without a setup
 * call, anchorRect stays null and drag zones are never evaluated, so every drag stays in hold
 * mode.
 */
public abstract class VoiceRecordView2 extends LinearLayout implements ChatContext2 {

    private static final String TAG = "VoiceRecordView";
    /**
     * Number of remaining seconds at which onTimeUpdate stops growing the talking view's width and
     * shows the countdown toast instead.
     */
    private static final int COUNTDOWN_SECONDS = 10;
    private static final int MS_PER_SECOND = 1000;
    /**
     * Passed to the recorder as its maximum length. onTimeUpdate assumes the same 60-second limit
     * through its literal 60L, so the two must change together.
     */
    private static final int MAX_RECORD_MS = 60000;
    @Nullable
    private ImageButton holdButton;
    @Nullable
    private Button cancelButton;
    @Nullable
    private Button playbackButton;
    @Nullable
    private Button convertButton;
    @Nullable
    private ZMPrismTextView convertTextView;
    @Nullable
    private ZMPrismTextView cancelTextView;
    @Nullable
    private ZMPrismTextView releaseTextView;
    @Nullable
    private ZMPrismTextView playbackTextView;
    @Nullable
    private VoiceTalkingView talkingView;
    @Nullable
    private VoicePlaybackView playbackView;
    @Nullable
    private View releaseCancelView;
    @Nullable
    private Button releasePlaybackButton;
    @Nullable
    private Button releasePauseButton;
    @Nullable
    private View releaseSendView;
    @Nullable
    private ZMPrismTextView releasePauseTextView;
    @Nullable
    private ZMPrismTextView releasePlaybackTextView;

    @Nullable
    private LinearLayout toastLeftSecondsLayout;
    @Nullable
    private ZMPrismTextView leftSecondsTextView;
    @Nullable
    private ZMPrismEditText convertContentEditText;
    @Nullable
    private ImageButton convertMoreButton;
    @Nullable
    private View tabBubbleView;
    @Nullable
    private View convertReleaseCancelButton;
    @Nullable
    private View convertReleaseSendAudioButton;
    private View convertReleaseSendAudioTextView;
    @Nullable
    private View convertReleaseSendTextButton;

    @Nullable
    private Group normalGroup;
    @Nullable
    private Group releaseGroup;
    @Nullable
    private Group convertContentGroup;
    @Nullable
    private Group convertReleaseGroup;

    /**
     * Replaced by a new instance for every fresh take in toggleRecording. Handlers treat a null or
     * released recorder as "nothing to act on" and return early.
     */
    @Nullable
    private AudioTranscriptUtil recorder;
    @Nullable
    private Activity activity;
    /**
     * Path returned by saveRecording. It stays empty until the take is saved, and onTranscriptEnd
     * uses that to decide whether the transcript hand-off must wait.
     */
    @Nullable
    private String currentFilePath;
    /**
     * Directory for temporary audio files. If setup passed null, it is filled from
     * AppUtil.getCachePath on the first recording.
     */
    @Nullable
    private String cachePath;
    /**
     * The same Rect object the caller passed to setup, so setEmpty in updateLayoutForStatus also
     * clears the caller's instance. Its top is subtracted from the hold button's global top to get
     * the drag threshold.
     */
    @Nullable
    private Rect anchorRect;
    @Nullable
    private View backgroundView;
    /**
     * Zone chosen by the latest touch. It is null until the first set*Mode(true) call, and
     * onRecordEnd and updateLayoutForStatus read it to decide the outcome of a take.
     */
    private STATUS status;
    /**
     * Lifecycle of the recorder as this view sees it. toggleRecording reads it to resume a paused
     * take, ignore a running one, or start a new one.
     */
    private RECORD recordState = RECORD.STOP;
    /**
     * Whole seconds reported by onTimeUpdate. It is passed on as the take's duration and as the
     * playback length.
     */
    private long recordedDuration = 0;
    /**
     * True from finger release until resetState or until the view goes GONE. While true, touches
     * reach child views and isFinished reports true.
     */
    private boolean recordCompleted = false;
    /**
     * Set when the transcript ends before the file has been saved, so that onRecordFinished
     * delivers the transcript right after saving.
     */
    private boolean sendAfterRecord = false;

    // 语音转换产生的文本内容
    @NonNull
    private StringBuilder transcriptBuilder = new StringBuilder();

    /**
     * Host callbacks. Every call site checks for null, so the view also works without a listener.
     */
    private OnVoiceRecordListener voiceRecordListener;

    public VoiceRecordView2(Context context) {
        super(context);
        initViews();
    }

    public VoiceRecordView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VoiceRecordView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates one of two layouts, depending on whether audio-to-text is enabled. Views found only
     * in the other layout come back null from findViewById, which is why every view field is
     * null-checked before use.
     */
    private void initViews() {
        inflate(getContext(),
                getMessengerInst().isEnableAudioTranscriptToTxt() ? AppResources.layout.zm_mm_voice_hint2 : AppResources.layout.zm_mm_voice_hint3, this);

        holdButton = (ImageButton) findViewById(AppResources.ViewIds.btnHoldToTalk);
        cancelButton = (Button) findViewById(AppResources.ViewIds.btnCancel);
        playbackButton = (Button) findViewById(AppResources.ViewIds.btnPlayback);
        convertButton = (Button) findViewById(AppResources.ViewIds.btnConvert);
        convertTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtConvert);
        cancelTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtCancel);
        releaseTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtRelease);
        playbackTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtPlayback);
        talkingView = (VoiceTalkingView) findViewById(AppResources.ViewIds.talkingView);
        playbackView = (VoicePlaybackView) findViewById(AppResources.ViewIds.playbackView);
        normalGroup = (Group) findViewById(AppResources.ViewIds.normalGroup);
        releaseGroup = (Group) findViewById(AppResources.ViewIds.releaseGroup);
        convertReleaseGroup = (Group) findViewById(AppResources.ViewIds.convertReleaseGroup);
        convertContentGroup = (Group) findViewById(AppResources.ViewIds.convertContentGroup);
        releaseCancelView = findViewById(AppResources.ViewIds.btnReleaseCancel);
        releasePlaybackButton = (Button) findViewById(AppResources.ViewIds.btnReleasePlayback);
        releasePauseButton = (Button) findViewById(AppResources.ViewIds.btnReleasePause);
        releaseSendView = findViewById(AppResources.ViewIds.btnReleaseSend);
        releasePauseTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtReleasePause);
        releasePlaybackTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtReleasePlayback);

        toastLeftSecondsLayout = (LinearLayout) findViewById(AppResources.ViewIds.toastLeftSecondsLinear);
        leftSecondsTextView = (ZMPrismTextView) findViewById(AppResources.ViewIds.txtLeftSeconds);

        convertContentEditText = (ZMPrismEditText) findViewById(AppResources.ViewIds.convertContent);
        convertMoreButton = (ImageButton) findViewById(AppResources.ViewIds.btnCovertMore);
        tabBubbleView = findViewById(AppResources.ViewIds.txtTabBubble);
        convertReleaseCancelButton = findViewById(AppResources.ViewIds.btnConvertReleaseCancel);
        convertReleaseSendAudioButton = findViewById(AppResources.ViewIds.btnConvertReleaseSendAudio);
        convertReleaseSendAudioTextView = findViewById(AppResources.ViewIds.txtConvertReleaseSendAudio);
        convertReleaseSendTextButton = findViewById(AppResources.ViewIds.btnConvertReleaseSendText);

        if (convertContentEditText != null) {
            convertContentEditText.setMovementMethod(ScrollingMovementMethod.getInstance());
            convertContentEditText.setBackgroundTintList(
                    ContextCompat.getColorStateList(getContext(), AppResources.color.zm_v2_light_blue)
            );
        }
        // The playback hint stays hidden until a drag enters the playback zone.
        if (playbackTextView != null) {
            playbackTextView.setVisibility(GONE);
        }

        if (playbackView != null) {
            // Keeps the pause and play buttons in step with the player, but only after release,
            // when the release panel is showing. STOP and PAUSE show the play button, and any
            // other player status shows the pause button.
            playbackView.setOnStatusChangeListener(new VoicePlaybackView.PlaybackStatusListener() {
                @Override
                public void onStatusChanged(VoicePlaybackView.STATUS status) {
                    if (recordCompleted) {
                        if (status == VoicePlaybackView.STATUS.STOP || status == VoicePlaybackView.STATUS.PAUSE) {
                            if (releasePauseButton != null) {
                                releasePauseButton.setVisibility(GONE);
                            }
                            if (releasePauseTextView != null) {
                                releasePauseTextView.setVisibility(GONE);
                            }
                            if (releasePlaybackButton != null) {
                                releasePlaybackButton.setVisibility(VISIBLE);
                            }
                            if (releasePlaybackTextView != null) {
                                releasePlaybackTextView.setVisibility(VISIBLE);
                            }
                        } else {
                            if (releasePauseButton != null) {
                                releasePauseButton.setVisibility(VISIBLE);
                            }
                            if (releasePauseTextView != null) {
                                releasePauseTextView.setVisibility(VISIBLE);
                            }
                            if (releasePlaybackButton != null) {
                                releasePlaybackButton.setVisibility(GONE);
                            }
                            if (releasePlaybackTextView != null) {
                                releasePlaybackTextView.setVisibility(GONE);
                            }
                        }
                    }
                }
            });
        }

        if (releasePauseButton != null) {
            releasePauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playbackView == null) {
                        return;
                    }
                    playbackView.pausePlayback();
                }
            });
        }
        if (releasePlaybackButton != null) {
            releasePlaybackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playbackView == null) {
                        return;
                    }
                    playbackView.play();
                }
            });
        }

        // Send from the playback panel. Playback is stopped first, then the recorder, and the
        // recorded file goes to onRecordFinished with send set to true.
        if (releaseSendView != null) {
            releaseSendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recorder == null || recorder.isReleased()) {
                        return;
                    }
                    if (playbackView != null) {
                        playbackView.stopPlayback();
                    }
                    String path = recorder.getFilePath();
                    recorder.stop();
                    onRecordFinished(true, path, recordedDuration);
                }
            });
        }

        // Cancel from the playback panel. Playback is stopped, then discardRecording deletes the
        // file, releases the recorder and resets the view.
        if (releaseCancelView != null) {
            releaseCancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recorder == null || recorder.isReleased()) {
                        return;
                    }
                    if (playbackView != null) {
                        playbackView.stopPlayback();
                    }
                    String path = VoiceRecordView2.this.recorder.getFilePath();
                    recorder.stop();
                    discardRecording(path);
                }
            });
        }

        // Cancel from the convert panel. It stops the recorder directly, without a stopPlayback
        // call, then discards the file like the playback cancel.
        if (convertReleaseCancelButton != null) {
            convertReleaseCancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recorder == null || recorder.isReleased()) {
                        return;
                    }
                    String path = VoiceRecordView2.this.recorder.getFilePath();
                    recorder.stop();
                    discardRecording(path);
                }
            });
        }

        // The send-audio button and its label both send the recording the same way.
        if (convertReleaseSendAudioButton != null) {
            convertReleaseSendAudioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRecording();
                }
            });
        }

        if (convertReleaseSendAudioTextView != null) {
            convertReleaseSendAudioTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRecording();
                }
            });
        }

        // Send-as-text. The edited transcript is handed to the listener first, because
        // discardRecording ends in resetState, which empties the editor. The audio file is then
        // deleted.
        if (convertReleaseSendTextButton != null) {
            convertReleaseSendTextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recorder == null || recorder.isReleased()) {
                        return;
                    }

                    sendEditedText();

                    String path = VoiceRecordView2.this.recorder.getFilePath();
                    recorder.stop();
                    discardRecording(path);
                }
            });
        }

        if (convertMoreButton != null) {
            convertMoreButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLanguageMenu();
                }
            });
        }
    }

    /**
     * Lists auto-detect, Chinese and English in a context menu. It does nothing unless the
     * activity from setup is a ZMActivity with a fragment manager. Each item's check mark is taken
     * from the stored preference when the item is built.
     */
    private void showLanguageMenu() {
        if (activity instanceof ZMActivity) {
            FragmentManager fm = ((ZMActivity) activity).getSupportFragmentManager();
            if (fm != null) {
                final BaseListAdapter2<LanguageMenuItem> adapter = new BaseListAdapter2<LanguageMenuItem>(activity) {
                    @NonNull
                    @Override
                    public String getItemText(@Nullable Object item) {
                        return AvatarUtils.getMenuText(VoiceRecordView2.this.getMessengerInst(), item);
                    }
                };
                adapter.add(new LanguageMenuItem(LanguageMenuItem.ACTION_AUTO_DETECT, activity.getString(AppResources.string.zm_lbl_type_message_auto_detect_language_905592)));
                adapter.add(new LanguageMenuItem(LanguageMenuItem.ACTION_CHINESE, activity.getString(AppResources.string.zm_language_chinese_88102)));
                adapter.add(new LanguageMenuItem(LanguageMenuItem.ACTION_ENGLISH, activity.getString(AppResources.string.zm_language_english_88102)));

                SimpleContextMenuDialog.builder(getContext())
                        .setAdapter(adapter, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                LanguageMenuItem item = adapter.getItem(position);
                                if (item == null) {
                                    return;
                                }
                                handleLanguageClick(item);
                            }
                        }).build().showDialog(fm);
            }
        }

    }

    /**
     * Stores the chosen recognition language in the "zm_im_voice_asr_language" preference, and
     * auto-detect clears the stored value. Recognition is only restarted when the choice differs
     * from what is stored, so picking the current language again keeps the transcript.
     */
    private void handleLanguageClick(@NonNull LanguageMenuItem item) {
        String currentLanguage = PreferenceUtil.readStringValue("zm_im_voice_asr_language", "");
        switch (item.getAction()) {
            case LanguageMenuItem.ACTION_AUTO_DETECT:
                if (!StringUtils.isEmpty(currentLanguage)) {
                    PreferenceUtil.saveStringValue("zm_im_voice_asr_language", "");
                    changeRecognizerLanguage("");
                }
                break;
            case LanguageMenuItem.ACTION_CHINESE:
                if (!StringUtils.isSameString(currentLanguage, "zh", false)) {
                    PreferenceUtil.saveStringValue("zm_im_voice_asr_language", "zh");
                    changeRecognizerLanguage("zh");
                }
                break;
            case LanguageMenuItem.ACTION_ENGLISH:
                if (!StringUtils.isSameString(currentLanguage, "en", false)) {
                    PreferenceUtil.saveStringValue("zm_im_voice_asr_language", "en");
                    changeRecognizerLanguage("en");
                }
                break;
        }
    }

    /**
     * Clears both the shown text and the accumulated final transcript, so earlier results are not
     * put in front of results in the new language. The language is applied only to a recorder that
     * is still live.
     */
    private void changeRecognizerLanguage(@Nullable String language) {
        if (convertContentEditText != null) {
            convertContentEditText.setText("");
        }
        transcriptBuilder.setLength(0);
        if (recorder != null && !recorder.isReleased()) {
            recorder.setLanguage(language);
        }
    }

    /**
     * Stores the host references. While the panel is up, it keeps the keyboard hidden and makes
     * the window pan instead of resize. onVisibilityChanged undoes both when the view goes GONE.
     */
    public void setup(@Nullable Activity activity, @Nullable String cachePath, @NonNull Rect anchorRect, @Nullable View backgroundView) {
        this.cachePath = cachePath;
        this.anchorRect = anchorRect;
        this.backgroundView = backgroundView;
        this.activity = activity;

        // auto pan show, hide keyboard.
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        ZmEventBus.getInstance().post(new KeyboardVisibilityEvent(false));
    }

    public boolean isFinished() {
        return recordCompleted;
    }

    /**
     * Consumes every touch. While recordCompleted is true, the event is passed to children
     * normally so the release panel's buttons receive clicks; before that, the gesture drives the
     * recording directly.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (recordCompleted) {
            super.dispatchTouchEvent(event);
            return true;
        }
        int action = event.getActionMasked();
        switch (action) {
            // Each press clears all zone flags, and hold mode then sets status to HOLD before
            // recording starts or resumes.
            case MotionEvent.ACTION_DOWN:
                setCancelMode(false);
                setPlaybackMode(false);
                setConvertMode(false);
                setHoldMode(true);
                setBackgroundTransparent();
                startWithPermissionCheck();
                break;
            // Lifting the finger and a cancelled gesture both end the gesture with whatever zone
            // status holds.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateLayoutForStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX and getY are relative to this view, even though the variable is named rawY.
                float rawY = event.getY();
                float x = event.getX();

                if (holdButton == null || anchorRect == null) {
                    break;
                }
                Rect buttonRect = new Rect();
                holdButton.getGlobalVisibleRect(buttonRect);

                if (getMessengerInst().isEnableAudioTranscriptToTxt()) {
                    // The finger counts as above the button when its y is less than the button's
                    // global top minus the anchor's top. Example with transcription enabled and a
                    // button 900 px wide: x below 300 is cancel, below 600 is playback, and
                    // anything else is convert.
                    if (rawY < buttonRect.top - anchorRect.top) {
                        int width = buttonRect.right - buttonRect.left;

                        if (x < width / 3f) {
                            setCancelMode(true);
                            setPlaybackMode(false);
                            setHoldMode(false);
                            setConvertMode(false);
                        } else if (x < (width * 2.0 / 3.0)) {
                            setCancelMode(false);
                            setPlaybackMode(true);
                            setHoldMode(false);
                            setConvertMode(false);
                        } else {
                            setPlaybackMode(false);
                            setCancelMode(false);
                            setHoldMode(false);
                            setConvertMode(true);
                        }
                    } else {
                        setHoldMode(true);
                        setCancelMode(false);
                        setPlaybackMode(false);
                        setConvertMode(false);
                    }
                } else {
                    // Without transcription there are only two zones, split at half of the
                    // button's global right edge. Moving back below the threshold returns to hold
                    // in both layouts.
                    if (rawY < buttonRect.top - anchorRect.top) {
                        if (x < buttonRect.right / 2f) {
                            setCancelMode(true);
                            setPlaybackMode(false);
                            setHoldMode(false);
                        } else {
                            setPlaybackMode(true);
                            setCancelMode(false);
                            setHoldMode(false);
                        }
                    } else {
                        setHoldMode(true);
                        setCancelMode(false);
                        setPlaybackMode(false);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs on release. It asks the recorder to stop, then shows the panel for the chosen zone:
     * PLAYBACK shows the release group and plays the file, and CONVERT shows the convert release
     * group with the language button. HOLD and CANCEL get no panel here; onRecordEnd finishes
     * them.
     */
    private void updateLayoutForStatus() {
        stopRecording();
        if (anchorRect != null) {
            anchorRect.setEmpty();
        }
        if (this.status == STATUS.PLAYBACK) {
            if (normalGroup != null) {
                normalGroup.setVisibility(GONE);
            }
            if (releaseGroup != null) {
                releaseGroup.setVisibility(VISIBLE);
            }
            if (talkingView != null) {
                talkingView.setVisibility(GONE);
            }
            // The player is set up only the first time it becomes visible, so later calls do not
            // restart playback. It plays only when the recorded duration is positive. An empty
            // path returns early, before recordCompleted is set.
            if (playbackView != null && playbackView.getVisibility() != VISIBLE) {
                playbackView.setVisibility(VISIBLE);
                String path = recorder != null ? recorder.getFilePath() : null;
                if (StringUtils.isEmpty(path)) {
                    return;
                }

                if (recordedDuration > 0) {
                    playbackView.setAudioSource(getMessengerInst(), path, recordedDuration);
                    playbackView.play();
                }
            }

            // 更新两个按钮的隐藏与显示
            if (playbackView != null) {
                if (playbackView.getStatus() == VoicePlaybackView.STATUS.PLAY) {
                    if (releasePauseButton != null) {
                        releasePauseButton.setVisibility(VISIBLE);
                    }
                    if (releasePauseTextView != null) {
                        releasePauseTextView.setVisibility(VISIBLE);
                    }
                    if (releasePlaybackButton != null) {
                        releasePlaybackButton.setVisibility(GONE);
                    }
                    if (releasePlaybackTextView != null) {
                        releasePlaybackTextView.setVisibility(GONE);
                    }
                } else {
                    if (releasePauseButton != null) {
                        releasePauseButton.setVisibility(GONE);
                    }
                    if (releasePauseTextView != null) {
                        releasePauseTextView.setVisibility(GONE);
                    }
                    if (releasePlaybackButton != null) {
                        releasePlaybackButton.setVisibility(VISIBLE);
                    }
                    if (releasePlaybackTextView != null) {
                        releasePlaybackTextView.setVisibility(VISIBLE);
                    }
                }
            }
        } else if (this.status == STATUS.CONVERT) {
            if (normalGroup != null) {
                normalGroup.setVisibility(GONE);
            }
            if (releaseGroup != null) {
                releaseGroup.setVisibility(GONE);
            }
            if (talkingView != null) {
                talkingView.setVisibility(GONE);
            }
            if (convertReleaseGroup != null) {
                convertReleaseGroup.setVisibility(VISIBLE);
            }

            if (tabBubbleView != null) {
                tabBubbleView.setVisibility(VISIBLE);
            }
            if (convertMoreButton != null) {
                convertMoreButton.setVisibility(VISIBLE);
            }
        }

        recordCompleted = true;
    }

    /**
     * Passes the editor's current text, including any manual edits, to the listener. Nothing
     * happens when there is no editor or no text object.
     */
    private void sendEditedText() {
        if (convertContentEditText == null || convertContentEditText.getText() == null) {
            return;
        }

        final String text = convertContentEditText.getText().toString();
        if (voiceRecordListener != null) {
            voiceRecordListener.onTextEdited(text);
        }
    }

    /**
     * Stops the live recorder and passes its file on for sending. It is ignored once the recorder
     * is released, so a second tap does nothing.
     */
    private void sendRecording() {
        if (recorder == null || recorder.isReleased()) {
            return;
        }

        final String path = recorder.getFilePath();
        recorder.stop();
        onRecordFinished(true, path, recordedDuration);
    }

    /**
     * Ends a take. With send set to true: an empty path only logs; a duration under one second
     * shows the too-short toast (0 seconds gives 0 < 1000); otherwise the listener saves the file
     * and its returned path becomes currentFilePath. With send set to false, the file is deleted
     * and a failure toast is shown. A detached view returns before anything is reset.
     */
    private void onRecordFinished(boolean send, @Nullable String path, long durationSeconds) {
        if (!isAttachedToWindow()) {
            return;
        }
        recordState = RECORD.STOP;
        resetState();

        if (send) {
            if (StringUtils.isEmpty(path)) {
                Logger2.error(TAG, "onVoiceRecordEnd, failed");
            } else if (durationSeconds * 1000 < 1000L) {
                if (getContext() != null) {
                    ToastUtils.showToast(AppResources.string.zm_mm_msg_audio_too_short, Toast.LENGTH_SHORT);
                }
            } else if (voiceRecordListener != null) {
                path = currentFilePath = voiceRecordListener.saveRecording(path, durationSeconds);
                // The transcript already ended before the save, so it is delivered now with the
                // saved path and the recorder is released. Otherwise onTranscriptEnd delivers it
                // later.
                if (sendAfterRecord) {
                    if (voiceRecordListener != null) {
                        voiceRecordListener.onTranscriptFinished(path, transcriptBuilder.toString(), recorder == null ? 0xFF : recorder.getErrorCode());
                    }
                    if (recorder != null) {
                        recorder.release();
                    }
                }
            }
        } else {
            if (!StringUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
            }
            if (getContext() != null) {
                ToastUtils.showToast(AppResources.string.zm_mm_msg_record_voice_failed, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Deletes the file if it exists, releases the recorder, resets the view and logs a cancel
     * event. Unlike onRecordFinished, it does not check whether the view is attached.
     */
    private void discardRecording(@Nullable String path) {
        recordState = RECORD.STOP;
        if (path != null) {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        }

        if (recorder != null) {
            recorder.release();
        }
        resetState();
        ChatLogHelper.trackVoiceCancel(getMessengerInst());
    }

    /**
     * Turning cancel on sets status to CANCEL and shows the talking view in its cancel look,
     * hiding the countdown and the transcript area. Turning it off only clears the pressed state
     * and the hint.
     */
    private void setCancelMode(boolean isCancel) {
        if (cancelButton == null) {
            return;
        }
        cancelButton.setPressed(isCancel);
        if (isCancel) {
            status = STATUS.CANCEL;
            if (talkingView != null) {
                talkingView.setStatus(VoiceTalkingView.STATUS.CANCEL);
            }
            if (talkingView != null) {
                talkingView.setVisibility(VISIBLE);
            }
            if (toastLeftSecondsLayout != null) {
                toastLeftSecondsLayout.setVisibility(GONE);
            }
            if (convertContentGroup != null) {
                convertContentGroup.setVisibility(INVISIBLE);
            }
        }
        if (cancelTextView != null) {
            cancelTextView.setVisibility(isCancel ? VISIBLE : GONE);
        }
    }

    /**
     * The hint follows the finger even without a live recorder, but status becomes PLAYBACK only
     * when a recorder exists. Leaving the zone stops and hides any visible player.
     */
    private void setPlaybackMode(boolean isPlayback) {
        if (playbackButton == null) {
            return;
        }

        if (playbackTextView != null) {
            playbackTextView.setVisibility(isPlayback ? VISIBLE : GONE);
        }
        if (recorder == null || recorder.isReleased()) {
            return;
        }
        playbackButton.setPressed(isPlayback);
        if (isPlayback) {
            status = STATUS.PLAYBACK;
            if (talkingView != null) {
                talkingView.setStatus(VoiceTalkingView.STATUS.NORMAL);
            }
            if (convertContentGroup != null) {
                convertContentGroup.setVisibility(INVISIBLE);
            }
            // If the countdown toast is already showing, it stays in place of the talking view.
            if (toastLeftSecondsLayout != null && toastLeftSecondsLayout.getVisibility() == VISIBLE) {
                toastLeftSecondsLayout.setVisibility(VISIBLE);
            } else if (talkingView != null) {
                talkingView.setVisibility(VISIBLE);
            }
        } else if (playbackView != null && playbackView.getVisibility() == VISIBLE) {
            playbackView.stopPlayback();
            playbackView.setVisibility(GONE);
        }
    }

    /**
     * Hold sets status to HOLD and restores the normal talking look. The countdown toast is kept
     * if it is already up; otherwise the talking view is shown.
     */
    private void setHoldMode(boolean isHold) {
        if (holdButton == null) {
            return;
        }
        holdButton.setPressed(isHold);
        if (isHold) {
            status = STATUS.HOLD;
            if (talkingView != null) {
                talkingView.setStatus(VoiceTalkingView.STATUS.NORMAL);
            }
            if (convertContentGroup != null) {
                convertContentGroup.setVisibility(INVISIBLE);
            }
            if (toastLeftSecondsLayout != null && toastLeftSecondsLayout.getVisibility() == VISIBLE) {
                toastLeftSecondsLayout.setVisibility(VISIBLE);
            } else if (talkingView != null) {
                talkingView.setVisibility(VISIBLE);
            }
        }
        if (releaseTextView != null) {
            releaseTextView.setVisibility(isHold ? VISIBLE : GONE);
        }
    }

    /**
     * Convert replaces the talking view and the countdown with the live transcript area.
     */
    private void setConvertMode(boolean isConvert) {
        if (convertButton == null) {
            return;
        }
        convertButton.setPressed(isConvert);
        if (isConvert) {
            status = STATUS.CONVERT;
            if (talkingView != null) {
                talkingView.setVisibility(GONE);
            }
            if (convertContentGroup != null) {
                convertContentGroup.setVisibility(VISIBLE);
            }
            if (toastLeftSecondsLayout != null) {
                toastLeftSecondsLayout.setVisibility(GONE);
            }
        }
        if (convertTextView != null) {
            convertTextView.setVisibility(isConvert ? VISIBLE : GONE);
        }
    }

    /**
     * Bookkeeping once the recorder has actually started: state becomes START, the transcript is
     * emptied, no saved path exists yet, and the host is notified.
     */
    private void startRecording() {
        ChatLogHelper.trackVoiceStart(getMessengerInst());

        recordState = RECORD.START;
        transcriptBuilder.setLength(0);
        currentFilePath = null;

        if (voiceRecordListener != null) {
            voiceRecordListener.onRecordingStarted();
        }
    }

    /**
     * Posted, so it runs on the UI thread after the current event. requestStop asks the recorder
     * to stop, and recordState becomes STOP at once.
     */
    public void stopRecording() {
        post(new Runnable() {
            @Override
            public void run() {
                if (recorder == null || recorder.isReleased()) {
                    return;
                }

                recorder.requestStop();
                recordState = RECORD.STOP;
            }
        });
    }

    /**
     * Posted like stopRecording. If the recorder cannot pause, the take is stopped instead.
     */
    public void pauseRecording() {
        post(new Runnable() {
            @Override
            public void run() {
                if (recorder == null || recorder.isReleased()) {
                    return;
                }

                if (recorder.pause()) {
                    recordState = RECORD.PAUSE;
                } else {
                    stopRecording();
                }
            }
        });
    }

    /** The recording has ended (sent or discarded): the page undoes what it pinned for it (the orientation). */
    public abstract void onRecordingStopped();

    private void setBackgroundTransparent() {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(AppResources.color.zm_transparent);
        }
    }

    /**
     * Restores the background that setBackgroundTransparent cleared when recording began.
     */
    private void setBackgroundWhite() {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(AppResources.color.zm_white);
        }
    }

    /**
     * Common end of every take. It hides the view; clears the duration, the editor and the
     * countdown; restores the normal layout and the white background; then calls
     * onRecordingStopped. Hiding the view also triggers onVisibilityChanged with GONE.
     */
    private void resetState() {
        setVisibility(GONE);
        recordCompleted = false;
        recordedDuration = 0;
        if (convertContentEditText != null) {
            convertContentEditText.setText("");
        }
        if (normalGroup != null) {
            normalGroup.setVisibility(VISIBLE);
        }
        if (releaseGroup != null) {
            releaseGroup.setVisibility(GONE);
        }
        if (toastLeftSecondsLayout != null) {
            toastLeftSecondsLayout.setVisibility(GONE);
        }
        setBackgroundWhite();
        onRecordingStopped();
    }

    /**
     * Without the microphone permission, it only requests it with request code 0, so the user must
     * press again after granting it. Otherwise it pins the current orientation, shows the view and
     * posts toggleRecording.
     */
    private void startWithPermissionCheck() {
        ZMActivity zmActivity = (ZMActivity) getContext();
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

        if (zmActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            zmActivity.zm_requestPermissions(permissions, 0);
        } else {
            zmActivity.setRequestedOrientation(DisplayUtils.getOrientation(zmActivity) == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    toggleRecording();
                }
            });
        }
    }

    // 暂停时恢复录制，停止时创建新的录制
    private void toggleRecording() {
        if (recordState == RECORD.PAUSE) {
            if (recorder == null || recorder.isReleased()) {
                recordState = RECORD.STOP;
                return;
            }
            if (recorder.resume()) {
                recordState = RECORD.START;
            } else {
                stopRecording();
            }
            return;
        } else if (recordState == RECORD.START) {
            return;
        }

        // Only the first recording falls back to the cache directory; later takes reuse the stored
        // path.
        if (cachePath == null) {
            cachePath = AppUtil.getCachePath();
        }
        final String path;
        // Writes Opus when the recorder reports it is enabled or when transcription is on, and AMR
        // otherwise.
        if (AudioTranscriptUtil.isOpusEnabled() || getMessengerInst().isEnableAudioTranscriptToTxt()) {
            path = AppUtil.createTempFile("voice", cachePath, "opus");
        } else {
            path = AppUtil.createTempFile("voice", cachePath, "amr");
        }
        // Any earlier recorder is stopped and released before it is replaced, so two recorders
        // never write at once.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        // A fresh take starts with no pending transcript hand-off.
        sendAfterRecord = false;

        recorder = new AudioTranscriptUtil(getMessengerInst());
        recorder.setMaxDuration(MAX_RECORD_MS);
        recorder.setOutputFile(path);
        recorder.setListener(new AudioTranscriptUtil.VoiceRecorderListener() {
            @Override
            public void onTranscriptEnd(int errorCode) {
                if (StringUtils.isEmpty(currentFilePath)) {
                    // the recording is not saved yet; send the transcript once it is
                    sendAfterRecord = true;
                    return;
                }
                // The file is already saved, so the transcript goes out with that path. The
                // recorder is then released and the path cleared, so a later call cannot reuse it.
                if (voiceRecordListener != null) {
                    voiceRecordListener.onTranscriptFinished(currentFilePath, transcriptBuilder.toString(), errorCode);
                }
                if (recorder != null) {
                    recorder.release();
                }
                currentFilePath = null;
            }

            @Override
            public void onVolumeChanged(float amplitudeDb) {
                if (talkingView != null) {
                    // Transcription mode drives the wave by level, and the plain mode drives it by
                    // amplitude, both from the same reading.
                    if (getMessengerInst().isEnableAudioTranscriptToTxt()) {
                        talkingView.setWaveLevel(amplitudeDb);
                    } else {
                        talkingView.setWaveAmplitude(amplitudeDb);
                    }
                }
            }

            @Override
            public void onTimeUpdate(long seconds) {
                // Example: at 45 s the countdown is 15, which is above 10, so the width fraction
                // is 1 - 5/50 = 0.9. At 0 s the fraction is 0, and it reaches 1 at 50 s. At 52 s
                // the countdown of 8 goes to updateCountdown.
                recordedDuration = seconds;
                int countdownSeconds = (int) (60L - seconds);

                if (countdownSeconds <= COUNTDOWN_SECONDS) {
                    updateCountdown(countdownSeconds);
                } else {
                    if (talkingView != null) {
                        talkingView.setWidthFraction(1f - (countdownSeconds - COUNTDOWN_SECONDS) / 50f);
                    }
                }
            }

            @Override
            public void onTranscript(boolean isFinal, @Nullable final String transcript) {
                // Final results are appended to transcriptBuilder. Interim results are shown after
                // it without being stored, so each interim result replaces the previous one.
                // Example: builder "Hello " with interim "wor" shows "Hello wor", and a final
                // "world." makes the builder "Hello world.".
                String text = StringUtils.isEmpty(transcript) ? "" : transcript;
                if (convertContentEditText == null) {
                    return;
                }
                if (isFinal) {
                    transcriptBuilder.append(text);
                    Logger2.debug(TAG, "update final transcript:" + transcriptBuilder.toString());
                    setTranscriptText(convertContentEditText, transcriptBuilder.toString());
                    scrollToLastLine(convertContentEditText);
                } else {
                    Logger2.debug(TAG, "update transcript" + transcriptBuilder.toString() + text);
                    setTranscriptText(convertContentEditText, transcriptBuilder.toString() + text);
                    scrollToLastLine(convertContentEditText);
                }
            }

            @Override
            public void onAudioLevel(final float value) {
            }

            @Override
            public void onRecordError(int what, int extra) {
                if (recorder == null || recorder.isReleased()) {
                    return;
                }
                // A recorder error stops the recorder and ends the take as failed, which deletes
                // the file and shows the failure toast.
                final String path = recorder.getFilePath();
                recorder.stop();
                onRecordFinished(false, path, recordedDuration);
            }

            @Override
            public void onRecordInfo(int what, int extra) {

            }

            @Override
            public void onRecordEnd() {
                if (recorder == null || recorder.isReleased()) {
                    return;
                }

                final String path = recorder.getFilePath();
                // 除 playback 和 convert 之外的状态，都在这里停止录制
                if (status != STATUS.PLAYBACK && status != STATUS.CONVERT) {
                    recorder.stop();
                }
                // HOLD sends and CANCEL discards. PLAYBACK and CONVERT leave the recorder running
                // for the release panel, whose buttons stop it themselves.
                if (status == STATUS.HOLD) {  // normal
                    onRecordFinished(true, path, recordedDuration);
                } else if (status == STATUS.CANCEL) {
                    discardRecording(path);
                }
            }

            // 录制过程中，更新转换文本
            private void setTranscriptText(@Nullable final ZMPrismEditText editText, @Nullable final String transcript) {
                if (editText == null) {
                    return;
                }
                // Posted, so the text changes on the UI thread whichever thread the recorder calls
                // back on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        editText.setText(transcript);
                        editText.requestLayout();
                    }
                });
            }

            private void scrollToLastLine(@Nullable final ZMPrismEditText editText) {
                if (editText == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Estimates the content height from the line count. Example: line height
                        // 40, 5 lines and 10 px padding top and bottom give 220, so an editor 150
                        // px high scrolls to 70. Text that fits leaves the scroll position alone.
                        int lineCount = editText.getLineCount();
                        int totalHeight = editText.getLineHeight() * lineCount + editText.getPaddingTop() + editText.getPaddingBottom();
                        int scrollY = totalHeight - editText.getHeight();
                        if (scrollY > 0) {
                            editText.scrollTo(0, scrollY);
                        }
                    }
                });
            }
        });

        // If prepare or start fails, the take ends as failed with duration 0, which deletes the
        // temp file and shows the failure toast.
        if (recorder.prepare()) {
            if (recorder.start()) {
                startRecording();
            } else {
                recorder.stop();
                onRecordFinished(false, path, 0);
            }
        } else {
            recorder.stop();
            onRecordFinished(false, path, 0);
        }
    }

    /**
     * The countdown toast appears only in hold mode, and every other zone hides it. At 0 seconds
     * the text keeps its last value.
     */
    private void updateCountdown(int seconds) {
        if (status == STATUS.HOLD) {
            if (toastLeftSecondsLayout != null) {
                toastLeftSecondsLayout.setVisibility(VISIBLE);
            }
            if (talkingView != null) {
                talkingView.setVisibility(GONE);
            }
            if (seconds > 0 && leftSecondsTextView != null) {
                leftSecondsTextView.setText(AppContextHolder.getString(AppResources.string.zm_lbl_type_message_recording_will_stop_967979, seconds));
            }
        } else {
            if (toastLeftSecondsLayout != null) {
                toastLeftSecondsLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Looks up the recognizer manager through the messenger, and returns null when there is no
     * messenger.
     */
    @Nullable
    private ZoomASRRecognizerMgr getRecognizerMgr() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        return zoomMessenger.getZoomASRRecognizerMgr();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Runs for this view and for visibility changes of its ancestors. Only GONE triggers the
        // reset.
        Logger2.debug(TAG, "onVisibilityChanged:" + visibility);
        super.onVisibilityChanged(changedView, visibility);
        // Resets panels and flags and restores keyboard resizing. The transcript is cleared only
        // once the recorder is gone, so a hand-off still waiting in onTranscriptEnd keeps its
        // text.
        if (visibility == GONE) {
            recordCompleted = false;
            recordedDuration = 0;
            if (recorder == null || recorder.isReleased()) {
                transcriptBuilder.setLength(0);
            }
            if (normalGroup != null) {
                normalGroup.setVisibility(VISIBLE);
            }
            if (releaseGroup != null) {
                releaseGroup.setVisibility(GONE);
            }
            if (toastLeftSecondsLayout != null) {
                toastLeftSecondsLayout.setVisibility(GONE);
            }
            if (convertReleaseGroup != null) {
                convertReleaseGroup.setVisibility(GONE);
            }
            if (tabBubbleView != null) {
                tabBubbleView.setVisibility(GONE);
            }
            if (convertMoreButton != null) {
                convertMoreButton.setVisibility(GONE);
            }
            // auto resize, hide keyboard.
            if (activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            ZmEventBus.getInstance().post(new KeyboardVisibilityEvent(true));
        }
    }

    public void setOnVoiceRecordListener(OnVoiceRecordListener voiceRecordListener) {
        this.voiceRecordListener = voiceRecordListener;
    }

    public OnVoiceRecordListener getOnVoiceRecordListener() {
        return this.voiceRecordListener;
    }

    public STATUS getStatus() {
        return status;
    }

    public enum STATUS {HOLD, CANCEL, PLAYBACK, CONVERT}

    public enum RECORD {START, PAUSE, STOP}

    /**
     * Language choice entry. The constructor reads the stored preference to decide whether its
     * icon is the check mark.
     */
    public static class LanguageMenuItem extends BaseMenuItem {

        public static final int ACTION_AUTO_DETECT = 1;
        public static final int ACTION_CHINESE = 2;
        public static final int ACTION_ENGLISH = 3;

        public LanguageMenuItem(int action, String label) {
            super(action, label, true, getLanguageIcon(action));
        }

        /**
         * Returns the check icon when the action matches the currently stored language, and -1 for
         * every other case.
         */
        @DrawableRes
        private static int getLanguageIcon(int action) {
            String currentLanguage = PreferenceUtil.readStringValue("zm_im_voice_asr_language", "");
            switch (action) {
                case LanguageMenuItem.ACTION_AUTO_DETECT:
                    return StringUtils.isEmpty(currentLanguage) ? BaseMenuItem.ICON_CHECK : -1;
                case LanguageMenuItem.ACTION_CHINESE:
                    return StringUtils.isSameString(currentLanguage, "zh") ? BaseMenuItem.ICON_CHECK : -1;
                case LanguageMenuItem.ACTION_ENGLISH:
                    return StringUtils.isSameString(currentLanguage, "en") ? BaseMenuItem.ICON_CHECK : -1;
                default:
                    return -1;
            }
        }
    }

    public interface OnVoiceRecordListener {

        /**
         * Called once both the save and the transcript are done, with the saved path, the final
         * transcript and an error code.
         */
        void onTranscriptFinished(@Nullable String filePath, @Nullable String transcript, int error);

        /**
         * Returns the path the file was saved under. It replaces the recorder's path for the
         * transcript hand-off.
         */
        String saveRecording(@Nullable String path, long durationSeconds);

        /**
         * Receives the transcript the user chose to send instead of the audio.
         */
        void onTextEdited(@Nullable String text);

        /**
         * Called only after the recorder has prepared and started successfully.
         */
        void onRecordingStarted();
    }
}
