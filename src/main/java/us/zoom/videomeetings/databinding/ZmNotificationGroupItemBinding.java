/*
 * Binds the four required children of the notification group item layout, plus its LinearLayout
 * root, to final fields. The inflate overloads create the tree and pass the root to bind. bind
 * finds each child in order and fails with a NullPointerException naming the first missing ID, so
 * a constructed instance always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNotificationGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View listDivider;

    @NonNull
    public final LinearLayout panelNotificationInstant;

    @NonNull
    public final TextView txtGroupName;

    @NonNull
    public final TextView txtNotifyDes;

    @NonNull
    public static ZmNotificationGroupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so that inflate returns the layout root rather than the parent; a true
     * attachToParent therefore needs a non-null viewGroup for addView.
     */
    @NonNull
    public static ZmNotificationGroupItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                         @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_group_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is listDivider, panelNotificationInstant, txtGroupName, txtNotifyDes. id always
     * holds the ID of the lookup that failed, so if only txtNotifyDes is absent the message names
     * txtNotifyDes.
     */
    @NonNull
    public static ZmNotificationGroupItemBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.listDivider;
        // listDivider is a plain View, so any element type with this ID is accepted; the other
        // lookups cast and throw ClassCastException on a type mismatch.
        View listDivider = ViewBindings.findChildViewById(view, id);
        if (listDivider != null) {
            id = AppResources.ViewIds.panelNotificationInstant;
            LinearLayout panelNotificationInstant = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (panelNotificationInstant != null) {
                id = AppResources.ViewIds.txtGroupName;
                TextView txtGroupName = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtGroupName != null) {
                    id = AppResources.ViewIds.txtNotifyDes;
                    TextView txtNotifyDes = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtNotifyDes != null) {
                        // The root is cast to LinearLayout only after all four children were
                        // found.
                        return new ZmNotificationGroupItemBinding((LinearLayout) view, listDivider, panelNotificationInstant, txtGroupName, txtNotifyDes);
                    }
                }
            }
        }
        // getResourceName turns the failed numeric id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmNotificationGroupItemBinding(@NonNull LinearLayout rootView, @NonNull View listDivider, @NonNull LinearLayout panelNotificationInstant, @NonNull TextView txtGroupName, @NonNull TextView txtNotifyDes) {
        this.rootView = rootView;
        this.listDivider = listDivider;
        this.panelNotificationInstant = panelNotificationInstant;
        this.txtGroupName = txtGroupName;
        this.txtNotifyDes = txtNotifyDes;
    }
}
