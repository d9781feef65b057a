/*
 * Binds R.layout.zm_mm_unsupport_emoji_dialog_view, a LinearLayout root with one required
 * CheckBox, chkNoMoreShow. Inflation goes through bind, which succeeds only when that checkbox is
 * found under the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmUnsupportEmojiDialogViewBinding implements ViewBinding {

    @NonNull
    public final CheckBox chkNoMoreShow;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call yields the dialog view's root, which is added to
        // parent by hand when requested.
        View root = inflater.inflate(R.layout.zm_mm_unsupport_emoji_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmUnsupportEmojiDialogViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkNoMoreShow) {
        this.rootView = rootView;
        this.chkNoMoreShow = chkNoMoreShow;
    }

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding bind(@NonNull View rootView) {
        // This is the only lookup, so any failure reports R.id.chkNoMoreShow.
        int id = R.id.chkNoMoreShow;
        CheckBox chkNoMoreShow = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (chkNoMoreShow != null) {
            // The root is cast to LinearLayout. A different root type throws ClassCastException.
            return new ZmMmUnsupportEmojiDialogViewBinding((LinearLayout) rootView, chkNoMoreShow);
        }
        // Thrown when chkNoMoreShow is absent. The message holds its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
