/*
 * Drives a UniteBaseLogic through the life of a web page. init links the logic to a UI and its
 * fragment and attaches and places its web view. onFragmentChanged moves an existing web view to a
 * new fragment, and destroy detaches the web view and runs the logic's teardown. The logic object
 * is shared state that is changed directly through its fields capture, safeWebViewWrapper and mUi.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class UniteController<F extends Fragment> {
    @NonNull
    private final UniteBaseLogic<F> builder;

    public UniteController(@NonNull UniteBaseLogic<F> builder) {
        this.builder = builder;
    }

    public void init(@NonNull UniteBaseUi<F> ui) {
        init(ui, null);
    }

    public void init(@NonNull UniteBaseUi<F> ui, @Nullable Bundle bundle) {
        // A running capture is stopped before the page is set up again. The fragment and UI are
        // assigned before onCreate, and getSafeWebView is read only afterwards, so the web view
        // present after onCreate is the one attached and placed.
        if (null != builder.capture) {
            builder.capture.stopCapture();
        }
        builder.safeWebViewWrapper.prepare();
        builder.setFragment(ui.fragment);
        builder.mUi = ui;
        builder.onCreate(bundle, false);

        if (null != builder.getSafeWebView()) {
            builder.getSafeWebView().attach();
        }
        builder.insertWebViewLayout(builder.getSafeWebView());
    }

    /**
     *  Fragment发生变化时更新fragment
     *
     */
    public void onFragmentChanged(@NonNull F fragment) {
        builder.setFragment(fragment);
        ZmSafeWebView safeWebView = builder.getSafeWebView();
        if (null != safeWebView) {
            Context context = safeWebView.getContext();
            if (context instanceof MutableContextWrapper) {
                // Rebases the wrapper onto the new fragment's activity, so the web view no longer
                // references the previous fragment's activity before it is attached again.
                Context baseContext = fragment.getActivity();
                // A fragment no longer attached to an activity falls back to the application
                // context, so the wrapper never keeps the old activity.
                if (null == baseContext) {
                    baseContext = context.getApplicationContext();
                }
                if (null != baseContext) {
                    ((MutableContextWrapper) context).setBaseContext(baseContext);
                }
            }
            safeWebView.attach();
        }
    }

    public void destroy() {
        // The web view is detached before the logic's onDestroyView and onDestroy callbacks run.
        ZmSafeWebView safeWebView = builder.getSafeWebView();
        if (null != safeWebView) {
            safeWebView.detach();
        }
        builder.onDestroyView();
        builder.onDestroy();
    }


}
