package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * A listener of the conference screens' inner messages that acts on a screen part it holds weakly, so a
 * handler left registered does not keep a closed sheet alive. The handler answers whether it acted.
 */
public abstract class WeakRefHandler<T> {
    @Nullable
    protected WeakReference<T> mRef;

    protected WeakRefHandler(@Nullable T target) {
        setTarget(target);
    }

    /** Points the handler at {@code target} (the part it acts on, reused across resumes). */
    public void setTarget(@Nullable T target) {
        mRef = target == null ? null : new WeakReference<>(target);
    }

    public abstract <D> boolean handleInnerMsg(@NonNull InnerMsg<D> innerMsg);
}
