package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Queues EventTasks for one screen and runs them on the main thread while the screen is active
 * (between onResume and onPause). The screen reports its lifecycle through onStart/onResume/
 * onPause/onStop/onDestroy. A task pushed while the screen is active runs at once; otherwise it
 * waits for the next onResume. A named task replaces a queued task of the same name.
 */
public class EventTaskManager {

    private static final String TAG = "EventTaskManager";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventTask> mPending = new ArrayList<>();
    @Nullable
    private EventTarget mTarget;
    private boolean mActive;

    // ---------------------------------------------------------------- lifecycle of the target

    public void onStart(@NonNull EventTarget target) {
        mTarget = target;
    }

    public void onResume(@NonNull EventTarget target) {
        mTarget = target;
        mActive = true;
        runPending();
    }

    public void onPause(@NonNull EventTarget target) {
        mActive = false;
    }

    public void onStop(@NonNull EventTarget target) {
        mActive = false;
    }

    public void onDestroy(@NonNull EventTarget target) {
        mActive = false;
        if (mTarget == target) {
            mTarget = null;
        }
    }

    public boolean isActive() {
        return mActive && mTarget != null;
    }

    // ---------------------------------------------------------------- queueing

    /** Runs task now when the target is active (on the main thread), else queues it. */
    public void push(@NonNull EventTask task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> push(task));
            return;
        }
        if (isActive()) {
            runTask(task);
        } else {
            enqueue(task);
        }
    }

    /** push under a name: a queued task of the same name is dropped for this one. */
    public void push(@Nullable String name, @NonNull EventTask task) {
        push(named(name, task));
    }

    public void pushTask(@Nullable String name, @NonNull EventTask task) {
        push(name, task);
    }

    public void pushWithKey(@Nullable String key, @NonNull EventTask task) {
        push(key, task);
    }

    public void enqueueTask(@Nullable String name, @NonNull EventTask task) {
        push(name, task);
    }

    public void addTask(@NonNull EventTask task) {
        push(task);
    }

    public void addTask(@Nullable String name, @NonNull EventTask task) {
        push(name, task);
    }

    public void enqueue(@Nullable String name, @NonNull EventTask task) {
        push(name, task);
    }

    public void pushEvent(@NonNull EventTask task) {
        push(task);
    }

    public void b(@NonNull EventTask task) {
        push(task);
    }

    /** Always waits: the task runs at the next onResume, or after the current message if active. */
    public void pushLater(@NonNull EventTask task) {
        if (isActive() || Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> push(task));
        } else {
            mHandler.post(() -> enqueue(task));
        }
    }

    public void pushLater(@Nullable String name, @NonNull EventTask task) {
        pushLater(named(name, task));
    }

    /** Hands task to the main thread, where it is pushed. */
    public void post(@NonNull EventTask task) {
        mHandler.post(() -> push(task));
    }

    public void post(@Nullable String name, @NonNull EventTask task) {
        post(named(name, task));
    }

    public void postTask(@NonNull EventTask task) {
        post(task);
    }

    public void postTask(@Nullable String name, @NonNull EventTask task) {
        post(name, task);
    }

    public void postNamed(@Nullable String name, @NonNull EventTask task) {
        post(name, task);
    }

    /** Posts task unless a task of the same name is already queued. */
    public void postUnique(@NonNull String name, @NonNull EventTask task) {
        mHandler.post(() -> {
            if (!hasTask(name)) {
                push(name, task);
            }
        });
    }

    public boolean hasTask(@Nullable String name) {
        if (name == null) {
            return false;
        }
        for (EventTask t : mPending) {
            if (name.equals(t.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Drops every queued task. */
    public void clear() {
        mPending.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void clearTasks() {
        clear();
    }

    // ---------------------------------------------------------------- internals

    @NonNull
    private static EventTask named(@Nullable String name, @NonNull final EventTask task) {
        if (name == null || name.equals(task.getName())) {
            return task;
        }
        return new EventTask(name) {
            @Override
            public void run(@NonNull EventTarget target) {
                task.run(target);
            }
        };
    }

    private void enqueue(@NonNull EventTask task) {
        String name = task.getName();
        if (name != null) {
            Iterator<EventTask> it = mPending.iterator();
            while (it.hasNext()) {
                if (name.equals(it.next().getName())) {
                    it.remove();
                }
            }
        }
        mPending.add(task);
    }

    private void runPending() {
        while (isActive() && !mPending.isEmpty()) {
            runTask(mPending.remove(0));
        }
    }

    private void runTask(@NonNull EventTask task) {
        EventTarget target = mTarget;
        if (target == null) {
            enqueue(task);
            return;
        }
        try {
            task.run(target);
        } catch (RuntimeException e) {
            Logger2.error(TAG, e, "task %s failed", task.getName());
            throw e;
        }
    }
}
