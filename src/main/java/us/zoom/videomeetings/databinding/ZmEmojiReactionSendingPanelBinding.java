/*
 * Binds one inflated panel layout to typed references for its 43 named child views plus its
 * LinearLayout root. Callers either go through one of the two inflate overloads, which inflate the
 * layout and end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by resource id in a fixed order and calls the private constructor only when every lookup
 * succeeded; otherwise it throws with the resource name of the first absent id. All references are
 * final and set once in that constructor, so an instance keeps exactly the views that were found
 * when bind ran.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so generic code can reach the panel through getRoot. The class is final
 * and its only constructor is private, so instances come solely from bind, called either directly
 * or through inflate.
 */
public final class ZmEmojiReactionSendingPanelBinding implements ViewBinding {
    /**
     * bind looks this view up first, so when the inflated view lacks it the exception names this
     * id before any other, even if later views are also absent.
     */
    @NonNull
    public final AppCompatImageView audioIconForClap;
    /**
     * Declared as a plain ImageView. bind casts whatever view carries this id to that type, so a
     * view of an unrelated class under this id fails with a ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull
    public final ImageView btnClap;
    /**
     * One of six TextView fields (coffee, faster, no, raise hand, slower, yes) that each have a
     * FrameLayout field whose name adds Bg. The pairing exists only in the names; bind fetches
     * each member of a pair with its own lookup and its own null check.
     */
    @NonNull
    public final TextView btnCoffee;
    /**
     * First of six dynamic AppCompatImageView fields, each with a Bg field of the same type. bind
     * fetches the button and then its Bg before moving on to the next pair, so within a pair the
     * button's id is reported first when both are absent.
     */
    @NonNull
    public final AppCompatImageView btnDynamicBalloon;
    /**
     * Typed as AppCompatImageView, so the id must resolve to that class or a subclass. A plain
     * ImageView under this id passes the null check's precondition but fails the cast in bind.
     */
    @NonNull
    public final AppCompatImageView btnDynamicBalloonBg;
    @NonNull
    public final AppCompatImageView btnDynamicHeart;
    @NonNull
    public final AppCompatImageView btnDynamicHeartBg;
    @NonNull
    public final AppCompatImageView btnDynamicJoy;
    @NonNull
    public final AppCompatImageView btnDynamicJoyBg;
    /**
     * Unlike the other dynamic entries this one is a plain ImageView and has no Bg counterpart.
     * Its cast in bind uses ImageView to match.
     */
    @NonNull
    public final ImageView btnDynamicMoreEmojis;
    @NonNull
    public final AppCompatImageView btnDynamicRocket;
    @NonNull
    public final AppCompatImageView btnDynamicRocketBg;
    @NonNull
    public final AppCompatImageView btnDynamicTada;
    @NonNull
    public final AppCompatImageView btnDynamicTadaBg;
    @NonNull
    public final AppCompatImageView btnDynamicThumbup;
    @NonNull
    public final AppCompatImageView btnDynamicThumbupBg;
    /**
     * TextView, like btnSlower, btnNo, btnYes, btnRaiseHand and btnCoffee. Callers can set text or
     * listeners on it directly without any further cast.
     */
    @NonNull
    public final TextView btnFaster;
    @NonNull
    public final ImageView btnHeart;
    @NonNull
    public final ImageView btnJoy;
    /**
     * Plain ImageView. It is distinct from btnDynamicMoreEmojis and bound through its own id, so
     * both views must be present in the layout for bind to succeed.
     */
    @NonNull
    public final ImageView btnMoreEmojis;
    @NonNull
    public final TextView btnNo;
    @NonNull
    public final ImageView btnOpenMouth;
    @NonNull
    public final TextView btnRaiseHand;
    @NonNull
    public final TextView btnSlower;
    @NonNull
    public final ImageView btnTada;
    @NonNull
    public final ImageView btnThumbup;
    @NonNull
    public final TextView btnYes;
    /**
     * FrameLayout fields named with Bg are looked up after all the button fields, because bind
     * follows the field order rather than grouping each Bg with its button.
     */
    @NonNull
    public final FrameLayout coffeeBg;
    @NonNull
    public final LinearLayout dynamicEmojisParent;
    @NonNull
    public final FrameLayout dynamicMoreArea;
    /**
     * AppCompatTextView rather than TextView. As with every typed field, the cast in bind requires
     * the inflated view under this id to be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView dynamicReactionsHint;
    @NonNull
    public final AppCompatTextView dynamicReactionsTitle;
    @NonNull
    public final LinearLayout emojis;
    /**
     * Bound to its own id, separate from the one behind emojis. Finding one of the two says
     * nothing about the other, and each must be present.
     */
    @NonNull
    public final LinearLayout emojis1;
    @NonNull
    public final LinearLayout emojisParent;
    @NonNull
    public final FrameLayout fasterBg;
    @NonNull
    public final LinearLayout feedbacks;
    @NonNull
    public final FrameLayout moreArea;
    @NonNull
    public final FrameLayout noBg;
    @NonNull
    public final AppCompatTextView normalReactionsTitle;
    /**
     * Private and exposed only through getRoot. It is the very view passed to bind, cast to
     * LinearLayout, and not a child found by id. Although declared among the other fields, it is
     * the first constructor parameter.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout raiseHandBg;
    @NonNull
    public final FrameLayout slowerBg;
    @NonNull
    public final FrameLayout yesBg;

    /**
     * Inflates with no parent, so the inflater has no parent from which to build layout params,
     * and the root is not attached anywhere. The caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ZmEmojiReactionSendingPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The false flag keeps the null parent from ever reaching addView in the overload below.
        return inflate(layoutInflater, null, false);
    }

    /**
     * z selects whether the new root is appended to viewGroup. When z is true, viewGroup must be
     * non-null, because that branch calls viewGroup.addView. When z is false, viewGroup may be
     * null and only affects layout params.
     */
    @NonNull
    public static ZmEmojiReactionSendingPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true. The parent is used only so the inflater can
        // create fitting layout params for the root, and attaching is done in the next step. With
        // a false flag the inflater returns the layout's own root rather than the parent, and that
        // root is the view bind needs.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_emoji_reaction_sending_panel, viewGroup, false);
        // Example: inflate(inflater, container, true) appends the panel as the last child of
        // container and then binds it. inflate(inflater, container, false) leaves container
        // untouched apart from using it for the root's layout params.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any addView. If a child is missing, the panel has already been added
        // to viewGroup when bind throws, and it stays there without a binding referring to it.
        return bind(inflate);
    }

    /**
     * The LinearLayout return type narrows ViewBinding's View result. Callers holding this class
     * can therefore use LinearLayout methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes the root first and then the 43 children in the same order in which bind collects them.
     * Many parameters share a type, so swapping two arguments of the same type would still compile
     * but would silently attach fields to the wrong views. The argument list in bind must stay
     * aligned with this parameter list.
     */
    private ZmEmojiReactionSendingPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView audioIconForClap, @NonNull ImageView btnClap, @NonNull TextView btnCoffee, @NonNull AppCompatImageView btnDynamicBalloon, @NonNull AppCompatImageView btnDynamicBalloonBg, @NonNull AppCompatImageView btnDynamicHeart, @NonNull AppCompatImageView btnDynamicHeartBg, @NonNull AppCompatImageView btnDynamicJoy, @NonNull AppCompatImageView btnDynamicJoyBg, @NonNull ImageView btnDynamicMoreEmojis, @NonNull AppCompatImageView btnDynamicRocket, @NonNull AppCompatImageView btnDynamicRocketBg, @NonNull AppCompatImageView btnDynamicTada, @NonNull AppCompatImageView btnDynamicTadaBg, @NonNull AppCompatImageView btnDynamicThumbup, @NonNull AppCompatImageView btnDynamicThumbupBg, @NonNull TextView btnFaster, @NonNull ImageView btnHeart, @NonNull ImageView btnJoy, @NonNull ImageView btnMoreEmojis, @NonNull TextView btnNo, @NonNull ImageView btnOpenMouth, @NonNull TextView btnRaiseHand, @NonNull TextView btnSlower, @NonNull ImageView btnTada, @NonNull ImageView btnThumbup, @NonNull TextView btnYes, @NonNull FrameLayout coffeeBg, @NonNull LinearLayout dynamicEmojisParent, @NonNull FrameLayout dynamicMoreArea, @NonNull AppCompatTextView dynamicReactionsHint, @NonNull AppCompatTextView dynamicReactionsTitle, @NonNull LinearLayout emojis, @NonNull LinearLayout emojis1, @NonNull LinearLayout emojisParent, @NonNull FrameLayout fasterBg, @NonNull LinearLayout feedbacks, @NonNull FrameLayout moreArea, @NonNull FrameLayout noBg, @NonNull AppCompatTextView normalReactionsTitle, @NonNull FrameLayout raiseHandBg, @NonNull FrameLayout slowerBg, @NonNull FrameLayout yesBg) {
        // Only assignments follow, with no checks. The @NonNull annotations are not enforced at
        // run time; non-null values are guaranteed only because bind reaches this constructor
        // after every lookup returned a view.
        this.rootView = rootView;
        this.audioIconForClap = audioIconForClap;
        this.btnClap = btnClap;
        this.btnCoffee = btnCoffee;
        this.btnDynamicBalloon = btnDynamicBalloon;
        this.btnDynamicBalloonBg = btnDynamicBalloonBg;
        this.btnDynamicHeart = btnDynamicHeart;
        this.btnDynamicHeartBg = btnDynamicHeartBg;
        this.btnDynamicJoy = btnDynamicJoy;
        this.btnDynamicJoyBg = btnDynamicJoyBg;
        this.btnDynamicMoreEmojis = btnDynamicMoreEmojis;
        this.btnDynamicRocket = btnDynamicRocket;
        this.btnDynamicRocketBg = btnDynamicRocketBg;
        this.btnDynamicTada = btnDynamicTada;
        this.btnDynamicTadaBg = btnDynamicTadaBg;
        this.btnDynamicThumbup = btnDynamicThumbup;
        this.btnDynamicThumbupBg = btnDynamicThumbupBg;
        this.btnFaster = btnFaster;
        this.btnHeart = btnHeart;
        this.btnJoy = btnJoy;
        this.btnMoreEmojis = btnMoreEmojis;
        this.btnNo = btnNo;
        this.btnOpenMouth = btnOpenMouth;
        this.btnRaiseHand = btnRaiseHand;
        this.btnSlower = btnSlower;
        this.btnTada = btnTada;
        this.btnThumbup = btnThumbup;
        this.btnYes = btnYes;
        this.coffeeBg = coffeeBg;
        this.dynamicEmojisParent = dynamicEmojisParent;
        this.dynamicMoreArea = dynamicMoreArea;
        this.dynamicReactionsHint = dynamicReactionsHint;
        this.dynamicReactionsTitle = dynamicReactionsTitle;
        this.emojis = emojis;
        this.emojis1 = emojis1;
        this.emojisParent = emojisParent;
        this.fasterBg = fasterBg;
        this.feedbacks = feedbacks;
        this.moreArea = moreArea;
        this.noBg = noBg;
        this.normalReactionsTitle = normalReactionsTitle;
        this.raiseHandBg = raiseHandBg;
        this.slowerBg = slowerBg;
        this.yesBg = yesBg;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static ZmEmojiReactionSendingPanelBinding bind(@NonNull View view) {
        // id is reassigned before every lookup. Once a lookup yields null and control falls out of
        // the nesting, id still holds that lookup's resource id, and the message built after the
        // nesting depends on this.
        int id = AppResources.ViewIds.audioIconForClap;
        // findChildViewById yields null when no matching view is found. Casting null succeeds in
        // Java, so the cast only matters for a found view of the wrong class.
        AppCompatImageView audioIconForClap = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        // Each if guards everything nested below it. A null result skips all remaining lookups,
        // and the constructor is never reached.
        if (audioIconForClap != null) {
            // Example: if the layout has audioIconForClap but no btnClap, id is set to btnClap
            // here and the lookup returns null. The test below then fails, and control skips
            // straight to the throw with id still equal to btnClap.
            id = AppResources.ViewIds.btnClap;
            ImageView btnClap = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnClap != null) {
                id = AppResources.ViewIds.btnCoffee;
                TextView btnCoffee = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnCoffee != null) {
                    // From here the six dynamic pairs are fetched, each as button then Bg. A
                    // layout missing a whole pair therefore reports the button's id, not the Bg's.
                    id = AppResources.ViewIds.btnDynamicBalloon;
                    AppCompatImageView btnDynamicBalloon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (btnDynamicBalloon != null) {
                        id = AppResources.ViewIds.btnDynamicBalloonBg;
                        AppCompatImageView btnDynamicBalloonBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (btnDynamicBalloonBg != null) {
                            id = AppResources.ViewIds.btnDynamicHeart;
                            AppCompatImageView btnDynamicHeart = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (btnDynamicHeart != null) {
                                id = AppResources.ViewIds.btnDynamicHeartBg;
                                AppCompatImageView btnDynamicHeartBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (btnDynamicHeartBg != null) {
                                    id = AppResources.ViewIds.btnDynamicJoy;
                                    AppCompatImageView btnDynamicJoy = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (btnDynamicJoy != null) {
                                        id = AppResources.ViewIds.btnDynamicJoyBg;
                                        AppCompatImageView btnDynamicJoyBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (btnDynamicJoyBg != null) {
                                            // This lookup casts to ImageView rather than
                                            // AppCompatImageView, matching the field type of the
                                            // one dynamic entry without a Bg.
                                            id = AppResources.ViewIds.btnDynamicMoreEmojis;
                                            ImageView btnDynamicMoreEmojis = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (btnDynamicMoreEmojis != null) {
                                                id = AppResources.ViewIds.btnDynamicRocket;
                                                AppCompatImageView btnDynamicRocket = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                if (btnDynamicRocket != null) {
                                                    id = AppResources.ViewIds.btnDynamicRocketBg;
                                                    AppCompatImageView btnDynamicRocketBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                    if (btnDynamicRocketBg != null) {
                                                        id = AppResources.ViewIds.btnDynamicTada;
                                                        AppCompatImageView btnDynamicTada = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (btnDynamicTada != null) {
                                                            id = AppResources.ViewIds.btnDynamicTadaBg;
                                                            AppCompatImageView btnDynamicTadaBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                            if (btnDynamicTadaBg != null) {
                                                                id = AppResources.ViewIds.btnDynamicThumbup;
                                                                AppCompatImageView btnDynamicThumbup = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                if (btnDynamicThumbup != null) {
                                                                    id = AppResources.ViewIds.btnDynamicThumbupBg;
                                                                    AppCompatImageView btnDynamicThumbupBg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (btnDynamicThumbupBg != null) {
                                                                        // From here the lookups cover the TextView and
                                                                        // ImageView buttons, interleaved in field order
                                                                        // rather than grouped by type. The first absent one
                                                                        // in this sequence is the one reported.
                                                                        id = AppResources.ViewIds.btnFaster;
                                                                        TextView btnFaster = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (btnFaster != null) {
                                                                            id = AppResources.ViewIds.btnHeart;
                                                                            ImageView btnHeart = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (btnHeart != null) {
                                                                                id = AppResources.ViewIds.btnJoy;
                                                                                ImageView btnJoy = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (btnJoy != null) {
                                                                                    id = AppResources.ViewIds.btnMoreEmojis;
                                                                                    ImageView btnMoreEmojis = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (btnMoreEmojis != null) {
                                                                                        id = AppResources.ViewIds.btnNo;
                                                                                        TextView btnNo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (btnNo != null) {
                                                                                            id = AppResources.ViewIds.btnOpenMouth;
                                                                                            ImageView btnOpenMouth = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (btnOpenMouth != null) {
                                                                                                id = AppResources.ViewIds.btnRaiseHand;
                                                                                                TextView btnRaiseHand = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (btnRaiseHand != null) {
                                                                                                        id = AppResources.ViewIds.btnSlower;
                                                                                                        TextView btnSlower = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (btnSlower != null) {
                                                                                                                id = AppResources.ViewIds.btnTada;
                                                                                                                ImageView btnTada = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (btnTada != null) {
                                                                                                                        id = AppResources.ViewIds.btnThumbup;
                                                                                                                        ImageView btnThumbup = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (btnThumbup != null) {
                                                                                                                                id = AppResources.ViewIds.btnYes;
                                                                                                                                TextView btnYes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (btnYes != null) {
                                                                                                                                        // The six FrameLayout Bg views are spread among the
                                                                                                                                        // later lookups in field order. A missing Bg is
                                                                                                                                        // reported only if every view checked before it was
                                                                                                                                        // found.
                                                                                                                                        id = AppResources.ViewIds.coffeeBg;
                                                                                                                                        FrameLayout coffeeBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (coffeeBg != null) {
                                                                                                                                                // The resource id name is written with underscores
                                                                                                                                                // while the local variable uses camel case. The
                                                                                                                                                // lookups for dynamic_reactions_hint,
                                                                                                                                                // dynamic_reactions_title, emojis_parent and
                                                                                                                                                // normal_reactions_title below follow the same
                                                                                                                                                // mapping. A rename must therefore touch the id in
                                                                                                                                                // the layout resources and the name here together.
                                                                                                                                                id = AppResources.ViewIds.dynamic_emojis_parent;
                                                                                                                                                LinearLayout dynamicEmojisParent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (dynamicEmojisParent != null) {
                                                                                                                                                        id = AppResources.ViewIds.dynamicMoreArea;
                                                                                                                                                        FrameLayout dynamicMoreArea = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (dynamicMoreArea != null) {
                                                                                                                                                                id = AppResources.ViewIds.dynamic_reactions_hint;
                                                                                                                                                                AppCompatTextView dynamicReactionsHint = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (dynamicReactionsHint != null) {
                                                                                                                                                                        id = AppResources.ViewIds.dynamic_reactions_title;
                                                                                                                                                                        AppCompatTextView dynamicReactionsTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (dynamicReactionsTitle != null) {
                                                                                                                                                                                // emojis and emojis1 are looked up through two
                                                                                                                                                                                // distinct ids. Both must exist independently for
                                                                                                                                                                                // bind to succeed.
                                                                                                                                                                                id = AppResources.ViewIds.emojis;
                                                                                                                                                                                LinearLayout emojis = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (emojis != null) {
                                                                                                                                                                                        id = AppResources.ViewIds.emojis1;
                                                                                                                                                                                        LinearLayout emojis1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (emojis1 != null) {
                                                                                                                                                                                                id = AppResources.ViewIds.emojis_parent;
                                                                                                                                                                                                LinearLayout emojisParent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (emojisParent != null) {
                                                                                                                                                                                                        id = AppResources.ViewIds.fasterBg;
                                                                                                                                                                                                        FrameLayout fasterBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (fasterBg != null) {
                                                                                                                                                                                                                id = AppResources.ViewIds.feedbacks;
                                                                                                                                                                                                                LinearLayout feedbacks = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (feedbacks != null) {
                                                                                                                                                                                                                        id = AppResources.ViewIds.moreArea;
                                                                                                                                                                                                                        FrameLayout moreArea = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (moreArea != null) {
                                                                                                                                                                                                                                id = AppResources.ViewIds.noBg;
                                                                                                                                                                                                                                FrameLayout noBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (noBg != null) {
                                                                                                                                                                                                                                        id = AppResources.ViewIds.normal_reactions_title;
                                                                                                                                                                                                                                        AppCompatTextView normalReactionsTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (normalReactionsTitle != null) {
                                                                                                                                                                                                                                                id = AppResources.ViewIds.raiseHandBg;
                                                                                                                                                                                                                                                FrameLayout raiseHandBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (raiseHandBg != null) {
                                                                                                                                                                                                                                                        id = AppResources.ViewIds.slowerBg;
                                                                                                                                                                                                                                                        FrameLayout slowerBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (slowerBg != null) {
                                                                                                                                                                                                                                                                // yesBg is the last lookup, and only its success
                                                                                                                                                                                                                                                                // reaches the constructor call below.
                                                                                                                                                                                                                                                                id = AppResources.ViewIds.yesBg;
                                                                                                                                                                                                                                                                FrameLayout yesBg = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (yesBg != null) {
                                                                                                                                                                                                                                                                        // The root is cast from the argument itself, only
                                                                                                                                                                                                                                                                        // after all children were found. If view is not a
                                                                                                                                                                                                                                                                        // LinearLayout, this cast throws ClassCastException
                                                                                                                                                                                                                                                                        // even though every child lookup passed. The
                                                                                                                                                                                                                                                                        // argument order here must match the constructor's
                                                                                                                                                                                                                                                                        // parameter list exactly.
                                                                                                                                                                                                                                                                        return new ZmEmojiReactionSendingPanelBinding((LinearLayout) view, audioIconForClap, btnClap, btnCoffee, btnDynamicBalloon, btnDynamicBalloonBg, btnDynamicHeart, btnDynamicHeartBg, btnDynamicJoy, btnDynamicJoyBg, btnDynamicMoreEmojis, btnDynamicRocket, btnDynamicRocketBg, btnDynamicTada, btnDynamicTadaBg, btnDynamicThumbup, btnDynamicThumbupBg, btnFaster, btnHeart, btnJoy, btnMoreEmojis, btnNo, btnOpenMouth, btnRaiseHand, btnSlower, btnTada, btnThumbup, btnYes, coffeeBg, dynamicEmojisParent, dynamicMoreArea, dynamicReactionsHint, dynamicReactionsTitle, emojis, emojis1, emojisParent, fasterBg, feedbacks, moreArea, noBg, normalReactionsTitle, raiseHandBg, slowerBg, yesBg);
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
        // Reached only when some lookup returned null, with id holding that lookup's id.
        // getResourceName gives the full package:type/entry form, so the message identifies
        // exactly which required view the inflated layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        // The failure is an exception rather than a null return. Callers of bind and of both
        // inflate overloads therefore either get a complete binding with every field set or an
        // exception, and never a partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
