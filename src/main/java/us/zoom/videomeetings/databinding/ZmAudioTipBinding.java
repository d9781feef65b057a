/*
 * Binds the audio tip layout: a LinearLayout holding call-me, dial-in and mute-phone texts, VoIP
 * call and disconnect containers, an audio source switch, and a VoIP progress bar with its
 * caption. inflate creates the tree and calls bind. bind looks up eight required children one by
 * one in a nested chain and builds the binding only when all are present. If any is missing, the
 * chain falls through to a single NullPointerException naming that view's resource, so callers
 * never receive a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAudioTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView btnCallMe;
  
  /**
   * btnCallViaVoIP, btnDisconnectVoIP and btnSwitchAudioSource are LinearLayout containers, not
   * button widgets, even though their IDs start with btn.
   */
  @NonNull
  public final LinearLayout btnCallViaVoIP;
  
  @NonNull
  public final TextView btnDialIn;
  
  @NonNull
  public final LinearLayout btnDisconnectVoIP;
  
  @NonNull
  public final TextView btnMutePhone;
  
  @NonNull
  public final LinearLayout btnSwitchAudioSource;
  
  @NonNull
  public final ProgressBar progressCallVoIP;
  
  @NonNull
  public final TextView txtCallViaVoIP;
  
  @Override
  @NonNull
  public final LinearLayout getRoot() { return this.rootView; }
  
  /**
   * Private, so instances come only from bind, after every field has been checked for null.
   */
  private ZmAudioTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCallMe, @NonNull LinearLayout btnCallViaVoIP, @NonNull TextView btnDialIn, @NonNull LinearLayout btnDisconnectVoIP, @NonNull TextView btnMutePhone, @NonNull LinearLayout btnSwitchAudioSource, @NonNull ProgressBar progressCallVoIP, @NonNull TextView txtCallViaVoIP) {
    this.rootView = rootView;
    this.btnCallMe = btnCallMe;
    this.btnCallViaVoIP = btnCallViaVoIP;
    this.btnDialIn = btnDialIn;
    this.btnDisconnectVoIP = btnDisconnectVoIP;
    this.btnMutePhone = btnMutePhone;
    this.btnSwitchAudioSource = btnSwitchAudioSource;
    this.progressCallVoIP = progressCallVoIP;
    this.txtCallViaVoIP = txtCallViaVoIP;
  }
  
  @NonNull
  public static ZmAudioTipBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAudioTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View view = inflater.inflate(AppResources.layout.zm_audio_tip, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAudioTipBinding bind(@NonNull View view) {
    // Each successful lookup nests one level deeper, and i is reassigned before every lookup. For
    // example, if btnDialIn is absent, the chain stops with i set to btnDialIn's ID, and the later
    // views are never searched.
    int i = AppResources.ViewIds.btnCallMe;
    TextView callMeView = (TextView)ViewBindings.findChildViewById(view, i);
    if (callMeView != null) {
      i = AppResources.ViewIds.btnCallViaVoIP;
      LinearLayout callViaVoIPLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
      if (callViaVoIPLayout != null) {
        i = AppResources.ViewIds.btnDialIn;
        TextView dialInView = (TextView)ViewBindings.findChildViewById(view, i);
        if (dialInView != null) {
          i = AppResources.ViewIds.btnDisconnectVoIP;
          LinearLayout disconnectVoIPLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
          if (disconnectVoIPLayout != null) {
            i = AppResources.ViewIds.btnMutePhone;
            TextView mutePhoneView = (TextView)ViewBindings.findChildViewById(view, i);
            if (mutePhoneView != null) {
              i = AppResources.ViewIds.btnSwitchAudioSource;
              LinearLayout switchAudioSourceLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
              if (switchAudioSourceLayout != null) {
                i = AppResources.ViewIds.progressCallVoIP;
                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                  i = AppResources.ViewIds.txtCallViaVoIP;
                  TextView callViaVoIPText = (TextView)ViewBindings.findChildViewById(view, i);
                  if (callViaVoIPText != null)
                    return new ZmAudioTipBinding((LinearLayout)view, callMeView, callViaVoIPLayout, dialInView, disconnectVoIPLayout, mutePhoneView, switchAudioSourceLayout, progressBar, callViaVoIPText); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // This is the shared failure exit for all eight checks. A wrong widget type in the layout
    // would instead surface earlier, as a ClassCastException at the matching cast.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}
