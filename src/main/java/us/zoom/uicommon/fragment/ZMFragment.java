package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;

/**
 * Base of the app's plain (non-dialog) pages: a Fragment with the retained UI task manager, the
 * result target id and the permission helpers of {@link ZMDialogFragment}.
 */
public class ZMFragment extends Fragment implements EventTarget {
    @NonNull
    private final FragmentTaskHost mTaskHost = new FragmentTaskHost(this);

    /** Adds the fragment's retained task manager. */
    public static void applyTransaction(@NonNull ZMFragment fragment, @NonNull FragmentTransactionHelper helper) {
        FragmentTaskHost.addRetain(fragment.mTaskHost, helper);
    }

    /** Closes the page: pops it when it is on the back stack, else finishes the activity it fills. */
    public void finishFragment(boolean animated) {
        mTaskHost.closePage(animated);
    }

    /** Closes the activity the page sits in, handing resultCode back to whoever started it. */
    public void finishActivity(int resultCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(resultCode);
        activity.finish();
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

    @Override
    public void updateUIElement() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskHost.onCreate(savedInstanceState, helper -> applyTransaction(this, helper));
    }

    @Override
    public void onStart() {
        super.onStart();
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
