/*
 * Wraps a FragmentTransaction in a chainable builder: each operation method forwards at once to
 * the wrapped transaction and returns this, while the back-stack, state-loss and commit-now
 * setters only record flags on the helper. commit reads those flags, adds the back-stack entry
 * first and then picks one of four commit calls. FragmentTransactionRunner creates the helper on a
 * fresh transaction, passes it to a callback and calls commit right after, so the options may be
 * set in any order inside the callback.
 */
package us.zoom.proguard;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction being built inside FragmentTransactionRunner: the fragment operations
 * go to the transaction, the commit options (state loss, commit now, back stack) are kept for the
 * runner's commit.
 */
public class FragmentTransactionHelper {

    @NonNull
    private final FragmentTransaction mTransaction;
    /**
     * False by default, so commit uses the checked commit or commitNow, which throw when the
     * manager has already saved its state.
     */
    private boolean mAllowStateLoss;
    /**
     * Read only when mAddToBackStack is false, because commitNow does not accept a transaction
     * added to the back stack.
     */
    private boolean mCommitNow;
    /**
     * Turning this off with setAddToBackStack(false) keeps mBackStackName, and turning it back on
     * with setAddToBackStack(true) reuses that name, or null if none was given.
     */
    private boolean mAddToBackStack;
    @Nullable
    private String mBackStackName;

    /**
     * The transaction must not be committed yet, and a FragmentTransaction can be committed only
     * once, so commit should run at most once per helper.
     */
    public FragmentTransactionHelper(@NonNull FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    /**
     * Operations done on the raw transaction still go out with this helper's commit, but set the
     * back stack through addToBackStack here so commit knows not to commit now.
     */
    @NonNull
    public FragmentTransaction getTransaction() {
        return mTransaction;
    }

    // ---------------------------------------------------------------- operations

    @NonNull
    public FragmentTransactionHelper add(@NonNull Fragment fragment, @Nullable String tag) {
        // Operations are only recorded on the transaction; nothing changes in the manager until
        // commit runs.
        mTransaction.add(fragment, tag);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper add(@IdRes int containerViewId, @NonNull Fragment fragment) {
        mTransaction.add(containerViewId, fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper add(@IdRes int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        mTransaction.add(containerViewId, fragment, tag);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper replace(@IdRes int containerViewId, @NonNull Fragment fragment) {
        mTransaction.replace(containerViewId, fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper replace(@IdRes int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        mTransaction.replace(containerViewId, fragment, tag);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper remove(@NonNull Fragment fragment) {
        mTransaction.remove(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper show(@NonNull Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper hide(@NonNull Fragment fragment) {
        mTransaction.hide(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper attach(@NonNull Fragment fragment) {
        mTransaction.attach(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper detach(@NonNull Fragment fragment) {
        // Detach keeps the fragment in the manager but tears down its view; attach builds the view
        // again.
        mTransaction.detach(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        mTransaction.setPrimaryNavigationFragment(fragment);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setTransition(int transit) {
        mTransaction.setTransition(transit);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setCustomAnimations(@AnimatorRes @AnimRes int enter, @AnimatorRes @AnimRes int exit) {
        mTransaction.setCustomAnimations(enter, exit);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setCustomAnimations(@AnimatorRes @AnimRes int enter, @AnimatorRes @AnimRes int exit,
            @AnimatorRes @AnimRes int popEnter, @AnimatorRes @AnimRes int popExit) {
        // The pop animations run only when the back-stack entry is popped, so they matter only
        // with addToBackStack.
        mTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setReorderingAllowed(boolean allowed) {
        mTransaction.setReorderingAllowed(allowed);
        return this;
    }

    /** Same as setReorderingAllowed (the older name of the option). */
    @NonNull
    public FragmentTransactionHelper setAllowOptimization(boolean allowed) {
        return setReorderingAllowed(allowed);
    }

    // ---------------------------------------------------------------- commit options

    @NonNull
    public FragmentTransactionHelper addToBackStack(@Nullable String name) {
        mAddToBackStack = true;
        mBackStackName = name;
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setAddToBackStack(boolean add) {
        mAddToBackStack = add;
        return this;
    }

    @NonNull
    public FragmentTransactionHelper setAllowStateLoss(boolean allow) {
        mAllowStateLoss = allow;
        return this;
    }

    @NonNull
    public FragmentTransactionHelper allowStateLoss(boolean allow) {
        return setAllowStateLoss(allow);
    }

    @NonNull
    public FragmentTransactionHelper setAllowingStateLoss(boolean allow) {
        return setAllowStateLoss(allow);
    }

    @NonNull
    public FragmentTransactionHelper setCommitNow(boolean now) {
        mCommitNow = now;
        return this;
    }

    /** Commits with the options set; a back-stack transaction is never committed "now". */
    public void commit() {
        // The entry must be added before any commit call, since the transaction accepts
        // addToBackStack only until it is committed.
        if (mAddToBackStack) {
            mTransaction.addToBackStack(mBackStackName);
        }
        // Example: commit-now, back stack and state loss all set skip this branch and end in
        // commitAllowingStateLoss, which runs later on the manager's queue instead of at once.
        if (mCommitNow && !mAddToBackStack) {
            if (mAllowStateLoss) {
                mTransaction.commitNowAllowingStateLoss();
            } else {
                mTransaction.commitNow();
            }
        } else if (mAllowStateLoss) {
            mTransaction.commitAllowingStateLoss();
        } else {
            mTransaction.commit();
        }
    }
}
