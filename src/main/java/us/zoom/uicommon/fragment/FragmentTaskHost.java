/*
 * Keeps a page's or dialog's queued UI tasks alive across recreation, and forwards the owner's
 * lifecycle to them. onCreate finds the retained fragment an earlier instance left, or creates one
 * and adds it through the caller's transaction callback, which leads back to the static addRetain.
 * getTaskManager caches that fragment in retain; onDestroy clears and removes it only when the
 * owner goes for good. The same host also keeps the result target id in saved state and wraps the
 * manager lookup and permission calls.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.UUID;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;

/**
 * What ZMFragment and ZMDialogFragment share: the retained task manager that follows the owner's
 * lifecycle, the result target id that survives recreation, and the permission helpers.
 */
final class FragmentTaskHost {
    private static final String TAG = "FragmentTaskHost";
    /**
     * Saved-state key for the result target id, read back in onCreate.
     */
    private static final String KEY_RESULT_TARGET_ID = "zm_fragment_result_target_id";

    @NonNull
    private final Fragment owner;
    @Nullable
    private EventTaskRetainFragment retain;
    @Nullable
    private String resultTargetId;

    FragmentTaskHost(@NonNull Fragment owner) {
        this.owner = owner;
    }

    @NonNull
    String retainTag() {
        // Falls back to the container id when the owner has no tag, so untagged instances still
        // get a tag that includes where they sit.
        String ownerTag = owner.getTag() != null ? owner.getTag() : String.valueOf(owner.getId());
        return EventTaskRetainFragment.tagFor(owner, ownerTag);
    }

    @Nullable
    private FragmentManager parentManager() {
        try {
            // getParentFragmentManager throws IllegalStateException when the owner is not
            // attached; null lets callers skip the work.
            return owner.getParentFragmentManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Nullable
    EventTaskManager getTaskManager() {
        if (retain == null) {
            // Looks up a retain fragment left by an earlier instance of the owner; a hit is
            // cached, and while nothing is found each call searches again.
            retain = EventTaskRetainFragment.find(parentManager(), retainTag());
        }
        // Also returns the manager of a retain created but not yet committed, because
        // pendingRetain caches it in the same field.
        return retain != null ? retain.getTaskManager() : null;
    }

    /** The retain fragment an add transaction should add, created on first use. */
    @NonNull
    EventTaskRetainFragment pendingRetain() {
        if (retain == null) {
            retain = new EventTaskRetainFragment();
        }
        return retain;
    }

    void onCreate(@Nullable Bundle savedInstanceState, @NonNull FragmentTransactionRunner.FragmentTransactionCallback addRetain) {
        if (savedInstanceState != null) {
            resultTargetId = savedInstanceState.getString(KEY_RESULT_TARGET_ID);
        }
        // After recreation the retained fragment is found under the same tag, so its queued tasks
        // carry over and nothing is added.
        if (getTaskManager() != null) {
            return;
        }
        // Created before the transaction so the callback adds this same instance; without a
        // manager the instance still backs getTaskManager.
        pendingRetain();
        FragmentManager fm = parentManager();
        if (fm == null) {
            return;
        }
        try {
            // Failures are only logged; the owner keeps a task manager that is simply not
            // retained.
            new FragmentTransactionRunner(fm).run(addRetain);
        } catch (Exception e) {
            Logger2.warn(TAG, "add retain fragment failed: %s", e);
        }
    }

    void onSaveInstanceState(@NonNull Bundle outState) {
        // Only an id already handed out is saved; none is created here.
        if (resultTargetId != null) {
            outState.putString(KEY_RESULT_TARGET_ID, resultTargetId);
        }
    }

    void onStart(@NonNull EventTarget target) {
        // Each lifecycle step is forwarded only when a manager exists; otherwise it does nothing.
        EventTaskManager taskMgr = getTaskManager();
        if (taskMgr != null) {
            taskMgr.onStart(target);
        }
    }

    void onResume(@NonNull EventTarget target) {
        EventTaskManager taskMgr = getTaskManager();
        if (taskMgr != null) {
            taskMgr.onResume(target);
        }
    }

    void onPause(@NonNull EventTarget target) {
        EventTaskManager taskMgr = getTaskManager();
        if (taskMgr != null) {
            taskMgr.onPause(target);
        }
    }

    void onStop(@NonNull EventTarget target) {
        EventTaskManager taskMgr = getTaskManager();
        if (taskMgr != null) {
            taskMgr.onStop(target);
        }
    }

    /** Queued tasks are dropped, and the retain fragment removed, only when the owner goes for good. */
    void onDestroy(@NonNull EventTarget target) {
        EventTaskManager taskMgr = getTaskManager();
        if (taskMgr == null) {
            return;
        }
        taskMgr.onDestroy(target);
        Activity activity = owner.getActivity();
        // A configuration change destroys the owner without finishing or removing it, so the queue
        // and the retain fragment survive for the new instance.
        if ((activity != null && activity.isFinishing()) || owner.isRemoving()) {
            taskMgr.clear();
            FragmentManager fm = parentManager();
            EventTaskRetainFragment r = retain;
            // Skipped when the retain was never added or the manager is already destroyed; state
            // loss is allowed because the fragment only held the tasks just cleared.
            if (fm != null && r != null && r.isAdded() && !fm.isDestroyed()) {
                fm.beginTransaction().remove(r).commitAllowingStateLoss();
            }
            retain = null;
        }
    }

    /** An id naming the owner as the receiver of fragment results; kept across recreation. */
    @NonNull
    String getResultTargetId() {
        if (resultTargetId == null) {
            // Class name plus a random UUID keeps two instances of one class apart; restored in
            // onCreate, so a recreated owner still receives results under the same id.
            resultTargetId = owner.getClass().getName() + ":" + UUID.randomUUID();
        }
        return resultTargetId;
    }

    /** 1 gives the parent manager, 2 the child manager; anything else, or a detached owner, null. */
    @Nullable
    FragmentManager getFragmentManagerByType(int type) {
        try {
            if (type == 1) {
                return owner.getParentFragmentManager();
            } else if (type == 2) {
                return owner.getChildFragmentManager();
            }
        } catch (IllegalStateException e) {
            Logger2.warn(TAG, "getFragmentManagerByType(%d): %s", type, e.getMessage());
        }
        return null;
    }

    int checkSelfPermission(@NonNull String permission) {
        Context context = owner.getContext();
        // A detached owner reports denied instead of throwing.
        if (context == null) {
            return PackageManager.PERMISSION_DENIED;
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    void requestPermissions(@NonNull String[] permissions, int requestCode) {
        // An empty request or an owner that is not added is skipped; a failure in the platform
        // call is logged, not thrown.
        if (permissions.length == 0 || !owner.isAdded()) {
            return;
        }
        try {
            owner.requestPermissions(permissions, requestCode);
        } catch (Exception e) {
            Logger2.error(TAG, e, "zm_requestPermissions failed");
        }
    }

    /** Closes a page: pops it when on the back stack, else finishes the activity it fills, else removes it. */
    void closePage(boolean animated) {
        if (!owner.isAdded()) {
            return;
        }
        FragmentManager fm = owner.getParentFragmentManager();
        Activity activity = owner.getActivity();
        // Order matters: a back stack entry means this page was pushed, so popping returns to the
        // previous page; only a top-level page finishes the activity.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (owner.getParentFragment() == null && activity != null) {
            activity.finish();
            if (!animated) {
                // Zero animation resources replace the exit transition, so the activity closes
                // without animation.
                activity.overridePendingTransition(0, 0);
            }
        } else if (!fm.isStateSaved()) {
            // A nested page with no back stack is removed directly, but not once state is saved,
            // where commit would throw.
            fm.beginTransaction().remove(owner).commit();
        }
    }

    /** Adds the retain fragment of host in a transaction that tolerates saved state. */
    static void addRetain(@NonNull FragmentTaskHost host, @NonNull FragmentTransactionHelper helper) {
        // pendingRetain makes the added instance the one getTaskManager already returns; commitNow
        // false queues the add instead of running it at once.
        EventTaskRetainFragment.add(helper, host.pendingRetain(), host.retainTag(), false);
    }
}
