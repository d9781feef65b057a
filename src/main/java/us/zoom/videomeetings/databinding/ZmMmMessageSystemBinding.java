/*
 * Wraps the system message layout, whose LinearLayout root holds one ViewStub, in a holder that
 * exposes that stub as a field. inflate builds the layout and passes its root to bind, which looks
 * up the stub by ID and throws, naming the ID, if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageSystemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is still a stub when bound, and the views it stands for exist only after the
     * caller inflates it. The stub then removes itself from the hierarchy, so this field does not
     * follow the inflated content.
     */
    @NonNull
    public final ViewStub subMessage;

    private ZmMmMessageSystemBinding(@NonNull LinearLayout rootView, @NonNull ViewStub subMessage) {
        this.rootView = rootView;
        this.subMessage = subMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here, and adding happens on the next
        // line when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_mm_message_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageSystemBinding bind(@NonNull View rootView) {
        // Resolves the required child view; a missing one is reported by its ID.
        int id;
        missingId: {
            id = AppResources.id.subMessage;
            ViewStub subMessage = ViewBindings.findChildViewById(rootView, id);
            if (subMessage == null) {
                break missingId;
            }

            return new ZmMmMessageSystemBinding((LinearLayout) rootView, subMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
