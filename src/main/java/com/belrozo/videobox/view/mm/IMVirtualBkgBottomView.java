package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video message recorder's virtual background panel (the backgrounds it lists and applies come
 * from the native core's effects engine, which is not here): it keeps the tabs it is opened with and lists no
 * background.
 */
public class IMVirtualBkgBottomView extends LinearLayout {

    /** The panel's tabs. */
    public enum Tab {
        Backgrounds
    }

    @NonNull
    private final List<Tab> tabs = new ArrayList<>();

    public IMVirtualBkgBottomView(@NonNull Context context) {
        super(context);
    }

    public IMVirtualBkgBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTabs(@NonNull FragmentActivity activity, @NonNull List<Tab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }
}
