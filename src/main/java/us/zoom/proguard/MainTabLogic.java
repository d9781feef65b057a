package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.docs.ui.ZoomDocsUniteUI;

/** The Docs page as a tab of the main screen: the tab bar is the screen's, so the page shows no title bar. */
public class MainTabLogic extends ZoomDocsUniteUI {

    public MainTabLogic(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleUi(DocsDefaultTitleUI.NONE);
        return view;
    }
}
