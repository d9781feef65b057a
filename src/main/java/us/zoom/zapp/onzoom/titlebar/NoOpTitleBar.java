/*
 * A placeholder title bar that yields no view and ignores clicks and the back-button calls.
 * OnZoomTitleBarSwitch maps it to the DEFAULT type when constructed. It keeps the inherited
 * performAction, which with a fragment forwards chevron, resize and scan to an empty
 * NoOpViewModel.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.TitleBarViewModel;

public class NoOpTitleBar extends AbsOnZoomTitleBar {

    /**
     * Adds nothing to TitleBarViewModel; it only gives this bar its own view model class.
     */
    public static class NoOpViewModel extends TitleBarViewModel { }

    @Nullable
    @Override
    public View createView() {
        // Returns null so the host has no title bar view to show.
        return null;
    }

    @Override
    public void updateBackButton() { }

    @Override
    public void setupBackButtonClick() { }

    @Override
    public void onClick(View view) {
    }

    @NonNull
    @Override
    public NoOpViewModel getTitleBarListener(@NonNull Fragment fragment) {
        return getViewModel(fragment, NoOpViewModel.class);
    }
}
