/*
 * Binds a layout whose root is itself a CheckBox, so there are no child lookups: bind only casts
 * the given view and wraps it, and getRoot returns that CheckBox.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateCheckboxItemBinding implements ViewBinding {
    @NonNull
    private final CheckBox rootView;

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches when asked, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_checkbox_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public CheckBox getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateCheckboxItemBinding(@NonNull CheckBox checkBox) {
        this.rootView = checkBox;
    }

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding bind(@NonNull View view) {
        // The only check is for a null root, which throws with the message rootView; a non-null
        // view that is not a CheckBox fails the cast instead.
        if (view != null) {
            return new ZmMmMessageTemplateCheckboxItemBinding((CheckBox) view);
        }
        throw new NullPointerException("rootView");
    }
}
