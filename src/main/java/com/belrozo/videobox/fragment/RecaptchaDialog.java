/*
 * Shows a bottom-anchored dialog with a captcha image, an audio clip and a text field, and passes
 * the user's answer or cancellation to the login object from the service locator. The static
 * show() packs the image path, audio path and last-status flag into arguments. onViewCreated
 * restores them from saved state or arguments, binds the views and routes clicks and text changes
 * back into this fragment. Refresh asks the login object for a new captcha and shows a spinner
 * until setCaptcha() delivers new paths. Submit and cancel both dismiss, which also stops audio
 * and finishes the host activity; one MediaPlayer field is shared by play, stop, refresh and
 * dismiss.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import java.util.Objects;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class RecaptchaDialog extends ZMDialogFragment implements View.OnClickListener, TextWatcher {
    public static final String TAG = "RecaptchaDialog";

    /**
     * Argument keys written by show() and read in onViewCreated; saved instance state uses
     * separate keys.
     */
    public static final String IMAGE_KEY = "image";
    public static final String AUDIO_KEY = "audio";
    public static final String LAST_STATUS_KEY = "last_status";

    private ImageButton audioButton;
    private ImageButton refreshButton;
    private Button submitButton;
    private Button cancelButton;

    private ImageView captchaView;

    private EditText inputView;

    private ProgressBar loadingView;
    private TextView errorView;

    /**
     * Paths start as empty strings but become null when read from a Bundle that lacks the key,
     * since Bundle.getString returns null then.
     */
    @Nullable
    private String imagePath = "";
    @Nullable
    private String audioPath = "";
    /**
     * When true, onViewCreated shows the error text and error background. It is only applied
     * there, so a value set later by setCaptcha shows on the next view creation.
     */
    private boolean lastStatus = false;

    /**
     * Fetched lazily by ensureLoginApp; while null, submit, cancel and refresh skip the login call
     * but still update the UI or dismiss.
     */
    private LoginApp loginApp;

    /**
     * Holds the player only while a clip is loaded; both stopAudio and the completion listener
     * release it and reset this to null, so at most one player exists.
     */
    @Nullable
    MediaPlayer mediaPlayer = null;

    /**
     * Reports cancellation as an empty answer with the flag set to true, then dismisses, which
     * also finishes the host activity.
     */
    private void cancelRecaptcha() {
        ensureLoginApp();
        if (loginApp != null) {
            loginApp.submitRecaptcha("", true);
        }
        dismiss();
    }

    @NonNull
    private String getInputText() {
        return BundleBuilder.getInputText(inputView);
    }

    /**
     * The lookup repeats on each call until it succeeds; once set, the cached object is reused.
     */
    private void ensureLoginApp() {
        if (loginApp == null) {
            IZmSignService iZmSignService = (IZmSignService)ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (iZmSignService != null) {
                loginApp = iZmSignService.getLoginApp();
            }
        }
    }

    /**
     * Drives the submit button, which is enabled only while the input is non-empty.
     */
    private boolean isInputValid() {
        return !StringUtils.isEmpty(getInputText());
    }

    /**
     * Stops any current player first, so pressing audio again restarts the clip instead of
     * overlapping two players.
     */
    private void playAudio() {
        stopAudio();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // This parameter shadows the field and refers to the player that just
                    // finished.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } catch (Exception e) {
                    Logger2.error(TAG, e, "OnCompletionListener.onCompletion exception");
                }
                // Clearing the field keeps stopAudio from touching a player that is already
                // released.
                RecaptchaDialog.this.mediaPlayer = null;
            }
        });

        // Failures here, including a null or unreadable path, are only logged; the player stays in
        // the field until the next stopAudio releases it.
        try {
            mediaPlayer.setDataSource(this.audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logger2.warn(TAG, e, "can't open file");
        }
    }

    /**
     * Hides the refresh button and shows the spinner; setCaptcha reverses both when the new
     * captcha arrives. Audio is stopped because the old clip no longer matches.
     */
    private void refreshCaptcha() {
        ensureLoginApp();
        if (loginApp != null) {
            loginApp.refreshRecaptcha();
        }

        if (refreshButton != null) {
            refreshButton.setVisibility(View.INVISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        stopAudio();
    }

    /**
     * MediaPlayer.stop throws IllegalStateException in some states, so release runs in finally to
     * free the player either way.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Logger2.error(TAG, e, "stopPlayAudioMessage exception");
            } finally {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
    }

    private void submitCaptcha() {
        ensureLoginApp();
        if (loginApp != null) {
            // Sends the typed text with the flag set to false, the opposite of the cancel path.
            loginApp.submitRecaptcha(getInputText(), false);
        }
        dismiss();
    }

    /**
     * Called on every text change and once after the views are bound.
     */
    private void updateSubmitButton() {
        if (submitButton != null) {
            submitButton.setEnabled(isInputValid());
        }
    }

    /**
     * Anchors the window at bottom center and resizes it for the soft keyboard. Height -2 is
     * WRAP_CONTENT; width is -1 (MATCH_PARENT) unless bAdjustWidth, when it is half the display
     * width, e.g. 2400 px gives 1200. Any exception, including a null dialog from requireNonNull,
     * is logged instead of thrown.
     */
    private void updateDialogLayout(boolean bAdjustWidth) {
        try {
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                Context context = getContext();
                if (context != null) {
                    int w = -1;
                    if (bAdjustWidth) {
                        w = DisplayUtils.getDisplayWidth(context) / 2;
                    }
                    int h = -2;

                    windowParams.height = h;
                    windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    windowParams.width = w;
                    window.setAttributes(windowParams);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("onStart: e ", e));
        }
    }

    /**
     * Toggles the error text and swaps the input background between the error and normal
     * drawables; the swap is skipped when detached from a context.
     */
    private void showErrorState(boolean isError) {
        if (errorView != null) {
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }

        if (inputView != null) {
            Context context = getContext();
            if (context != null) {
                if (isError) {
                    inputView.setBackgroundDrawable(context.getDrawable(AppResources.drawable.zm_textview_verify_code_error));
                } else {
                    inputView.setBackgroundDrawable(context.getDrawable(AppResources.drawable.zm_textview_verify_code_normal));
                }
            }
        }
    }

    /**
     * shouldShow guards against showing a second copy under the same class-name tag. Being
     * non-cancelable, the dialog closes only through submit or cancel; showNow commits the
     * transaction immediately.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String imagePath, @NonNull String audioPath, boolean lastStatus) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, RecaptchaDialog.class.getName(), null)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(IMAGE_KEY, imagePath);
        args.putString(AUDIO_KEY, audioPath);
        args.putBoolean(LAST_STATUS_KEY, lastStatus);

        RecaptchaDialog fragment = new RecaptchaDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);

        fragment.showNow(fragmentManager, RecaptchaDialog.class.getName());
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }

    /**
     * Called with a new captcha after a refresh; storing the fields first makes
     * onSaveInstanceState keep the latest paths.
     */
    public void setCaptcha(@NonNull String imagePath, @NonNull String audioPath, boolean lastStatus) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.lastStatus = lastStatus;
        if (captchaView != null) {
            captchaView.setImageURI(Uri.parse(imagePath));
        }

        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Stops audio before finishing the host activity and then dismissing, so no player outlives
     * the dialog.
     */
    @Override
    public void dismiss() {
        stopAudio();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.dismiss();
    }

    /**
     * Dispatches on view id; clicks from any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.ViewIds.audio) {
            playAudio();
        } else if (id == AppResources.ViewIds.refresh) {
            refreshCaptcha();
        } else if (id == AppResources.ViewIds.submit) {
            submitCaptcha();
        } else if (id == AppResources.ViewIds.cancel) {
            cancelRecaptcha();
        }
    }

    /**
     * Reapplies the layout after rotation; half width is used only in landscape on a non-tablet.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context ctx = getContext();
        if (ctx != null) {
            updateDialogLayout(!DisplayUtils.isPortraitMode(ctx) && !DisplayUtils.isTablet(ctx));
        }
    }

    /**
     * UI system calls this method to create the fragment the first time it is shown
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, AppResources.style.ZMBottomDialogStyle);
    }

    /**
     * UI system calls this method to initially create the layout
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_recaptcha_dialog, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // With touch exploration on, the hint joins the title and hint strings with a comma so
        // both are read aloud. inputView must already be bound by onViewCreated.
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            inputView.setHint(getString(AppResources.string.zm_text_recaptcha_title_172955) + "," + getString(AppResources.string.zm_text_recaptcha_edit_hint_172955));
        } else {
            inputView.setHint(AppResources.string.zm_text_recaptcha_edit_hint_172955);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys differ from the argument keys; onViewCreated reads these first and ignores
        // arguments when saved state exists.
        outState.putString("captchaImagePath", imagePath);
        outState.putString("captchaAudioPath", audioPath);
        outState.putBoolean("captchaLastStatus", lastStatus);
    }

    @Override
    public void onStart() {
        super.onStart();
        Context ctx = getContext();
        if (ctx != null) {
            // Uses the same width rule as onConfigurationChanged, applied each time the dialog
            // starts.
            updateDialogLayout(!DisplayUtils.isPortraitMode(ctx) && !DisplayUtils.isTablet(ctx));
        }
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("captchaImagePath");
            audioPath = savedInstanceState.getString("captchaAudioPath");
            lastStatus = savedInstanceState.getBoolean("captchaLastStatus");
        }

        // Arguments are read only when there is no saved state, so the saved paths take precedence.
        Bundle args = getArguments();
        if (savedInstanceState == null && args != null) {
            imagePath = args.getString(IMAGE_KEY);
            audioPath = args.getString(AUDIO_KEY);
            lastStatus = args.getBoolean(LAST_STATUS_KEY, false);
        }

        // The layout must contain all these ids, because the listeners are set below without null
        // checks.
        audioButton = (ImageButton)v.findViewById(AppResources.ViewIds.audio);
        refreshButton = (ImageButton)v.findViewById(AppResources.ViewIds.refresh);
        submitButton = (Button)v.findViewById(AppResources.ViewIds.submit);
        cancelButton = (Button)v.findViewById(AppResources.ViewIds.cancel);

        captchaView = v.findViewById(AppResources.ViewIds.recaptcha);
        inputView = v.findViewById(AppResources.ViewIds.input);
        loadingView = v.findViewById(AppResources.ViewIds.loading);
        errorView = v.findViewById(AppResources.ViewIds.errorMsg);

        audioButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // This fragment is the text watcher, so afterTextChanged keeps the submit button in step
        // with the input.
        inputView.addTextChangedListener(this);

        captchaView.setImageURI(Uri.parse(imagePath));
        updateSubmitButton();
        showErrorState(lastStatus);

        // Focuses the input so the user can type the answer at once.
        inputView.requestFocus();
    }
}
