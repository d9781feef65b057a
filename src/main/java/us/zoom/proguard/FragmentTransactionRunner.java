package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * Builds one transaction on a FragmentManager through a callback and commits it with the options
 * the callback set on its FragmentTransactionHelper. Nothing happens without a manager.
 */
public class FragmentTransactionRunner {

    /** Fills the transaction. */
    public interface FragmentTransactionCallback {
        void onTransaction(@NonNull FragmentTransactionHelper helper);
    }

    @Nullable
    private final FragmentManager mFragmentManager;

    public FragmentTransactionRunner(@Nullable FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void run(@NonNull FragmentTransactionCallback callback) {
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransactionHelper helper = new FragmentTransactionHelper(mFragmentManager.beginTransaction());
        callback.onTransaction(helper);
        helper.commit();
    }

    public void execute(@NonNull FragmentTransactionCallback callback) {
        run(callback);
    }

    public void a(@NonNull FragmentTransactionCallback callback) {
        run(callback);
    }
}
