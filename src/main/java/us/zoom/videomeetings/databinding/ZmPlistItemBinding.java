/*
 * Gives typed access to the views of the zm_plist_item layout, whose root is a LinearLayout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up thirty-three
 * children by ID in a fixed order, each lookup nested inside the previous null check, and passes
 * them with the root to the private constructor. The first child that cannot be found stops the
 * chain, and bind throws a NullPointerException naming its ID. bind keeps no state, so calling it
 * twice on one root yields two bindings that share the same view objects.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.plist.view.ZmLocalTimeView;
import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * Every field is final and set once in the constructor. Only bind calls that constructor, and only
 * after null-checking each lookup, so none of the thirty-four view fields is null on any instance.
 */
public final class ZmPlistItemBinding implements ViewBinding {

    /**
     * The first child bind searches for. If the layout lacks it, the error names this ID no matter
     * which other children are also missing.
     */
    @NonNull
    public final LinearLayout actionStatuspanel;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView customEmojiInPlistItem;

    /**
     * Typed as plain View, so bind applies no cast to it and a view of any class with this ID is
     * accepted. It must still exist, or bind throws.
     */
    @NonNull
    public final View expandAxView;

    @NonNull
    public final ImageView imgArchive;

    @NonNull
    public final ImageView imgAttention;

    @NonNull
    public final ImageView imgAudio;

    @NonNull
    public final ImageView imgCMRRecording;

    @NonNull
    public final ImageView imgCc;

    @NonNull
    public final ImageView imgEmoji;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final ImageView imgIdp;

    /**
     * Declared as a ZMCommonTextView, not an image view. The view with ID imgLan must be that
     * class or a subclass, or the cast in bind fails with a ClassCastException.
     */
    @NonNull
    public final ZMCommonTextView imgLan;

    /**
     * Typed as AppCompatImageView, while several other img fields are plain ImageView. Changing
     * the layout to use a plain ImageView under this ID would make the cast in bind throw. The
     * same holds for imgShare, imgSimuliveVolume, imgVoiceNotes, imgpair and
     * zeSwitchCompanionModeImg.
     */
    @NonNull
    public final AppCompatImageView imgLocalLive;

    @NonNull
    public final ImageView imgNVF;

    @NonNull
    public final ImageView imgPureAudio;

    @NonNull
    public final ImageView imgRecording;

    @NonNull
    public final AppCompatImageView imgShare;

    @NonNull
    public final AppCompatImageView imgSimuliveVolume;

    @NonNull
    public final ImageView imgVideo;

    /**
     * Filled from the view whose ID is img_voice_notes, not imgVoiceNotes. Renaming either the
     * field or the ID requires updating the lookup in bind to match.
     */
    @NonNull
    public final AppCompatImageView imgVoiceNotes;

    @NonNull
    public final AppCompatImageView imgpair;

    /**
     * A PListNameRoleLayout, so the layout must use that class or a subclass under llExpand for
     * the cast in bind to succeed.
     */
    @NonNull
    public final PListNameRoleLayout llExpand;

    @NonNull
    public final ZmLocalTimeView localTimeView;

    /**
     * Private and exposed only by getRoot. It is the same view object that bind received, after
     * the cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonEmojiTextView txtEmoji;

    @NonNull
    public final ZMTextView txtInBo;

    @NonNull
    public final ZMCommonTextView txtLeftCount;

    @NonNull
    public final ZMCommonTextView txtPronouns;

    @NonNull
    public final ZMCommonTextView txtRole;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    @NonNull
    public final ZMCommonTextView txtUnreadMessageCount;

    @NonNull
    public final LinearLayout vUserItemLeftSpace;

    /**
     * Filled from the view whose ID is ze_switch_companion_mode_img. It is the last lookup in
     * bind, so it is searched only after all thirty-two earlier children were found.
     */
    @NonNull
    public final AppCompatImageView zeSwitchCompanionModeImg;

    /**
     * Passes a null parent and false. The returned row is detached, and its root layout_
     * attributes are not resolved until a caller adds it to a container.
     */
    @NonNull
    public static ZmPlistItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPlistItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the row's root rather than the parent.
        // The parent, when given, only supplies layout parameters. Attaching happens below so that
        // bind sees the same root in both cases.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_plist_item, viewGroup, false);
        // With z true, viewGroup must be non-null, or addView throws a NullPointerException. The
        // view is added before bind runs, so a missing child can throw after the row is already in
        // the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        // The result is the same as calling bind directly on an inflated zm_plist_item root.
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
     * on the row without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; bind is its only caller and passes the thirty-three children in the same order as
     * the fields. Argument order matters, because several parameters share a type. For example,
     * swapping two ImageView arguments would compile but point the fields at the wrong views.
     */
    private ZmPlistItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionStatuspanel, @NonNull AvatarView avatarView, @NonNull ImageView customEmojiInPlistItem, @NonNull View expandAxView, @NonNull ImageView imgArchive, @NonNull ImageView imgAttention, @NonNull ImageView imgAudio, @NonNull ImageView imgCMRRecording, @NonNull ImageView imgCc, @NonNull ImageView imgEmoji, @NonNull ImageView imgExpand, @NonNull ImageView imgIdp, @NonNull ZMCommonTextView imgLan, @NonNull AppCompatImageView imgLocalLive, @NonNull ImageView imgNVF, @NonNull ImageView imgPureAudio, @NonNull ImageView imgRecording, @NonNull AppCompatImageView imgShare, @NonNull AppCompatImageView imgSimuliveVolume, @NonNull ImageView imgVideo, @NonNull AppCompatImageView imgVoiceNotes, @NonNull AppCompatImageView imgpair, @NonNull PListNameRoleLayout llExpand, @NonNull ZmLocalTimeView localTimeView, @NonNull CommonEmojiTextView txtEmoji, @NonNull ZMTextView txtInBo, @NonNull ZMCommonTextView txtLeftCount, @NonNull ZMCommonTextView txtPronouns, @NonNull ZMCommonTextView txtRole, @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtUnreadMessageCount, @NonNull LinearLayout vUserItemLeftSpace, @NonNull AppCompatImageView zeSwitchCompanionModeImg) {
        this.rootView = rootView;
        this.actionStatuspanel = actionStatuspanel;
        this.avatarView = avatarView;
        this.customEmojiInPlistItem = customEmojiInPlistItem;
        this.expandAxView = expandAxView;
        this.imgArchive = imgArchive;
        this.imgAttention = imgAttention;
        this.imgAudio = imgAudio;
        this.imgCMRRecording = imgCMRRecording;
        this.imgCc = imgCc;
        this.imgEmoji = imgEmoji;
        this.imgExpand = imgExpand;
        this.imgIdp = imgIdp;
        this.imgLan = imgLan;
        this.imgLocalLive = imgLocalLive;
        this.imgNVF = imgNVF;
        this.imgPureAudio = imgPureAudio;
        this.imgRecording = imgRecording;
        this.imgShare = imgShare;
        this.imgSimuliveVolume = imgSimuliveVolume;
        this.imgVideo = imgVideo;
        this.imgVoiceNotes = imgVoiceNotes;
        this.imgpair = imgpair;
        this.llExpand = llExpand;
        this.localTimeView = localTimeView;
        this.txtEmoji = txtEmoji;
        this.txtInBo = txtInBo;
        this.txtLeftCount = txtLeftCount;
        this.txtPronouns = txtPronouns;
        this.txtRole = txtRole;
        this.txtScreenName = txtScreenName;
        this.txtUnreadMessageCount = txtUnreadMessageCount;
        this.vUserItemLeftSpace = vUserItemLeftSpace;
        this.zeSwitchCompanionModeImg = zeSwitchCompanionModeImg;
    }

    /**
     * The root is not cast until all lookups pass. A root that is not a LinearLayout but has every
     * child therefore fails only at the final construction, with a ClassCastException rather than
     * the missing-view message. Each lookup's cast also fails with a ClassCastException if the
     * view under that ID has an unexpected class.
     */
    @NonNull
    public static ZmPlistItemBinding bind(@NonNull View view) {
        // i always holds the ID currently being searched. The final throw reads it to name the
        // first missing child, so it must be reassigned before each lookup.
        int i = AppResources.ViewIds.actionStatuspanel;
        // findChildViewById searches the view's descendants and returns null when none has the ID.
        // A non-null result then goes through the cast to the field's declared type.
        LinearLayout actionStatuspanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (actionStatuspanel != null) {
            i = AppResources.ViewIds.avatarView;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
            if (avatarView != null) {
                i = AppResources.ViewIds.customEmojiInPlistItem;
                ImageView customEmojiInPlistItem = (ImageView) ViewBindings.findChildViewById(view, i);
                if (customEmojiInPlistItem != null) {
                    i = AppResources.ViewIds.expandAxView;
                    // No cast here because the field is a plain View. Only absence, not the view's
                    // class, can stop the chain at this step.
                    View expandAxView = ViewBindings.findChildViewById(view, i);
                    if (expandAxView != null) {
                        i = AppResources.ViewIds.imgArchive;
                        ImageView imgArchive = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imgArchive != null) {
                            i = AppResources.ViewIds.imgAttention;
                            ImageView imgAttention = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imgAttention != null) {
                                i = AppResources.ViewIds.imgAudio;
                                ImageView imgAudio = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imgAudio != null) {
                                    i = AppResources.ViewIds.imgCMRRecording;
                                    ImageView imgCMRRecording = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imgCMRRecording != null) {
                                        i = AppResources.ViewIds.imgCc;
                                        ImageView imgCc = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imgCc != null) {
                                            i = AppResources.ViewIds.imgEmoji;
                                            ImageView imgEmoji = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imgEmoji != null) {
                                                i = AppResources.ViewIds.imgExpand;
                                                ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imgExpand != null) {
                                                    i = AppResources.ViewIds.imgIdp;
                                                    ImageView imgIdp = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imgIdp != null) {
                                                        i = AppResources.ViewIds.imgLan;
                                                        // Casts to ZMCommonTextView even though the ID
                                                        // starts with img. A layout that uses an ImageView
                                                        // for imgLan fails here with a ClassCastException,
                                                        // not a missing-view error.
                                                        ZMCommonTextView imgLan = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                        if (imgLan != null) {
                                                            i = AppResources.ViewIds.imgLocalLive;
                                                            AppCompatImageView imgLocalLive = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imgLocalLive != null) {
                                                                i = AppResources.ViewIds.imgNVF;
                                                                ImageView imgNVF = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imgNVF != null) {
                                                                    i = AppResources.ViewIds.imgPureAudio;
                                                                    ImageView imgPureAudio = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (imgPureAudio != null) {
                                                                        i = AppResources.ViewIds.imgRecording;
                                                                        ImageView imgRecording = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (imgRecording != null) {
                                                                            i = AppResources.ViewIds.imgShare;
                                                                            AppCompatImageView imgShare = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imgShare != null) {
                                                                                i = AppResources.ViewIds.imgSimuliveVolume;
                                                                                AppCompatImageView imgSimuliveVolume = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (imgSimuliveVolume != null) {
                                                                                    i = AppResources.ViewIds.imgVideo;
                                                                                    ImageView imgVideo = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                    if (imgVideo != null) {
                                                                                        // The ID constant is img_voice_notes while the local
                                                                                        // and field are imgVoiceNotes. The error message for
                                                                                        // a missing view will name img_voice_notes.
                                                                                        i = AppResources.ViewIds.img_voice_notes;
                                                                                        AppCompatImageView imgVoiceNotes = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                        if (imgVoiceNotes != null) {
                                                                                            i = AppResources.ViewIds.imgpair;
                                                                                            AppCompatImageView imgpair = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                            if (imgpair != null) {
                                                                                                i = AppResources.ViewIds.llExpand;
                                                                                                // Requires a PListNameRoleLayout. Any other view
                                                                                                // class under llExpand throws a ClassCastException
                                                                                                // here, after the twenty-two earlier children were
                                                                                                // already found.
                                                                                                PListNameRoleLayout llExpand = (PListNameRoleLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (llExpand != null) {
                                                                                                    i = AppResources.ViewIds.localTimeView;
                                                                                                    ZmLocalTimeView localTimeView = (ZmLocalTimeView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (localTimeView != null) {
                                                                                                        i = AppResources.ViewIds.txtEmoji;
                                                                                                        // txtEmoji is a CommonEmojiTextView, a different
                                                                                                        // class from the ZMCommonTextView used for the other
                                                                                                        // txt fields except txtInBo. Each must match its
                                                                                                        // declared class.
                                                                                                        CommonEmojiTextView txtEmoji = (CommonEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (txtEmoji != null) {
                                                                                                            i = AppResources.ViewIds.txtInBo;
                                                                                                            // txtInBo is cast to ZMTextView, not
                                                                                                            // ZMCommonTextView, so the layout must use that
                                                                                                            // class or a subclass for this ID.
                                                                                                            ZMTextView txtInBo = (ZMTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (txtInBo != null) {
                                                                                                                i = AppResources.ViewIds.txtLeftCount;
                                                                                                                ZMCommonTextView txtLeftCount = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (txtLeftCount != null) {
                                                                                                                    i = AppResources.ViewIds.txtPronouns;
                                                                                                                    ZMCommonTextView txtPronouns = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (txtPronouns != null) {
                                                                                                                        i = AppResources.ViewIds.txtRole;
                                                                                                                        ZMCommonTextView txtRole = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (txtRole != null) {
                                                                                                                            i = AppResources.ViewIds.txtScreenName;
                                                                                                                            ZMCommonTextView txtScreenName = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (txtScreenName != null) {
                                                                                                                                i = AppResources.ViewIds.txtUnreadMessageCount;
                                                                                                                                ZMCommonTextView txtUnreadMessageCount = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (txtUnreadMessageCount != null) {
                                                                                                                                    i = AppResources.ViewIds.vUserItemLeftSpace;
                                                                                                                                    LinearLayout vUserItemLeftSpace = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (vUserItemLeftSpace != null) {
                                                                                                                                        // The ID constant is ze_switch_companion_mode_img
                                                                                                                                        // while the field is zeSwitchCompanionModeImg. If
                                                                                                                                        // this view is missing, the error names the
                                                                                                                                        // underscored ID.
                                                                                                                                        i = AppResources.ViewIds.ze_switch_companion_mode_img;
                                                                                                                                        AppCompatImageView zeSwitchCompanionModeImg = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (zeSwitchCompanionModeImg != null) {
                                                                                                                                            // Reached only when all thirty-three lookups
                                                                                                                                            // returned non-null. The root is cast to
                                                                                                                                            // LinearLayout only now, so this is where a root of
                                                                                                                                            // another class would fail.
                                                                                                                                            return new ZmPlistItemBinding((LinearLayout) view, actionStatuspanel, avatarView, customEmojiInPlistItem, expandAxView, imgArchive, imgAttention, imgAudio, imgCMRRecording, imgCc, imgEmoji, imgExpand, imgIdp, imgLan, imgLocalLive, imgNVF, imgPureAudio, imgRecording, imgShare, imgSimuliveVolume, imgVideo, imgVoiceNotes, imgpair, llExpand, localTimeView, txtEmoji, txtInBo, txtLeftCount, txtPronouns, txtRole, txtScreenName, txtUnreadMessageCount, vUserItemLeftSpace, zeSwitchCompanionModeImg);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with i still holding that lookup's ID. For
        // example, if the layout has no txtRole, i is set to txtRole's ID and the null check
        // fails. txtScreenName and later children are never searched. The message is the fixed
        // prefix followed by the resource name that getResourceName returns for txtRole.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
