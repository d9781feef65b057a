/*
 * Puts a family of overloads over one path: the public methods resolve string ids with text, then
 * call showButtons, which calls create and then show. create returns null for a null context or a
 * finishing or destroyed activity. It adds a title, message, view or button only when that part
 * has content, so an id of 0 or an empty text drops the part. A few variants keep the dialog
 * unshown or attach dismiss or show listeners around the same path. Sized windows come from
 * DialogFactory, and the waiting dialog is a fragment that is shown and dismissed by tag through a
 * FragmentManager.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * The app's message / confirm / choice dialogs on top of {@link ZmAlertDialog}, the sized dialog
 * windows of {@link DialogFactory}, and the waiting dialog shown by tag. A show call shows nothing
 * (and returns null) when the activity is gone or finishing; a string id of 0 or less means "no text".
 */
public final class DialogUtils {

    /**
     * Static helpers only; no instances.
     */
    private DialogUtils() {
    }

    // ------------------------------------------------------------------ sized dialog windows

    @NonNull
    public static Dialog createDialog(@NonNull Context context, float widthRatio) {
        // Forwards unchanged to DialogFactory; widthRatio only matters on tablets.
        return DialogFactory.createDialog(context, widthRatio);
    }

    @NonNull
    public static Dialog createDialogForTablet(@NonNull Context context, float widthRatio) {
        return DialogFactory.createDialog(context, widthRatio);
    }

    /** As createDialog; on tablets the window is heightToWidth times as high as it is wide. */
    @NonNull
    public static Dialog createDialogWithHeightRatio(@NonNull Context context, float widthRatio, float heightToWidth) {
        // DialogFactory has already sized the width. The same width is computed again below so
        // that the height can be derived from it.
        Dialog dialog = DialogFactory.createDialog(context, widthRatio);
        Window window = dialog.getWindow();
        if (window != null && DisplayUtils.isTablet(context)) {
            int width = (int) (DisplayUtils.getScreenSize(context) * widthRatio);
            // Example: a screen size of 1000, a widthRatio of 0.5 and a heightToWidth of 1.2 give
            // a 500 by 600 px window; both casts drop any fraction.
            window.setLayout(width, (int) (width * heightToWidth));
        } else if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    // ------------------------------------------------------------------ core

    public static boolean canShowDialog(@Nullable Activity activity) {
        // False for a null, finishing or destroyed activity. create and showProgressDialog check
        // this before they build anything.
        return DialogFactory.isActivityAlive(activity);
    }

    @Nullable
    private static CharSequence text(@NonNull Context context, @StringRes int resId) {
        // Ids of 0 or below give null, which create treats as empty, so that part is dropped. For
        // example, a neutralId of 0 means no neutral button.
        return resId <= 0 ? null : context.getString(resId);
    }

    @Nullable
    private static ZmAlertDialog create(@Nullable Context context, boolean cancelable, @Nullable CharSequence title,
            @Nullable CharSequence message, @Nullable View view,
            @Nullable CharSequence positive, @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable CharSequence neutral, @Nullable DialogInterface.OnClickListener neutralListener,
            @Nullable CharSequence negative, @Nullable DialogInterface.OnClickListener negativeListener) {
        // Only an Activity gets the liveness test. Any other context, such as an application
        // context, goes straight to the builder.
        if (context == null || (context instanceof Activity && !canShowDialog((Activity) context))) {
            return null;
        }
        // Cancelable is set first, and each later part is added only when present. A button with
        // empty text is left out together with its listener.
        ZmAlertDialog.Builder builder = new ZmAlertDialog.Builder(context).setCancelable(cancelable);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        if (!StringUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!StringUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, neutralListener);
        }
        if (!StringUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // The dialog is returned unshown; show, or the caller, shows it.
        return builder.create();
    }

    @Nullable
    private static ZmAlertDialog show(@Nullable ZmAlertDialog dialog) {
        // Null from create passes through, so every show helper returns null when nothing was
        // shown.
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    @Nullable
    private static ZmAlertDialog showButtons(@Nullable Context context, boolean cancelable, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @Nullable DialogInterface.OnClickListener positive,
            @StringRes int neutralId, @Nullable DialogInterface.OnClickListener neutral,
            @StringRes int negativeId, @Nullable DialogInterface.OnClickListener negative) {
        // The context is checked here because text calls context.getString before create's own
        // null check runs.
        if (context == null) {
            return null;
        }
        return show(create(context, cancelable, title, message, null, text(context, positiveId), positive,
                text(context, neutralId), neutral, text(context, negativeId), negative));
    }

    // ------------------------------------------------------------------ one-button messages

    /** A message with an OK button. */
    @Nullable
    public static ZmAlertDialog showMessage(@Nullable Activity activity, @Nullable CharSequence message) {
        return showMessage(activity, message, R.string.zm_btn_ok);
    }

    @Nullable
    public static ZmAlertDialog showMessage(@Nullable Activity activity, @Nullable CharSequence message,
            @StringRes int buttonId) {
        // No title, no listener, and neutral and negative ids of 0, so buttonId is the only
        // button, and the dialog is cancelable.
        return showButtons(activity, true, null, message, buttonId, null, 0, null, 0, null);
    }

    @Nullable
    public static ZmAlertDialog showMessage(@Nullable Activity activity, @StringRes int messageId, @StringRes int buttonId) {
        // The null check comes first because text would otherwise call getString on a null
        // activity.
        return activity == null ? null : showMessage(activity, text(activity, messageId), buttonId);
    }

    @Nullable
    public static ZmAlertDialog show(@Nullable Activity activity, @Nullable CharSequence message) {
        // Same as showMessage(activity, message).
        return showMessage(activity, message);
    }

    @Nullable
    public static ZmAlertDialog show(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message) {
        // Forwards the title and message to showSimpleDialog.
        return showSimpleDialog(activity, title, message);
    }

    /** Title and message with an OK button. */
    @Nullable
    public static ZmAlertDialog showSimpleDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message) {
        // Cancelable, with no listener on the OK button.
        return showButtons(activity, true, title, message, R.string.zm_btn_ok, null, 0, null, 0, null);
    }

    @Nullable
    public static ZmAlertDialog showSimpleDialog(@Nullable Activity activity, @StringRes int titleId,
            @StringRes int messageId, @StringRes int buttonId) {
        // A titleId or messageId of 0 leaves out the title or the message.
        return activity == null ? null
                : showButtons(activity, true, text(activity, titleId), text(activity, messageId), buttonId, null, 0, null,
                        0, null);
    }

    /** OK runs okListener; cancel just closes. */
    @Nullable
    public static ZmAlertDialog showSimpleDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int okId, @StringRes int cancelId,
            @Nullable DialogInterface.OnClickListener okListener) {
        // A cancelId of 0 gives a dialog with only the OK button.
        return showButtons(activity, true, title, message, okId, okListener, 0, null, cancelId, null);
    }

    @Nullable
    public static ZmAlertDialog showSimpleMessageDialog(@Nullable Activity activity, @Nullable CharSequence message,
            @StringRes int buttonId) {
        // Same as showMessage with a custom button.
        return showMessage(activity, message, buttonId);
    }

    @Nullable
    public static ZmAlertDialog showSimpleMessageDialog(@Nullable Activity activity, @StringRes int titleId,
            @StringRes int messageId, @StringRes int buttonId) {
        // Same as showSimpleDialog with title, message and button ids.
        return showSimpleDialog(activity, titleId, messageId, buttonId);
    }

    @Nullable
    public static ZmAlertDialog showSimpleMessageDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int buttonId, @Nullable DialogInterface.OnClickListener listener) {
        // The listener is bound to the single button, and the dialog is cancelable.
        return showButtons(activity, true, title, message, buttonId, listener, 0, null, 0, null);
    }

    /** Title and message (ids) with an OK button. */
    @Nullable
    public static ZmAlertDialog showMessageDialog(@Nullable Activity activity, @StringRes int titleId,
            @StringRes int messageId) {
        // Forwards with R.string.zm_btn_ok as the button.
        return showSimpleDialog(activity, titleId, messageId, R.string.zm_btn_ok);
    }

    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Activity activity, @StringRes int titleId, @StringRes int messageId,
            @StringRes int buttonId) {
        // Same as showSimpleDialog with ids.
        return showSimpleDialog(activity, titleId, messageId, buttonId);
    }

    @Nullable
    public static ZmAlertDialog showAlert(@Nullable Activity activity, @StringRes int messageId, @StringRes int buttonId) {
        // No listener on the button.
        return showAlert(activity, messageId, buttonId, null);
    }

    @Nullable
    public static ZmAlertDialog showAlert(@Nullable Activity activity, @StringRes int messageId, @StringRes int buttonId,
            @Nullable DialogInterface.OnClickListener listener) {
        // Always cancelable; showAlertDialog lets the caller turn that off.
        return showAlertDialog(activity, messageId, buttonId, true, listener);
    }

    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, @StringRes int messageId,
            @StringRes int buttonId, boolean cancelable, @Nullable DialogInterface.OnClickListener listener) {
        // The null check comes before text resolves messageId. No title is shown.
        return activity == null ? null
                : showButtons(activity, cancelable, null, text(activity, messageId), buttonId, listener, 0, null, 0, null);
    }

    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Context context, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int buttonId, @Nullable DialogInterface.OnClickListener listener) {
        // Takes any Context, so a non-activity context skips the liveness check in create.
        return showButtons(context, true, title, message, buttonId, listener, 0, null, 0, null);
    }

    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int buttonId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener listener) {
        // Like the Context variant above, but the caller chooses whether it is cancelable, and an
        // activity is always checked for liveness.
        return showButtons(activity, cancelable, title, message, buttonId, listener, 0, null, 0, null);
    }

    // ------------------------------------------------------------------ two and three buttons

    /** Positive runs positiveListener; negative just closes. */
    @Nullable
    public static ZmAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener positiveListener) {
        // With a neutral id of 0, two buttons remain, and the negative button has no listener.
        return showButtons(activity, true, title, message, positiveId, positiveListener, 0, null, negativeId, null);
    }

    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener positiveListener) {
        // Same parameters, in the same order, as showConfirmDialog.
        return showConfirmDialog(activity, title, message, positiveId, negativeId, positiveListener);
    }

    @Nullable
    public static ZmAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Both listeners are bound, and the caller chooses whether it is cancelable.
        return showButtons(activity, cancelable, title, message, positiveId, positiveListener, 0, null, negativeId,
                negativeListener);
    }

    @Nullable
    public static ZmAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable DialogInterface.OnClickListener negativeListener,
            @Nullable DialogInterface.OnDismissListener dismissListener) {
        // The dismiss listener is attached after the dialog is already shown. When
        // showConfirmDialog returns null, nothing is set.
        ZmAlertDialog dialog = showConfirmDialog(activity, title, message, positiveId, negativeId, cancelable,
                positiveListener, negativeListener);
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Context context, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Same as the two-listener showConfirmDialog, but it takes any Context, so only an
        // Activity is checked for liveness.
        return showButtons(context, cancelable, title, message, positiveId, positiveListener, 0, null, negativeId,
                negativeListener);
    }

    /** As the confirm dialog, with a show listener and a colour for the positive button (0 keeps the theme's). */
    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Context context, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable DialogInterface.OnClickListener negativeListener,
            @Nullable final DialogInterface.OnShowListener showListener, @ColorInt final int positiveColor) {
        if (context == null) {
            return null;
        }
        // Built unshown so that the show listener can be installed before show(). The neutral
        // button is never added here.
        final ZmAlertDialog dialog = create(context, cancelable, title, message, null, text(context, positiveId),
                positiveListener, null, null, text(context, negativeId), negativeListener);
        if (dialog == null) {
            return null;
        }
        // The positive button is looked up in onShow, after the dialog is showing. This wrapper
        // then forwards to the caller's showListener, if any.
        dialog.setOnShowListener(d -> {
            // A colour of 0 keeps the theme's colour. A null button, as when positiveId was 0, is
            // skipped as well.
            if (positiveColor != 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
            }
            if (showListener != null) {
                showListener.onShow(d);
            }
        });
        // Shown directly, since the dialog is known to be non-null here.
        dialog.show();
        return dialog;
    }

    /** First button (with its listener) is the negative one, the second the positive one. */
    @Nullable
    public static ZmAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener negativeListener, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener) {
        // Parameters arrive negative first, but showButtons takes positive first, so they are
        // swapped here. The showConfirmDialog overloads differ in this order, so check which one a
        // call resolves to.
        return showButtons(activity, true, title, message, positiveId, positiveListener, 0, null, negativeId,
                negativeListener);
    }

    @Nullable
    public static ZmAlertDialog show(@Nullable Activity activity, @StringRes int titleId, @StringRes int messageId,
            @StringRes int negativeId, @Nullable DialogInterface.OnClickListener negativeListener, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener) {
        // Resolves the title and message ids, then uses the negative-first showConfirmDialog
        // above.
        return activity == null ? null
                : showConfirmDialog(activity, text(activity, titleId), text(activity, messageId), negativeId,
                        negativeListener, positiveId, positiveListener);
    }

    /** Positive button with its listener first, then the negative one. */
    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, @StringRes int titleId,
            @StringRes int messageId, @StringRes int positiveId, @Nullable DialogInterface.OnClickListener positiveListener,
            @StringRes int negativeId, @Nullable DialogInterface.OnClickListener negativeListener) {
        // Same dialog as show(activity, titleId, ...), with the positive pair given first.
        return activity == null ? null
                : showButtons(activity, true, text(activity, titleId), text(activity, messageId), positiveId,
                        positiveListener, 0, null, negativeId, negativeListener);
    }

    @Nullable
    public static ZmAlertDialog showConfirmDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Cancelable comes first, then the positive pair, then the negative pair.
        return showButtons(activity, cancelable, title, message, positiveId, positiveListener, 0, null, negativeId,
                negativeListener);
    }

    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Same as the showConfirmDialog overload with the same parameter order.
        return showConfirmDialog(activity, cancelable, title, message, positiveId, positiveListener, negativeId,
                negativeListener);
    }

    /** The negative button only closes the dialog. */
    @Nullable
    public static ZmAlertDialog showAlertDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener, @StringRes int negativeId) {
        // Passes a null negative listener.
        return showConfirmDialog(activity, cancelable, title, message, positiveId, positiveListener, negativeId, null);
    }

    @Nullable
    public static ZmAlertDialog showThreeButtonDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener, @StringRes int neutralId,
            @Nullable DialogInterface.OnClickListener neutralListener, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Shows up to three buttons from ids; an id of 0 drops its button.
        return showButtons(activity, cancelable, title, message, positiveId, positiveListener, neutralId,
                neutralListener, negativeId, negativeListener);
    }

    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @StringRes int positiveId,
            @Nullable DialogInterface.OnClickListener positiveListener, @StringRes int neutralId,
            @Nullable DialogInterface.OnClickListener neutralListener, @StringRes int negativeId,
            @Nullable DialogInterface.OnClickListener negativeListener) {
        // Same as showThreeButtonDialog.
        return showThreeButtonDialog(activity, cancelable, title, message, positiveId, positiveListener, neutralId,
                neutralListener, negativeId, negativeListener);
    }

    /**
     * Up to three buttons given as text (an empty text leaves the button out). The flag after each
     * button asks for its highlighted style, which the plain alert dialog does not draw.
     */
    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message,
            @Nullable CharSequence positive, @Nullable DialogInterface.OnClickListener positiveListener,
            boolean positiveHighlighted, @Nullable CharSequence neutral,
            @Nullable DialogInterface.OnClickListener neutralListener, boolean neutralHighlighted,
            @Nullable CharSequence negative, @Nullable DialogInterface.OnClickListener negativeListener,
            boolean negativeHighlighted) {
        // Forwards with no subtitle and no content view.
        return showDialog(activity, cancelable, title, message, null, null, positive, positiveListener,
                positiveHighlighted, neutral, neutralListener, neutralHighlighted, negative, negativeListener,
                negativeHighlighted);
    }

    /** As above, with a subtitle shown under the message and a content view. */
    @Nullable
    public static ZmAlertDialog showDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence subtitle,
            @Nullable View view, @Nullable CharSequence positive,
            @Nullable DialogInterface.OnClickListener positiveListener, boolean positiveHighlighted,
            @Nullable CharSequence neutral, @Nullable DialogInterface.OnClickListener neutralListener,
            boolean neutralHighlighted, @Nullable CharSequence negative,
            @Nullable DialogInterface.OnClickListener negativeListener, boolean negativeHighlighted) {
        // The subtitle is merged into the message text: "A" and "B" give "A\nB", an empty message
        // gives "B", and an empty subtitle keeps the message as it is.
        CharSequence body = message;
        if (!StringUtils.isEmpty(subtitle)) {
            body = StringUtils.isEmpty(message) ? subtitle : message + "\n" + subtitle;
        }
        // Goes through create, so a null or dead activity gives null and nothing is shown; the
        // view is added only when non-null.
        return show(create(activity, cancelable, title, body, view, positive, positiveListener, neutral,
                neutralListener, negative, negativeListener));
    }

    // ------------------------------------------------------------------ created, not shown

    @Nullable
    public static ZmAlertDialog createAlertDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int buttonId, @Nullable DialogInterface.OnClickListener listener,
            @Nullable DialogInterface.OnDismissListener dismissListener) {
        // The null check comes before text resolves buttonId.
        if (activity == null) {
            return null;
        }
        // One button only, and cancelable. The dialog is not shown, so the caller must call show.
        ZmAlertDialog dialog = create(activity, true, title, message, null, text(activity, buttonId), listener, null,
                null, null, null);
        if (dialog != null) {
            // The dismiss listener is attached before anyone can show the dialog, so it covers
            // every dismissal.
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    @Nullable
    public static ZmAlertDialog createAlertDialog(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @StringRes int positiveId, @StringRes int negativeId, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positiveListener,
            @Nullable DialogInterface.OnClickListener negativeListener,
            @Nullable DialogInterface.OnDismissListener dismissListener) {
        // The null check comes before text resolves the button ids.
        if (activity == null) {
            return null;
        }
        // Returns an unshown two-button dialog; the neutral button is always absent.
        ZmAlertDialog dialog = create(activity, cancelable, title, message, null, text(activity, positiveId),
                positiveListener, null, null, text(activity, negativeId), negativeListener);
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    // ------------------------------------------------------------------ progress and waiting

    /** A non-cancelable spinner with the message; the caller dismisses it. */
    @Nullable
    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(@Nullable Activity activity, @StringRes int messageId) {
        // Uses the same liveness test as create.
        if (!canShowDialog(activity)) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        // A messageId of 0 or below gives a null message.
        dialog.setMessage(text(activity, messageId));
        // Neither the back button nor a tap outside can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /** Shows the waiting dialog under tag unless one is already there. */
    public static void showWaitingDialog(@Nullable FragmentManager fragmentManager, @StringRes int messageId,
            @NonNull String tag) {
        // Nothing happens without a FragmentManager, once its state is saved (a show would then
        // commit a fragment transaction too late), or when a fragment under tag already exists,
        // which keeps repeated calls from stacking dialogs.
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        // messageId goes to the WaitingDialog unresolved.
        WaitingDialog.newInstance(messageId).show(fragmentManager, tag);
    }

    /** Dismisses the dialog fragment shown under tag, if any. */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager, @NonNull String tag) {
        if (fragmentManager == null) {
            return;
        }
        // A fragment under tag that is not a DialogFragment, or no fragment at all, is left alone.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // dismissAllowingStateLoss still works after the state is saved, where a plain dismiss
        // would fail.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
