/*
 * Keeps a process-wide record of AI Companion dialog fragments, one per AicDialogFragmentType, and
 * builds the AI Companion confirm dialog. register, unregister and get share one EnumMap under the
 * singleton's lock, so other code can look up the dialog of a given type while it is registered.
 * ConfirmDialog is configured through its nested ZmConfirmDialogBuilder: build wraps the builder,
 * and create turns its values into a new ZmAlertDialog on each call.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAgainFeaturesDialogFragment;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** The AI Companion dialogs that are open now, one per dialog type. */
public class DialogRegistry {
    /**
     * Eager singleton, created when the class loads.
     */
    private static final DialogRegistry INSTANCE = new DialogRegistry();

    /**
     * The EnumMap holds at most one dialog per type. It is not thread-safe by itself, so every
     * access goes through the synchronized methods below.
     */
    private final Map<AicDialogFragmentType, DialogFragment> mOpen = new EnumMap<>(AicDialogFragmentType.class);

    @NonNull
    public static DialogRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A second register for the same type replaces the earlier dialog's entry. The earlier dialog
     * is not dismissed.
     */
    public synchronized void register(@NonNull AicDialogFragmentType type, @NonNull DialogFragment dialog) {
        mOpen.put(type, dialog);
    }

    /** Removes the entry for the type only while it still holds this dialog. */
    public synchronized void unregister(@NonNull AicDialogFragmentType type, @NonNull DialogFragment dialog) {
        // Map.remove(key, value) matters when dialog A is replaced by B under one type: A's later
        // unregister finds B there and leaves B's entry in place.
        mOpen.remove(type, dialog);
    }

    @Nullable
    public synchronized DialogFragment get(@NonNull AicDialogFragmentType type) {
        // Null when nothing of that type is registered.
        return mOpen.get(type);
    }

    /**
     * Tells a host or co-host who joined which AI Companion features were turned off (aicOption) and offers to turn
     * them on again, warning when their assets were deleted (assetsOption).
     */
    public void showAicStatusDialog(@NonNull FragmentManager fragmentManager, long aicOption, int assetsOption) {
        // Only forwards to the fragment's showDialog; this method adds nothing to mOpen.
        ZmAicTurnOnAgainFeaturesDialogFragment.showDialog(fragmentManager, aicOption, assetsOption);
    }

    /**
     * The AI Companion's confirm dialog: a title, a message and up to three buttons (negative, neutral,
     * positive), built with {@link ZmConfirmDialogBuilder} and made into an alert dialog by {@link #create}.
     */
    public static class ConfirmDialog {

        /** What a button does when tapped (the dialog closes as well). */
        public interface ButtonAction {
            void call();
        }

        /** One button: whether it is shown, its text and its action (none: the button only closes the dialog). */
        public static class ButtonItem {
            /**
             * False leaves the button out of the dialog entirely. The button is not merely hidden.
             */
            final boolean visible;
            @StringRes
            final int textRes;
            @Nullable
            final ButtonAction action;

            public ButtonItem(boolean visible, @StringRes int textRes, @Nullable ButtonAction action) {
                this.visible = visible;
                this.textRes = textRes;
                this.action = action;
            }

            /**
             * A button with no action of its own.
             */
            public ButtonItem(boolean visible, @StringRes int textRes) {
                this(visible, textRes, null);
            }
        }

        /**
         * Each setter returns this builder for chaining. A text given as a CharSequence wins over
         * a resource id, and an id of 0 means none.
         */
        public static class ZmConfirmDialogBuilder {
            @Nullable
            private CharSequence title;
            @StringRes
            private int titleRes;
            @Nullable
            private CharSequence message;
            @StringRes
            private int messageRes;
            /**
             * -1 marks "not set", and then create leaves the alert builder's own gravity.
             */
            private int messageGravity = -1;
            /**
             * Defaults: cancelable, with the buttons side by side unless setVerticalButtons(true)
             * is called.
             */
            private boolean cancelable = true;
            private boolean verticalButtons;
            @Nullable
            private ButtonItem negativeButton;
            @Nullable
            private ButtonItem neutralButton;
            @Nullable
            private ButtonItem positiveButton;

            @NonNull
            public ZmConfirmDialogBuilder setTitle(@Nullable CharSequence title) {
                this.title = title;
                return this;
            }

            /**
             * Both setTitle forms can be set; create uses this id only when no CharSequence title
             * was given.
             */
            @NonNull
            public ZmConfirmDialogBuilder setTitle(@StringRes int titleRes) {
                this.titleRes = titleRes;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setMessage(@Nullable CharSequence message) {
                this.message = message;
                return this;
            }

            /**
             * Used only when no CharSequence message was given.
             */
            @NonNull
            public ZmConfirmDialogBuilder setMessage(@StringRes int messageRes) {
                this.messageRes = messageRes;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setMessageGravity(int gravity) {
                this.messageGravity = gravity;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setVerticalButtons(boolean vertical) {
                this.verticalButtons = vertical;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setNegativeButton(@Nullable ButtonItem button) {
                this.negativeButton = button;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setNeutralButton(@Nullable ButtonItem button) {
                this.neutralButton = button;
                return this;
            }

            @NonNull
            public ZmConfirmDialogBuilder setPositiveButton(@Nullable ButtonItem button) {
                this.positiveButton = button;
                return this;
            }

            /**
             * The ConfirmDialog keeps this builder itself, not a copy, so setter calls made after
             * build still change what later create calls produce.
             */
            @NonNull
            public ConfirmDialog build() {
                return new ConfirmDialog(this);
            }
        }

        @NonNull
        private final ZmConfirmDialogBuilder params;

        ConfirmDialog(@NonNull ZmConfirmDialogBuilder params) {
            this.params = params;
        }

        /** The alert dialog for {@code context}; null without a context. */
        @Nullable
        public ZmAlertDialog create(@Nullable Context context) {
            // Without a context nothing is built, and the caller gets null.
            if (context == null) {
                return null;
            }
            ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
            // Example: setTitle("Stop?") together with setTitle(someId) shows "Stop?". A titleRes
            // of 0 with no text gives no title.
            if (params.title != null) {
                builder.setTitle(params.title);
            } else if (params.titleRes != 0) {
                builder.setTitle(params.titleRes);
            }
            if (params.message != null) {
                builder.setMessage(params.message);
            } else if (params.messageRes != 0) {
                builder.setMessage(params.messageRes);
            }
            // Gravity is passed on only when a caller set it.
            if (params.messageGravity != -1) {
                builder.setMessageGravity(params.messageGravity);
            }
            builder.setCancelable(params.cancelable).setVerticalButtons(params.verticalButtons);
            ButtonItem negative = params.negativeButton;
            // Buttons are added negative, neutral, positive. A null or invisible item adds
            // nothing.
            if (negative != null && negative.visible) {
                // The lambda captures its own item, so each button runs its own action.
                builder.setNegativeButton(negative.textRes, (dialog, which) -> run(negative));
            }
            ButtonItem neutral = params.neutralButton;
            if (neutral != null && neutral.visible) {
                builder.setNeutralButton(neutral.textRes, (dialog, which) -> run(neutral));
            }
            ButtonItem positive = params.positiveButton;
            if (positive != null && positive.visible) {
                builder.setPositiveButton(positive.textRes, (dialog, which) -> run(positive));
            }
            // Each call builds a new dialog and does not show it.
            return builder.create();
        }

        /**
         * A null action does nothing here.
         */
        private static void run(@NonNull ButtonItem button) {
            if (button.action != null) {
                button.action.call();
            }
        }
    }
}
