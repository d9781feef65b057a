/*
 * Shows a cancelable alert dialog fragment for legal notices, one per notice type from 1 to 7.
 * Callers give either literal title and message strings or string resource ids. The static show
 * methods check the type and message, pack them into the argument Bundle with a flag recording
 * which form was used, and show the fragment under a tag built from the type. onCreateDialog later
 * reads those arguments back and builds the dialog with one positive button whose label depends on
 * the type. The same type-based tag lets findByType and dismissByType reach the fragment shown for
 * a type.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.videomeetings.AppResources;

/**
 * ZMLegalNoticeAlertDialog for all legal notice
 */
public class ZMLegalNoticeAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ZMLegalNoticeAlertDialog";

    /**
     * MESSAGE_KEY and TITLE_KEY hold resource ids, while the _STR_ keys hold literal strings.
     * SHOW_WAY_KEY decides which pair onCreateDialog reads.
     */
    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_STR_KEY = "message_str";

    public static final String TITLE_KEY   = "title";
    public static final String TITLE_STR_KEY   = "title_str";

    public static final String TYPE_KEY = "type";

    /**
     * True when the notice was given as literal strings, false when it was given as resource ids.
     */
    public static final String SHOW_WAY_KEY = "show_way_str";

    /**
     * Only these seven values pass the show methods' type check. Types 1 and 4 also switch the
     * button label from ok to continue.
     */
    public static final int    TYPE_1 = 1;
    public static final int    TYPE_2 = 2;
    public static final int    TYPE_3 = 3;
    public static final int    TYPE_4 = 4;
    public static final int    TYPE_5 = 5;
    public static final int    TYPE_6 = 6;
    public static final int    TYPE_7 = 7;

    /**
     * Filled from the arguments in onCreateDialog each time the dialog is built.
     */
    @StringRes
    private int messageRes;
    private String messageStr;

    @StringRes
    private int titleRes;
    private String titleStr;

    private int    type;
    private boolean showWayStr = false;

    public static void showWithMessage(
            @Nullable FragmentManager manager,
            int type,
            @NonNull String title,
            @NonNull String message) {
        Logger2.debug(TAG, "type=%d", type);

        if (type != TYPE_1 && type != TYPE_2 && type != TYPE_3 && type != TYPE_4
                && type != TYPE_5 && type != TYPE_6 && type != TYPE_7) {
            Logger2.debug(TAG, "type error");
            return;
        }

        // An empty message aborts without showing anything. An empty title is accepted and later
        // just leaves the dialog untitled.
        if (StringUtils.isEmpty(message)) {
            Logger2.debug(TAG, "messageStringRes error");
            return;
        }

        String tag = dialogTag(type);

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(TITLE_STR_KEY,title);
        bundle.putString(MESSAGE_STR_KEY, message);
        bundle.putBoolean(SHOW_WAY_KEY, true);

        ZMLegalNoticeAlertDialog dialogFragment = new ZMLegalNoticeAlertDialog();
        // The new instance gets its arguments and is shown synchronously with showNow only when
        // shouldShow accepts this tag and bundle. Otherwise it is dropped.
        if (shouldShow(manager, tag, bundle)) {
            dialogFragment.setArguments(bundle);
            dialogFragment.showNow(manager, tag);
        }
    }

    public static void showWithResources(
            @Nullable FragmentManager manager,
            int type,
            @StringRes int titleRes,
            @StringRes int messageStringRes) {
        Logger2.debug(TAG, "type=%d", type);

        if (type != TYPE_1 && type != TYPE_2 && type != TYPE_3 && type != TYPE_4
                && type != TYPE_5 && type != TYPE_6 && type != TYPE_7) {
            Logger2.debug(TAG, "type error");
            return;
        }

        // A message id of 0 aborts. titleRes may be 0, which onCreateDialog treats as no title.
        if (messageStringRes == 0) {
            Logger2.debug(TAG, "messageStringRes error");
            return;
        }

        String tag = dialogTag(type);

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(TITLE_KEY, titleRes);
        bundle.putInt(MESSAGE_KEY, messageStringRes);
        bundle.putBoolean(SHOW_WAY_KEY, false);

        ZMLegalNoticeAlertDialog dialogFragment = new ZMLegalNoticeAlertDialog();
        if (shouldShow(manager, tag, bundle)) {
            dialogFragment.setArguments(bundle);
            dialogFragment.showNow(manager, tag);
        }
    }

    /**
     * Returns true when a fragment was found under the type's tag and dismissed. Returns false
     * when the manager is null or nothing is registered under that tag.
     */
    public static boolean dismissByType(@Nullable FragmentManager manager, int type) {
        ZMDialogFragment dlg = findByType(manager, type);
        if (dlg == null) {
            return false;
        }
        dlg.dismiss();
        return true;
    }

    public ZMLegalNoticeAlertDialog() {
        setCancelable(true);
    }

    @NonNull
    private static String dialogTag(int type) {
        // Example: type 3 gives "us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog_type_3", so
        // each type's tag differs from the other six.
        return ZMLegalNoticeAlertDialog.class.getName() + "_type_" + type;
    }


    @Nullable
    public static ZMLegalNoticeAlertDialog findByType(@Nullable FragmentManager manager, int type) {
        if (manager == null) {
            return null;
        }
        String tag = dialogTag(type);
        return (ZMLegalNoticeAlertDialog)manager.findFragmentByTag(tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        // Without arguments or an attached activity, control falls through to the empty dialog at
        // the end.
        BaseBundle bundle = getArguments();
        FragmentActivity activity = getActivity();
        if (bundle != null && activity != null) {
            // Bundle.getInt returns 0 for absent keys. In the string form, messageRes and titleRes
            // therefore stay 0, and a missing type reads as 0, which the checks below catch.
            messageRes = bundle.getInt(MESSAGE_KEY);
            titleRes = bundle.getInt(TITLE_KEY);
            type = bundle.getInt(TYPE_KEY);
            showWayStr = bundle.getBoolean(SHOW_WAY_KEY);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);


            if (!showWayStr) {
                // Either a missing message or a missing type yields an empty dialog instead of a
                // notice.
                if (messageRes == 0 || type == 0) {
                    Logger2.debug(TAG, "message or type error");
                    return createEmptyDialog();
                }

                if (titleRes != 0) {
                    builder.setTitleRes(titleRes);
                }

                builder.setMessageRes(messageRes);
            } else {
                messageStr = bundle.getString(MESSAGE_STR_KEY);
                titleStr = bundle.getString(TITLE_STR_KEY);

                if (StringUtils.isEmpty(messageStr) || type == 0) {
                    Logger2.debug(TAG, "message or type error");
                    return createEmptyDialog();
                }

                // A null or empty title string leaves the builder without a title.
                if (!StringUtils.isEmpty(titleStr)) {
                    builder.setTitle(titleStr);
                }

                builder.setMessage(messageStr);
            }

            int btOkId = AppResources.string.zm_btn_ok;
            // Example: type 4 gets the continue label, while type 2 keeps ok.
            if (type == TYPE_1 || type == TYPE_4)  {
                btOkId = AppResources.string.zm_btn_continue;
            }

            builder.setPositiveButton(btOkId, null);

            Dialog dialog = builder.create();
            // Touches outside do not close the notice, though the constructor still made the
            // fragment cancelable.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        return createEmptyDialog();
    }
}
