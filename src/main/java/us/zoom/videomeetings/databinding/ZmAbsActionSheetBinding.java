/*
 * Binds an action-sheet layout with a LinearLayout root holding a header TextView, a RecyclerView
 * for the content, a divider view above the list and a cancel Button. inflate builds the layout
 * and passes it to bind. bind checks the four children in sequence and builds the binding only
 * when all are found, otherwise it throws naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAbsActionSheetBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvHeader;
    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View upperRecyclerviewDivider;

    @NonNull
    public static ZmAbsActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmAbsActionSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull RecyclerView rvContent, @NonNull TextView tvHeader, @NonNull View upperRecyclerviewDivider) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.rvContent = rvContent;
        this.tvHeader = tvHeader;
        this.upperRecyclerviewDivider = upperRecyclerviewDivider;
    }

    @NonNull
    public static ZmAbsActionSheetBinding bind(@NonNull View view) {
        // Lookups run in the order btnCancel, rvContent, tvHeader, upper_recyclerview_divider. The
        // first null stops the chain with id still set to that view's id.
        int id = AppResources.ViewIds.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = AppResources.ViewIds.rvContent;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvContent != null) {
                id = AppResources.ViewIds.tvHeader;
                TextView tvHeader = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvHeader != null) {
                    id = AppResources.ViewIds.upper_recyclerview_divider;
                    // No cast is applied here; the only requirement is that a view with this id
                    // exists.
                    View upperRecyclerviewDivider = ViewBindings.findChildViewById(view, id);
                    if (upperRecyclerviewDivider != null) {
                        // Casting the root requires a LinearLayout; another root type raises
                        // ClassCastException after all four children were found.
                        return new ZmAbsActionSheetBinding((LinearLayout) view, btnCancel, rvContent, tvHeader, upperRecyclerviewDivider);
                    }
                }
            }
        }
        // Reached when any of the four lookups returned null; getResourceName converts the held id
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmAbsActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params while attachToRoot stays false. addView runs only for
        // z true, and then viewGroup must not be null.
        View root = layoutInflater.inflate(AppResources.layout.zm_abs_action_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
