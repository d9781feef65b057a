/*
 * Binds the reaction emoji detail dialog layout, a LinearLayout root holding a tab layout and a
 * view pager. inflate builds the tree and passes it to bind. bind requires both children and
 * throws on the first one missing, so a returned binding always exposes both as non-null fields.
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

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class ZmReactionEmojiDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ZMViewPager viewpager;

  @NonNull
  public static ZmReactionEmojiDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionEmojiDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only shapes the root's layout params, and
    // addView below runs only on request with a non-null parent.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_reaction_emoji_detail_dialog, parent, false);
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

  private ZmReactionEmojiDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayout, @NonNull ZMViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ZmReactionEmojiDetailDialogBinding bind(@NonNull View rootView) {
    // Checks tablayout first and then viewpager; id is set before each lookup so a break reports
    // the first absent one.
    int id;
    missingId: {
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ZMViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root that is not a
      // LinearLayout surfaces as ClassCastException only when no child is missing.
      return new ZmReactionEmojiDetailDialogBinding((LinearLayout) rootView, tablayout, viewpager);
    }
    // Builds the message from the resource name of the missing view's id, not the raw integer.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
