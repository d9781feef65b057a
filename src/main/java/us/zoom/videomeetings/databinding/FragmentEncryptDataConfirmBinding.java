/*
 * Binds the two child views of layout fragment_encrypt_data_confirm, a RecyclerView and a
 * FrameLayout, to typed fields under a ConstraintLayout root. inflate builds the layout and passes
 * the root to bind. bind finds each view by id and throws a NullPointerException naming the first
 * missing one, so every field of a returned instance is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentEncryptDataConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvEncryptInfoList;

    /**
     * Declared as FrameLayout, so the view under topBarContainer must be a FrameLayout or a
     * subclass of it; otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout topBarContainer;

    private FragmentEncryptDataConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvEncryptInfoList, @NonNull FrameLayout topBarContainer) {
        this.rootView = rootView;
        this.rvEncryptInfoList = rvEncryptInfoList;
        this.topBarContainer = topBarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEncryptDataConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root itself, so the return value is always the
     * layout root; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static FragmentEncryptDataConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_encrypt_data_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEncryptDataConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If rvEncryptInfoList is missing, topBarContainer is never looked up, and the error names
        // rvEncryptInfoList even when both views are absent.
        missingId: {
            id = R.id.rvEncryptInfoList;
            RecyclerView rvEncryptInfoList = ViewBindings.findChildViewById(rootView, id);
            if (rvEncryptInfoList == null) {
                break missingId;
            }

            id = R.id.topBarContainer;
            FrameLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBarContainer == null) {
                break missingId;
            }

            return new FragmentEncryptDataConfirmBinding((ConstraintLayout) rootView,
                    rvEncryptInfoList, topBarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
