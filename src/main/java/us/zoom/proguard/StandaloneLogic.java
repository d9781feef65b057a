package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.docs.ui.ZoomDocsUniteUI;

/** The Docs page on a screen of its own: it shows its title bar with the close button. */
public class StandaloneLogic extends ZoomDocsUniteUI {

    public StandaloneLogic(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleUi(DocsDefaultTitleUI.TITLE_WITH_BACK);
        return view;
    }
}
