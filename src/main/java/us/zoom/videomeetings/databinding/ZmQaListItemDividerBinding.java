/*
 * Wraps the view inflated from zm_qa_list_item_divider, or a view passed to bind, as the binding's
 * root, with no child views looked up. Callers create a fresh row with inflate or wrap an existing
 * one with bind, then read it back through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmQaListItemDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmQaListItemDividerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemDividerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for it. Inflating with
        // attachToRoot false returns the row itself, and the row is added to viewGroup only when z
        // is true, so z true needs a non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_divider, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemDividerBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ZmQaListItemDividerBinding(view);
        }
    }

    private ZmQaListItemDividerBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
