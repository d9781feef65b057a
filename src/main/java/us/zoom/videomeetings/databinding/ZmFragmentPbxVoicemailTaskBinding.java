/*
 * Inflates one layout resource whose root is a ConstraintLayout and keeps typed final references
 * to ten of its child views, including an EditText, a ScrollView and several TextViews. inflate
 * builds the tree, optionally adds it to a parent and hands it to bind. bind resolves the ten IDs
 * in sequence, with each success guarding the next lookup, and builds the holder only after all
 * are found. A missing child throws a NullPointerException whose message carries that child's
 * resource name, so an instance never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxVoicemailTaskBinding implements ViewBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDone;

    /**
     * Bound as android.widget.EditText from ID etSummary; any EditText subclass under that ID
     * passes the cast.
     */
    @NonNull
    public final EditText etSummary;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * Bound from ID scrollTranscription; the view must be a ScrollView or a subclass of it.
     */
    @NonNull
    public final ScrollView scrollTranscription;

    /**
     * Bound from ID subTitle as ZMCommonTextView, a different type from the plain TextViews bound
     * for the other text IDs.
     */
    @NonNull
    public final ZMCommonTextView subTitle;

    @NonNull
    public final TextView titleTranscription;

    @NonNull
    public final TextView tvSeeMore;

    @NonNull
    public final TextView tvTranscription;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflater returns the layout root itself for bind to use as
        // the root; adding to viewGroup happens below only when z is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_task, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding bind(@NonNull View view) {
        // i is updated before every lookup. If btnCancel and btnDone resolve but etSummary does
        // not, the throw reports the etSummary ID.
        int i = AppResources.ViewIds.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = AppResources.ViewIds.btnDone;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = AppResources.ViewIds.etSummary;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = AppResources.ViewIds.panelTitleBar;
                    ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                    if (titlebarLayout != null) {
                        i = AppResources.ViewIds.scrollTranscription;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollView != null) {
                            i = AppResources.ViewIds.subTitle;
                            ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                            if (commonTextView != null) {
                                i = AppResources.ViewIds.titleTranscription;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = AppResources.ViewIds.tvSeeMore;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = AppResources.ViewIds.tvTranscription;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = AppResources.ViewIds.txtTitle;
                                            ZMDynTextSizeTextView titleTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                            if (titleTextView != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // argument order must follow the constructor's
                                                // parameter order, where three TextViews sit side by
                                                // side and could be swapped without a compile error.
                                                return new ZmFragmentPbxVoicemailTaskBinding((ConstraintLayout) view, button, button2, editText, titlebarLayout, scrollView, commonTextView, textView, textView2, textView3, titleTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single failure exit; getResourceName turns the numeric ID in i into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; its only caller is bind, which has already checked every argument for null.
     */
    private ZmFragmentPbxVoicemailTaskBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull EditText editText, @NonNull ZMIOSStyleTitlebarLayout titlebarLayout, @NonNull ScrollView scrollView, @NonNull ZMCommonTextView commonTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ZMDynTextSizeTextView titleTextView) {
        this.rootView = constraintLayout;
        this.btnCancel = button;
        this.btnDone = button2;
        this.etSummary = editText;
        this.panelTitleBar = titlebarLayout;
        this.scrollTranscription = scrollView;
        this.subTitle = commonTextView;
        this.titleTranscription = textView;
        this.tvSeeMore = textView2;
        this.tvTranscription = textView3;
        this.txtTitle = titleTextView;
    }
}
