package us.zoom.uicommon.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.CapturePreventer;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.EventTaskRetainFragment;

/**
 * Base activity of the app. It keeps the process-wide stack of open activities (bottom first), tells
 * global listeners when one comes to the front or the whole UI goes to the background, and runs
 * the queued UI tasks of its {@link EventTaskManager} while it is visible. The task manager lives
 * in a retained fragment, so tasks queued before a configuration change survive it.
 */
public class ZMActivity extends AppCompatActivity implements EventTarget {
    private static final String TAG = "ZMActivity";

    /** Open activities of this process, the front one last. */
    private static final List<ZMActivity> sActivityStack = new ArrayList<>();
    private static final List<GlobalActivityListener> sGlobalListeners = new CopyOnWriteArrayList<>();
    private static int sStartedCount = 0;

    private boolean mIsActive = false;
    private boolean mIsStarted = false;
    private boolean mDisableFinishByGesture = false;
    private boolean mLifecycleStatusStored = false;
    @Nullable
    private EventTaskRetainFragment mRetainFragment;
    @Nullable
    private View.OnLayoutChangeListener mGestureExclusionUpdater;

    /** Told when an activity comes to the front and when no activity of the app is visible any more. */
    public interface GlobalActivityListener {
        void onActivityMoveToFront(@Nullable ZMActivity activity);

        void onUIMoveToBackground();
    }

    // ------------------------------------------------------------------ the activity stack

    /** The activity at the top of the stack (the one last brought to the front), or null. */
    @Nullable
    public static ZMActivity getFrontActivity() {
        synchronized (sActivityStack) {
            return sActivityStack.isEmpty() ? null : sActivityStack.get(sActivityStack.size() - 1);
        }
    }

    public static int getInProcessActivityCountInStack() {
        synchronized (sActivityStack) {
            return sActivityStack.size();
        }
    }

    /** The activity at index, 0 being the bottom of the stack; null when out of range. */
    @Nullable
    public static ZMActivity getInProcessActivityInStackAt(int index) {
        synchronized (sActivityStack) {
            if (index < 0 || index >= sActivityStack.size()) {
                return null;
            }
            return sActivityStack.get(index);
        }
    }

    /** The top-most open activity whose class name is className, or null. */
    @Nullable
    public static ZMActivity getActivity(@Nullable String className) {
        if (className == null) {
            return null;
        }
        synchronized (sActivityStack) {
            for (int i = sActivityStack.size() - 1; i >= 0; i--) {
                ZMActivity activity = sActivityStack.get(i);
                if (className.equals(activity.getClass().getName())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static boolean isActivityDestroyed(@Nullable Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static void addGlobalActivityListener(@Nullable GlobalActivityListener listener) {
        if (listener != null && !sGlobalListeners.contains(listener)) {
            sGlobalListeners.add(listener);
        }
    }

    public static void removeGlobalActivityListener(@Nullable GlobalActivityListener listener) {
        sGlobalListeners.remove(listener);
    }

    /** Adds the activity's retained task fragment; the transaction commits at once and tolerates saved state. */
    public static void applyTransaction(@NonNull ZMActivity activity, @NonNull FragmentTransactionHelper helper) {
        if (activity.mRetainFragment != null) {
            EventTaskRetainFragment.add(helper, activity.mRetainFragment, activity.retainTag(), true);
        }
    }

    /** Moves this activity to the top of the stack and tells the global listeners. */
    public void performMoveToFront() {
        synchronized (sActivityStack) {
            sActivityStack.remove(this);
            sActivityStack.add(this);
        }
        for (GlobalActivityListener listener : sGlobalListeners) {
            listener.onActivityMoveToFront(this);
        }
    }

    // ------------------------------------------------------------------ state

    /** True between onResume and onPause. */
    public boolean isActive() {
        return mIsActive;
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        EventTaskRetainFragment retainFragment = getRetainFragment();
        return retainFragment != null ? retainFragment.getTaskManager() : null;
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

    /** Whether signing in or out closes this activity. */
    public boolean shouldFinishWhenLoginLoginOut() {
        return true;
    }

    /** Whether clearing the activity stack closes this activity. */
    public boolean shouldFinishWhenClearActivityStack() {
        return true;
    }

    /** Activities that return true keep their windows out of the screenshot blocker. */
    public boolean ignoreCapturePreventer() {
        return false;
    }

    /** Applies a changed night mode by recreating the screen. */
    public void recreateForDarkMode(int mode) {
        getDelegate().setLocalNightMode(mode);
    }

    /** Marks that the activity saved its state and may be recreated by the system. */
    public void storeActivityLifecycleStatus() {
        mLifecycleStatusStored = true;
    }

    public void removeActivityLifecycleStatus() {
        mLifecycleStatusStored = false;
    }

    /**
     * Keeps the left and right screen edges from the system back gesture, for screens where a
     * horizontal swipe from the edge belongs to the content (drawing, sliders, web apps).
     */
    public void disableFinishActivityByGesture(boolean disable) {
        mDisableFinishByGesture = disable;
        View decor = getWindow() != null ? getWindow().getDecorView() : null;
        if (decor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (mGestureExclusionUpdater == null) {
            mGestureExclusionUpdater = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    updateGestureExclusion(v);
            decor.addOnLayoutChangeListener(mGestureExclusionUpdater);
        }
        updateGestureExclusion(decor);
    }

    private void updateGestureExclusion(@NonNull View decor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        List<Rect> rects = new ArrayList<>();
        if (mDisableFinishByGesture) {
            int edge = (int) (decor.getResources().getDisplayMetrics().density * 24);
            rects.add(new Rect(0, 0, edge, decor.getHeight()));
            rects.add(new Rect(decor.getWidth() - edge, 0, decor.getWidth(), decor.getHeight()));
        }
        decor.setSystemGestureExclusionRects(rects);
    }

    // ------------------------------------------------------------------ permissions

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        if (permissions.length == 0) {
            return;
        }
        try {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } catch (Exception e) {
            Logger2.error(TAG, e, "zm_requestPermissions failed");
        }
    }

    /** Asks for the notification permission (Android 13 and later) when it is not granted yet. */
    public void checkAndRequestPostNotificationPermission(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            zm_requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        }
    }

    // ------------------------------------------------------------------ EventTarget

    @Override
    public void updateUIElement() {
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (sActivityStack) {
            sActivityStack.remove(this);
            sActivityStack.add(this);
        }
        initRetainFragment();
        CapturePreventer.INSTANCE.getDi().enrollCapturePreventer(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mIsStarted) {
            mIsStarted = true;
            sStartedCount++;
        }
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr != null) {
            taskMgr.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
        removeActivityLifecycleStatus();
        performMoveToFront();
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr != null) {
            taskMgr.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActive = false;
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr != null) {
            taskMgr.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr != null) {
            taskMgr.onStop(this);
        }
        if (mIsStarted) {
            mIsStarted = false;
            sStartedCount--;
            // A configuration change restarts the same screen at once; only a real leave counts.
            if (sStartedCount <= 0 && !isChangingConfigurations()) {
                sStartedCount = 0;
                for (GlobalActivityListener listener : sGlobalListeners) {
                    listener.onUIMoveToBackground();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        storeActivityLifecycleStatus();
    }

    @Override
    protected void onDestroy() {
        EventTaskManager taskMgr = getEventTaskManager();
        if (taskMgr != null) {
            taskMgr.onDestroy(this);
            if (isFinishing()) {
                taskMgr.clear();
            }
        }
        synchronized (sActivityStack) {
            sActivityStack.remove(this);
        }
        if (mGestureExclusionUpdater != null && getWindow() != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(mGestureExclusionUpdater);
        }
        super.onDestroy();
    }

    @NonNull
    private String retainTag() {
        return EventTaskRetainFragment.tagFor(this, null);
    }

    @Nullable
    private EventTaskRetainFragment getRetainFragment() {
        if (mRetainFragment == null) {
            mRetainFragment = EventTaskRetainFragment.find(getSupportFragmentManager(), retainTag());
        }
        return mRetainFragment;
    }

    private void initRetainFragment() {
        if (getRetainFragment() != null) {
            return;
        }
        mRetainFragment = new EventTaskRetainFragment();
        FragmentManager fm = getSupportFragmentManager();
        try {
            new FragmentTransactionRunner(fm).run(helper -> applyTransaction(this, helper));
        } catch (Exception e) {
            Logger2.warn(TAG, "initRetainFragment exception");
        }
    }
}
