/*
 * Binds a LinearLayout-rooted sheet layout with a top line, a recycler list, a title and a done
 * label. inflate either leaves the root detached or adds it to a given parent, then always calls
 * bind. bind resolves the four children in order and builds the binding only when all of them are
 * present.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmSecuritySettingsOverviewSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ZMRecyclerView ssoItemList;

  @NonNull
  public final TextView ssosTxtTitle;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_security_settings_overview_sheet, parent, false);
    // attachToParent is honoured by addView after inflation, not by the inflater, so a true flag
    // with a null parent fails at this call.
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

  private ZmSecuritySettingsOverviewSheetBinding(@NonNull LinearLayout rootView,
      @NonNull View lineTop, @NonNull ZMRecyclerView ssoItemList, @NonNull TextView ssosTxtTitle,
      @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.ssoItemList = ssoItemList;
    this.ssosTxtTitle = ssosTxtTitle;
    this.txtDone = txtDone;
  }

  @NonNull
  public static ZmSecuritySettingsOverviewSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run line_top, sso_item_list, ssosTxtTitle, then txtDone. Because id is updated
      // first, a sheet lacking only ssosTxtTitle reports that id, and txtDone is not searched.
      id = AppResources.ViewIds.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sso_item_list;
      ZMRecyclerView ssoItemList = ViewBindings.findChildViewById(rootView, id);
      if (ssoItemList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ssosTxtTitle;
      TextView ssosTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssosTxtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so a root of another type raises ClassCastException
      // after all four lookups succeed.
      return new ZmSecuritySettingsOverviewSheetBinding((LinearLayout) rootView, lineTop, ssoItemList,
          ssosTxtTitle, txtDone);
    }
    // Reached only through a break. getResourceName maps the numeric id to its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
