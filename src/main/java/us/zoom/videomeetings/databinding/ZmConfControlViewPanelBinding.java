/*
 * Inflates one fixed layout resource and keeps a typed, final reference to each required view in
 * it, so callers reach widgets through fields instead of repeated id lookups. Both inflate
 * overloads lead into bind. Bind looks up every required id under the given root in a fixed order,
 * and only when all of them are found does it call the private constructor that stores them. When
 * an id is missing, the lookups stop at the first failure and the caller gets a
 * NullPointerException that names that resource. A binding is therefore either fully populated or
 * never created.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Every field is final and is assigned once in the private constructor, and only bind calls that
 * constructor, so a binding cannot change after creation and callers can read its fields without
 * null checks.
 */
public final class ZmConfControlViewPanelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it holds the same object as
     * mainControlConstraintLayout, because bind passes the one cast root to both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainer;

    /**
     * Barrier is a ConstraintLayout helper that draws nothing; its position follows the views it
     * references, and other views constrain against it.
     */
    @NonNull
    public final Barrier advisoryMessageCenterContainerBarrier;

    @NonNull
    public final ZMTextButton appsIndicator;

    @NonNull
    public final CardView appsIndicatorContainer;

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
     * A ConstraintLayout Group applies its visibility and elevation to each view it references, so
     * changing it here changes all of those views together.
     */
    @NonNull
    public final Group leaveCancelGroup;

    /**
     * Not found by an id lookup; bind fills it by casting the root view, so it holds the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainControlConstraintLayout;

    @NonNull
    public final ConstraintLayout nonDriveMode;

    @NonNull
    public final Space notifySpace;

    @NonNull
    public final ConstraintLayout panelAudioConnecting;

    /**
     * Typed as a plain View, so any view type carrying this id passes the lookup without a cast
     * failure.
     */
    @NonNull
    public final View placehoder;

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
     * Holds the stub itself and never the view it inflates; once inflate is called on the stub, it
     * leaves the hierarchy and this field still points at it.
     */
    @NonNull
    public final ViewStub webinarEmojiSendingPanelStub;

    @NonNull
    public final AppCompatImageView zappEntrance;

    /**
     * Passes a null parent, so the root gets no layout parameters generated from a container; the
     * caller must attach it and supply parameters itself.
     */
    @NonNull
    public static ZmConfControlViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is then called
     * directly.
     */
    @NonNull
    public static ZmConfControlViewPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent always false, so inflate returns the layout's own root
        // instead of the parent; bind needs that root, which is why attachment happens as a
        // separate step below.
        View root = inflater.inflate(AppResources.layout.zm_conf_control_view_panel, parent, false);
        if (attachToParent) {
            // With a non-null parent the inflater has already generated layout parameters from it,
            // so addView attaches the root with those parameters.
            parent.addView(root);
        }
        // Inflation and attachment both happen before the lookups, so a layout that lacks a
        // required id fails here after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding by returning the layout's top-level ConstraintLayout, which is the
     * same object as mainControlConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this constructor, after every argument has passed its null check; it does
     * nothing but copy the arguments into fields.
     */
    private ZmConfControlViewPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainer,
            @NonNull Barrier advisoryMessageCenterContainerBarrier,
            @NonNull ZMTextButton appsIndicator, @NonNull CardView appsIndicatorContainer,
            @NonNull Barrier barrier2, @NonNull ZmBoomReactionView boomReactionView,
            @NonNull FrameLayout bottomToolbarContainer, @NonNull Button btnBackToCall,
            @NonNull Button btnCancelLeaveMeeting, @NonNull ZMTextButton btnControlCamera,
            @NonNull FrameLayout btnShareCamera, @NonNull ZmBulletEmojiView bulletEmojiView,
            @NonNull ConstraintLayout constraintLayoutBottomContainer,
            @NonNull ZmOldFloatingReactionView floatingReactionView,
            @NonNull ImageView imgAudioConnect, @NonNull AppCompatImageView ivToolbarExpand,
            @NonNull Group leaveCancelGroup, @NonNull ConstraintLayout mainControlConstraintLayout,
            @NonNull ConstraintLayout nonDriveMode, @NonNull Space notifySpace,
            @NonNull ConstraintLayout panelAudioConnecting, @NonNull View placehoder,
            @NonNull ZMTipLayer tipLayer, @NonNull FrameLayout topToolbarContainer,
            @NonNull ZMCommonTextView txtAudioConnect,
            @NonNull ZMCommonTextView txtAudioShareInfo,
            @NonNull ZMCommonTextView txtInBackstageHint,
            @NonNull ZMCommonTextView txtStartingRecord,
            @NonNull ZMCommonTextView txtVideoBroadcastingHint,
            @NonNull ViewStub webinarEmojiSendingPanelStub,
            @NonNull AppCompatImageView zappEntrance) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainer = advisoryMessageCenterContainer;
        this.advisoryMessageCenterContainerBarrier = advisoryMessageCenterContainerBarrier;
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
     * Works on a root that was already inflated, so a caller with an existing view hierarchy can
     * bind it without inflating again. The root must be a ConstraintLayout, or the casts below
     * throw ClassCastException.
     */
    @NonNull
    public static ZmConfControlViewPanelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception below.
        int id;
        // The labeled block stands in for a failure path: any break skips the constructor call and
        // continues after the block, where the id set last is still the one that failed.
        missingId: {
            id = AppResources.ViewIds.advisoryMessageCenterContainer;
            // findChildViewById returns a generic type inferred from this declaration, so a view
            // that has the id but a different class throws ClassCastException here rather than
            // returning null.
            AdvisoryMessageDisplayContainer advisoryMessageCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (advisoryMessageCenterContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.advisoryMessageCenterContainerBarrier;
            Barrier advisoryMessageCenterContainerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (advisoryMessageCenterContainerBarrier == null) {
                break missingId;
            }

            id = AppResources.ViewIds.apps_indicator;
            ZMTextButton appsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (appsIndicator == null) {
                break missingId;
            }

            id = AppResources.ViewIds.apps_indicator_container;
            CardView appsIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (appsIndicatorContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.boomReactionView;
            ZmBoomReactionView boomReactionView = ViewBindings.findChildViewById(rootView, id);
            if (boomReactionView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bottomToolbarContainer;
            FrameLayout bottomToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbarContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btn_back_to_call;
            Button btnBackToCall = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToCall == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnCancelLeaveMeeting;
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnControlCamera;
            ZMTextButton btnControlCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnControlCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnShareCamera;
            FrameLayout btnShareCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnShareCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bulletEmojiView;
            ZmBulletEmojiView bulletEmojiView = ViewBindings.findChildViewById(rootView, id);
            if (bulletEmojiView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.constraintLayoutBottomContainer;
            ConstraintLayout constraintLayoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutBottomContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.floatingReactionView;
            ZmOldFloatingReactionView floatingReactionView = ViewBindings.findChildViewById(rootView, id);
            if (floatingReactionView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgAudioConnect;
            ImageView imgAudioConnect = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioConnect == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivToolbarExpand;
            AppCompatImageView ivToolbarExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarExpand == null) {
                break missingId;
            }

            id = AppResources.ViewIds.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            // The root is cast instead of looked up, so no id is set and no null check is made; id
            // keeps the previous value, but nothing can break out at this step.
            ConstraintLayout mainControlConstraintLayout = (ConstraintLayout) rootView;

            // The lookups resume after the root cast, and id is set again before each search, so
            // the exception below still names the right resource.
            id = AppResources.ViewIds.nonDriveMode;
            ConstraintLayout nonDriveMode = ViewBindings.findChildViewById(rootView, id);
            if (nonDriveMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.notifySpace;
            Space notifySpace = ViewBindings.findChildViewById(rootView, id);
            if (notifySpace == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAudioConnecting;
            ConstraintLayout panelAudioConnecting = ViewBindings.findChildViewById(rootView, id);
            if (panelAudioConnecting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tipLayer;
            ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
            if (tipLayer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topToolbarContainer;
            FrameLayout topToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAudioConnect;
            ZMCommonTextView txtAudioConnect = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioConnect == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAudioShareInfo;
            ZMCommonTextView txtAudioShareInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioShareInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtInBackstageHint;
            ZMCommonTextView txtInBackstageHint = ViewBindings.findChildViewById(rootView, id);
            if (txtInBackstageHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtStartingRecord;
            ZMCommonTextView txtStartingRecord = ViewBindings.findChildViewById(rootView, id);
            if (txtStartingRecord == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtVideoBroadcastingHint;
            ZMCommonTextView txtVideoBroadcastingHint = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoBroadcastingHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.webinarEmojiSendingPanelStub;
            // Binding must happen before the stub is inflated, because inflating takes the stub
            // out of the hierarchy and this lookup would then not yield a ViewStub.
            ViewStub webinarEmojiSendingPanelStub = ViewBindings.findChildViewById(rootView, id);
            if (webinarEmojiSendingPanelStub == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zapp_entrance;
            // Last required lookup; only when it succeeds is the binding built, so if any id in
            // the chain is missing, no instance is ever created.
            AppCompatImageView zappEntrance = ViewBindings.findChildViewById(rootView, id);
            if (zappEntrance == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter, so rootView and
            // mainControlConstraintLayout refer to the same object.
            return new ZmConfControlViewPanelBinding((ConstraintLayout) rootView,
                    advisoryMessageCenterContainer, advisoryMessageCenterContainerBarrier,
                    appsIndicator, appsIndicatorContainer, barrier2, boomReactionView,
                    bottomToolbarContainer, btnBackToCall, btnCancelLeaveMeeting,
                    btnControlCamera, btnShareCamera, bulletEmojiView,
                    constraintLayoutBottomContainer, floatingReactionView, imgAudioConnect,
                    ivToolbarExpand, leaveCancelGroup, mainControlConstraintLayout,
                    nonDriveMode, notifySpace, panelAudioConnecting, placehoder, tipLayer,
                    topToolbarContainer, txtAudioConnect, txtAudioShareInfo, txtInBackstageHint,
                    txtStartingRecord, txtVideoBroadcastingHint, webinarEmojiSendingPanelStub,
                    zappEntrance);
        }
        // Reached only through a break, with id holding the first lookup that failed.
        // getResourceName returns the full package:type/entry name and throws
        // Resources.NotFoundException if the id does not exist in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full name. Only the first failure in
        // lookup order is reported; for example, if both tipLayer and txtAudioConnect were absent,
        // only tipLayer's id would appear, because its lookup runs first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
