/*
 * Inflates one layout resource with a LinearLayout root and binds five required child views to
 * typed final fields, including an EditText, a Button and a ZMPrismDefaultTopBar. bind checks the
 * five IDs one after another and throws a NullPointerException naming the first missing one.
 * Otherwise it builds the holder through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxVoicemailTopicsAddBinding implements ViewBinding {

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etTopicContent;

    /**
     * Bound from ID topBar, whereas the Forward Select binding keeps the same type under
     * panelTitleBar.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtTopicName;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so the inflated root, not viewGroup, is returned and passed to
        // bind; the addView below attaches it only when z is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_topics_add, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding bind(@NonNull View view) {
        // i always holds the ID being looked up. For example, if only txtTopicName is absent,
        // every earlier check passes and the message names txtTopicName.
        int i = AppResources.ViewIds.btnConfirm;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = AppResources.ViewIds.etTopicContent;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = AppResources.ViewIds.topBar;
                ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                if (topBar != null) {
                    i = AppResources.ViewIds.txtDesc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = AppResources.ViewIds.txtTopicName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The view is cast to LinearLayout here, so calling bind on a tree
                            // whose root is another type fails with ClassCastException.
                            return new ZmFragmentPbxVoicemailTopicsAddBinding((LinearLayout) view, button, editText, topBar, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached from any failed null check; i still holds the ID that check looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentPbxVoicemailTopicsAddBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EditText editText, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnConfirm = button;
        this.etTopicContent = editText;
        this.topBar = topBar;
        this.txtDesc = textView;
        this.txtTopicName = textView2;
    }
}
