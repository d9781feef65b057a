/*
 * Builds an alert dialog from one of two sources: a Params object held in memory
 * (newInstance(Params)), or texts placed in the argument Bundle by the other newInstance
 * overloads. onCreateDialog uses Params whenever mParams is set. Otherwise it reads a literal
 * title or message string, falls back to its resource id, and adds one positive button labelled
 * ARG_BUTTON_RES or OK. Builder holds resource ids and resolves them to text only when build is
 * called with a Context. onDismiss reads the finish flag from the arguments, which only the two
 * finish-activity overloads set.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * A message with an optional title and one OK button (or the buttons of a {@link Params}), shown as a
 * dialog fragment. The texts travel in the arguments; with "finish activity" set, closing the dialog
 * also finishes the host activity.
 */
public class SimpleMessageDialog extends ZMDialogFragment {
    /**
     * These are the argument keys. When a literal string (ARG_MESSAGE, ARG_TITLE) is present, it
     * wins over its resource id.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE_RES = "messageRes";
    private static final String ARG_TITLE_RES = "titleRes";
    private static final String ARG_FINISH_ACTIVITY = "finishActivityOnDismiss";
    private static final String ARG_BUTTON_RES = "buttonRes";

    /** Texts and buttons for a dialog with a listener; kept only while the dialog lives. */
    @Nullable
    private Params mParams;

    /**
     * Holds resolved texts rather than ids, so onCreateDialog needs no lookup for them. A null
     * title or negative text leaves that part out, and a null positive text becomes OK.
     */
    public static class Params {
        @Nullable
        final CharSequence title;
        @Nullable
        final CharSequence message;
        @Nullable
        final CharSequence positiveText;
        @Nullable
        final DialogInterface.OnClickListener positiveListener;
        @Nullable
        final CharSequence negativeText;
        @Nullable
        final DialogInterface.OnClickListener negativeListener;

        /**
         * Package-private, so callers outside the package get instances through builder().
         */
        Params(@Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence positiveText,
                @Nullable DialogInterface.OnClickListener positiveListener, @Nullable CharSequence negativeText,
                @Nullable DialogInterface.OnClickListener negativeListener) {
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        /**
         * An id of 0 means that text is unset, and text() then yields null for it.
         */
        public static class Builder {
            @StringRes
            private int titleRes;
            @StringRes
            private int messageRes;
            @StringRes
            private int positiveRes;
            @Nullable
            private DialogInterface.OnClickListener positiveListener;
            @StringRes
            private int negativeRes;
            @Nullable
            private DialogInterface.OnClickListener negativeListener;

            @NonNull
            public Builder setTitle(@StringRes int titleRes) {
                this.titleRes = titleRes;
                return this;
            }

            @NonNull
            public Builder setMessage(@StringRes int messageRes) {
                this.messageRes = messageRes;
                return this;
            }

            @NonNull
            public Builder setPositiveButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
                this.positiveRes = textRes;
                this.positiveListener = listener;
                return this;
            }

            /**
             * Sets only the label; a listener set by an earlier two-argument call is kept.
             */
            @NonNull
            public Builder setNegativeButton(@StringRes int textRes) {
                this.negativeRes = textRes;
                return this;
            }

            @NonNull
            public Builder setNegativeButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
                this.negativeRes = textRes;
                this.negativeListener = listener;
                return this;
            }

            @NonNull
            public Params build(@Nullable Context context) {
                // Each id is resolved here. With a null context every text is null, so the dialog
                // shows no title, no message, an OK button and no negative button.
                return new Params(text(context, titleRes), text(context, messageRes), text(context, positiveRes),
                        positiveListener, text(context, negativeRes), negativeListener);
            }

            @Nullable
            private static CharSequence text(@Nullable Context context, @StringRes int res) {
                // Example: res 0 gives null whatever the context, so an unset text never reaches
                // getText.
                return context == null || res == 0 ? null : context.getText(res);
            }
        }
    }

    public SimpleMessageDialog() {
        // Cancelable by default, so a cancel also dismisses the dialog and onDismiss runs.
        setCancelable(true);
    }

    @NonNull
    private static SimpleMessageDialog create(@NonNull Bundle args) {
        SimpleMessageDialog dialog = new SimpleMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageRes) {
        return newInstance(messageRes, 0);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageRes, @StringRes int titleRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putInt(ARG_TITLE_RES, titleRes);
        return create(args);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageRes, boolean finishActivityOnDismiss) {
        // requireArguments cannot throw here, because the overload above always sets arguments
        // through create.
        SimpleMessageDialog dialog = newInstance(messageRes, 0);
        dialog.requireArguments().putBoolean(ARG_FINISH_ACTIVITY, finishActivityOnDismiss);
        return dialog;
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message) {
        return newInstance(message, (String) null);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message, @Nullable String title) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        return create(args);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message, boolean finishActivityOnDismiss) {
        SimpleMessageDialog dialog = newInstance(message, (String) null);
        dialog.requireArguments().putBoolean(ARG_FINISH_ACTIVITY, finishActivityOnDismiss);
        return dialog;
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@NonNull Params params) {
        // An empty Bundle still goes in so that requireArguments works. setButtonText has no
        // effect on this form, because the Params branch never reads ARG_BUTTON_RES.
        SimpleMessageDialog dialog = create(new Bundle());
        dialog.mParams = params;
        return dialog;
    }

    /** The text of the single (OK) button. */
    public void setButtonText(@StringRes int textRes) {
        // Needs arguments already set by a newInstance overload. Only the Bundle branch of
        // onCreateDialog reads this value.
        requireArguments().putInt(ARG_BUTTON_RES, textRes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // A missing Bundle is treated as empty, which gives a dialog with no title, no message and
        // an OK button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
        Params params = mParams;
        if (params != null) {
            if (params.title != null) {
                builder.setTitle(params.title);
            }
            builder.setMessage(params.message);
            // The positive button is always added; with no text it reads OK.
            builder.setPositiveButton(params.positiveText != null ? params.positiveText : context.getText(AppResources.string.zm_btn_ok),
                    params.positiveListener);
            if (params.negativeText != null) {
                builder.setNegativeButton(params.negativeText, params.negativeListener);
            }
            return builder.create();
        }
        // Example: newInstance(messageRes, 0) stores no ARG_TITLE string and a titleRes of 0, so
        // title stays null and no title is set.
        CharSequence title = args.getString(ARG_TITLE);
        int titleRes = args.getInt(ARG_TITLE_RES, 0);
        if (title == null && titleRes != 0) {
            title = context.getText(titleRes);
        }
        CharSequence message = args.getString(ARG_MESSAGE);
        int messageRes = args.getInt(ARG_MESSAGE_RES, 0);
        if (message == null && messageRes != 0) {
            message = context.getText(messageRes);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Falls back to OK when setButtonText was never called. The button has no listener, so it
        // only closes the dialog.
        int buttonRes = args.getInt(ARG_BUTTON_RES, AppResources.string.zm_btn_ok);
        builder.setPositiveButton(buttonRes, null);
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle args = getArguments();
        Activity activity = getActivity();
        // The activity is finished after the superclass dismiss handling, and only if the flag is
        // true and the fragment is still attached.
        if (args != null && args.getBoolean(ARG_FINISH_ACTIVITY, false) && activity != null) {
            activity.finish();
        }
    }
}
