/*
 * Binds a LinearLayout root with a title-bar layout, back and resize image buttons, a title text
 * and a quick-goto text view. inflate passes the root to bind, which checks the five children in
 * declaration order. bind either returns a binding with all of them or throws NullPointerException
 * naming the first id it could not find. The resource ids use snake_case names while the fields
 * use camelCase, so a search by field name will not find the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class FragmentZmTryToFixLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMImageButton fixBtnBack;

  @NonNull
  public final ZMImageButton fixBtnResize;

  /**
   * findChildViewById's generic result is cast on assignment, so the view at fix_quick_goto must
   * be an AppCompatTextView or a subclass. Any other type throws ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatTextView fixQuickGoto;

  @NonNull
  public final TextView fixTxtTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBarTryToFix;

  private FragmentZmTryToFixLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMImageButton fixBtnBack, @NonNull ZMImageButton fixBtnResize,
      @NonNull AppCompatTextView fixQuickGoto, @NonNull TextView fixTxtTitle,
      @NonNull ZMIOSStyleTitlebarLayout titleBarTryToFix) {
    this.rootView = rootView;
    this.fixBtnBack = fixBtnBack;
    this.fixBtnResize = fixBtnResize;
    this.fixQuickGoto = fixQuickGoto;
    this.fixTxtTitle = fixTxtTitle;
    this.titleBarTryToFix = titleBarTryToFix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmTryToFixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZmTryToFixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root. Attaching, when requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_zm_try_to_fix_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentZmTryToFixLayoutBinding.bind(root);
  }

  @NonNull
  public static FragmentZmTryToFixLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so these ids must sit below the
      // LinearLayout root, not on the root itself.
      id = AppResources.ViewIds.fix_btn_back;
      ZMImageButton fixBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fixBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fix_btn_resize;
      ZMImageButton fixBtnResize = ViewBindings.findChildViewById(rootView, id);
      if (fixBtnResize == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fix_quick_goto;
      AppCompatTextView fixQuickGoto = ViewBindings.findChildViewById(rootView, id);
      if (fixQuickGoto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fix_txt_title;
      TextView fixTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixTxtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_bar_try_to_fix;
      // The title bar is looked up last, so a layout that lacks every view reports fix_btn_back
      // instead.
      ZMIOSStyleTitlebarLayout titleBarTryToFix = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTryToFix == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type in the layout
      // throws ClassCastException.
      return new FragmentZmTryToFixLayoutBinding((LinearLayout) rootView, fixBtnBack, fixBtnResize,
          fixQuickGoto, fixTxtTitle, titleBarTryToFix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
