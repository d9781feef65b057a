/*
 * Shows a short-lived tip bubble pinned by an arrow to an anchor view in the host activity. The
 * bubble carries a text message, an optional icon, a standard emoji and an optional custom emoji
 * image loaded from a local file. show() packs an EmojiMessageArgs into the fragment's argument
 * bundle. onCreateTip() unpacks it, fills the inflated layout and builds the ZMTip, and onResume()
 * unpacks it again to make an accessibility announcement. A layout-change listener on the anchor
 * keeps the tip positioned as the anchor moves, and dismiss() and onDestroyView() both unregister
 * it.
 */
package com.belrozo.videobox.view.tips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import us.zoom.proguard.EmojiMessageArgs;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public class MeetingEmojiMessageTip extends ZMTipFragment {
    public static String TAG = "MeetingEmojiMessageTip";

    /**
     * onCreateTip adds this instance to the anchor view and removeAnchorViewLayoutListener removes
     * it, so both must use this one field for the removal to match.
     */
    @NonNull
    View.OnLayoutChangeListener viewLayoutListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(@Nullable View v,
                                   int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger2.info("NormalMessageTip", "onLayoutChange");
            if (v == null) {
                return;
            }
            // Only a real change of bounds repositions the tip; layout passes that keep the same
            // rectangle are ignored.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                final Context ctx = v.getContext();
                if (ctx != null) {
                    ZMTipLayer tipLayer = getTipLayer();
                    // Without a tip layer there is nothing to position against, so the error is
                    // reported and the tip stays where it was.
                    if (tipLayer == null) {
                        ErrorReporter.report("cannot find a ZPTipLayer width id: "
                                + AppResources.class.getName() + ".id.tipLayer");
                        return;
                    }
                    ZMTip tip = getTip();
                    if (tip != null) {
                        tip.updatePosition(tipLayer);
                    }
                }
            }
        }
    };


    /**
     * Reads the anchor from the tip rather than from the activity, so the listener is removed from
     * the view the tip holds as its anchor. Does nothing if no tip exists yet or it has no anchor.
     */
    private void removeAnchorViewLayoutListener() {
        ZMTip tip = getTip();
        if (tip == null) {
            return;
        }
        View anchor = tip.getAnchor();
        if (anchor != null) {
            anchor.removeOnLayoutChangeListener(viewLayoutListener);
        }
    }

    /**
     * A null manager drops the call. The args' tag becomes the fragment tag, and onCreateTip and
     * onResume later pass it back when rebuilding the args; the duration goes to the fragment's
     * show.
     */
    public static void show(@Nullable FragmentManager fm,
                            @NonNull EmojiMessageArgs args) {
        if (fm == null) {
            return;
        }

        MeetingEmojiMessageTip fragment = new MeetingEmojiMessageTip();
        fragment.setArguments(args.toBundle());
        fragment.show(fm, args.getTipTag(), args.getDuration());
    }

    @Override
    public void dismiss() {
        // The listener is removed before the base dismissal so the anchor no longer holds a
        // callback that refers to this fragment.
        removeAnchorViewLayoutListener();
        super.dismiss();
    }

    @Override
    public ZMTip onCreateTip(@NonNull Context ctx,
                             @NonNull LayoutInflater inflater,
                             Bundle savedInstanceState) {
        EmojiMessageArgs args = null;
        // With no argument bundle, args are built from the fragment tag alone, so the rest of the
        // method never sees a null args object.
        Bundle arguments = getArguments();
        if (arguments != null) {
            args = EmojiMessageArgs.fromBundle(arguments, StringUtils.safeString(this.getTag()));
        } else {
            args = new EmojiMessageArgs.Builder(StringUtils.safeString(this.getTag())).build();
        }

        mAutoFocus = args.isAutoFocus();


        View contentView = inflater.inflate(
                AppResources.layout.zm_meeting_emoji_message_tip, null);

        TextView txtMessage = (TextView) contentView.findViewById(AppResources.ViewIds.txtMessage);
        ImageView imgIcon = contentView.findViewById(AppResources.ViewIds.imgIcon);
        TextView txtEmoji = (TextView) contentView.findViewById(AppResources.ViewIds.txtEmoji);
        ImageView customEmojiView = contentView.findViewById(AppResources.ViewIds.imgCustomEmoji);


        txtMessage.setFocusable(false);
        txtMessage.setGravity(args.getGravity());
        txtMessage.setText(args.getMessage());

        StringUtils.isEmpty(args.getMessage());

        // Only a positive resource id shows the icon; 0 or less hides it. Width and height
        // overrides apply independently and only when positive. For example, width 48 with height
        // 0 sets the width to 48 and keeps the layout's own height.
        if (args.getIconRes() > 0) {
            imgIcon.setImageResource(args.getIconRes());
            ViewGroup.LayoutParams layoutParams = imgIcon.getLayoutParams();
            if (layoutParams != null) {
                if (args.getIconWidth() > 0) {
                    layoutParams.width = args.getIconWidth();
                }
                if (args.getIconHeight() > 0) {
                    layoutParams.height = args.getIconHeight();
                }
            }
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        boolean isGif = args.isGif();
        String imgUrl = args.getCustomEmojiPath();
        // The custom emoji loads only when the path is non-empty and names an existing file;
        // otherwise customEmojiView keeps the visibility the layout gives it.
        if (!StringUtils.isEmpty(imgUrl)) {
            File imgFile = new File(imgUrl);
            if (imgFile.exists()) {
                // Keeps the decoded GIF drawable so it can be started when shown and stopped when
                // Glide clears the load.
                if (isGif) {
                    Glide.with(ctx)
                            .asGif()
                            .load(imgFile)
                            .into(new CustomTarget<GifDrawable>() {

                                private GifDrawable animatable;

                                public void showGif(@NonNull GifDrawable resource,
                                                    @Nullable Transition<? super GifDrawable> transition) {
                                    animatable = resource;
                                    if (customEmojiView != null) {
                                        customEmojiView.setVisibility(View.VISIBLE);
                                        customEmojiView.setImageDrawable(animatable);

                                        if (animatable != null) {
                                            animatable.start();
                                        }
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // Stops the animation of the drawable being released before
                                    // the placeholder is swapped in, then hides the view.
                                    if (animatable != null) {
                                        animatable.stop();
                                    }

                                    if (customEmojiView != null) {
                                        customEmojiView.setImageDrawable(placeholder);
                                        customEmojiView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource,
                                                            @Nullable Transition<? super GifDrawable> transition) {
                                    showGif(resource, transition);
                                }
                            });
                } else {
                    // Decodes static images as a Bitmap. The view becomes visible only when the
                    // bitmap arrives and is hidden again when the load is cleared.
                    Glide.with(ctx)
                            .asBitmap()
                            .load(imgFile)
                            .into(new CustomTarget<Bitmap>() {

                                public void showBitmap(
                                        @NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    if (customEmojiView != null) {
                                        customEmojiView.setVisibility(View.VISIBLE);
                                        customEmojiView.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (customEmojiView != null) {
                                        customEmojiView.setImageDrawable(placeholder);
                                        customEmojiView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                                    showBitmap(resource, transition);
                                }
                            });
                }
            }
        }

        // An empty emoji string hides the text view.
        if (txtEmoji != null) {
            if (StringUtils.isEmpty(args.getEmoji())) {
                txtEmoji.setVisibility(View.GONE);
            } else {
                // 标准emoji
                txtEmoji.setText(args.getEmoji());
                txtEmoji.setVisibility(View.VISIBLE);
            }
        }

        // The inflated layout is the child added to the tip here. Focus is turned off on the
        // message, the content and the tip, so none of them can take focus.
        ZMTip tip = new ZMTip(ctx);
        tip.addView(contentView);

        contentView.setFocusable(false);

        FragmentActivity activity = getActivity();
        if (activity != null) {

            // Looks up the anchor id in the host activity's view tree. If no view is found, the
            // tip's anchor is set to null and the layout listener is not registered.
            View anchorView = activity.findViewById(args.getAnchorId());

            if (anchorView != null) {
                anchorView.addOnLayoutChangeListener(viewLayoutListener);
            }
            tip.setAnchor(anchorView, args.getArrowDirection());
        }
        tip.setFocusable(false);
        tip.setBackgroundColor(ctx.getResources().getColor(AppResources.color.zm_message_tip_background));
        tip.setBorderColor(ctx.getResources().getColor(AppResources.color.zm_message_normal_tip_border));
        tip.setShadow(4.0f, 0, 0, ctx.getResources().getColor(AppResources.color.zm_message_tip_shadow));
        return tip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeAnchorViewLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the args as onCreateTip does, from the bundle or from the tag alone. The
        // announcement text is spoken on every resume while accessibility is enabled.
        if (AccessibilityUtils.isEnabled(getContext())) {

            FragmentActivity activity = getActivity();
            if (activity != null) {
                Bundle arguments = getArguments();
                EmojiMessageArgs args = null;
                if (arguments != null) {
                    args = EmojiMessageArgs.fromBundle(arguments, StringUtils.safeString(this.getTag()));
                } else {
                    args = new EmojiMessageArgs.Builder(StringUtils.safeString(this.getTag())).build();
                }
                AccessibilityUtils.announce(activity, args.getAnnouncement(), true);
            }
        }
    }

}
