/*
 * Binds the zm_speaking_lang_dialog_checkbox layout, a LinearLayout root holding one required
 * CheckBox, so callers reach that checkbox through a typed field.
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

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSpeakingLangDialogCheckboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox doNotAskAgainCheckbox;

    private ZmSpeakingLangDialogCheckboxBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox doNotAskAgainCheckbox) {
        this.rootView = rootView;
        this.doNotAskAgainCheckbox = doNotAskAgainCheckbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSpeakingLangDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSpeakingLangDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's root is what bind receives; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.zm_speaking_lang_dialog_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSpeakingLangDialogCheckboxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the only possible missing-view message names
            // do_not_ask_again_checkbox.
            id = R.id.do_not_ask_again_checkbox;
            CheckBox doNotAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (doNotAskAgainCheckbox == null) {
                break missingId;
            }

            // Reached only after the checkbox is found; the cast requires a LinearLayout root.
            return new ZmSpeakingLangDialogCheckboxBinding((LinearLayout) rootView,
                    doNotAskAgainCheckbox);
        }
        // The resource name, not the raw integer, goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
