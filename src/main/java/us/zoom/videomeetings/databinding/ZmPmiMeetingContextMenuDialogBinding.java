/*
 * Binds a layout whose root is a RelativeLayout, exposing a cancel button, a content container, an
 * extra-info slot and a recycler list, plus the root again as dialogView. inflate always creates
 * the view tree detached and attaches it to parent only on request, then hands it to bind. bind
 * looks up four children in order and throws with the first missing id's resource name. It fills
 * dialogView with the root itself rather than searching for it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPmiMeetingContextMenuDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Holds the same object as rootView; bind assigns the root itself to this field.
     */
    @NonNull
    public final RelativeLayout dialogView;
    @NonNull
    public final FrameLayout extraInfoSlot;
    @NonNull
    public final ZMRecyclerView menuList;

    private ZmPmiMeetingContextMenuDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
            @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.extraInfoSlot = extraInfoSlot;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means nothing is attached and the root's layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Any attaching
        // happens below, which keeps the returned view the inflated root rather than parent.
        View root = inflater.inflate(AppResources.layout.zm_pmi_meeting_context_menu_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuDialogBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it names the view that failed.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast here rather than looked up among its children. A root that is not a
            // RelativeLayout fails with ClassCastException.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = AppResources.ViewIds.extra_info_slot;
            FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoSlot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // rootView and dialogView receive the same RelativeLayout.
            return new ZmPmiMeetingContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
                    contentLayout, dialogView, extraInfoSlot, menuList);
        }
        // Example: a missing menu_list leaves id equal to AppResources.ViewIds.menu_list, and that
        // id's resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
