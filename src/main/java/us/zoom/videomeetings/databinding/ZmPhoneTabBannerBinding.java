/*
 * Inflates the phone tab banner layout, whose root is a CardView, and keeps references to its
 * action row, checkbox, title, content, sub-content and page count views. Both inflate methods
 * delegate to bind, which checks the six children in a fixed order. It builds the binding only
 * when all six are found; otherwise the first absent one is named in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.videomeetings.AppResources;

public final class ZmPhoneTabBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ZMPrismCheckBox checkbox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so all seven references are non-null by construction.
   */
  private ZmPhoneTabBannerBinding(@NonNull CardView rootView, @NonNull LinearLayout actions,
      @NonNull ZMPrismCheckBox checkbox, @NonNull TextView content, @NonNull TextView pageCount,
      @NonNull TextView subContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.checkbox = checkbox;
    this.content = content;
    this.pageCount = pageCount;
    this.subContent = subContent;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the card from the parent's
    // layout params without adding it. The addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_phone_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so when both pageCount and title are absent, only the pageCount
    // id is reported.
    missingId: {
      id = AppResources.ViewIds.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkbox;
      ZMPrismCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subContent;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new ZmPhoneTabBannerBinding((CardView) rootView, actions, checkbox, content, pageCount,
          subContent, title);
    }
    // getResourceName turns the numeric id into its resource name, so the error says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
