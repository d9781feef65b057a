package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Hands the outcome of a dialog's request to whoever listens on the fragment manager, as a fragment
 * result under {@link #REQUEST_KEY} holding {@link #KEY_SUCCESS}.
 */
public final class ResultNotifier {
    public static final String REQUEST_KEY = ResultNotifier.class.getName();
    public static final String KEY_SUCCESS = "success";

    private ResultNotifier() {
    }

    public static void notifyResult(@NonNull FragmentManager fragmentManager, boolean success) {
        Bundle result = new Bundle();
        result.putBoolean(KEY_SUCCESS, success);
        fragmentManager.setFragmentResult(REQUEST_KEY, result);
    }
}
