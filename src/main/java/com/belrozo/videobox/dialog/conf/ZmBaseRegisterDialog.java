/*
 * Builds the shared registration form for joining a meeting: a screen-name field, an email field,
 * a continue button and a legal notice panel that can replace the form. Subclasses supply the
 * validity rule, the continue action, argument parsing and a log tag. Every edit to either field
 * re-runs isInputValid to enable or disable continue, and both the button and the keyboard GO
 * action re-check it before calling onContinue. onCreateView finds all views first and calls
 * parseArguments last, so subclasses can use the protected view fields there.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

/**
 * Base dialog that also acts as the text watcher, editor-action listener and click listener for
 * its own views, so each callback tells its source apart by comparing view references.
 */
public abstract class ZmBaseRegisterDialog extends ZMDialogFragment
        implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    protected static final String SCREEN_NAME_KEY = "screenName";
    @Nullable
    protected TextView titleText;
    @Nullable
    protected EditText screenNameInput = null;
    @Nullable
    protected EditText emailInput = null;
    @Nullable
    protected ZmLegelNoticeQuestionPanel legalNoticeQuestionPanel;
    @Nullable
    protected TextView legalNoticeTitle;
    @Nullable
    protected TextView legalNoticeText;

    @Nullable
    protected View emailAlertText;
    @Nullable
    private View closeButton;
    @Nullable
    private View backButton;
    @Nullable
    private View legalNoticePanel;
    @Nullable
    private View registerInfoPanel;
    @Nullable
    private Button continueButton = null;

    /**
     * Back presses and outside touches do not dismiss it; the close button cancels the dialog
     * itself.
     */
    public ZmBaseRegisterDialog() {
        setCancelable(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit to either field, so the continue button follows isInputValid
        // keystroke by keystroke.
        updateContinueButton();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // An explicit cancel still works even though the dialog is set as not cancelable.
                dialog.cancel();
            }
        } else if (v == legalNoticeQuestionPanel) {
            if (legalNoticePanel != null) {
                // Shows the legal notice in place of the form; the form is made INVISIBLE rather
                // than GONE, so it keeps its layout space.
                legalNoticePanel.setVisibility(View.VISIBLE);
            }

            // With touch exploration on, focus moves to the notice title so the screen reader
            // starts reading there.
            if (legalNoticeTitle != null && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                AccessibilityUtils.requestAccessibilityFocus(legalNoticeTitle);
            }

            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.INVISIBLE);
            }
        } else if (v == backButton) {
            // Back reverses the legal notice switch and returns accessibility focus to the
            // question panel that opened it.
            if (legalNoticePanel != null) {
                legalNoticePanel.setVisibility(View.INVISIBLE);
            }

            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.VISIBLE);
            }

            if (legalNoticeQuestionPanel != null && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                AccessibilityUtils.requestAccessibilityFocus(legalNoticeQuestionPanel);
            }
        } else if (v == continueButton) {
            // Checked again here as well as through the enabled state, so a stale enabled state
            // cannot skip validation.
            if (isInputValid()) {
                onContinue();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, AppResources.style.ZMBottomDialogStyle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog inflates the zm_webinar_register layout.
        View view = inflater.inflate(AppResources.layout.zm_webinar_register, container, false);

        titleText = view.findViewById(AppResources.id.txTitle);
        screenNameInput = view.findViewById(AppResources.id.edtScreenName);
        emailInput = view.findViewById(AppResources.id.edtEmail);
        emailAlertText = view.findViewById(AppResources.id.txtEmailAlert);
        if (emailInput != null) {
            // Sets the keyboard action on the email field to GO, which onEditorAction handles as
            // continue.
            emailInput.setImeOptions(EditorInfo.IME_ACTION_GO);
            emailInput.setOnEditorActionListener(this);
            emailInput.addTextChangedListener(this);
        }

        if (screenNameInput != null) {
            screenNameInput.addTextChangedListener(this);
        }

        Bundle args = getArguments();
        String screenName = null;
        if (args != null) {
            screenName = args.getString(SCREEN_NAME_KEY);
        }

        // Fields are prefilled only on first creation; after recreation the EditTexts restore what
        // the user had typed.
        if (savedInstanceState == null) {
            if (screenName != null && screenNameInput != null) {
                screenNameInput.setText(screenName);
            }

            // The last stored email is read from preferences under the "email" key, with an empty
            // default that leaves the field untouched.
            String email = PreferenceUtil.readStringValue("email", "");
            if (!TextUtils.isEmpty(email) && emailInput != null) {
                emailInput.setText(email);
            }
        }

        // Without a preset screen name the user must be able to type one
        if (!StringUtils.isEmpty(screenName) || screenNameInput == null) {
            if (screenNameInput != null) {
                // A preset name can be changed only when the conference app allows renaming on
                // join; this branch is also taken when there is no name field, and then it does
                // nothing.
                screenNameInput.setEnabled(ZmPTApp.getInstance()
                        .getConfApp()
                        .canRenameWhenJoinMeeting());
            }
        } else {
            // The condition above guarantees screenNameInput is not null here.
            screenNameInput.setEnabled(true);
        }


        closeButton = view.findViewById(AppResources.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        backButton = view.findViewById(AppResources.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        continueButton = view.findViewById(AppResources.id.btnContinue);
        if (continueButton != null) {
            continueButton.setOnClickListener(this);
        }

        legalNoticePanel = view.findViewById(AppResources.id.panelLegelNotice);
        registerInfoPanel = view.findViewById(AppResources.id.panelRegisterInfo);
        legalNoticeTitle = view.findViewById(AppResources.id.txtLegalNoticeTitle);
        if (legalNoticeTitle != null) {
            legalNoticeTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    Logger2.debug(getLogTag(), "onLayoutChange() called with: v = [" + v + "], left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "], oldRight = [" + oldRight + "], oldBottom = [" + oldBottom + "]");
                    // Only vertical changes count: when the title's top or bottom edge moves,
                    // accessibility focus is requested on it again.
                    if (top != oldTop || bottom != oldBottom) {
                        if (legalNoticeTitle != null && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.requestAccessibilityFocus(legalNoticeTitle);
                        }
                    }
                }
            });
        }

        legalNoticeQuestionPanel = view.findViewById(AppResources.id.panelLegelNoticeQuesion);
        legalNoticeText = view.findViewById(AppResources.id.txtLegalNotice);
        // Called last, after every view field is assigned, so subclass parsing can fill the title
        // and notice views.
        parseArguments(args);

        return view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        // Returns false for other actions or for invalid input, so the keyboard keeps its default
        // behaviour and the dialog stays open.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (!isInputValid()) {
                return false;
            }
            onContinue();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluates continue on each resume, since its inputs may have changed while the dialog
        // was paused.
        updateContinueButton();
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context != null) {
            // Full width only on phones in portrait; tablets and landscape keep the style's
            // default width.
            DisplayUtils.setDialogFullWidth(getDialog(), !DisplayUtils.isTablet(context) && !DisplayUtils.isLandscape(context));
        }
    }

    public abstract void onContinue();

    public abstract boolean parseArguments(@NonNull Bundle arguments);

    public abstract String getLogTag();

    public abstract boolean isInputValid();

    /**
     * Keeps the button state in step with isInputValid; before onCreateView sets the button it
     * does nothing.
     */
    private void updateContinueButton() {
        if (continueButton != null) {
            continueButton.setEnabled(isInputValid());
        }
    }

    public void hideKeyboard() {
        // The continue button is passed as the view whose window the keyboard is hidden from.
        KeyboardUtils.hideSoftKeyboard(getActivity(), continueButton);
    }
}
