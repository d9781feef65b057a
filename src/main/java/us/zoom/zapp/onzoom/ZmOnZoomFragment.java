/*
 * Hands every step of the page's life to one OnZoomFragment made with it, so the fragment only
 * forwards calls and the lobby's logic lives in that object. The ui is called after super for
 * setup, resume, pause, stop, results and permissions, and before super when the view is
 * destroyed.
 */
package us.zoom.zapp.onzoom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The events lobby page: its UI (OnZoomFragment) builds the view and follows the page's life, results and
 * permission answers. A page recreated from saved state tells its UI, so the lobby is kept across the recreation.
 */
public class ZmOnZoomFragment extends ZMFragment {
    /**
     * Made with the fragment, before onCreate, so the ui exists at every callback; each fragment
     * instance has its own.
     */
    @NonNull
    private final OnZoomFragment ui = new OnZoomFragment(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated page gets saved state; on a first creation the bundle is null and the
        // ui is not marked restored.
        if (savedInstanceState != null) {
            ui.markRestored(savedInstanceState);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ui.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are set once the view exists, so what they update is already built.
        ui.setupObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        ui.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ui.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ui.onStop();
    }

    @Override
    public void onDestroyView() {
        // The ui tears down before super, while the base class has not yet finished destroying the
        // view.
        ui.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the ui after the base class has handled them.
        ui.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers reach the ui after the base class has handled them.
        ui.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
