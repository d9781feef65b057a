/*
 * Wraps a layout whose root is a plain LinearLayout and exposes twelve required children: several
 * buttons and text views, an encryption prompt panel, a filter indicator image, a voicemail list
 * view, a title text view and a filter layout. inflate builds the tree from the layout resource,
 * optionally attaches it to a parent, and always finishes by calling bind on the root. bind
 * performs the twelve lookups one after another, each nested inside the previous success, so the
 * first absent view ends the chain. That view's ID is converted to its resource name and thrown in
 * a NullPointerException, so a binding is only ever returned with every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;

public final class ZmFragmentPbxVoicemailBinding implements ViewBinding {
    /**
     * Typed as the framework LinearLayout, so bind accepts any LinearLayout subclass as root.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as TextView even though the name suggests a button; the cast in bind succeeds for
     * any view that extends TextView.
     */
    @NonNull
    public final TextView btnEncryptDismiss;
    @NonNull
    public final ZMPrismButton btnExitModeVoicemailNewNav;
    @NonNull
    public final ZMPrismButton btnFilterVoicemailNewNav;
    @NonNull
    public final ZMPrismButton btnMoreVoicemailNewNav;
    @NonNull
    public final ZMPrismButton btnNewConversation;
    @NonNull
    public final TextView btnViewDevices;
    /**
     * Held as the AndroidX ConstraintLayout type, so any ConstraintLayout or subclass placed under
     * this ID will bind.
     */
    @NonNull
    public final ConstraintLayout clEncryptPromptPanel;
    @NonNull
    public final ZMPrismImageView ivFilterNotifierVoicemailNewNav;
    /**
     * The list view type is project-specific; the cast in bind fails if the layout declares a
     * different class under this ID.
     */
    @NonNull
    public final PhonePBXVoiceMailListView listviewVoiceMails;
    @NonNull
    public final TextView tvEncryptionPrompt;
    /**
     * Typed as ZMTextView, so a plain TextView under this ID would make the cast in bind throw
     * ClassCastException.
     */
    @NonNull
    public final ZMTextView tvTitleVoicemailNewNav;
    @NonNull
    public final ZMPrismConstraintLayout voicemailLayoutFilter;

    @NonNull
    public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only to generate layout params; attachToRoot is false so the
        // returned view is this layout's root, which bind needs.
        View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentPbxVoicemailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEncryptDismiss, @NonNull ZMPrismButton btnExitModeVoicemailNewNav, @NonNull ZMPrismButton btnFilterVoicemailNewNav, @NonNull ZMPrismButton btnMoreVoicemailNewNav, @NonNull ZMPrismButton btnNewConversation, @NonNull TextView btnViewDevices, @NonNull ConstraintLayout clEncryptPromptPanel, @NonNull ZMPrismImageView ivFilterNotifierVoicemailNewNav, @NonNull PhonePBXVoiceMailListView listviewVoiceMails, @NonNull TextView tvEncryptionPrompt, @NonNull ZMTextView tvTitleVoicemailNewNav, @NonNull ZMPrismConstraintLayout voicemailLayoutFilter) {
        // All twelve views are stored without further checks; bind has already verified that none
        // is null.
        this.rootView = rootView;
        this.btnEncryptDismiss = btnEncryptDismiss;
        this.btnExitModeVoicemailNewNav = btnExitModeVoicemailNewNav;
        this.btnFilterVoicemailNewNav = btnFilterVoicemailNewNav;
        this.btnMoreVoicemailNewNav = btnMoreVoicemailNewNav;
        this.btnNewConversation = btnNewConversation;
        this.btnViewDevices = btnViewDevices;
        this.clEncryptPromptPanel = clEncryptPromptPanel;
        this.ivFilterNotifierVoicemailNewNav = ivFilterNotifierVoicemailNewNav;
        this.listviewVoiceMails = listviewVoiceMails;
        this.tvEncryptionPrompt = tvEncryptionPrompt;
        this.tvTitleVoicemailNewNav = tvTitleVoicemailNewNav;
        this.voicemailLayoutFilter = voicemailLayoutFilter;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailBinding bind(@NonNull View rootView) {
        // id starts as the first lookup's ID, which is already correct if btnEncryptDismiss is
        // absent, so no else branch is needed at the outermost level.
        int id = AppResources.ViewIds.btnEncryptDismiss;
        TextView btnEncryptDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnEncryptDismiss != null) {
            int id2 = AppResources.ViewIds.btnExitModeVoicemailNewNav;
            ZMPrismButton btnExitModeVoicemailNewNav = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id2);
            if (btnExitModeVoicemailNewNav != null) {
                int id3 = AppResources.ViewIds.btnFilterVoicemailNewNav;
                ZMPrismButton btnFilterVoicemailNewNav = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id3);
                if (btnFilterVoicemailNewNav != null) {
                    int id4 = AppResources.ViewIds.btnMoreVoicemailNewNav;
                    ZMPrismButton btnMoreVoicemailNewNav = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id4);
                    if (btnMoreVoicemailNewNav != null) {
                        int id5 = AppResources.ViewIds.btnNewConversation;
                        ZMPrismButton btnNewConversation = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id5);
                        if (btnNewConversation != null) {
                            int id6 = AppResources.ViewIds.btnViewDevices;
                            TextView btnViewDevices = (TextView) ViewBindings.findChildViewById(rootView, id6);
                            if (btnViewDevices != null) {
                                int id7 = AppResources.ViewIds.clEncryptPromptPanel;
                                // Each lookup casts immediately, so a view of the wrong type under
                                // a right ID throws ClassCastException rather than the
                                // missing-view error.
                                ConstraintLayout clEncryptPromptPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id7);
                                if (clEncryptPromptPanel != null) {
                                    int id8 = AppResources.ViewIds.ivFilterNotifierVoicemailNewNav;
                                    ZMPrismImageView ivFilterNotifierVoicemailNewNav = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id8);
                                    if (ivFilterNotifierVoicemailNewNav != null) {
                                        int id9 = AppResources.ViewIds.listviewVoiceMails;
                                        PhonePBXVoiceMailListView listviewVoiceMails = (PhonePBXVoiceMailListView) ViewBindings.findChildViewById(rootView, id9);
                                        if (listviewVoiceMails != null) {
                                            int id10 = AppResources.ViewIds.tvEncryptionPrompt;
                                            TextView tvEncryptionPrompt = (TextView) ViewBindings.findChildViewById(rootView, id10);
                                            if (tvEncryptionPrompt != null) {
                                                int id11 = AppResources.ViewIds.tvTitleVoicemailNewNav;
                                                ZMTextView tvTitleVoicemailNewNav = (ZMTextView) ViewBindings.findChildViewById(rootView, id11);
                                                if (tvTitleVoicemailNewNav != null) {
                                                    int id12 = AppResources.ViewIds.voicemailLayoutFilter;
                                                    ZMPrismConstraintLayout voicemailLayoutFilter = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id12);
                                                    if (voicemailLayoutFilter != null) {
                                                        // The root cast to LinearLayout happens only after
                                                        // all children are found, so a missing child is
                                                        // reported before a wrong root type.
                                                        return new ZmFragmentPbxVoicemailBinding((LinearLayout) rootView, btnEncryptDismiss, btnExitModeVoicemailNewNav, btnFilterVoicemailNewNav, btnMoreVoicemailNewNav, btnNewConversation, btnViewDevices, clEncryptPromptPanel, ivFilterNotifierVoicemailNewNav, listviewVoiceMails, tvEncryptionPrompt, tvTitleVoicemailNewNav, voicemailLayoutFilter);
                                                    }
                                                    // Each else branch records the ID of the failing
                                                    // lookup, so after the chain id names exactly one
                                                    // absent view.
                                                    id = id12;
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: if the first eight views resolve but listviewVoiceMails does not, id becomes
        // id9 and the exception message is the prefix followed by that view's full resource name
        // in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers
        // catching missing-view failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
