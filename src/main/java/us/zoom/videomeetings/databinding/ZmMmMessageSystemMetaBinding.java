/*
 * Binds the meta system message layout to a holder that exposes its single ViewStub child. inflate
 * creates the hierarchy, optionally adds it to a parent, and passes the root to bind. bind finds
 * the stub by ID among the root's children and either returns the holder or throws, naming the
 * missing ID.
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

public final class ZmMmMessageSystemMetaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the stub itself, which leaves the hierarchy once it is inflated, so code that
     * needs the inflated views must keep the view that ViewStub.inflate returns.
     */
    @NonNull
    public final ViewStub subMessage;

    private ZmMmMessageSystemMetaBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub subMessage) {
        this.rootView = rootView;
        this.subMessage = subMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageSystemMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSystemMetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_mm_message_system_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageSystemMetaBinding bind(@NonNull View rootView) {
        // Resolves the required child view; a missing one is reported by its ID.
        int id;
        missingId: {
            id = AppResources.id.subMessage;
            ViewStub subMessage = ViewBindings.findChildViewById(rootView, id);
            if (subMessage == null) {
                break missingId;
            }

            // The root must be a LinearLayout, since getRoot returns it with that type.
            return new ZmMmMessageSystemMetaBinding((LinearLayout) rootView, subMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
