/*
 * Runs a fragment either as a dialog or, when its arguments carry only_fragment set to true, as an
 * embedded fragment. Each lifecycle callback forwards to one ZmFragmentLifecycleHelper built in
 * the constructor, and that helper also supplies the view. show launches the fragment through
 * SimpleActivity by its class name.
 */
package com.belrozo.videobox.medeaStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.ZmFragmentLifecycleHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;

public class ZmMediaStreamFragment extends ZMLazyLoadDialogFragment implements
    FileViewerReopenListener {
    private static final String TAG = "ZmMediaStreamFragment";
    /**
     * Argument key that switches off dialog mode; onCreate reads the same literal key.
     */
    public static final String ONLY_FRAGMENT_KEY = "only_fragment";
    /**
     * Built in the constructor so it exists before any lifecycle callback forwards to it.
     */
    private final ZmFragmentLifecycleHelper lifecycleHelper;

    public static void show(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, ZmMediaStreamFragment.class.getName(), a.b(8, "module_type"), 0, 1, false, 2);
    }

    public ZmMediaStreamFragment() {
        this.lifecycleHelper = new ZmFragmentLifecycleHelper(this);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleHelper.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both default to false, so the fragment stays a
        // dialog; setShowsDialog must run here in onCreate, before the dialog would be built, for
        // the embedded mode to take effect.
        if (arguments != null && arguments.getBoolean("only_fragment", false)) {
            setShowsDialog(false);
        }
    }

    @androidx.annotation.Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        return this.lifecycleHelper.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        // On destroy the helper is notified before the superclass, the reverse of onCreate, where
        // super runs first.
        this.lifecycleHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void lazyLoadData() {
    }
}
