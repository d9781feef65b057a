/*
 * Shows a bottom dialog that asks the user to type the characters from a captcha image, as part of
 * phone contact matching. The dialog also offers audio playback of the captcha and a refresh
 * button that fetches a new one. showDialog packs the captcha paths, a status flag, a message, the
 * phone number and the country code into the fragment arguments. onViewCreated reads them back,
 * preferring saved state for the captcha fields, binds the views and routes clicks through
 * onClick. Submitting hands the typed text to the contacts helper and shows a waiting dialog;
 * outside callers later report back through updateCaptcha and showError. One MediaPlayer field is
 * shared by playAudio, stopAudio and dismiss, so at most one clip plays and it is released on
 * close.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.view.ZMGifView;

import java.util.Objects;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DeviceIdProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

/**
 * The fragment itself listens to all four buttons and to the input field; of the TextWatcher
 * callbacks only afterTextChanged does any work.
 */
public class PhoneContactMatchingRecaptchaDialog extends ZMDialogFragment implements View.OnClickListener, TextWatcher {
    /**
     * Used as the log tag; showDialog tags the fragment with the class name, not with this
     * constant.
     */
    public static final String TAG = "PhoneContactMatchingRecaptchaDialog";
    /**
     * Argument keys written by showDialog and read in onViewCreated; saved instance state uses its
     * own string literals.
     */
    public static final String IMAGE_KEY = "image";
    public static final String AUDIO_KEY = "audio";
    public static final String LAST_STATUS_KEY = "last_status";
    public static final String MESSAGE_KEY = "message";
    public static final String COUNTRY_CODE_KEY = "countrycode";
    public static final String NUMBER_KEY = "number";

    private ImageButton audioButton;
    private ImageButton refreshButton;
    private Button submitButton;
    private Button cancelButton;
    private ZMGifView captchaView;
    private EditText inputEditText;
    private ProgressBar loadingBar;
    private TextView errorMessageView;
    private TextView hintView;

    /**
     * Set only when a submit request was sent, and closed by dismiss if it is still showing.
     */
    @Nullable
    private WaitingDialog waitingDialog;

    /**
     * Starts empty and is replaced from the arguments, saved state or updateCaptcha;
     * Bundle.getString gives null when a key is absent, hence nullable.
     */
    @Nullable
    private String imagePath = "";

    @Nullable
    private String audioPath = "";

    /**
     * Kept and saved alongside the captcha paths so it survives recreation.
     */
    private boolean lastStatus = false;

    @Nullable
    private String message = "";

    @Nullable
    private String countryCode = "";

    @Nullable
    private String phoneNumber = "";

    /**
     * Non-null only between creation in playAudio and release by the completion listener,
     * stopAudio or a failed prepare.
     */
    @Nullable
    private MediaPlayer mediaPlayer = null;

    public static void showDialog(final @NonNull FragmentManager fragmentManager,
                                  final @NonNull String imagePath,
                                  final @NonNull String audioPath,
                                  final boolean lastStatus,
                                  final String message,
                                  final String phoneNumber,
                                  final String countryCode) {
        // Returns without showing when the base class's shouldShow check rejects this tag.
        if (!shouldShow(fragmentManager, PhoneContactMatchingRecaptchaDialog.class.getName(), null)) {
            return;
        }

        Bundle arguments = new Bundle();
        arguments.putString(IMAGE_KEY, imagePath);
        arguments.putString(AUDIO_KEY, audioPath);
        arguments.putBoolean(LAST_STATUS_KEY, lastStatus);
        arguments.putString(MESSAGE_KEY, message);
        arguments.putString(COUNTRY_CODE_KEY, countryCode);
        arguments.putString(NUMBER_KEY, phoneNumber);

        PhoneContactMatchingRecaptchaDialog dialog = new PhoneContactMatchingRecaptchaDialog();
        dialog.setArguments(arguments);
        // Back presses and outside taps do not close the dialog, so it ends only through the
        // cancel button or an explicit dismiss.
        dialog.setCancelable(false);
        // showNow runs the transaction immediately, so the fragment is added before showDialog
        // returns.
        dialog.showNow(fragmentManager, PhoneContactMatchingRecaptchaDialog.class.getName());
    }

    /**
     * Called when a new captcha arrives. It reloads the image and undoes the loading state set by
     * requestNewCaptcha: refresh is shown again and the spinner hidden. The null checks cover
     * calls made before the views are bound.
     */
    public void updateCaptcha(@NonNull String imagePath,
                              @NonNull String audioPath,
                              boolean lastStatus,
                              boolean showErrorMsg) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.lastStatus = lastStatus;

        if (captchaView != null) {
            captchaView.loadImage(this.imagePath, null, null);
        }

        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }

        if (loadingBar != null) {
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels the pending login only when both the sign service and its LoginApp exist; every
     * branch dismisses the dialog.
     */
    private void cancelLogin() {
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService == null) {
            dismiss();
            return;
        }
        LoginApp loginApp = zmSignService.getLoginApp();
        if (loginApp == null) {
            dismiss();
            return;
        }
        loginApp.cancelLogin("", true);
        dismiss();
    }

    @NonNull
    private String getInputText() {
        return BundleBuilder.getInputText(inputEditText);
    }

    /**
     * Drives whether the submit button is enabled.
     */
    private boolean hasInputText() {
        return !StringUtils.isEmpty(getInputText());
    }

    /**
     * Stops any current clip first, then prepares a fresh player synchronously from audioPath and
     * starts it. If any step throws, the player is released and cleared, so a bad path only logs a
     * warning.
     */
    private void playAudio() {
        stopAudio();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mp.stop();
                    mp.release();
                } catch (Exception e) {
                    Logger2.error(TAG, e, "OnCompletionListener.onCompletion exception");
                }
                // Clearing the field after release keeps stopAudio from stopping a player that has
                // already been released.
                mediaPlayer = null;
            }
        });
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logger2.warn(TAG, e, "can't open file");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Asks the contacts helper for a new captcha and swaps the refresh button for the spinner
     * until updateCaptcha swaps them back. The current clip is stopped along with it.
     */
    private void requestNewCaptcha() {
        ABContactsHelper contactsHelper = ZmContactApp.getInstance().getContactsHelper();
        if (contactsHelper != null) {
            contactsHelper.requestCaptcha();
        }

        if (refreshButton != null) {
            refreshButton.setVisibility(View.INVISIBLE);
        }

        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        stopAudio();
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Logger2.error(TAG, e, "stopPlayAudioMessage exception");
            }
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when no contacts helper is available, so no waiting dialog appears.
     */
    private void submitCode() {
        ABContactsHelper contactsHelper = ZmContactApp.getInstance().getContactsHelper();
        if (contactsHelper == null) {
            return;
        }

        // The device id is read from the application context on each submit and sent with the
        // phone number, country code and typed text.
        int result = contactsHelper.submitCaptcha(phoneNumber, countryCode, new DeviceIdProvider(ZmBaseApplication.getAppContext()).getDeviceId(), getInputText());
        // 0 means the request was sent; wait for its result
        if (result == 0) {
            waitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting);
            waitingDialog.show(getFragmentManager(), WaitingDialog.class.getName());
        }
    }

    /**
     * Enables submit only for non-empty input; runs once at setup and after every text change.
     */
    private void updateSubmitState() {
        if (submitButton != null) {
            submitButton.setEnabled(hasInputText());
        }
    }

    /**
     * Anchors the dialog window to the bottom centre with content height. In landscape the width
     * is half the display, otherwise it is full width. Adjust-resize mode lets the keyboard shrink
     * the window instead of covering the input. Any exception, including a null dialog from
     * requireNonNull, is logged and the layout stays as it was.
     */
    private void updateWindowLayout(boolean isLandscape) {
        try {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                Context context = getContext();
                if (context != null) {
                    // For example, a display 2400 px wide gives a landscape width of 1200 px.
                    int halfScreenWidth = DisplayUtils.getDisplayWidth(context) / 2;
                    int width = isLandscape ? halfScreenWidth : WindowManager.LayoutParams.MATCH_PARENT;
                    params.width = width;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("onStart: e ", e));
        }
    }

    /**
     * Shows or hides the error text, and with touch exploration on, announces that text. It also
     * switches the input background between error and normal. In both cases, when a context
     * exists, it then requests a new captcha, so the spinner shows until updateCaptcha arrives.
     */
    public void showError(boolean hasError) {
        if (errorMessageView != null) {
            errorMessageView.setVisibility(hasError ? View.VISIBLE : View.GONE);
            if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(getActivity().getWindow().getDecorView(),
                        errorMessageView.getText().toString());
            }
        }
        if (inputEditText != null) {
            Context context = getContext();
            if (context != null) {
                if (hasError) {
                    inputEditText.setBackgroundDrawable(context.getDrawable(
                            AppResources.drawable.zm_textview_verify_code_error));
                } else {
                    inputEditText.setBackgroundDrawable(context.getDrawable(
                            AppResources.drawable.zm_textview_verify_code_normal));
                }
                requestNewCaptcha();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Stops audio and closes the waiting dialog before closing itself, so neither outlives this
     * dialog.
     */
    @Override
    public void dismiss() {
        stopAudio();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * Dispatches by view id to the four button actions; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.audio) {
            playAudio();
        } else if (id == AppResources.ViewIds.refresh) {
            requestNewCaptcha();
        } else if (id == AppResources.ViewIds.submit) {
            submitCode();
        } else if (id == AppResources.ViewIds.cancel) {
            cancelLogin();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        Context context = getContext();
        if (context != null) {
            // Half width applies only in landscape on a screen that is not small; a small screen
            // turned sideways keeps full width.
            boolean isLandscape = !DisplayUtils.isPortraitMode(context)
                    && !DisplayUtils.isSmallScreen(context);
            updateWindowLayout(isLandscape);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int style = AppResources.style.ZMBottomDialogStyle;
        // Bottom-sheet style from the app resources, matching the bottom gravity set in
        // updateWindowLayout.
        setStyle(STYLE_NORMAL, style);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.zm_phone_matching_recaptcha_dialog, container, false);
    }

    @Override
    public void onResume() {
        // With touch exploration on, the hint joins the title and the hint with a comma so a
        // screen reader speaks both when focus lands on the field.
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            String str = getString(AppResources.string.zm_text_recaptcha_title_172955) + ","
                    + getString(AppResources.string.zm_text_recaptcha_edit_hint_172955);
            inputEditText.setHint(str);
        } else {
            inputEditText.setHint(AppResources.string.zm_text_recaptcha_edit_hint_172955);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the captcha fields are saved; the message, number and country code are read again
        // from the arguments.
        outState.putString("captchaImagePath", imagePath);
        outState.putString("captchaAudioPath", audioPath);
        outState.putBoolean("captchaLastStatus", lastStatus);
    }

    /**
     * The dialog window exists once super.onStart has run, so the width and gravity are applied
     * here on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context != null) {
            boolean isLandscape = !DisplayUtils.isPortraitMode(context)
                    && !DisplayUtils.isSmallScreen(context);
            updateWindowLayout(isLandscape);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the captcha that was current before recreation, which may differ from the one
        // in the original arguments after a refresh.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("captchaImagePath");
            audioPath = savedInstanceState.getString("captchaAudioPath");
            lastStatus = savedInstanceState.getBoolean("captchaLastStatus");
        }
        // Saved captcha state, when present, takes precedence over the arguments
        Bundle argument = getArguments();
        if (argument != null) {
            if (savedInstanceState == null) {
                imagePath = argument.getString(IMAGE_KEY);
                audioPath = argument.getString(AUDIO_KEY);
                lastStatus = argument.getBoolean(LAST_STATUS_KEY, false);
            }
            // These three always come from the arguments, whether or not saved state exists.
            message = argument.getString(MESSAGE_KEY);
            countryCode = argument.getString(COUNTRY_CODE_KEY);
            phoneNumber = argument.getString(NUMBER_KEY);
        }
        audioButton = view.findViewById(AppResources.ViewIds.audio);
        refreshButton = view.findViewById(AppResources.ViewIds.refresh);
        submitButton = view.findViewById(AppResources.ViewIds.submit);
        cancelButton = view.findViewById(AppResources.ViewIds.cancel);
        captchaView = view.findViewById(AppResources.ViewIds.recaptcha);
        inputEditText = view.findViewById(AppResources.ViewIds.input);
        loadingBar = view.findViewById(AppResources.ViewIds.loading);
        errorMessageView = view.findViewById(AppResources.ViewIds.errorMsg);
        hintView = view.findViewById(AppResources.ViewIds.hint);

        // All four buttons share onClick, which tells them apart by view id.
        audioButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // Loads whichever image path was resolved above, from saved state or from the arguments.
        captchaView.loadImage(imagePath, null, null);
        hintView.setText(message);

        // Sets the initial submit state, which is disabled while the input is still empty.
        updateSubmitState();

        inputEditText.requestFocus();
    }
}
