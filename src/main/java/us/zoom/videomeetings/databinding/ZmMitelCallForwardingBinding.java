/*
 * Turns one layout resource into a set of typed, final references to its widgets, so callers can
 * reach each widget without repeated findViewById calls. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree and may add it to a parent. bind looks up
 * every required child under the root by its AppResources.ViewIds constant and stops with a
 * NullPointerException from missingId at the first one absent. The constructor only stores what
 * bind found. The widgets repeat in nine groups, each named by one of Always, Busy or NoAnswer
 * joined with one of All, External or Internal, plus a few single views such as btnBack, btnSave
 * and panelTitleBar. Once built, an instance holds only these references and changes nothing;
 * getRoot hands back the root bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for the zm_mitel_call_forwarding layout.
 */
public final class ZmMitelCallForwardingBinding implements ViewBinding {

    /**
     * Root of the tree that bind was given, typed as the concrete linear layout that bind casts it
     * to rather than as plain View. It stays private and is reached only through getRoot. Every
     * public field below is a descendant of this view, since bind searches only beneath it.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    // --- Barriers ---
    @NonNull public final Barrier barrierAlwaysAll;
    /**
     * Barriers come one per group, in the same Always, Busy, NoAnswer by All, External, Internal
     * order that every per-group list here follows. A Barrier is a ConstraintLayout helper that
     * positions itself from other views, so it only has effect inside a ConstraintLayout. The
     * binding still requires it like any visible widget, and a missing barrier id stops bind.
     */
    @NonNull public final Barrier barrierAlwaysExternal;
    @NonNull public final Barrier barrierAlwaysInternal;
    @NonNull public final Barrier barrierBusyAll;
    @NonNull public final Barrier barrierBusyExternal;
    @NonNull public final Barrier barrierBusyInternal;
    @NonNull public final Barrier barrierNoAnswerAll;
    @NonNull public final Barrier barrierNoAnswerExternal;
    @NonNull public final Barrier barrierNoAnswerInternal;

    // --- Buttons ---
    @NonNull public final ImageButton btnBack;
    /**
     * btnSave is declared as a plain Button while btnBack is an ImageButton, and each declared
     * type is what bind casts the found view to. ImageButton is not a Button subclass on Android.
     * Swapping the widget classes in the layout without changing these declarations therefore
     * fails at bind time with a ClassCastException, not at compile time.
     */
    @NonNull public final Button btnSave;

    // --- Dividers ---
    @NonNull public final ZMPrismView dividerAlwaysAll;
    /**
     * Dividers are held as the base ZMPrismView type, so bind accepts any view of that class or a
     * subclass under these ids. Code that needs a more specific type must cast the view itself.
     */
    @NonNull public final ZMPrismView dividerAlwaysExternal;
    @NonNull public final ZMPrismView dividerAlwaysInternal;
    @NonNull public final ZMPrismView dividerBusyAll;
    @NonNull public final ZMPrismView dividerBusyExternal;
    @NonNull public final ZMPrismView dividerBusyInternal;
    @NonNull public final ZMPrismView dividerNoAnswerAll;
    @NonNull public final ZMPrismView dividerNoAnswerExternal;
    @NonNull public final ZMPrismView dividerNoAnswerInternal;

    // --- EditTexts ---
    @NonNull public final ZMPrismEditText etAlwaysAll;
    /**
     * One edit text per group. The binding only exposes them: nothing here reads, filters or
     * validates their text, so their content starts as whatever the layout resource declares.
     */
    @NonNull public final ZMPrismEditText etAlwaysExternal;
    @NonNull public final ZMPrismEditText etAlwaysInternal;
    @NonNull public final ZMPrismEditText etBusyAll;
    @NonNull public final ZMPrismEditText etBusyExternal;
    @NonNull public final ZMPrismEditText etBusyInternal;
    @NonNull public final ZMPrismEditText etNoAnswerAll;
    @NonNull public final ZMPrismEditText etNoAnswerExternal;
    @NonNull public final ZMPrismEditText etNoAnswerInternal;

    // --- ImageViews ---
    @NonNull public final ZMPrismImageView ivNextAlwaysAll;
    /**
     * The ivNext fields are plain image widgets in this binding. No click handling, image or state
     * is set here, so any behaviour comes from the layout resource or from code holding this
     * binding.
     */
    @NonNull public final ZMPrismImageView ivNextAlwaysExternal;
    @NonNull public final ZMPrismImageView ivNextAlwaysInternal;
    @NonNull public final ZMPrismImageView ivNextBusyAll;
    @NonNull public final ZMPrismImageView ivNextBusyExternal;
    @NonNull public final ZMPrismImageView ivNextBusyInternal;
    @NonNull public final ZMPrismImageView ivNextNoAnswerAll;
    @NonNull public final ZMPrismImageView ivNextNoAnswerExternal;
    @NonNull public final ZMPrismImageView ivNextNoAnswerInternal;

    // --- ConstraintLayouts ---
    @NonNull public final ConstraintLayout layoutAlwaysAll;
    /**
     * Each group owns three ConstraintLayouts, a bare one and ones suffixed Input and Type, making
     * 27 in all. Their nesting exists only in the layout resource; the binding flattens them into
     * sibling fields. Because bind searches the whole subtree, how deep a view sits doesn't affect
     * whether it is found.
     */
    @NonNull public final ConstraintLayout layoutAlwaysAllInput;
    @NonNull public final ConstraintLayout layoutAlwaysAllType;
    @NonNull public final ConstraintLayout layoutAlwaysExternal;
    @NonNull public final ConstraintLayout layoutAlwaysExternalInput;
    @NonNull public final ConstraintLayout layoutAlwaysExternalType;
    @NonNull public final ConstraintLayout layoutAlwaysInternal;
    @NonNull public final ConstraintLayout layoutAlwaysInternalInput;
    @NonNull public final ConstraintLayout layoutAlwaysInternalType;
    @NonNull public final ConstraintLayout layoutBusyAll;
    @NonNull public final ConstraintLayout layoutBusyAllInput;
    @NonNull public final ConstraintLayout layoutBusyAllType;
    @NonNull public final ConstraintLayout layoutBusyExternal;
    @NonNull public final ConstraintLayout layoutBusyExternalInput;
    @NonNull public final ConstraintLayout layoutBusyExternalType;
    @NonNull public final ConstraintLayout layoutBusyInternal;
    @NonNull public final ConstraintLayout layoutBusyInternalInput;
    @NonNull public final ConstraintLayout layoutBusyInternalType;
    @NonNull public final ConstraintLayout layoutNoAnswerAll;
    @NonNull public final ConstraintLayout layoutNoAnswerAllInput;
    @NonNull public final ConstraintLayout layoutNoAnswerAllType;
    @NonNull public final ConstraintLayout layoutNoAnswerExternal;
    @NonNull public final ConstraintLayout layoutNoAnswerExternalInput;
    @NonNull public final ConstraintLayout layoutNoAnswerExternalType;
    @NonNull public final ConstraintLayout layoutNoAnswerInternal;
    @NonNull public final ConstraintLayout layoutNoAnswerInternalInput;
    @NonNull public final ConstraintLayout layoutNoAnswerInternalType;

    // --- Other containers ---
    @NonNull public final FrameLayout layoutNotConfigured;
    /**
     * panelTitleBar, together with layoutNotConfigured and svContent, are single views outside the
     * nine groups, each looked up once by bind like everything else.
     */
    @NonNull public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * A ScrollView accepts at most one direct child, so whatever the layout places inside
     * svContent must be wrapped in a single container. Views inside it are still found by bind,
     * whose search descends through it like any other ViewGroup.
     */
    @NonNull public final ScrollView svContent;

    // --- Switches ---
    @NonNull public final ZMPrismSwitch switchAlwaysAll;
    /**
     * Switches come in pairs per group, a bare one and one suffixed Input, giving 18. The list
     * order matches the constructor parameters and bind's lookups, which all follow field-name
     * order.
     */
    @NonNull public final ZMPrismSwitch switchAlwaysAllInput;
    @NonNull public final ZMPrismSwitch switchAlwaysExternal;
    @NonNull public final ZMPrismSwitch switchAlwaysExternalInput;
    @NonNull public final ZMPrismSwitch switchAlwaysInternal;
    @NonNull public final ZMPrismSwitch switchAlwaysInternalInput;
    @NonNull public final ZMPrismSwitch switchBusyAll;
    @NonNull public final ZMPrismSwitch switchBusyAllInput;
    @NonNull public final ZMPrismSwitch switchBusyExternal;
    @NonNull public final ZMPrismSwitch switchBusyExternalInput;
    @NonNull public final ZMPrismSwitch switchBusyInternal;
    @NonNull public final ZMPrismSwitch switchBusyInternalInput;
    @NonNull public final ZMPrismSwitch switchNoAnswerAll;
    @NonNull public final ZMPrismSwitch switchNoAnswerAllInput;
    @NonNull public final ZMPrismSwitch switchNoAnswerExternal;
    @NonNull public final ZMPrismSwitch switchNoAnswerExternalInput;
    @NonNull public final ZMPrismSwitch switchNoAnswerInternal;
    @NonNull public final ZMPrismSwitch switchNoAnswerInternalInput;

    // --- TextViews ---
    @NonNull public final ZMPrismTextView tvAlwaysAllErrorInput;
    /**
     * Each All group has three text views: ErrorInput, ErrorType and Type. Each External and
     * Internal group adds Label and LabelInput, for five. Code iterating over all nine groups
     * can't expect the same set of text views in each.
     */
    @NonNull public final ZMPrismTextView tvAlwaysAllErrorType;
    @NonNull public final ZMPrismTextView tvAlwaysAllType;
    @NonNull public final ZMPrismTextView tvAlwaysExternalErrorInput;
    @NonNull public final ZMPrismTextView tvAlwaysExternalErrorType;
    /**
     * Label and LabelInput exist only for External and Internal groups, and their All counterparts
     * have no such fields. That makes 12 label views in all: six groups times two.
     */
    @NonNull public final ZMPrismTextView tvAlwaysExternalLabel;
    @NonNull public final ZMPrismTextView tvAlwaysExternalLabelInput;
    @NonNull public final ZMPrismTextView tvAlwaysExternalType;
    /**
     * Forwarding titles are per condition, not per group: one each for Always, Busy and NoAnswer,
     * three in total.
     */
    @NonNull public final ZMPrismTextView tvAlwaysForwardingTitle;
    @NonNull public final ZMPrismTextView tvAlwaysInternalErrorInput;
    @NonNull public final ZMPrismTextView tvAlwaysInternalErrorType;
    @NonNull public final ZMPrismTextView tvAlwaysInternalLabel;
    @NonNull public final ZMPrismTextView tvAlwaysInternalLabelInput;
    @NonNull public final ZMPrismTextView tvAlwaysInternalType;
    @NonNull public final ZMPrismTextView tvBusyAllErrorInput;
    @NonNull public final ZMPrismTextView tvBusyAllErrorType;
    @NonNull public final ZMPrismTextView tvBusyAllType;
    @NonNull public final ZMPrismTextView tvBusyExternalErrorInput;
    @NonNull public final ZMPrismTextView tvBusyExternalErrorType;
    @NonNull public final ZMPrismTextView tvBusyExternalLabel;
    @NonNull public final ZMPrismTextView tvBusyExternalLabelInput;
    @NonNull public final ZMPrismTextView tvBusyExternalType;
    @NonNull public final ZMPrismTextView tvBusyForwardingTitle;
    @NonNull public final ZMPrismTextView tvBusyInternalErrorInput;
    @NonNull public final ZMPrismTextView tvBusyInternalErrorType;
    @NonNull public final ZMPrismTextView tvBusyInternalLabel;
    @NonNull public final ZMPrismTextView tvBusyInternalLabelInput;
    @NonNull public final ZMPrismTextView tvBusyInternalType;
    @NonNull public final ZMPrismTextView tvNoAnswerAllErrorInput;
    @NonNull public final ZMPrismTextView tvNoAnswerAllErrorType;
    @NonNull public final ZMPrismTextView tvNoAnswerAllType;
    @NonNull public final ZMPrismTextView tvNoAnswerExternalErrorInput;
    @NonNull public final ZMPrismTextView tvNoAnswerExternalErrorType;
    @NonNull public final ZMPrismTextView tvNoAnswerExternalLabel;
    @NonNull public final ZMPrismTextView tvNoAnswerExternalLabelInput;
    @NonNull public final ZMPrismTextView tvNoAnswerExternalType;
    @NonNull public final ZMPrismTextView tvNoAnswerForwardingTitle;
    @NonNull public final ZMPrismTextView tvNoAnswerInternalErrorInput;
    @NonNull public final ZMPrismTextView tvNoAnswerInternalErrorType;
    @NonNull public final ZMPrismTextView tvNoAnswerInternalLabel;
    @NonNull public final ZMPrismTextView tvNoAnswerInternalLabelInput;
    @NonNull public final ZMPrismTextView tvNoAnswerInternalType;
    /**
     * The nine tvState views mirror the group grid exactly, one for each pairing of Always, Busy
     * or NoAnswer with All, External or Internal.
     */
    @NonNull public final ZMPrismTextView tvStateAlwaysAll;
    @NonNull public final ZMPrismTextView tvStateAlwaysExternal;
    @NonNull public final ZMPrismTextView tvStateAlwaysInternal;
    @NonNull public final ZMPrismTextView tvStateBusyAll;
    @NonNull public final ZMPrismTextView tvStateBusyExternal;
    @NonNull public final ZMPrismTextView tvStateBusyInternal;
    @NonNull public final ZMPrismTextView tvStateNoAnswerAll;
    @NonNull public final ZMPrismTextView tvStateNoAnswerExternal;
    @NonNull public final ZMPrismTextView tvStateNoAnswerInternal;
    /**
     * txtTitle is the only text field declared with the common text view type rather than a prism
     * one. It is the final field, the last lookup in bind and the last constructor argument,
     * matching its place in name order.
     */
    @NonNull public final ZMCommonTextView txtTitle;

    /**
     * Convenience overload that inflates with no parent. Without a parent, the inflater can't
     * build LayoutParams, so layout_ attributes on the resource's root are dropped. The caller
     * supplies params when it attaches getRoot somewhere.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false keeps the null away from addView in the
        // overload below.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false. The returned binding's root is the resource's own root, never parent.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the inflater create LayoutParams of
        // parent's type from the root's layout_ attributes without adding the view. It also makes
        // inflate return the resource's root. With attachToRoot true it would return parent, and
        // bind would then be handed a root of the wrong tree.
        View root = inflater.inflate(AppResources.layout.zm_mitel_call_forwarding, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it with no
        // check. When attachToParent is false, parent only shapes the LayoutParams.
        if (attachToParent) {
            // The root is added before bind runs, so if a lookup in bind throws, the root is
            // already a child of parent when the exception propagates.
            parent.addView(root);
        }

        // bind searches only below the root that inflate returned, so views already inside parent
        // from elsewhere can't be matched by accident.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding with a narrower return type, so callers get the linear layout directly
     * without a cast.
     */
    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        // Returns the same instance bind received; no copy is made and the binding holds no other
        // root.
        return rootView;
    }

    /**
     * Private, so bind is the only route to an instance, and every view argument it passes has
     * passed bind's null check. It takes 139 references: the root plus 138 views. Many
     * neighbouring parameters share a type, so two swapped arguments in bind would still compile
     * and quietly store the wrong view in a field. For that reason the parameters, the fields and
     * bind's argument list all keep the same field-name order.
     */
    private ZmMitelCallForwardingBinding(
            @NonNull ZMPrismLinearLayout rootView,
            @NonNull Barrier barrierAlwaysAll,
            @NonNull Barrier barrierAlwaysExternal,
            @NonNull Barrier barrierAlwaysInternal,
            @NonNull Barrier barrierBusyAll,
            @NonNull Barrier barrierBusyExternal,
            @NonNull Barrier barrierBusyInternal,
            @NonNull Barrier barrierNoAnswerAll,
            @NonNull Barrier barrierNoAnswerExternal,
            @NonNull Barrier barrierNoAnswerInternal,
            @NonNull ImageButton btnBack,
            @NonNull Button btnSave,
            @NonNull ZMPrismView dividerAlwaysAll,
            @NonNull ZMPrismView dividerAlwaysExternal,
            @NonNull ZMPrismView dividerAlwaysInternal,
            @NonNull ZMPrismView dividerBusyAll,
            @NonNull ZMPrismView dividerBusyExternal,
            @NonNull ZMPrismView dividerBusyInternal,
            @NonNull ZMPrismView dividerNoAnswerAll,
            @NonNull ZMPrismView dividerNoAnswerExternal,
            @NonNull ZMPrismView dividerNoAnswerInternal,
            @NonNull ZMPrismEditText etAlwaysAll,
            @NonNull ZMPrismEditText etAlwaysExternal,
            @NonNull ZMPrismEditText etAlwaysInternal,
            @NonNull ZMPrismEditText etBusyAll,
            @NonNull ZMPrismEditText etBusyExternal,
            @NonNull ZMPrismEditText etBusyInternal,
            @NonNull ZMPrismEditText etNoAnswerAll,
            @NonNull ZMPrismEditText etNoAnswerExternal,
            @NonNull ZMPrismEditText etNoAnswerInternal,
            @NonNull ZMPrismImageView ivNextAlwaysAll,
            @NonNull ZMPrismImageView ivNextAlwaysExternal,
            @NonNull ZMPrismImageView ivNextAlwaysInternal,
            @NonNull ZMPrismImageView ivNextBusyAll,
            @NonNull ZMPrismImageView ivNextBusyExternal,
            @NonNull ZMPrismImageView ivNextBusyInternal,
            @NonNull ZMPrismImageView ivNextNoAnswerAll,
            @NonNull ZMPrismImageView ivNextNoAnswerExternal,
            @NonNull ZMPrismImageView ivNextNoAnswerInternal,
            @NonNull ConstraintLayout layoutAlwaysAll,
            @NonNull ConstraintLayout layoutAlwaysAllInput,
            @NonNull ConstraintLayout layoutAlwaysAllType,
            @NonNull ConstraintLayout layoutAlwaysExternal,
            @NonNull ConstraintLayout layoutAlwaysExternalInput,
            @NonNull ConstraintLayout layoutAlwaysExternalType,
            @NonNull ConstraintLayout layoutAlwaysInternal,
            @NonNull ConstraintLayout layoutAlwaysInternalInput,
            @NonNull ConstraintLayout layoutAlwaysInternalType,
            @NonNull ConstraintLayout layoutBusyAll,
            @NonNull ConstraintLayout layoutBusyAllInput,
            @NonNull ConstraintLayout layoutBusyAllType,
            @NonNull ConstraintLayout layoutBusyExternal,
            @NonNull ConstraintLayout layoutBusyExternalInput,
            @NonNull ConstraintLayout layoutBusyExternalType,
            @NonNull ConstraintLayout layoutBusyInternal,
            @NonNull ConstraintLayout layoutBusyInternalInput,
            @NonNull ConstraintLayout layoutBusyInternalType,
            @NonNull ConstraintLayout layoutNoAnswerAll,
            @NonNull ConstraintLayout layoutNoAnswerAllInput,
            @NonNull ConstraintLayout layoutNoAnswerAllType,
            @NonNull ConstraintLayout layoutNoAnswerExternal,
            @NonNull ConstraintLayout layoutNoAnswerExternalInput,
            @NonNull ConstraintLayout layoutNoAnswerExternalType,
            @NonNull ConstraintLayout layoutNoAnswerInternal,
            @NonNull ConstraintLayout layoutNoAnswerInternalInput,
            @NonNull ConstraintLayout layoutNoAnswerInternalType,
            @NonNull FrameLayout layoutNotConfigured,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ScrollView svContent,
            @NonNull ZMPrismSwitch switchAlwaysAll,
            @NonNull ZMPrismSwitch switchAlwaysAllInput,
            @NonNull ZMPrismSwitch switchAlwaysExternal,
            @NonNull ZMPrismSwitch switchAlwaysExternalInput,
            @NonNull ZMPrismSwitch switchAlwaysInternal,
            @NonNull ZMPrismSwitch switchAlwaysInternalInput,
            @NonNull ZMPrismSwitch switchBusyAll,
            @NonNull ZMPrismSwitch switchBusyAllInput,
            @NonNull ZMPrismSwitch switchBusyExternal,
            @NonNull ZMPrismSwitch switchBusyExternalInput,
            @NonNull ZMPrismSwitch switchBusyInternal,
            @NonNull ZMPrismSwitch switchBusyInternalInput,
            @NonNull ZMPrismSwitch switchNoAnswerAll,
            @NonNull ZMPrismSwitch switchNoAnswerAllInput,
            @NonNull ZMPrismSwitch switchNoAnswerExternal,
            @NonNull ZMPrismSwitch switchNoAnswerExternalInput,
            @NonNull ZMPrismSwitch switchNoAnswerInternal,
            @NonNull ZMPrismSwitch switchNoAnswerInternalInput,
            @NonNull ZMPrismTextView tvAlwaysAllErrorInput,
            @NonNull ZMPrismTextView tvAlwaysAllErrorType,
            @NonNull ZMPrismTextView tvAlwaysAllType,
            @NonNull ZMPrismTextView tvAlwaysExternalErrorInput,
            @NonNull ZMPrismTextView tvAlwaysExternalErrorType,
            @NonNull ZMPrismTextView tvAlwaysExternalLabel,
            @NonNull ZMPrismTextView tvAlwaysExternalLabelInput,
            @NonNull ZMPrismTextView tvAlwaysExternalType,
            @NonNull ZMPrismTextView tvAlwaysForwardingTitle,
            @NonNull ZMPrismTextView tvAlwaysInternalErrorInput,
            @NonNull ZMPrismTextView tvAlwaysInternalErrorType,
            @NonNull ZMPrismTextView tvAlwaysInternalLabel,
            @NonNull ZMPrismTextView tvAlwaysInternalLabelInput,
            @NonNull ZMPrismTextView tvAlwaysInternalType,
            @NonNull ZMPrismTextView tvBusyAllErrorInput,
            @NonNull ZMPrismTextView tvBusyAllErrorType,
            @NonNull ZMPrismTextView tvBusyAllType,
            @NonNull ZMPrismTextView tvBusyExternalErrorInput,
            @NonNull ZMPrismTextView tvBusyExternalErrorType,
            @NonNull ZMPrismTextView tvBusyExternalLabel,
            @NonNull ZMPrismTextView tvBusyExternalLabelInput,
            @NonNull ZMPrismTextView tvBusyExternalType,
            @NonNull ZMPrismTextView tvBusyForwardingTitle,
            @NonNull ZMPrismTextView tvBusyInternalErrorInput,
            @NonNull ZMPrismTextView tvBusyInternalErrorType,
            @NonNull ZMPrismTextView tvBusyInternalLabel,
            @NonNull ZMPrismTextView tvBusyInternalLabelInput,
            @NonNull ZMPrismTextView tvBusyInternalType,
            @NonNull ZMPrismTextView tvNoAnswerAllErrorInput,
            @NonNull ZMPrismTextView tvNoAnswerAllErrorType,
            @NonNull ZMPrismTextView tvNoAnswerAllType,
            @NonNull ZMPrismTextView tvNoAnswerExternalErrorInput,
            @NonNull ZMPrismTextView tvNoAnswerExternalErrorType,
            @NonNull ZMPrismTextView tvNoAnswerExternalLabel,
            @NonNull ZMPrismTextView tvNoAnswerExternalLabelInput,
            @NonNull ZMPrismTextView tvNoAnswerExternalType,
            @NonNull ZMPrismTextView tvNoAnswerForwardingTitle,
            @NonNull ZMPrismTextView tvNoAnswerInternalErrorInput,
            @NonNull ZMPrismTextView tvNoAnswerInternalErrorType,
            @NonNull ZMPrismTextView tvNoAnswerInternalLabel,
            @NonNull ZMPrismTextView tvNoAnswerInternalLabelInput,
            @NonNull ZMPrismTextView tvNoAnswerInternalType,
            @NonNull ZMPrismTextView tvStateAlwaysAll,
            @NonNull ZMPrismTextView tvStateAlwaysExternal,
            @NonNull ZMPrismTextView tvStateAlwaysInternal,
            @NonNull ZMPrismTextView tvStateBusyAll,
            @NonNull ZMPrismTextView tvStateBusyExternal,
            @NonNull ZMPrismTextView tvStateBusyInternal,
            @NonNull ZMPrismTextView tvStateNoAnswerAll,
            @NonNull ZMPrismTextView tvStateNoAnswerExternal,
            @NonNull ZMPrismTextView tvStateNoAnswerInternal,
            @NonNull ZMCommonTextView txtTitle) {
        // Assignments only store references; no view is validated, configured or given a listener
        // here.
        this.rootView = rootView;
        // Each final field must be assigned exactly once in this constructor, so a field declared
        // above without a matching line here fails to compile.
        this.barrierAlwaysAll = barrierAlwaysAll;
        this.barrierAlwaysExternal = barrierAlwaysExternal;
        this.barrierAlwaysInternal = barrierAlwaysInternal;
        this.barrierBusyAll = barrierBusyAll;
        this.barrierBusyExternal = barrierBusyExternal;
        this.barrierBusyInternal = barrierBusyInternal;
        this.barrierNoAnswerAll = barrierNoAnswerAll;
        this.barrierNoAnswerExternal = barrierNoAnswerExternal;
        this.barrierNoAnswerInternal = barrierNoAnswerInternal;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.dividerAlwaysAll = dividerAlwaysAll;
        this.dividerAlwaysExternal = dividerAlwaysExternal;
        this.dividerAlwaysInternal = dividerAlwaysInternal;
        this.dividerBusyAll = dividerBusyAll;
        this.dividerBusyExternal = dividerBusyExternal;
        this.dividerBusyInternal = dividerBusyInternal;
        this.dividerNoAnswerAll = dividerNoAnswerAll;
        this.dividerNoAnswerExternal = dividerNoAnswerExternal;
        this.dividerNoAnswerInternal = dividerNoAnswerInternal;
        this.etAlwaysAll = etAlwaysAll;
        this.etAlwaysExternal = etAlwaysExternal;
        this.etAlwaysInternal = etAlwaysInternal;
        this.etBusyAll = etBusyAll;
        this.etBusyExternal = etBusyExternal;
        this.etBusyInternal = etBusyInternal;
        this.etNoAnswerAll = etNoAnswerAll;
        this.etNoAnswerExternal = etNoAnswerExternal;
        this.etNoAnswerInternal = etNoAnswerInternal;
        this.ivNextAlwaysAll = ivNextAlwaysAll;
        this.ivNextAlwaysExternal = ivNextAlwaysExternal;
        this.ivNextAlwaysInternal = ivNextAlwaysInternal;
        this.ivNextBusyAll = ivNextBusyAll;
        this.ivNextBusyExternal = ivNextBusyExternal;
        this.ivNextBusyInternal = ivNextBusyInternal;
        this.ivNextNoAnswerAll = ivNextNoAnswerAll;
        this.ivNextNoAnswerExternal = ivNextNoAnswerExternal;
        this.ivNextNoAnswerInternal = ivNextNoAnswerInternal;
        this.layoutAlwaysAll = layoutAlwaysAll;
        this.layoutAlwaysAllInput = layoutAlwaysAllInput;
        this.layoutAlwaysAllType = layoutAlwaysAllType;
        this.layoutAlwaysExternal = layoutAlwaysExternal;
        this.layoutAlwaysExternalInput = layoutAlwaysExternalInput;
        this.layoutAlwaysExternalType = layoutAlwaysExternalType;
        this.layoutAlwaysInternal = layoutAlwaysInternal;
        this.layoutAlwaysInternalInput = layoutAlwaysInternalInput;
        this.layoutAlwaysInternalType = layoutAlwaysInternalType;
        this.layoutBusyAll = layoutBusyAll;
        this.layoutBusyAllInput = layoutBusyAllInput;
        this.layoutBusyAllType = layoutBusyAllType;
        this.layoutBusyExternal = layoutBusyExternal;
        this.layoutBusyExternalInput = layoutBusyExternalInput;
        this.layoutBusyExternalType = layoutBusyExternalType;
        this.layoutBusyInternal = layoutBusyInternal;
        this.layoutBusyInternalInput = layoutBusyInternalInput;
        this.layoutBusyInternalType = layoutBusyInternalType;
        this.layoutNoAnswerAll = layoutNoAnswerAll;
        this.layoutNoAnswerAllInput = layoutNoAnswerAllInput;
        this.layoutNoAnswerAllType = layoutNoAnswerAllType;
        this.layoutNoAnswerExternal = layoutNoAnswerExternal;
        this.layoutNoAnswerExternalInput = layoutNoAnswerExternalInput;
        this.layoutNoAnswerExternalType = layoutNoAnswerExternalType;
        this.layoutNoAnswerInternal = layoutNoAnswerInternal;
        this.layoutNoAnswerInternalInput = layoutNoAnswerInternalInput;
        this.layoutNoAnswerInternalType = layoutNoAnswerInternalType;
        // The single views sit between the layouts and the switches because the order is by field
        // name, not by view type. layoutNotConfigured follows layoutNoAnswerInternalType, then
        // come panelTitleBar and svContent.
        this.layoutNotConfigured = layoutNotConfigured;
        this.panelTitleBar = panelTitleBar;
        this.svContent = svContent;
        this.switchAlwaysAll = switchAlwaysAll;
        this.switchAlwaysAllInput = switchAlwaysAllInput;
        this.switchAlwaysExternal = switchAlwaysExternal;
        this.switchAlwaysExternalInput = switchAlwaysExternalInput;
        this.switchAlwaysInternal = switchAlwaysInternal;
        this.switchAlwaysInternalInput = switchAlwaysInternalInput;
        this.switchBusyAll = switchBusyAll;
        this.switchBusyAllInput = switchBusyAllInput;
        this.switchBusyExternal = switchBusyExternal;
        this.switchBusyExternalInput = switchBusyExternalInput;
        this.switchBusyInternal = switchBusyInternal;
        this.switchBusyInternalInput = switchBusyInternalInput;
        this.switchNoAnswerAll = switchNoAnswerAll;
        this.switchNoAnswerAllInput = switchNoAnswerAllInput;
        this.switchNoAnswerExternal = switchNoAnswerExternal;
        this.switchNoAnswerExternalInput = switchNoAnswerExternalInput;
        this.switchNoAnswerInternal = switchNoAnswerInternal;
        this.switchNoAnswerInternalInput = switchNoAnswerInternalInput;
        // The text view assignments follow the same name order as the fields: Always, Busy and
        // NoAnswer groups first, then tvState, and finally txtTitle.
        this.tvAlwaysAllErrorInput = tvAlwaysAllErrorInput;
        this.tvAlwaysAllErrorType = tvAlwaysAllErrorType;
        this.tvAlwaysAllType = tvAlwaysAllType;
        this.tvAlwaysExternalErrorInput = tvAlwaysExternalErrorInput;
        this.tvAlwaysExternalErrorType = tvAlwaysExternalErrorType;
        this.tvAlwaysExternalLabel = tvAlwaysExternalLabel;
        this.tvAlwaysExternalLabelInput = tvAlwaysExternalLabelInput;
        this.tvAlwaysExternalType = tvAlwaysExternalType;
        this.tvAlwaysForwardingTitle = tvAlwaysForwardingTitle;
        this.tvAlwaysInternalErrorInput = tvAlwaysInternalErrorInput;
        this.tvAlwaysInternalErrorType = tvAlwaysInternalErrorType;
        this.tvAlwaysInternalLabel = tvAlwaysInternalLabel;
        this.tvAlwaysInternalLabelInput = tvAlwaysInternalLabelInput;
        this.tvAlwaysInternalType = tvAlwaysInternalType;
        this.tvBusyAllErrorInput = tvBusyAllErrorInput;
        this.tvBusyAllErrorType = tvBusyAllErrorType;
        this.tvBusyAllType = tvBusyAllType;
        this.tvBusyExternalErrorInput = tvBusyExternalErrorInput;
        this.tvBusyExternalErrorType = tvBusyExternalErrorType;
        this.tvBusyExternalLabel = tvBusyExternalLabel;
        this.tvBusyExternalLabelInput = tvBusyExternalLabelInput;
        this.tvBusyExternalType = tvBusyExternalType;
        this.tvBusyForwardingTitle = tvBusyForwardingTitle;
        this.tvBusyInternalErrorInput = tvBusyInternalErrorInput;
        this.tvBusyInternalErrorType = tvBusyInternalErrorType;
        this.tvBusyInternalLabel = tvBusyInternalLabel;
        this.tvBusyInternalLabelInput = tvBusyInternalLabelInput;
        this.tvBusyInternalType = tvBusyInternalType;
        this.tvNoAnswerAllErrorInput = tvNoAnswerAllErrorInput;
        this.tvNoAnswerAllErrorType = tvNoAnswerAllErrorType;
        this.tvNoAnswerAllType = tvNoAnswerAllType;
        this.tvNoAnswerExternalErrorInput = tvNoAnswerExternalErrorInput;
        this.tvNoAnswerExternalErrorType = tvNoAnswerExternalErrorType;
        this.tvNoAnswerExternalLabel = tvNoAnswerExternalLabel;
        this.tvNoAnswerExternalLabelInput = tvNoAnswerExternalLabelInput;
        this.tvNoAnswerExternalType = tvNoAnswerExternalType;
        this.tvNoAnswerForwardingTitle = tvNoAnswerForwardingTitle;
        this.tvNoAnswerInternalErrorInput = tvNoAnswerInternalErrorInput;
        this.tvNoAnswerInternalErrorType = tvNoAnswerInternalErrorType;
        this.tvNoAnswerInternalLabel = tvNoAnswerInternalLabel;
        this.tvNoAnswerInternalLabelInput = tvNoAnswerInternalLabelInput;
        this.tvNoAnswerInternalType = tvNoAnswerInternalType;
        this.tvStateAlwaysAll = tvStateAlwaysAll;
        this.tvStateAlwaysExternal = tvStateAlwaysExternal;
        this.tvStateAlwaysInternal = tvStateAlwaysInternal;
        this.tvStateBusyAll = tvStateBusyAll;
        this.tvStateBusyExternal = tvStateBusyExternal;
        this.tvStateBusyInternal = tvStateBusyInternal;
        this.tvStateNoAnswerAll = tvStateNoAnswerAll;
        this.tvStateNoAnswerExternal = tvStateNoAnswerExternal;
        this.tvStateNoAnswerInternal = tvStateNoAnswerInternal;
        // txtTitle is the last assignment. After it the instance is fully built, and none of its
        // fields can change.
        this.txtTitle = txtTitle;
    }

    /**
     * Binds an already inflated tree. rootView must be a ZMPrismLinearLayout whose descendants
     * carry every id below with the expected widget class. Lookups run in field-name order, the
     * first absent id aborts with a NullPointerException, and the binding is created only when all
     * 138 are found.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so that when one fails, missingId receives the id
        // of exactly the view that wasn't found.
        int id;

        // --- Barriers ---
        id = AppResources.ViewIds.barrierAlwaysAll;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when no view carries the id. Its generic result is cast to the declared local type,
        // so a view of another class under this id fails with ClassCastException instead of
        // returning null.
        Barrier barrierAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        // Throwing at the first missing view skips all later lookups, so when several ids are
        // absent, the message names only the first one in this order.
        if (barrierAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierAlwaysExternal;
        Barrier barrierAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierAlwaysInternal;
        Barrier barrierAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierBusyAll;
        Barrier barrierBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (barrierBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierBusyExternal;
        Barrier barrierBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierBusyInternal;
        Barrier barrierBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierNoAnswerAll;
        Barrier barrierNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (barrierNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierNoAnswerExternal;
        Barrier barrierNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.barrierNoAnswerInternal;
        Barrier barrierNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (barrierNoAnswerInternal == null) throw missingId(rootView, id);

        // --- Buttons ---
        id = AppResources.ViewIds.btnBack;
        // btnBack must be an ImageButton or a subclass; an ordinary Button under this id fails the
        // implicit cast here.
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.btnSave;
        // btnSave is looked up as Button, so any Button subclass works, but an ImageButton, which
        // descends from ImageView, does not.
        Button btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave == null) throw missingId(rootView, id);

        // --- Dividers ---
        id = AppResources.ViewIds.dividerAlwaysAll;
        // Divider lookups accept the base ZMPrismView type, the loosest cast among the grouped
        // views.
        ZMPrismView dividerAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (dividerAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerAlwaysExternal;
        ZMPrismView dividerAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerAlwaysInternal;
        ZMPrismView dividerAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerBusyAll;
        ZMPrismView dividerBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (dividerBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerBusyExternal;
        ZMPrismView dividerBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerBusyInternal;
        ZMPrismView dividerBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerNoAnswerAll;
        ZMPrismView dividerNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (dividerNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerNoAnswerExternal;
        ZMPrismView dividerNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.dividerNoAnswerInternal;
        ZMPrismView dividerNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerNoAnswerInternal == null) throw missingId(rootView, id);

        // --- EditTexts ---
        id = AppResources.ViewIds.etAlwaysAll;
        // Edit text lookups need ZMPrismEditText or a subclass; a stock EditText under these ids
        // would fail the cast.
        ZMPrismEditText etAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (etAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etAlwaysExternal;
        ZMPrismEditText etAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (etAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etAlwaysInternal;
        ZMPrismEditText etAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (etAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etBusyAll;
        ZMPrismEditText etBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (etBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etBusyExternal;
        ZMPrismEditText etBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (etBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etBusyInternal;
        ZMPrismEditText etBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (etBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etNoAnswerAll;
        ZMPrismEditText etNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (etNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etNoAnswerExternal;
        ZMPrismEditText etNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (etNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.etNoAnswerInternal;
        ZMPrismEditText etNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (etNoAnswerInternal == null) throw missingId(rootView, id);

        // --- ImageViews ---
        id = AppResources.ViewIds.ivNextAlwaysAll;
        // The ivNext lookups go through the same grid order as every other group: Always, Busy,
        // NoAnswer, each across All, External, Internal.
        ZMPrismImageView ivNextAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (ivNextAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextAlwaysExternal;
        ZMPrismImageView ivNextAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextAlwaysInternal;
        ZMPrismImageView ivNextAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextBusyAll;
        ZMPrismImageView ivNextBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (ivNextBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextBusyExternal;
        ZMPrismImageView ivNextBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextBusyInternal;
        ZMPrismImageView ivNextBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextNoAnswerAll;
        ZMPrismImageView ivNextNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (ivNextNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextNoAnswerExternal;
        ZMPrismImageView ivNextNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.ivNextNoAnswerInternal;
        ZMPrismImageView ivNextNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (ivNextNoAnswerInternal == null) throw missingId(rootView, id);

        // --- ConstraintLayouts ---
        id = AppResources.ViewIds.layoutAlwaysAll;
        // Layout lookups work the same for containers as for leaves. Ids must be unique within the
        // tree. The search returns the first match it meets while walking children in order, so a
        // duplicated id binds whichever view comes first.
        ConstraintLayout layoutAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysAllInput;
        ConstraintLayout layoutAlwaysAllInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysAllType;
        ConstraintLayout layoutAlwaysAllType = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysExternal;
        ConstraintLayout layoutAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysExternalInput;
        ConstraintLayout layoutAlwaysExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysExternalType;
        ConstraintLayout layoutAlwaysExternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysInternal;
        ConstraintLayout layoutAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysInternalInput;
        ConstraintLayout layoutAlwaysInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysInternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutAlwaysInternalType;
        ConstraintLayout layoutAlwaysInternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutAlwaysInternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyAll;
        ConstraintLayout layoutBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyAllInput;
        ConstraintLayout layoutBusyAllInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyAllType;
        ConstraintLayout layoutBusyAllType = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyExternal;
        ConstraintLayout layoutBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyExternalInput;
        ConstraintLayout layoutBusyExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyExternalType;
        ConstraintLayout layoutBusyExternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyInternal;
        ConstraintLayout layoutBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyInternalInput;
        ConstraintLayout layoutBusyInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyInternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutBusyInternalType;
        ConstraintLayout layoutBusyInternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutBusyInternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerAll;
        ConstraintLayout layoutNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerAllInput;
        ConstraintLayout layoutNoAnswerAllInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerAllType;
        ConstraintLayout layoutNoAnswerAllType = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerExternal;
        ConstraintLayout layoutNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerExternalInput;
        ConstraintLayout layoutNoAnswerExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerExternalType;
        ConstraintLayout layoutNoAnswerExternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerInternal;
        ConstraintLayout layoutNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerInternalInput;
        ConstraintLayout layoutNoAnswerInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerInternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.layoutNoAnswerInternalType;
        ConstraintLayout layoutNoAnswerInternalType = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoAnswerInternalType == null) throw missingId(rootView, id);

        // --- Other ---
        id = AppResources.ViewIds.layoutNotConfigured;
        // layoutNotConfigured is required like every other view. bind has no optional lookups, so
        // a layout variant lacking this id can't be bound with this class.
        FrameLayout layoutNotConfigured = ViewBindings.findChildViewById(rootView, id);
        if (layoutNotConfigured == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.panelTitleBar;
        // panelTitleBar is declared with the titlebar layout class, so the view under this id must
        // be that class or a subclass.
        ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (panelTitleBar == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.svContent;
        // svContent is found even though it contains other bound views; looking it up doesn't
        // change how its children are searched.
        ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
        if (svContent == null) throw missingId(rootView, id);

        // --- Switches ---
        id = AppResources.ViewIds.switchAlwaysAll;
        // Switch lookups alternate bare and Input variants for each group, 18 in total, because
        // name order places each Input name right after its bare one.
        ZMPrismSwitch switchAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchAlwaysAllInput;
        ZMPrismSwitch switchAlwaysAllInput = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchAlwaysExternal;
        ZMPrismSwitch switchAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchAlwaysExternalInput;
        ZMPrismSwitch switchAlwaysExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchAlwaysInternal;
        ZMPrismSwitch switchAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchAlwaysInternalInput;
        ZMPrismSwitch switchAlwaysInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchAlwaysInternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyAll;
        ZMPrismSwitch switchBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyAllInput;
        ZMPrismSwitch switchBusyAllInput = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyExternal;
        ZMPrismSwitch switchBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyExternalInput;
        ZMPrismSwitch switchBusyExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyInternal;
        ZMPrismSwitch switchBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchBusyInternalInput;
        ZMPrismSwitch switchBusyInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchBusyInternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerAll;
        ZMPrismSwitch switchNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerAllInput;
        ZMPrismSwitch switchNoAnswerAllInput = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerAllInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerExternal;
        ZMPrismSwitch switchNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerExternalInput;
        ZMPrismSwitch switchNoAnswerExternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerExternalInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerInternal;
        ZMPrismSwitch switchNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.switchNoAnswerInternalInput;
        ZMPrismSwitch switchNoAnswerInternalInput = ViewBindings.findChildViewById(rootView, id);
        if (switchNoAnswerInternalInput == null) throw missingId(rootView, id);

        // --- TextViews ---
        id = AppResources.ViewIds.tvAlwaysAllErrorInput;
        // Text view lookups continue the field-name order. Within each condition, All comes before
        // External and Internal. The condition's ForwardingTitle falls between External and
        // Internal, because F sorts after E and before I.
        ZMPrismTextView tvAlwaysAllErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysAllErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysAllErrorType;
        ZMPrismTextView tvAlwaysAllErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysAllErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysAllType;
        ZMPrismTextView tvAlwaysAllType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysExternalErrorInput;
        ZMPrismTextView tvAlwaysExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysExternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysExternalErrorType;
        ZMPrismTextView tvAlwaysExternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysExternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysExternalLabel;
        ZMPrismTextView tvAlwaysExternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysExternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysExternalLabelInput;
        ZMPrismTextView tvAlwaysExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysExternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysExternalType;
        ZMPrismTextView tvAlwaysExternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysForwardingTitle;
        ZMPrismTextView tvAlwaysForwardingTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysForwardingTitle == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysInternalErrorInput;
        ZMPrismTextView tvAlwaysInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysInternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysInternalErrorType;
        ZMPrismTextView tvAlwaysInternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysInternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysInternalLabel;
        ZMPrismTextView tvAlwaysInternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysInternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysInternalLabelInput;
        ZMPrismTextView tvAlwaysInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysInternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvAlwaysInternalType;
        ZMPrismTextView tvAlwaysInternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvAlwaysInternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyAllErrorInput;
        ZMPrismTextView tvBusyAllErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyAllErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyAllErrorType;
        ZMPrismTextView tvBusyAllErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyAllErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyAllType;
        ZMPrismTextView tvBusyAllType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyExternalErrorInput;
        ZMPrismTextView tvBusyExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyExternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyExternalErrorType;
        ZMPrismTextView tvBusyExternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyExternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyExternalLabel;
        ZMPrismTextView tvBusyExternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyExternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyExternalLabelInput;
        ZMPrismTextView tvBusyExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyExternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyExternalType;
        ZMPrismTextView tvBusyExternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyForwardingTitle;
        ZMPrismTextView tvBusyForwardingTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyForwardingTitle == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyInternalErrorInput;
        ZMPrismTextView tvBusyInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyInternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyInternalErrorType;
        ZMPrismTextView tvBusyInternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyInternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyInternalLabel;
        ZMPrismTextView tvBusyInternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyInternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyInternalLabelInput;
        ZMPrismTextView tvBusyInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyInternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvBusyInternalType;
        ZMPrismTextView tvBusyInternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvBusyInternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerAllErrorInput;
        ZMPrismTextView tvNoAnswerAllErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerAllErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerAllErrorType;
        ZMPrismTextView tvNoAnswerAllErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerAllErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerAllType;
        ZMPrismTextView tvNoAnswerAllType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerAllType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerExternalErrorInput;
        ZMPrismTextView tvNoAnswerExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerExternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerExternalErrorType;
        ZMPrismTextView tvNoAnswerExternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerExternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerExternalLabel;
        ZMPrismTextView tvNoAnswerExternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerExternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerExternalLabelInput;
        ZMPrismTextView tvNoAnswerExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerExternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerExternalType;
        ZMPrismTextView tvNoAnswerExternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerExternalType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerForwardingTitle;
        ZMPrismTextView tvNoAnswerForwardingTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerForwardingTitle == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerInternalErrorInput;
        ZMPrismTextView tvNoAnswerInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerInternalErrorInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerInternalErrorType;
        ZMPrismTextView tvNoAnswerInternalErrorType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerInternalErrorType == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerInternalLabel;
        ZMPrismTextView tvNoAnswerInternalLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerInternalLabel == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerInternalLabelInput;
        ZMPrismTextView tvNoAnswerInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerInternalLabelInput == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvNoAnswerInternalType;
        ZMPrismTextView tvNoAnswerInternalType = ViewBindings.findChildViewById(rootView, id);
        if (tvNoAnswerInternalType == null) throw missingId(rootView, id);

        // The nine tvState lookups come after every condition-named text view, because State sorts
        // after NoAnswer.
        id = AppResources.ViewIds.tvStateAlwaysAll;
        ZMPrismTextView tvStateAlwaysAll = ViewBindings.findChildViewById(rootView, id);
        if (tvStateAlwaysAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateAlwaysExternal;
        ZMPrismTextView tvStateAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateAlwaysExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateAlwaysInternal;
        ZMPrismTextView tvStateAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateAlwaysInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateBusyAll;
        ZMPrismTextView tvStateBusyAll = ViewBindings.findChildViewById(rootView, id);
        if (tvStateBusyAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateBusyExternal;
        ZMPrismTextView tvStateBusyExternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateBusyExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateBusyInternal;
        ZMPrismTextView tvStateBusyInternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateBusyInternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateNoAnswerAll;
        ZMPrismTextView tvStateNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
        if (tvStateNoAnswerAll == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateNoAnswerExternal;
        ZMPrismTextView tvStateNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateNoAnswerExternal == null) throw missingId(rootView, id);

        id = AppResources.ViewIds.tvStateNoAnswerInternal;
        ZMPrismTextView tvStateNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
        if (tvStateNoAnswerInternal == null) throw missingId(rootView, id);

        // txtTitle is checked last: tx sorts after tv, so it follows every tv field.
        id = AppResources.ViewIds.txtTitle;
        ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) throw missingId(rootView, id);

        // The cast of rootView happens only after all lookups succeed, so a root of another class
        // passes every lookup and then fails here with ClassCastException. The arguments must line
        // up one for one with the constructor's parameters.
        return new ZmMitelCallForwardingBinding(
                (ZMPrismLinearLayout) rootView,
                barrierAlwaysAll,
                barrierAlwaysExternal,
                barrierAlwaysInternal,
                barrierBusyAll,
                barrierBusyExternal,
                barrierBusyInternal,
                barrierNoAnswerAll,
                barrierNoAnswerExternal,
                barrierNoAnswerInternal,
                btnBack,
                btnSave,
                dividerAlwaysAll,
                dividerAlwaysExternal,
                dividerAlwaysInternal,
                dividerBusyAll,
                dividerBusyExternal,
                dividerBusyInternal,
                dividerNoAnswerAll,
                dividerNoAnswerExternal,
                dividerNoAnswerInternal,
                etAlwaysAll,
                etAlwaysExternal,
                etAlwaysInternal,
                etBusyAll,
                etBusyExternal,
                etBusyInternal,
                etNoAnswerAll,
                etNoAnswerExternal,
                etNoAnswerInternal,
                ivNextAlwaysAll,
                ivNextAlwaysExternal,
                ivNextAlwaysInternal,
                ivNextBusyAll,
                ivNextBusyExternal,
                ivNextBusyInternal,
                ivNextNoAnswerAll,
                ivNextNoAnswerExternal,
                ivNextNoAnswerInternal,
                layoutAlwaysAll,
                layoutAlwaysAllInput,
                layoutAlwaysAllType,
                layoutAlwaysExternal,
                layoutAlwaysExternalInput,
                layoutAlwaysExternalType,
                layoutAlwaysInternal,
                layoutAlwaysInternalInput,
                layoutAlwaysInternalType,
                layoutBusyAll,
                layoutBusyAllInput,
                layoutBusyAllType,
                layoutBusyExternal,
                layoutBusyExternalInput,
                layoutBusyExternalType,
                layoutBusyInternal,
                layoutBusyInternalInput,
                layoutBusyInternalType,
                layoutNoAnswerAll,
                layoutNoAnswerAllInput,
                layoutNoAnswerAllType,
                layoutNoAnswerExternal,
                layoutNoAnswerExternalInput,
                layoutNoAnswerExternalType,
                layoutNoAnswerInternal,
                layoutNoAnswerInternalInput,
                layoutNoAnswerInternalType,
                layoutNotConfigured,
                panelTitleBar,
                svContent,
                switchAlwaysAll,
                switchAlwaysAllInput,
                switchAlwaysExternal,
                switchAlwaysExternalInput,
                switchAlwaysInternal,
                switchAlwaysInternalInput,
                switchBusyAll,
                switchBusyAllInput,
                switchBusyExternal,
                switchBusyExternalInput,
                switchBusyInternal,
                switchBusyInternalInput,
                switchNoAnswerAll,
                switchNoAnswerAllInput,
                switchNoAnswerExternal,
                switchNoAnswerExternalInput,
                switchNoAnswerInternal,
                switchNoAnswerInternalInput,
                tvAlwaysAllErrorInput,
                tvAlwaysAllErrorType,
                tvAlwaysAllType,
                tvAlwaysExternalErrorInput,
                tvAlwaysExternalErrorType,
                tvAlwaysExternalLabel,
                tvAlwaysExternalLabelInput,
                tvAlwaysExternalType,
                tvAlwaysForwardingTitle,
                tvAlwaysInternalErrorInput,
                tvAlwaysInternalErrorType,
                tvAlwaysInternalLabel,
                tvAlwaysInternalLabelInput,
                tvAlwaysInternalType,
                tvBusyAllErrorInput,
                tvBusyAllErrorType,
                tvBusyAllType,
                tvBusyExternalErrorInput,
                tvBusyExternalErrorType,
                tvBusyExternalLabel,
                tvBusyExternalLabelInput,
                tvBusyExternalType,
                tvBusyForwardingTitle,
                tvBusyInternalErrorInput,
                tvBusyInternalErrorType,
                tvBusyInternalLabel,
                tvBusyInternalLabelInput,
                tvBusyInternalType,
                tvNoAnswerAllErrorInput,
                tvNoAnswerAllErrorType,
                tvNoAnswerAllType,
                tvNoAnswerExternalErrorInput,
                tvNoAnswerExternalErrorType,
                tvNoAnswerExternalLabel,
                tvNoAnswerExternalLabelInput,
                tvNoAnswerExternalType,
                tvNoAnswerForwardingTitle,
                tvNoAnswerInternalErrorInput,
                tvNoAnswerInternalErrorType,
                tvNoAnswerInternalLabel,
                tvNoAnswerInternalLabelInput,
                tvNoAnswerInternalType,
                tvStateAlwaysAll,
                tvStateAlwaysExternal,
                tvStateAlwaysInternal,
                tvStateBusyAll,
                tvStateBusyExternal,
                tvStateBusyInternal,
                tvStateNoAnswerAll,
                tvStateNoAnswerExternal,
                tvStateNoAnswerInternal,
                txtTitle);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads as throw
     * missingId(...) and the null branch visibly ends there. It is only reached after a lookup has
     * already come back null.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName gives the full package:type/entry name from the root's resources. If id
        // isn't in the resource table, it throws Resources.NotFoundException, which then
        // propagates instead of the NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        // For an id whose entry is btnSave in package p, the message becomes "Missing required
        // view with ID: p:id/btnSave".
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
