package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import us.zoom.proguard.CapturePreventer;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.proguard.Logger2;

/**
 * Base of the app's pages and dialogs. The same class serves as a dialog (shown with show/showNow)
 * and as a page (added to a container, for example by SimpleActivity or ZmContainerDialogFragment);
 * {@link #finishFragment(boolean)} closes it the way it was opened.
 */
public class ZMDialogFragment extends AppCompatDialogFragment implements EventTarget {
    private static final String TAG = "ZMDialogFragment";
    /** Argument key under which {@link DialogParams} travel, read back by {@link #shouldShow}. */
    public static final String ARG_DIALOG_PARAMS = "dialog_fragment_parameters";

    @NonNull
    private final FragmentTaskHost mTaskHost = new FragmentTaskHost(this);
    @Nullable
    private ZmContainerDialogFragment mContainer;
    private boolean mNeedDismissWhenShow = false;
    /** Told which button of a confirmation dialog was tapped (dialogs that have the two buttons call it). */
    @Nullable
    protected ConfirmDialogListener2 onButtonClickListener;

    public void setOnButtonClickListener(@Nullable ConfirmDialogListener2 listener) {
        onButtonClickListener = listener;
    }

    /** Small parcelable payload that tells two requests for the same dialog tag apart. */
    public static class DialogParams implements Parcelable {
        public int type;
        public long id;
        @Nullable
        public String name;

        public DialogParams(int type) {
            this(type, 0, null);
        }

        public DialogParams(int type, long id) {
            this(type, id, null);
        }

        public DialogParams(int type, long id, @Nullable String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }

        protected DialogParams(@NonNull Parcel in) {
            type = in.readInt();
            id = in.readLong();
            name = in.readString();
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeLong(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DialogParams)) {
                return false;
            }
            DialogParams that = (DialogParams) o;
            return type == that.type && id == that.id && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, id, name);
        }

        public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
            @Override
            public DialogParams createFromParcel(Parcel in) {
                return new DialogParams(in);
            }

            @Override
            public DialogParams[] newArray(int size) {
                return new DialogParams[size];
            }
        };
    }

    // ------------------------------------------------------------------ static helpers

    /**
     * Whether a dialog under tag should be shown now. False without a manager, once its state is
     * saved, or while a fragment with the same tag and the same parameters is already there. A
     * fragment with that tag but other parameters is dismissed so the new one replaces it.
     */
    public static boolean shouldShow(@Nullable FragmentManager fragmentManager, @Nullable String tag,
            @Nullable Parcelable params) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            return false;
        }
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing == null) {
            return true;
        }
        if (params == null) {
            return false;
        }
        Bundle args = existing.getArguments();
        Object existingParams = null;
        if (args != null) {
            existingParams = args.containsKey(ARG_DIALOG_PARAMS) ? args.getParcelable(ARG_DIALOG_PARAMS) : args;
        }
        if (sameParams(existingParams, params)) {
            return false;
        }
        if (existing instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) existing).dismissAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().remove(existing).commitNowAllowingStateLoss();
        }
        return true;
    }

    private static boolean sameParams(@Nullable Object a, @Nullable Object b) {
        if (a instanceof Bundle && b instanceof Bundle) {
            Bundle x = (Bundle) a;
            Bundle y = (Bundle) b;
            if (!x.keySet().equals(y.keySet())) {
                return false;
            }
            for (String key : x.keySet()) {
                if (!sameParams(x.get(key), y.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return Objects.equals(a, b);
    }

    /** Dismisses the dialog fragment under tag; false when there is none. */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        if (fragmentManager == null || tag == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /** Adds the fragment's retained task manager. */
    public static void applyTransaction(@NonNull ZMDialogFragment fragment, @NonNull FragmentTransactionHelper helper) {
        FragmentTaskHost.addRetain(fragment.mTaskHost, helper);
    }

    // ------------------------------------------------------------------ dialog helpers

    /** A dialog with no content that goes away as soon as it is shown, for arguments that do not make sense. */
    @NonNull
    public Dialog createEmptyDialog() {
        mNeedDismissWhenShow = true;
        return new Dialog(requireContext());
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Sizes a tablet dialog window: the width and height given in the arguments, else a square of
     * the arguments' scale (0.7 by default) of the smaller screen side.
     */
    public void adjustDialogSize(@Nullable Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        Context context = getContext();
        if (window == null || context == null) {
            return;
        }
        Bundle args = getArguments();
        int width = 0;
        int height = 0;
        float scale = 0.7f;
        if (args != null) {
            width = args.getInt(ZmContainerDialogFragment.WINDOW_WIDTH_ARG, 0);
            height = args.getInt(ZmContainerDialogFragment.WINDOW_HEIGHT_ARG, 0);
            scale = args.getFloat(ZmContainerDialogFragment.WINDOW_SCALE_ARG, 0.7f);
        }
        if (width <= 0 || height <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int size = (int) (Math.min(dm.widthPixels, dm.heightPixels) * scale);
            width = size;
            height = size;
        }
        window.setLayout(width, height);
    }

    // ------------------------------------------------------------------ container (tablet)

    /** The container dialog hosting this page, or null when it is not in one. */
    @Nullable
    public ZmContainerDialogFragment getContainerFragment() {
        return mContainer;
    }

    public void setContainer(@Nullable Fragment container) {
        mContainer = container instanceof ZmContainerDialogFragment ? (ZmContainerDialogFragment) container : null;
    }

    /** Hands container to every page already in this fragment's child manager (after recreation). */
    public void setContainerForChildren(@Nullable ZmContainerDialogFragment container) {
        FragmentManager fm = mTaskHost.getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        for (Fragment child : fm.getFragments()) {
            if (child instanceof ZMDialogFragment) {
                ((ZMDialogFragment) child).setContainer(container);
            }
        }
    }

    /** Passes a result given on tablet up to the dialog this page lives in. */
    public void setTabletFragmentResult(@Nullable Bundle result) {
        Fragment parent = getParentFragment();
        if (parent instanceof ZMDialogFragment) {
            ((ZMDialogFragment) parent).setTabletFragmentResult(result);
        }
    }

    // ------------------------------------------------------------------ closing

    public void finishFragment(boolean animated) {
        if (getShowsDialog()) {
            if (getDialog() != null) {
                dismissAllowingStateLoss();
            }
            return;
        }
        if (mContainer != null && mContainer.isAdded()) {
            mContainer.closeContainer(false);
            return;
        }
        mTaskHost.closePage(animated);
    }

    public void finishFragment(int resultCode) {
        finishFragment(resultCode, null);
    }

    /**
     * Closes the page with a result: a page that is the whole activity sets it as the activity
     * result; an embedded page hands it to its target fragment, if it has one.
     */
    @SuppressWarnings("deprecation")
    public void finishFragment(int resultCode, @Nullable Intent data) {
        Activity activity = getActivity();
        if (!getShowsDialog() && mContainer == null && getParentFragment() == null && activity != null
                && isAdded() && getParentFragmentManager().getBackStackEntryCount() == 0) {
            activity.setResult(resultCode, data);
        } else {
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), resultCode, data);
            }
        }
        finishFragment(true);
    }

    // ------------------------------------------------------------------ misc

    @NonNull
    public Fragment getFragment() {
        return this;
    }

    @Nullable
    public FragmentManager getFragmentManagerByType(int fragmentManagerType) {
        return mTaskHost.getFragmentManagerByType(fragmentManagerType);
    }

    @NonNull
    public String getFragmentResultTargetId() {
        return mTaskHost.getResultTargetId();
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return mTaskHost.getTaskManager();
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr == null) {
            throw new NullPointerException(
                    "Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return taskMgr;
    }

    public int checkSelfPermission(@NonNull String permission) {
        return mTaskHost.checkSelfPermission(permission);
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        mTaskHost.requestPermissions(permissions, requestCode);
    }

    /** Dialogs that return true keep their windows out of the screenshot blocker. */
    public boolean ignoreCapturePreventer() {
        return false;
    }

    @Override
    public void updateUIElement() {
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskHost.onCreate(savedInstanceState, helper -> applyTransaction(this, helper));
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screenshot blocker follows the view's lifecycle, so the page enrolls once it has one.
        CapturePreventer.INSTANCE.getDi().enrollCapturePreventer(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mNeedDismissWhenShow) {
            Logger2.warn(TAG, "empty dialog %s dismissed", getClass().getName());
            dismissAllowingStateLoss();
        }
        mTaskHost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTaskHost.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTaskHost.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mTaskHost.onStop(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mTaskHost.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mTaskHost.onDestroy(this);
        super.onDestroy();
    }
}
