/*
 * Wraps the tablet meeting control-panel layout in a binding object that holds one typed, final
 * reference per view. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up thirty child views by id in a fixed order, casts the root itself to ConstraintLayout,
 * and hands everything to the private constructor. If any required view is missing, bind throws
 * instead of returning a partly filled binding, so every field of a returned instance refers to a
 * view that was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reaction.ZmBulletEmojiView;
import com.belrozo.videobox.confapp.meeting.reaction.floating.ZmOldFloatingReactionView;

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

/**
 * Instances can be created only through bind or the inflate overloads, because the constructor is
 * private. Fields are final, so a binding stays tied to the view tree it was built from;
 * re-inflating the layout needs a new binding.
 */
public final class ZmConfControlViewPanelTabletBinding implements ViewBinding {
    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainer;
    @NonNull
    public final ZMTextButton appsIndicator;
    @NonNull
    public final CardView appsIndicatorContainer;
    /**
     * A ConstraintLayout Barrier draws nothing itself; its position follows the edges of the views
     * it references, so other views can be constrained to it.
     */
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final ZmBoomReactionView boomReactionView;
    @NonNull
    public final FrameLayout bottomToolbarContainer;
    @NonNull
    public final Button btnBackToCall;
    @NonNull
    public final Button btnCancelLeaveMeeting;
    @NonNull
    public final ZMTextButton btnControlCamera;
    /**
     * Typed as a FrameLayout, so callers get container methods here, not Button methods, even
     * though the other controls beside it are buttons.
     */
    @NonNull
    public final FrameLayout btnShareCamera;
    @NonNull
    public final ZmBulletEmojiView bulletEmojiView;
    @NonNull
    public final ConstraintLayout constraintLayoutBottomContainer;
    @NonNull
    public final ZmOldFloatingReactionView floatingReactionView;
    @NonNull
    public final ImageView imgAudioConnect;
    @NonNull
    public final AppCompatImageView ivToolbarExpand;
    /**
     * Visibility or elevation set on a ConstraintLayout Group is applied to every view it
     * references, so one call shows or hides that whole set of controls together.
     */
    @NonNull
    public final Group leaveCancelGroup;
    /**
     * Holds the same object as rootView, because bind casts the root view into this field and also
     * passes it as the root.
     */
    @NonNull
    public final ConstraintLayout mainControlConstraintLayout;
    @NonNull
    public final ConstraintLayout nonDriveMode;
    /**
     * A Space takes up room in the layout but draws nothing, so it only shapes the positions of
     * the views constrained to it.
     */
    @NonNull
    public final Space notifySpace;
    @NonNull
    public final ConstraintLayout panelAudioConnecting;
    /**
     * Kept as a plain View; bind does not cast it, so the layout may use any view type under this
     * id.
     */
    @NonNull
    public final View placehoder;
    /**
     * Private and reached only through getRoot; it is the same instance as
     * mainControlConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout switchCameraForTabletCameraShare;
    @NonNull
    public final ZMTipLayer tipLayer;
    @NonNull
    public final FrameLayout topToolbarContainer;
    @NonNull
    public final ZMCommonTextView txtAudioConnect;
    @NonNull
    public final ZMCommonTextView txtAudioShareInfo;
    @NonNull
    public final ZMCommonTextView txtInBackstageHint;
    @NonNull
    public final ZMCommonTextView txtStartingRecord;
    @NonNull
    public final ZMCommonTextView txtVideoBroadcastingHint;
    /**
     * Holds the ViewStub itself, not the panel it inflates; inflating the stub produces a separate
     * view that this field does not point to.
     */
    @NonNull
    public final ViewStub webinarEmojiSendingPanelStub;
    @NonNull
    public final AppCompatImageView zappEntrance;

    /**
     * Stores each reference exactly as passed, with no lookups or checks of its own; bind supplies
     * the arguments in this parameter order and passes the root view twice, as rootView and as
     * mainControlConstraintLayout.
     */
    private ZmConfControlViewPanelTabletBinding(@NonNull ConstraintLayout rootView, @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainer, @NonNull ZMTextButton appsIndicator, @NonNull CardView appsIndicatorContainer, @NonNull Barrier barrier2, @NonNull ZmBoomReactionView boomReactionView, @NonNull FrameLayout bottomToolbarContainer, @NonNull Button btnBackToCall, @NonNull Button btnCancelLeaveMeeting, @NonNull ZMTextButton btnControlCamera, @NonNull FrameLayout btnShareCamera, @NonNull ZmBulletEmojiView bulletEmojiView, @NonNull ConstraintLayout constraintLayoutBottomContainer, @NonNull ZmOldFloatingReactionView floatingReactionView, @NonNull ImageView imgAudioConnect, @NonNull AppCompatImageView ivToolbarExpand, @NonNull Group leaveCancelGroup, @NonNull ConstraintLayout mainControlConstraintLayout, @NonNull ConstraintLayout nonDriveMode, @NonNull Space notifySpace, @NonNull ConstraintLayout panelAudioConnecting, @NonNull View placehoder, @NonNull LinearLayout switchCameraForTabletCameraShare, @NonNull ZMTipLayer tipLayer, @NonNull FrameLayout topToolbarContainer, @NonNull ZMCommonTextView txtAudioConnect, @NonNull ZMCommonTextView txtAudioShareInfo, @NonNull ZMCommonTextView txtInBackstageHint, @NonNull ZMCommonTextView txtStartingRecord, @NonNull ZMCommonTextView txtVideoBroadcastingHint, @NonNull ViewStub webinarEmojiSendingPanelStub, @NonNull AppCompatImageView zappEntrance) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainer = advisoryMessageCenterContainer;
        this.appsIndicator = appsIndicator;
        this.appsIndicatorContainer = appsIndicatorContainer;
        this.barrier2 = barrier2;
        this.boomReactionView = boomReactionView;
        this.bottomToolbarContainer = bottomToolbarContainer;
        this.btnBackToCall = btnBackToCall;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnControlCamera = btnControlCamera;
        this.btnShareCamera = btnShareCamera;
        this.bulletEmojiView = bulletEmojiView;
        this.constraintLayoutBottomContainer = constraintLayoutBottomContainer;
        this.floatingReactionView = floatingReactionView;
        this.imgAudioConnect = imgAudioConnect;
        this.ivToolbarExpand = ivToolbarExpand;
        this.leaveCancelGroup = leaveCancelGroup;
        this.mainControlConstraintLayout = mainControlConstraintLayout;
        this.nonDriveMode = nonDriveMode;
        this.notifySpace = notifySpace;
        this.panelAudioConnecting = panelAudioConnecting;
        this.placehoder = placehoder;
        this.switchCameraForTabletCameraShare = switchCameraForTabletCameraShare;
        this.tipLayer = tipLayer;
        this.topToolbarContainer = topToolbarContainer;
        this.txtAudioConnect = txtAudioConnect;
        this.txtAudioShareInfo = txtAudioShareInfo;
        this.txtInBackstageHint = txtInBackstageHint;
        this.txtStartingRecord = txtStartingRecord;
        this.txtVideoBroadcastingHint = txtVideoBroadcastingHint;
        this.webinarEmojiSendingPanelStub = webinarEmojiSendingPanelStub;
        this.zappEntrance = zappEntrance;
    }

    /**
     * Builds a binding from an already inflated view tree. Each lookup is nested inside the
     * success branch of the one before it, so views are checked strictly in order and the first
     * missing one stops the search. A view found under the right id but of another type fails the
     * cast with a ClassCastException instead of the NullPointerException below. The passed view
     * must itself be a ConstraintLayout, since it is cast to one partway through.
     */
    @NonNull
    public static ZmConfControlViewPanelTabletBinding bind(@NonNull View view) {
        // Records the id of the lookup that failed; every else branch sets it before control falls
        // through to the single throw at the end, so the message names exactly one view.
        int id;
        // ViewBindings.findChildViewById searches the views below the passed view, so the root's
        // own id is never matched here; the root is taken directly further down.
        AdvisoryMessageDisplayContainer advisoryMessageCenterContainer = (AdvisoryMessageDisplayContainer) ViewBindings.findChildViewById(view, AppResources.ViewIds.advisoryMessageCenterContainer);
        if (advisoryMessageCenterContainer != null) {
            ZMTextButton appsIndicator = (ZMTextButton) ViewBindings.findChildViewById(view, AppResources.ViewIds.apps_indicator);
            if (appsIndicator != null) {
                CardView appsIndicatorContainer = (CardView) ViewBindings.findChildViewById(view, AppResources.ViewIds.apps_indicator_container);
                if (appsIndicatorContainer != null) {
                    Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, AppResources.ViewIds.barrier2);
                    if (barrier2 != null) {
                        ZmBoomReactionView boomReactionView = (ZmBoomReactionView) ViewBindings.findChildViewById(view, AppResources.ViewIds.boomReactionView);
                        if (boomReactionView != null) {
                            FrameLayout bottomToolbarContainer = (FrameLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.bottomToolbarContainer);
                            if (bottomToolbarContainer != null) {
                                Button btnBackToCall = (Button) ViewBindings.findChildViewById(view, AppResources.ViewIds.btn_back_to_call);
                                if (btnBackToCall != null) {
                                    Button btnCancelLeaveMeeting = (Button) ViewBindings.findChildViewById(view, AppResources.ViewIds.btnCancelLeaveMeeting);
                                    if (btnCancelLeaveMeeting != null) {
                                        ZMTextButton btnControlCamera = (ZMTextButton) ViewBindings.findChildViewById(view, AppResources.ViewIds.btnControlCamera);
                                        if (btnControlCamera != null) {
                                            FrameLayout btnShareCamera = (FrameLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.btnShareCamera);
                                            if (btnShareCamera != null) {
                                                ZmBulletEmojiView bulletEmojiView = (ZmBulletEmojiView) ViewBindings.findChildViewById(view, AppResources.ViewIds.bulletEmojiView);
                                                if (bulletEmojiView != null) {
                                                    ConstraintLayout constraintLayoutBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.constraintLayoutBottomContainer);
                                                    if (constraintLayoutBottomContainer != null) {
                                                        ZmOldFloatingReactionView floatingReactionView = (ZmOldFloatingReactionView) ViewBindings.findChildViewById(view, AppResources.ViewIds.floatingReactionView);
                                                        if (floatingReactionView != null) {
                                                            ImageView imgAudioConnect = (ImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.imgAudioConnect);
                                                            if (imgAudioConnect != null) {
                                                                AppCompatImageView ivToolbarExpand = (AppCompatImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.ivToolbarExpand);
                                                                if (ivToolbarExpand != null) {
                                                                    Group leaveCancelGroup = (Group) ViewBindings.findChildViewById(view, AppResources.ViewIds.leaveCancelGroup);
                                                                    if (leaveCancelGroup != null) {
                                                                        // the root view is also the main control layout
                                                                        ConstraintLayout mainControlConstraintLayout = (ConstraintLayout) view;
                                                                        // Set before the lookup because the null check just
                                                                        // below has no else branch; when nonDriveMode is
                                                                        // missing, control leaves the nested ifs with id
                                                                        // still naming it and reaches the throw.
                                                                        id = AppResources.ViewIds.nonDriveMode;
                                                                        ConstraintLayout nonDriveMode = (ConstraintLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.nonDriveMode);
                                                                        if (nonDriveMode != null) {
                                                                            Space notifySpace = (Space) ViewBindings.findChildViewById(view, AppResources.ViewIds.notifySpace);
                                                                            if (notifySpace != null) {
                                                                                ConstraintLayout panelAudioConnecting = (ConstraintLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.panelAudioConnecting);
                                                                                if (panelAudioConnecting != null) {
                                                                                    // No cast is applied, so this lookup fails only when
                                                                                    // no view with this id exists, never because of the
                                                                                    // view's type.
                                                                                    View placehoder = ViewBindings.findChildViewById(view, AppResources.ViewIds.placehoder);
                                                                                    if (placehoder != null) {
                                                                                        LinearLayout switchCameraForTabletCameraShare = (LinearLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.switchCameraForTabletCameraShare);
                                                                                        if (switchCameraForTabletCameraShare != null) {
                                                                                            ZMTipLayer tipLayer = (ZMTipLayer) ViewBindings.findChildViewById(view, AppResources.ViewIds.tipLayer);
                                                                                            if (tipLayer != null) {
                                                                                                FrameLayout topToolbarContainer = (FrameLayout) ViewBindings.findChildViewById(view, AppResources.ViewIds.topToolbarContainer);
                                                                                                if (topToolbarContainer != null) {
                                                                                                    ZMCommonTextView txtAudioConnect = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtAudioConnect);
                                                                                                    if (txtAudioConnect != null) {
                                                                                                        ZMCommonTextView txtAudioShareInfo = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtAudioShareInfo);
                                                                                                        if (txtAudioShareInfo != null) {
                                                                                                            ZMCommonTextView txtInBackstageHint = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtInBackstageHint);
                                                                                                            if (txtInBackstageHint != null) {
                                                                                                                ZMCommonTextView txtStartingRecord = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtStartingRecord);
                                                                                                                if (txtStartingRecord != null) {
                                                                                                                    ZMCommonTextView txtVideoBroadcastingHint = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtVideoBroadcastingHint);
                                                                                                                    if (txtVideoBroadcastingHint != null) {
                                                                                                                        // Found only while the stub is still in the tree;
                                                                                                                        // the lookup treats the ViewStub like any other
                                                                                                                        // child view.
                                                                                                                        ViewStub webinarEmojiSendingPanelStub = (ViewStub) ViewBindings.findChildViewById(view, AppResources.ViewIds.webinarEmojiSendingPanelStub);
                                                                                                                        if (webinarEmojiSendingPanelStub != null) {
                                                                                                                            AppCompatImageView zappEntrance = (AppCompatImageView) ViewBindings.findChildViewById(view, AppResources.ViewIds.zapp_entrance);
                                                                                                                            if (zappEntrance != null) {
                                                                                                                                // Reached only when every lookup above succeeded.
                                                                                                                                // mainControlConstraintLayout appears twice in the
                                                                                                                                // argument list: first as the root, then in its own
                                                                                                                                // field position.
                                                                                                                                return new ZmConfControlViewPanelTabletBinding(mainControlConstraintLayout, advisoryMessageCenterContainer, appsIndicator, appsIndicatorContainer, barrier2, boomReactionView, bottomToolbarContainer, btnBackToCall, btnCancelLeaveMeeting, btnControlCamera, btnShareCamera, bulletEmojiView, constraintLayoutBottomContainer, floatingReactionView, imgAudioConnect, ivToolbarExpand, leaveCancelGroup, mainControlConstraintLayout, nonDriveMode, notifySpace, panelAudioConnecting, placehoder, switchCameraForTabletCameraShare, tipLayer, topToolbarContainer, txtAudioConnect, txtAudioShareInfo, txtInBackstageHint, txtStartingRecord, txtVideoBroadcastingHint, webinarEmojiSendingPanelStub, zappEntrance);
                                                                                                                            }
                                                                                                                            // Reached only when zappEntrance was null, because
                                                                                                                            // the success case returned just above.
                                                                                                                            id = AppResources.ViewIds.zapp_entrance;
                                                                                                                        } else {
                                                                                                                            id = AppResources.ViewIds.webinarEmojiSendingPanelStub;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = AppResources.ViewIds.txtVideoBroadcastingHint;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = AppResources.ViewIds.txtStartingRecord;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = AppResources.ViewIds.txtInBackstageHint;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = AppResources.ViewIds.txtAudioShareInfo;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = AppResources.ViewIds.txtAudioConnect;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = AppResources.ViewIds.topToolbarContainer;
                                                                                                }
                                                                                            } else {
                                                                                                id = AppResources.ViewIds.tipLayer;
                                                                                            }
                                                                                        } else {
                                                                                            id = AppResources.ViewIds.switchCameraForTabletCameraShare;
                                                                                        }
                                                                                    } else {
                                                                                        id = AppResources.ViewIds.placehoder;
                                                                                    }
                                                                                } else {
                                                                                    id = AppResources.ViewIds.panelAudioConnecting;
                                                                                }
                                                                            } else {
                                                                                id = AppResources.ViewIds.notifySpace;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Runs when leaveCancelGroup is missing; the root
                                                                        // cast and the lookups after it are then never
                                                                        // attempted.
                                                                        id = AppResources.ViewIds.leaveCancelGroup;
                                                                    }
                                                                } else {
                                                                    id = AppResources.ViewIds.ivToolbarExpand;
                                                                }
                                                            } else {
                                                                id = AppResources.ViewIds.imgAudioConnect;
                                                            }
                                                        } else {
                                                            id = AppResources.ViewIds.floatingReactionView;
                                                        }
                                                    } else {
                                                        id = AppResources.ViewIds.constraintLayoutBottomContainer;
                                                    }
                                                } else {
                                                    id = AppResources.ViewIds.bulletEmojiView;
                                                }
                                            } else {
                                                id = AppResources.ViewIds.btnShareCamera;
                                            }
                                        } else {
                                            id = AppResources.ViewIds.btnControlCamera;
                                        }
                                    } else {
                                        id = AppResources.ViewIds.btnCancelLeaveMeeting;
                                    }
                                } else {
                                    id = AppResources.ViewIds.btn_back_to_call;
                                }
                            } else {
                                id = AppResources.ViewIds.bottomToolbarContainer;
                            }
                        } else {
                            id = AppResources.ViewIds.boomReactionView;
                        }
                    } else {
                        id = AppResources.ViewIds.barrier2;
                    }
                } else {
                    id = AppResources.ViewIds.apps_indicator_container;
                }
            } else {
                id = AppResources.ViewIds.apps_indicator;
            }
        } else {
            // Outermost failure: the very first lookup found nothing, so no other view was
            // checked.
            id = AppResources.ViewIds.advisoryMessageCenterContainer;
        }
        // Resources.getResourceName turns the recorded id into its full "package:type/entry" name.
        // Example: if tipLayer is the only missing view, every lookup before it succeeds, id
        // becomes tipLayer's id, and the message ends with that name. Views after it in the order
        // are not checked, so a second missing view shows up only after the first is added.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to produce
     * LayoutParams from; the caller must set parameters when adding the returned root somewhere.
     */
    @NonNull
    public static ZmConfControlViewPanelTabletBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static ZmConfControlViewPanelTabletBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build LayoutParams suited to it, but
        // attachToRoot is false so the call returns the layout's own root rather than the parent;
        // attaching is then done by hand below.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_conf_control_view_panel_tablet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional attach, so with attachToParent true the inflated root
        // is already a child of viewGroup when bind runs.
        return bind(inflate);
    }

    /**
     * Returns the object bind received, which is also mainControlConstraintLayout, so either
     * reference can be used to add or remove the panel.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
