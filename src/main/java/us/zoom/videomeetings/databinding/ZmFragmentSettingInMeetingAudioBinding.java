/*
 * Binds the in-meeting audio settings layout to typed references for seven required child views: a
 * rounded category layout, three image views and three prism linear layouts. Unlike the other
 * settings screens it binds no top bar or scroll view. Both inflate overloads inflate the layout
 * resource and pass its root to bind. Bind looks up each child by ID and builds the object through
 * the private constructor, so a returned binding always has every field set. If a child is
 * missing, bind throws a NullPointerException naming the first absent ID and returns nothing.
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

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class ZmFragmentSettingInMeetingAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedPrismLinearLayout catAudioProfile;

    @NonNull
    public final ZMPrismImageView chkAutoNoise;

    @NonNull
    public final ZMPrismImageView chkOriginalSound;

    @NonNull
    public final ZMPrismImageView chkPersonalIsolation;

    @NonNull
    public final ZMPrismLinearLayout optionNoiseRemoval;

    @NonNull
    public final ZMPrismLinearLayout optionOriginalSound;

    @NonNull
    public final ZMPrismLinearLayout optionPersonalIsolation;

    @NonNull
    public static ZmFragmentSettingInMeetingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view tree comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingInMeetingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that inflate returns this layout's root; the parent, if
        // any, only supplies layout params, and the view is added to it afterwards when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_fragment_setting_in_meeting_audio, parent, false);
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

    /**
     * Private, so only bind can create an instance, and only after all seven lookups have found
     * their views.
     */
    private ZmFragmentSettingInMeetingAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedPrismLinearLayout catAudioProfile, @NonNull ZMPrismImageView chkAutoNoise,
      @NonNull ZMPrismImageView chkOriginalSound, @NonNull ZMPrismImageView chkPersonalIsolation,
      @NonNull ZMPrismLinearLayout optionNoiseRemoval,
      @NonNull ZMPrismLinearLayout optionOriginalSound,
      @NonNull ZMPrismLinearLayout optionPersonalIsolation) {
        this.rootView = rootView;
        this.catAudioProfile = catAudioProfile;
        this.chkAutoNoise = chkAutoNoise;
        this.chkOriginalSound = chkOriginalSound;
        this.chkPersonalIsolation = chkPersonalIsolation;
        this.optionNoiseRemoval = optionNoiseRemoval;
        this.optionOriginalSound = optionOriginalSound;
        this.optionPersonalIsolation = optionPersonalIsolation;
    }

    @NonNull
    public static ZmFragmentSettingInMeetingAudioBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order shown and each sets id before searching, so a break leaves
        // id on the first missing child. For example, if the root lacks only optionNoiseRemoval,
        // the four earlier lookups succeed and the message names optionNoiseRemoval.
        missingId: {
            id = AppResources.ViewIds.catAudioProfile;
            RoundedPrismLinearLayout catAudioProfile = ViewBindings.findChildViewById(rootView, id);
            if (catAudioProfile == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAutoNoise;
            ZMPrismImageView chkAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (chkAutoNoise == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkOriginalSound;
            ZMPrismImageView chkOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (chkOriginalSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkPersonalIsolation;
            ZMPrismImageView chkPersonalIsolation = ViewBindings.findChildViewById(rootView, id);
            if (chkPersonalIsolation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionNoiseRemoval;
            ZMPrismLinearLayout optionNoiseRemoval = ViewBindings.findChildViewById(rootView, id);
            if (optionNoiseRemoval == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionOriginalSound;
            ZMPrismLinearLayout optionOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (optionOriginalSound == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionPersonalIsolation;
            ZMPrismLinearLayout optionPersonalIsolation = ViewBindings.findChildViewById(rootView, id);
            if (optionPersonalIsolation == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new ZmFragmentSettingInMeetingAudioBinding((LinearLayout) rootView,
              catAudioProfile, chkAutoNoise, chkOriginalSound, chkPersonalIsolation,
              optionNoiseRemoval, optionOriginalSound, optionPersonalIsolation);
        }
        // Runs only after a break; the failed ID is turned into its resource name so the exception
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
