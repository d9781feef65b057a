/*
 * Binds the room-system call-in layout under a ZMSettingsLayout root and exposes nine children: an
 * invite Button, a pairing-code EditText, five TextViews and two TableRows. Callers get an
 * instance from either inflate overload or from bind on an existing view, and every route runs
 * bind. bind resolves each ID in turn and throws on the first one missing. The private constructor
 * only stores the references, so no instance is built with a null view, and the binding keeps no
 * state beyond those final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmRoomSystemCallInViewBinding implements ViewBinding {
  /**
   * Typed as ZMSettingsLayout so that getRoot can return the concrete class through a covariant
   * override of the ViewBinding method rather than plain View.
   */
  @NonNull
  private final ZMSettingsLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final EditText editPairingCode;

  @NonNull
  public final TextView tH323IpInfo;

  @NonNull
  public final TextView tH323MeetingID;

  @NonNull
  public final TextView tH323MeetingPassword;

  @NonNull
  public final TextView txtAddressPromt;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TableRow vH323Info;

  @NonNull
  public final TableRow vH323MeetingPassword;

  /**
   * Delegates with parent null and attachToParent false, so the result is detached and the caller
   * must add it to a container.
   */
  @NonNull
  public static ZmRoomSystemCallInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call, so the returned root is the layout's own view,
   * and bind receives that view, not the parent. The later addView gives the same tree as
   * attaching directly. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ZmRoomSystemCallInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_room_system_call_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMSettingsLayout getRoot() {
    return rootView;
  }

  private ZmRoomSystemCallInViewBinding(@NonNull ZMSettingsLayout rootView,
      @NonNull Button btnInvite, @NonNull EditText editPairingCode, @NonNull TextView tH323IpInfo,
      @NonNull TextView tH323MeetingID, @NonNull TextView tH323MeetingPassword,
      @NonNull TextView txtAddressPromt, @NonNull TextView txtNotification,
      @NonNull TableRow vH323Info, @NonNull TableRow vH323MeetingPassword) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.editPairingCode = editPairingCode;
    this.tH323IpInfo = tH323IpInfo;
    this.tH323MeetingID = tH323MeetingID;
    this.tH323MeetingPassword = tH323MeetingPassword;
    this.txtAddressPromt = txtAddressPromt;
    this.txtNotification = txtNotification;
    this.vH323Info = vH323Info;
    this.vH323MeetingPassword = vH323MeetingPassword;
  }

  /**
   * Checks run in a fixed order from btnInvite to vH323MeetingPassword. If both editPairingCode
   * and txtNotification are absent, the message names only editPairingCode. The id local is
   * reassigned before each lookup, so the message always names the ID that failed.
   */
  @NonNull
  public static ZmRoomSystemCallInViewBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.btnInvite;
    Button btnInvite = ViewBindings.findChildViewById(rootView, id);
    if (btnInvite == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.editPairingCode;
    EditText editPairingCode = ViewBindings.findChildViewById(rootView, id);
    if (editPairingCode == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.tH323IpInfo;
    TextView tH323IpInfo = ViewBindings.findChildViewById(rootView, id);
    if (tH323IpInfo == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.tH323MeetingID;
    TextView tH323MeetingID = ViewBindings.findChildViewById(rootView, id);
    if (tH323MeetingID == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.tH323MeetingPassword;
    TextView tH323MeetingPassword = ViewBindings.findChildViewById(rootView, id);
    if (tH323MeetingPassword == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.txtAddressPromt;
    TextView txtAddressPromt = ViewBindings.findChildViewById(rootView, id);
    if (txtAddressPromt == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.txtNotification;
    TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
    if (txtNotification == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The two TableRow lookups follow the same rule as the others. A view that has the ID but a
    // different type throws ClassCastException at the assignment, not the NullPointerException
    // below.
    id = AppResources.ViewIds.vH323Info;
    TableRow vH323Info = ViewBindings.findChildViewById(rootView, id);
    if (vH323Info == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.vH323MeetingPassword;
    TableRow vH323MeetingPassword = ViewBindings.findChildViewById(rootView, id);
    if (vH323MeetingPassword == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the inflated root to be a ZMSettingsLayout. Any other root type throws
    // ClassCastException here, after all child checks have passed.
    return new ZmRoomSystemCallInViewBinding((ZMSettingsLayout) rootView, btnInvite, editPairingCode,
        tH323IpInfo, tH323MeetingID, tH323MeetingPassword, txtAddressPromt, txtNotification,
        vH323Info, vH323MeetingPassword);
  }
}
