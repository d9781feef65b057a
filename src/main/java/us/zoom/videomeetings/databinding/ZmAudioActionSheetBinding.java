/*
 * Wraps an inflated audio action sheet layout so callers reach its cancel button and menu list
 * through typed fields instead of repeated ID lookups. Both inflate calls build the view tree and
 * hand it to bind. bind checks each required child and fails fast with the missing ID's resource
 * name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmAudioActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ConstraintLayout actionSheetContainer;
  
  @NonNull
  public final Button btnCancel;
  
  @NonNull
  public final ZMRecyclerView menuList;
  
  @Override
  @NonNull
  public final ConstraintLayout getRoot() { return this.rootView; }
  
  private ZmAudioActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    // actionSheetContainer gets the same object as rootView, because bind passes the root
    // ConstraintLayout for both.
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }
  
  @NonNull
  public static ZmAudioActionSheetBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAudioActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view. Adding is done by hand below, so passing attachToParent as true requires a
    // non-null parent.
    View view = inflater.inflate(AppResources.layout.zm_audio_action_sheet, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAudioActionSheetBinding bind(@NonNull View view) {
    ConstraintLayout constraintLayout = (ConstraintLayout)view;
    // i always holds the ID being looked up, so after a failed lookup it names the first missing
    // view. For example, if btnCancel is found but menu_list is missing, the error reports
    // menu_list.
    int i = AppResources.ViewIds.btnCancel;
    Button button = (Button)ViewBindings.findChildViewById(view, i);
    if (button != null) {
      i = AppResources.ViewIds.menu_list;
      ZMRecyclerView recyclerView = (ZMRecyclerView)ViewBindings.findChildViewById(view, i);
      if (recyclerView != null)
        return new ZmAudioActionSheetBinding(constraintLayout, constraintLayout, button, recyclerView); 
    } 
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}
