/*
 * Binds the meeting-reminder settings fragment layout to typed references for its permission
 * panel, reminder list and top bar. Inflating runs the layout resource through the inflater and
 * then bind, which requires all three children to exist under the root. Because the constructor is
 * private, bind is the only way to get an instance, so every field is set and non-null. If a child
 * is missing, bind throws a NullPointerException whose message names the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSetMeetingReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout panelPermissionCheck;

    @NonNull
    public final ZMRecyclerView reminderRecycler;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view tree with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned view is the layout itself; attaching, if
        // asked for, happens in the next step.
        View root = inflater.inflate(AppResources.layout.zm_fragment_set_meeting_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmFragmentSetMeetingReminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelPermissionCheck, @NonNull ZMRecyclerView reminderRecycler,
      @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.panelPermissionCheck = panelPermissionCheck;
        this.reminderRecycler = reminderRecycler;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error; id
        // still holds the child that was just looked up.
        missingId: {
            id = AppResources.ViewIds.panelPermissionCheck;
            LinearLayout panelPermissionCheck = ViewBindings.findChildViewById(rootView, id);
            if (panelPermissionCheck == null) {
                break missingId;
            }

            id = AppResources.ViewIds.reminderRecycler;
            ZMRecyclerView reminderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (reminderRecycler == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // This cast assumes the layout's top view is a LinearLayout and throws
            // ClassCastException if it is not.
            return new ZmFragmentSetMeetingReminderBinding((LinearLayout) rootView, panelPermissionCheck,
              reminderRecycler, topBar);
        }
        // The numeric ID from the failed lookup is turned into its resource name so the message
        // shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
