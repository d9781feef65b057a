/*
 * Binds navigation_more_sheet, whose root is a bottom sheet wrapping an included content layout.
 * bind finds the included view and passes it to NavigationMoreSheetContentBinding.bind, keeping
 * the result as the nested moreContent binding. It then exposes the root a second time as
 * moreSheet.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet;
import us.zoom.videomeetings.AppResources;

public final class NavigationMoreSheetBinding implements ViewBinding {
  @NonNull
  private final ZMPrismStandardBottomSheet rootView;

  @NonNull
  public final NavigationMoreSheetContentBinding moreContent;

  @NonNull
  public final ZMPrismStandardBottomSheet moreSheet;

  private NavigationMoreSheetBinding(@NonNull ZMPrismStandardBottomSheet rootView,
      @NonNull NavigationMoreSheetContentBinding moreContent,
      @NonNull ZMPrismStandardBottomSheet moreSheet) {
    this.rootView = rootView;
    this.moreContent = moreContent;
    this.moreSheet = moreSheet;
  }

  @Override
  @NonNull
  public ZMPrismStandardBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMoreSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.navigation_more_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMoreSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.moreContent;
      // The include is found as a plain View; the nested binding resolves its own children.
      View moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming a missing ID inside the content layout,
      // before this bind finishes.
      NavigationMoreSheetContentBinding binding_moreContent = NavigationMoreSheetContentBinding.bind(moreContent);

      // moreSheet and rootView are the same object. The cast throws ClassCastException if the root
      // is not a ZMPrismStandardBottomSheet.
      ZMPrismStandardBottomSheet moreSheet = (ZMPrismStandardBottomSheet) rootView;

      return new NavigationMoreSheetBinding((ZMPrismStandardBottomSheet) rootView,
          binding_moreContent, moreSheet);
    }
    // Reached only if the included view itself is missing, so the message names moreContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
