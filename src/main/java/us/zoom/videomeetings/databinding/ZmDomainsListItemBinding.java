/*
 * Binds a layout with a RelativeLayout root to seven typed children: three ImageViews, two
 * TextViews, a nested RelativeLayout and a LinearLayout. inflate reads the layout resource and
 * hands the root to bind. bind resolves each child by id in sequence and constructs the binding
 * only when none is missing; otherwise it throws a NullPointerException naming the first absent
 * id. Every field is final and assigned once, so a binding is fixed to the view tree it was made
 * from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDomainsListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. The caller places or recycles this view; the
   * binding only keeps a reference to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView active;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout rightIcon;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final TextView url;

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static ZmDomainsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so it returns the layout root itself. Attachment is then
   * done by hand, and that step dereferences parent whenever attachToParent is true.
   */
  @NonNull
  public static ZmDomainsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_domains_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmDomainsListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView active,
      @NonNull ImageView add, @NonNull ImageView delete, @NonNull TextView desc,
      @NonNull RelativeLayout rightIcon, @NonNull LinearLayout textArea, @NonNull TextView url) {
    this.rootView = rootView;
    this.active = active;
    this.add = add;
    this.delete = delete;
    this.desc = desc;
    this.rightIcon = rightIcon;
    this.textArea = textArea;
    this.url = url;
  }

  /**
   * Looks up active, add, delete, desc, right_icon, textArea and url in that order and stops at
   * the first null. For example, with delete absent, the lookups end after add and the exception
   * names delete.
   */
  @NonNull
  public static ZmDomainsListItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.active;
      ImageView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = AppResources.ViewIds.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // This resource id is written with an underscore while the field is camelCase. The field
      // takes the view whatever the id's spelling, so a renamed id has to be changed here as well.
      id = AppResources.ViewIds.right_icon;
      RelativeLayout rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textArea;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast runs only after all seven children resolved, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new ZmDomainsListItemBinding((RelativeLayout) rootView, active, add, delete, desc,
          rightIcon, textArea, url);
    }
    // Reached only by a break, with id holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
