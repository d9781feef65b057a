/*
 * Keeps one title bar per Type, creates each on first use, and forwards calls to the bar of the
 * current type. It starts on DEFAULT, mapped to a NoOpTitleBar. A typical sequence is
 * createView(type, fragment) to switch type, bind the fragment and build the view. Then
 * onViewAttached refreshes visibility and listeners. release detaches fragments from every bar but
 * keeps the bars for reuse.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class OnZoomTitleBarSwitch {

    /**
     * Both lookups return DEFAULT for any unknown input.
     */
    public enum Type {
        VIRTUAL("Virtual", 1),
        IN_PERSON("InPerson", 2),
        DEFAULT("default", -1);

        @NonNull
        private final String mUniqueName;
        private final int mUrlType;

        Type(@NonNull String name, int type) {
            mUniqueName = name;
            mUrlType = type;
        }

        @NonNull
        public static Type get(@NonNull String uniqueName) {
            // The name match is case-sensitive, so "inperson" resolves to DEFAULT.
            if (VIRTUAL.mUniqueName.equals(uniqueName)) {
                return VIRTUAL;
            }
            if (IN_PERSON.mUniqueName.equals(uniqueName)) {
                return IN_PERSON;
            }
            return DEFAULT;
        }

        @NonNull
        public static Type get(int n) {
            // For example, 2 gives IN_PERSON and 0 gives DEFAULT; -1 also gives DEFAULT, through
            // the fallback.
            if (VIRTUAL.mUrlType == n) {
                return VIRTUAL;
            }
            if (IN_PERSON.mUrlType == n) {
                return IN_PERSON;
            }
            return DEFAULT;
        }
    }

    @NonNull
    private Type currentType = Type.DEFAULT;

    @NonNull
    private final Map<Type, AbsOnZoomTitleBar> titleBars;

    @NonNull
    private AbsOnZoomTitleBar createTitleBar(@NonNull Type type) {
        // VIRTUAL and DEFAULT would both get an EventTitleBar. DEFAULT is already present from the
        // constructor, so setType never builds one for it.
        switch (type) {
            case IN_PERSON:
                return new InPersonTitleBar();
            default:
                return new EventTitleBar();
        }
    }

    public void setType(@NonNull Type type) {
        currentType = type;
        // An existing bar is reused and keeps its fragment and views.
        if (!titleBars.containsKey(type)) {
            titleBars.put(type, createTitleBar(type));
        }
    }

    /**
     * Attaches the fragment to the bar of the current type.
     */
    public void attachFragment(@NonNull Fragment fragment) {
        attachFragment(currentType, fragment);
    }

    @NonNull
    public Type getCurrentType() {
        return currentType;
    }

    @Nullable
    public View createView(@NonNull Type type, @NonNull Fragment fragment) {
        if (!currentType.equals(type)) {
            setType(type);
        }
        // After setType the current type always has an entry.
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(currentType);
        if (onZoomTitleBar == null) {
            return null;
        }
        // May be null when the fragment has no context.
        return onZoomTitleBar.setFragment(fragment).createView();
    }

    public void attachFragment(@NonNull Type type, @NonNull Fragment fragment) {
        // Does nothing for a type with no bar yet, and does not change the current type.
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(type);
        if (onZoomTitleBar != null) {
            onZoomTitleBar.setFragment(fragment);
        }
    }

    public void performAction(@NonNull AbsOnZoomTitleBar.Action action) {
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(currentType);
        if (onZoomTitleBar != null) {
            onZoomTitleBar.performAction(action);
        }
    }

    public void performActionWithValue(@NonNull AbsOnZoomTitleBar.Action action,  @Nullable Object obj) {
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(currentType);
        if (onZoomTitleBar != null) {
            // The value passes straight through. InPersonTitleBar reads a String for MODIFY_TITLE
            // and MODIFY_SUBTITLE.
            onZoomTitleBar.performAction(action, obj);
        }
    }

    public void release() {
        // Only the fragment references are cleared; the bars stay in the map and are reused by
        // later calls.
        for (AbsOnZoomTitleBar onZoomTitleBar : titleBars.values()) {
            onZoomTitleBar.clearFragment();
        }
    }

    public OnZoomTitleBarSwitch() {
        titleBars = new HashMap<>();
        // currentType is still DEFAULT at this point.
        titleBars.put(currentType, new NoOpTitleBar());
    }

    public void onViewAttached() {
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(currentType);
        if (onZoomTitleBar != null) {
            // Must follow createView, because refresh depends on the views that createView looked
            // up.
            onZoomTitleBar.refresh();
        }
    }

    public void requestAccessibilityFocus() {
        AbsOnZoomTitleBar onZoomTitleBar = titleBars.get(currentType);
        if (onZoomTitleBar != null) {
            onZoomTitleBar.updateBackButton();
        }
    }
}
