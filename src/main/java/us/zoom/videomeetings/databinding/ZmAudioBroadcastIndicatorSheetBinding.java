/*
 * Gives typed access to the poll indicator image and the poll text inside an audio broadcast
 * indicator sheet whose root is a NestedScrollView. inflate builds the layout and delegates to
 * bind. bind requires both children and throws NullPointerException naming the first ID it cannot
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAudioBroadcastIndicatorSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  
  @NonNull
  public final ImageView pollIndicator;
  
  @NonNull
  public final TextView pollText;
  
  @Override
  @NonNull
  public final NestedScrollView getRoot() { return this.rootView; }
  
  private ZmAudioBroadcastIndicatorSheetBinding(@NonNull NestedScrollView rootView, @NonNull ImageView pollIndicator, @NonNull TextView pollText) {
    this.rootView = rootView;
    this.pollIndicator = pollIndicator;
    this.pollText = pollText;
  }
  
  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attaching happens on the
    // next line, and only when attachToParent is true.
    View view = inflater.inflate(AppResources.layout.zm_audio_broadcast_indicator_sheet, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding bind(@NonNull View view) {
    // Lookups run in field order, pollIndicator then pollText. i is updated before each one, so
    // the error message below reports the view that was absent.
    int i = AppResources.ViewIds.pollIndicator;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
    if (imageView != null) {
      i = AppResources.ViewIds.pollText;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
      if (textView != null)
        return new ZmAudioBroadcastIndicatorSheetBinding((NestedScrollView)view, imageView, textView); 
    } 
    // Reached only when a lookup returned null. getResourceName turns the integer ID into its
    // readable resource name for the message.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}
