/*
 * Binds the audio settings fragment layout to typed references for twelve required child views:
 * two buttons, three image views, four prism linear layouts, a rounded layout, a scroll view and
 * the top bar. Either inflate overload creates the view tree from the layout resource and calls
 * bind. Bind finds each child by ID, one after another, and hands them all to the private
 * constructor, so a finished binding never holds a null field. Callers take getRoot as the content
 * view and reach every control through the public final fields. If any required ID is absent, bind
 * stops at the first one and throws a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * Instances only come from bind, so every field refers to a view that was found under the root.
 */
public final class ZmFragmentSettingAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnDeleteAudioIso;

    @NonNull
    public final ZMPrismButton btnUpdateAudioIso;

    @NonNull
    public final RoundedPrismLinearLayout catAudioProfile;

    @NonNull
    public final ZMPrismImageView chkAudioIso;

    @NonNull
    public final ZMPrismImageView chkAutoNoise;

    @NonNull
    public final ZMPrismImageView chkOriginalSound;

    @NonNull
    public final ZMPrismLinearLayout layoutAudioIso;

    @NonNull
    public final ZMPrismLinearLayout optionAudioIso;

    @NonNull
    public final ZMPrismLinearLayout optionAutoNoise;

    @NonNull
    public final ZMPrismLinearLayout optionOriginalSound;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent; the parent is used only to resolve layout params, and adding happens in
        // the next step when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_fragment_setting_audio, parent, false);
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
     * Private, so the only path to an instance is through bind after all twelve lookups succeed.
     */
    private ZmFragmentSettingAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnDeleteAudioIso, @NonNull ZMPrismButton btnUpdateAudioIso,
      @NonNull RoundedPrismLinearLayout catAudioProfile, @NonNull ZMPrismImageView chkAudioIso,
      @NonNull ZMPrismImageView chkAutoNoise, @NonNull ZMPrismImageView chkOriginalSound,
      @NonNull ZMPrismLinearLayout layoutAudioIso, @NonNull ZMPrismLinearLayout optionAudioIso,
      @NonNull ZMPrismLinearLayout optionAutoNoise,
      @NonNull ZMPrismLinearLayout optionOriginalSound, @NonNull ScrollView svContent,
      @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnDeleteAudioIso = btnDeleteAudioIso;
        this.btnUpdateAudioIso = btnUpdateAudioIso;
        this.catAudioProfile = catAudioProfile;
        this.chkAudioIso = chkAudioIso;
        this.chkAutoNoise = chkAutoNoise;
        this.chkOriginalSound = chkOriginalSound;
        this.layoutAudioIso = layoutAudioIso;
        this.optionAudioIso = optionAudioIso;
        this.optionAutoNoise = optionAutoNoise;
        this.optionOriginalSound = optionOriginalSound;
        this.svContent = svContent;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding bind(@NonNull View rootView) {
        int id;
        // The twelve lookups run in the order shown and id is reassigned before each search. If
        // several children are missing, only the first in this order is reported; for example,
        // with both chkAutoNoise and svContent absent, the message names chkAutoNoise because the
        // break happens there.
        missingId: {
            id = AppResources.ViewIds.btnDeleteAudioIso;
            ZMPrismButton btnDeleteAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAudioIso == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnUpdateAudioIso;
            ZMPrismButton btnUpdateAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateAudioIso == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catAudioProfile;
            RoundedPrismLinearLayout catAudioProfile = ViewBindings.findChildViewById(rootView, id);
            if (catAudioProfile == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAudioIso;
            ZMPrismImageView chkAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (chkAudioIso == null) {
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

            id = AppResources.ViewIds.layoutAudioIso;
            ZMPrismLinearLayout layoutAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudioIso == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAudioIso;
            ZMPrismLinearLayout optionAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (optionAudioIso == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAutoNoise;
            ZMPrismLinearLayout optionAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (optionAutoNoise == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionOriginalSound;
            ZMPrismLinearLayout optionOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (optionOriginalSound == null) {
                break missingId;
            }

            // The ID resource is sv_content while the field is named svContent; renaming the ID in
            // the layout means changing this constant as well.
            id = AppResources.ViewIds.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a LinearLayout and throws
            // ClassCastException otherwise. The arguments are passed in the same order as the
            // constructor parameters.
            return new ZmFragmentSettingAudioBinding((LinearLayout) rootView, btnDeleteAudioIso,
              btnUpdateAudioIso, catAudioProfile, chkAudioIso, chkAutoNoise, chkOriginalSound,
              layoutAudioIso, optionAudioIso, optionAutoNoise, optionOriginalSound, svContent,
              topBar);
        }
        // Reached only by a break above; getResourceName turns the ID of the failed lookup into
        // readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
