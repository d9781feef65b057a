/*
 * Binds the date picker layout to typed references for an error icon, a progress bar and a date
 * text view under a LinearLayout root. inflate creates the tree from the layout resource,
 * optionally adds it to the parent, and passes it to bind. bind resolves the three children in a
 * fixed order and throws, naming the first one not found. The binding is built only when all three
 * exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateDatepickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView templateDatePickerError;

    @NonNull
    public final ProgressBar templateDatePickerProgress;

    @NonNull
    public final TextView templateDateTxt;

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so viewGroup supplies only layout params; addView below
        // attaches when attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_datepicker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateDatepickerBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.templateDatePickerError = imageView;
        this.templateDatePickerProgress = progressBar;
        this.templateDateTxt = textView;
    }

    @NonNull
    public static ZmMmMessageTemplateDatepickerBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so a null result leaves id naming that view; for
        // example, a missing templateDateTxt yields an error naming templateDateTxt.
        int id = AppResources.ViewIds.templateDatePickerError;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = AppResources.ViewIds.templateDatePickerProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = AppResources.ViewIds.templateDateTxt;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed.
                    return new ZmMmMessageTemplateDatepickerBinding((LinearLayout) view, imageView, progressBar, textView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
