/*
 * Turns a chat message's whiteboard files and link previews into child views and places them in
 * two containers: an unfurling group for deep links, app cards and forwarded messages, and a
 * preview group for the rest. bindChildViews clears both containers and builds one view per item,
 * choosing the builder by item kind. It then counts each container's final size and adds the views
 * in creation order, so each child's index and its container's total can pick a background, corner
 * radius or spacing. App card views take their title, subtitle, side bar colour and click action
 * from the card data. Taps go back to the owning AbsMessageView or its action listener, while
 * subclasses supply child backgrounds and fill forwarded-message layouts.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.view.ZMGifView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import us.zoom.proguard.LinkPreviewActionArgs;
import us.zoom.proguard.PreviewDimensions;
import us.zoom.proguard.ViewCache;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.LinkPreviewItem;
import us.zoom.proguard.OpenAppActionArgs;
import us.zoom.proguard.AppCardData;
import us.zoom.proguard.InvalidateCallback;
import us.zoom.proguard.TemplateLogTag;
import us.zoom.proguard.SideBarInfo;
import us.zoom.proguard.LinkContent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.TextStyler;
import us.zoom.proguard.E2EManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppShortcutActionArgs;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DrawableUtils;
import us.zoom.proguard.PreviewFeatureHelper;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.MarkdownTextRun;
import us.zoom.proguard.UrlDrawable;
import us.zoom.proguard.MMFileActionListener;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.TextTemplateData;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.MeetingActionArgs;
import us.zoom.proguard.AppAction;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.MarkdownRenderer;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItemAction;

/**
 * Subclasses must supply createChildBackground and populateForwardMessage and may override
 * getChildSpacing; everything else is shared.
 */
public abstract class TemplateViewGroupHelper {
    /**
     * The message row that owns the children; every click handler built here forwards to it or to
     * its action listener, and it is also passed to the section group views of app cards.
     */
    @NonNull
    private final AbsMessageView messageView;
    @NonNull
    private final MMFileActionListener fileActionListener = new MMFileActionListener() {
        @Override
        public void onItemClick(@Nullable MMZoomFile mmZoomFile) {
            messageView.onClickWhiteboard(mmZoomFile);
        }
        @Override
        public void onItemLongClick(@Nullable MMZoomFile mmZoomFile) {
            messageView.onLongClickWhiteboard(mmZoomFile);
        }
    };

    public TemplateViewGroupHelper(@NonNull AbsMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * Rebuilds both containers for one message in three passes: create views, count them per
     * container, then add each with its background and top margin. Each container is made visible
     * only if it ends up with at least one child.
     */
    public void bindChildViews(@NonNull Context context, @NonNull ChatMessageItem messageItem, @NonNull ViewGroup unfurlingViewGroup, @NonNull ViewGroup previewViewGroup) {
        // Clearing first makes each bind start empty; a reused message row would otherwise keep
        // the children of the message it showed before.
        unfurlingViewGroup.removeAllViews();
        previewViewGroup.removeAllViews();
        MessengerInstance messengerInstance = messageItem.getMessengerInstance();
        // Keeps creation order: whiteboards first, then link previews in the message's own order,
        // which is also the order in which children are added.
        LinkedList<Pair<ChildType, View>> linkedList = new LinkedList();
        // Whiteboard entries are built only when the preview is not hidden for this message, and
        // null files are skipped.
        if (!BuddyMetaHelper.isWhiteboardPreviewHidden(messageItem)) {
            for (MMZoomFile mmZoomFile : messageItem.getWhiteboardFiles()) {
                if (mmZoomFile != null) {
                    WhiteboardLinkView whiteboardLinkView = new WhiteboardLinkView(context);
                    whiteboardLinkView.setWhiteBoardItemViewClick(fileActionListener);
                    whiteboardLinkView.bindFile(mmZoomFile);
                    linkedList.add(new Pair<>(ChildType.WhiteBoard, whiteboardLinkView));
                }
            }
        }

        // Each preview takes the first branch that matches, so a URL counted as a deep link is
        // never shown as an app card, even if it carries card data.
        for (LinkPreviewItem linkPreviewItem : messageItem.linkPreviews) {
            if (linkPreviewItem != null) {
                if (messengerInstance.isDeepLink(linkPreviewItem.getUrl())) {
                    View deepLinkView = obtainDeepLinkView(context, messageItem, linkPreviewItem);
                    linkedList.add(new Pair<>(ChildType.DeepLink, deepLinkView));
                } else if (linkPreviewItem.isAppCard() || linkPreviewItem.isAppUnfurl()) {
                    AppCardData appCardData = linkPreviewItem.getAppCardData();
                    if (appCardData != null) {
                        View unfurlingAppView = createAppCardView(messengerInstance, context, messageItem, unfurlingViewGroup, messageView, linkPreviewItem, appCardData);
                        linkedList.add(new Pair<>(ChildType.AppCard, unfurlingAppView));
                    }
                } else if (linkPreviewItem.getForwardMessage() != null) {
                    View forwardMsgView = createForwardMessageView(context, messageView, linkPreviewItem, unfurlingViewGroup);
                    linkedList.add(new Pair<>(ChildType.ForwardMsg, forwardMsgView));
                } else if (E2EManager.isLinkAllowed(messengerInstance, linkPreviewItem.getUrl())) {
                    AppCardData appCardDataForUrl = linkPreviewItem.getAppCardData();
                    if (appCardDataForUrl != null) {
                        View unfurlingAppView2 = createAppCardView(messengerInstance, context, messageItem, unfurlingViewGroup, messageView, linkPreviewItem, appCardDataForUrl);
                        linkedList.add(new Pair<>(ChildType.LinkUnfurling, unfurlingAppView2));
                    } else {
                        View linkPreView = createLinkPreviewView(context, messageView, linkPreviewItem);
                        linkedList.add(new Pair<>(ChildType.LinkPreview, linkPreView));
                    }
                }
            }
        }

        // Both totals are worked out before any view is added so that each background call knows
        // how many siblings its container will hold. Example: two whiteboards, one plain preview
        // and one app card give previewCount 3 and cardCount 1.
        int cardCount = 0;
        int previewCount = 0;

        Iterator it = linkedList.iterator();

        while (true) {
            // Deep links, app cards and forwarded messages go to the unfurling group, the rest to the preview group
            while (it.hasNext()) {
                Pair<ChildType, View> pair = (Pair) it.next();
                if (ChildType.DeepLink != pair.first && ChildType.AppCard != pair.first && ChildType.ForwardMsg != pair.first) {
                    ++previewCount;
                } else {
                    ++cardCount;
                }
            }

            // A container's current child count is the index the next view will take. Example: the
            // second preview-group child is styled with index 1 and total 3.
            for (Pair<ChildType, View> pair : linkedList) {
                View v = pair.second;
                ViewGroup viewGroup = null;

                switch (pair.first) {
                case DeepLink: {
                    // Deep links get a fixed preview background resource instead of the subclass's
                    // positional one.
                    v.setBackgroundResource(AppResources.drawable.zm_msg_preview_bg);
                    viewGroup = unfurlingViewGroup;
                    break;
                }
                case ForwardMsg: {
                    // Padding is read first because setting a background drawable that has its own
                    // padding can replace the view's padding; top and bottom are put back
                    // afterwards, while left and right are taken from the view after the change.
                    int paddingTop  = v.getPaddingTop();
                    int paddingBottom = v.getPaddingBottom();
                    Drawable backgroundDrawable = createChildBackground(messengerInstance, context, messageItem, unfurlingViewGroup.getChildCount(), cardCount);
                    v.setBackground(backgroundDrawable);
                    v.setPadding(v.getPaddingLeft(), paddingTop, v.getPaddingRight(), paddingBottom);
                    viewGroup = unfurlingViewGroup;
                    break;
                }
                case AppCard: {
                    Drawable backgroundDrawable = createChildBackground(messengerInstance, context, messageItem, unfurlingViewGroup.getChildCount(), cardCount);
                    v.setBackground(backgroundDrawable);
                    viewGroup = unfurlingViewGroup;
                    break;
                }
                case WhiteBoard: {
                    // Whiteboard rows get no background; their gaps come from setSpacing with
                    // their index, the preview total and 10dp.
                    if (v instanceof WhiteboardLinkView) {
                        WhiteboardLinkView whiteBoardItemView = (WhiteboardLinkView)v;
                        whiteBoardItemView.setSpacing(previewViewGroup.getChildCount(), previewCount, DisplayUtils.dpToPx(context, 10.0F));
                    }

                    viewGroup = previewViewGroup;
                    break;
                }
                case LinkUnfurling: {
                    Drawable backgroundDrawable = createChildBackground(messengerInstance, context, messageItem, previewViewGroup.getChildCount(), previewCount);
                    v.setBackground(backgroundDrawable);
                    viewGroup = previewViewGroup;
                    break;
                }
                // Link previews take the positional background; a visible link image then has its
                // first two radius entries set to 0 for the first child in the preview group and
                // to 10dp for any later one. Example: index 0 gives {0,0,0,0}, index 2 gives
                // {10dp,10dp,0,0}.
                case LinkPreview: {
                    Drawable backgroundDrawable = createChildBackground(messengerInstance, context, messageItem, previewViewGroup.getChildCount(), previewCount);
                    v.setBackground(backgroundDrawable);
                    ZMGifView imgLinkIcon = (ZMGifView)v.findViewById(AppResources.ViewIds.imgLinkIcon);
                    if (imgLinkIcon != null && imgLinkIcon.getVisibility() == View.VISIBLE) {
                        int[] radius = new int[]{
                            previewViewGroup.getChildCount() == 0 ? 0 : DisplayUtils.dpToPx(context, 10.0F),
                            previewViewGroup.getChildCount() == 0 ? 0 : DisplayUtils.dpToPx(context, 10.0F),
                            0, 0};
                        imgLinkIcon.setRadius(radius);
                    }

                    viewGroup = previewViewGroup;
                }
                }

                if (viewGroup != null) {
                    // Layout params are built from the child count before addView, so the first
                    // child in each container gets no top margin.
                    ViewGroup.LayoutParams lp = createChildLayoutParams(messengerInstance, context, viewGroup.getChildCount());
                    viewGroup.addView(v, lp);
                }
            }

            // Empty containers are set to GONE so they take no space in the message row.
            unfurlingViewGroup.setVisibility(unfurlingViewGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            previewViewGroup.setVisibility(previewViewGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
    }

    /**
     * childIndex is the view's position within its own container and childTotal that container's
     * final size; the result may be null and is passed straight to setBackground.
     */
    @Nullable
    public abstract Drawable createChildBackground(@NonNull MessengerInstance messengerInstance, @NonNull Context context, @NonNull ChatMessageItem messageItem, int childIndex, int childTotal);

    /**
     * Gap above a child: 5dp for every child after the first, 0 for the first. Overridable by
     * subclasses.
     */
    public int getChildSpacing(@NonNull MessengerInstance messengerInstance, @NonNull Context context, int index) {
        return index > 0 ? DisplayUtils.dpToPx(context, 5.0F) : 0;
    }

    private LinearLayout.LayoutParams createChildLayoutParams(@NonNull MessengerInstance messengerInstance, @NonNull Context context, int index) {
        // Full width (-1 is MATCH_PARENT) and content height (-2 is WRAP_CONTENT), with the top
        // margin as the only spacing.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, -2);
        imageParams.topMargin = getChildSpacing(messengerInstance, context, index);
        return imageParams;
    }

    /**
     * Reads the LinkPreviewItem that createLinkPreviewView stored as the view's tag; items with a
     * forwarded message are ignored, and nothing happens when the row has no action listener.
     */
    private static void handleLinkPreviewClick(AbsMessageView messageView, View view) {
        AbsMessageView.OnMessageActionListener onMessageActionListener = messageView.getOnMessageActionListener();
        if (onMessageActionListener != null) {
            Object tag = view.getTag();
            if (tag instanceof LinkPreviewItem) {
                LinkPreviewItem linkPreviewItem = (LinkPreviewItem)tag;
                if (linkPreviewItem.getForwardMessage() == null) {
                    onMessageActionListener.onMessageAction(MessageItemAction.MessageItemClickLinkPreview, new LinkPreviewActionArgs(linkPreviewItem, null));
                }
            }
        }
    }

    @NonNull
    private View obtainDeepLinkView(@NonNull Context context, @NonNull ChatMessageItem messageItem, @NonNull LinkPreviewItem linkPreview) {
        String key = messageItem.sessionId + linkPreview.getUrl() + context;
        Reference<View> viewReference = ViewCache.get(key);
        View view = null;
        if (viewReference != null) {
            view = viewReference.get();
        }

        // A cached view that is no longer attached to a window is detached from its old parent so
        // it can be added to the new container; an attached view is left where it is.
        if (view != null && !DisplayUtils.isAttachedToWindow(view)) {
            ViewGroup parentView = (ViewGroup) view.getParent();
            if (parentView != null) {
                parentView.removeView(view);
            }
        }

        // Anything that is not a PreviewDeepLinkView, including a cleared reference, falls back to
        // a new instance; setData rebinds it every time, and the put stores the current view under
        // the key.
        PreviewDeepLinkView previewDeepLinkView = view instanceof PreviewDeepLinkView ? (PreviewDeepLinkView) view : PreviewDeepLinkView.newInstance(context);
        previewDeepLinkView.setData(messageItem.getMessengerInstance(), messageItem.sessionId, linkPreview.getUrl(), messageItem.messageId, messageItem.serverSideTime);
        ViewCache.put(key, new WeakReference(previewDeepLinkView));
        return previewDeepLinkView;
    }

    @NonNull
    public View createAppCardView(@NonNull MessengerInstance messageInstance, @NonNull Context context, @NonNull ChatMessageItem messageItem, @NonNull ViewGroup viewGroup, @NonNull AbsMessageView messageView, @NonNull LinkPreviewItem linkPreview, @NonNull AppCardData appCardData) {
        View view = LayoutInflater.from(context).inflate(AppResources.layout.zm_mm_message_preview_template_item, viewGroup, false);
        View unfuringTitleLayout = view.findViewById(AppResources.ViewIds.unfuringTitle);
        MMMessageTemplateSectionGroupView sectionGroupView = (MMMessageTemplateSectionGroupView) view.findViewById(AppResources.ViewIds.unfuring_group);
        RoundedSpanBgTextView titleTxt = (RoundedSpanBgTextView) view.findViewById(AppResources.ViewIds.titleTxt);
        RoundedSpanBgTextView subTitleTxt = (RoundedSpanBgTextView) view.findViewById(AppResources.ViewIds.subTitleTxt);
        View sidebar = view.findViewById(AppResources.ViewIds.unfuring_sidebar);
        ViewGroup overflowLayout = (ViewGroup) view.findViewById(AppResources.ViewIds.overflowLayout);
        TextTemplateData textTemplateData = appCardData.getTitleData();
        if (textTemplateData != null && !TextUtils.isEmpty(textTemplateData.getText())) {
            unfuringTitleLayout.setVisibility(View.VISIBLE);
        } else {
            unfuringTitleLayout.setVisibility(View.GONE);
        }
        bindTitleText(messageInstance, context, titleTxt, subTitleTxt, textTemplateData);
        SideBarInfo sideBarInfo = appCardData.getSideBarInfo();
        if (sideBarInfo != null) {
            setSideBarVisibility(context, sidebar, sideBarInfo.getColor(), sideBarInfo.isHideLeftBorder(), sideBarInfo.isHideBottomBorder());
            // With side bar info but no click action, an empty AppAction is used, so the card
            // still gets a click listener; without side bar info no card click is set at all.
            AppAction mainItem = sideBarInfo.getClickAction() == null ? new AppAction() : sideBarInfo.getClickAction();

            if (mainItem != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The preview's position is passed as the index that handleAppAction hands
                        // to shortcut actions.
                        handleAppAction(messageItem, messageView, linkPreview, mainItem, linkPreview.getPosition());
                    }
                });
            }
        } else {
            setSideBarVisibility(context, sidebar, null, false, false);
        }

        // A tap on a link in the title goes to the message view's link handler, while a long press
        // on a link counts as a long press on the whole message.
        titleTxt.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
            public boolean onLongClickLink(@Nullable String url) {
                return messageView.handleMessageLongClick(messageItem);
            }

            public boolean onClickLink(@Nullable String url) {
                return messageView.handleLinkClick(url);
            }
        });
        subTitleTxt.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
            public boolean onLongClickLink(@Nullable String url) {
                return messageView.handleMessageLongClick(messageItem);
            }

            public boolean onClickLink(@Nullable String url) {
                return messageView.handleLinkClick(url);
            }
        });
        // The section group gets the row's current action listener and builds the card body with
        // dimensions taken from the preview info and the app-unfurl flag.
        if (sectionGroupView != null) {
            sectionGroupView.setOnMessageActionListener(messageView.getOnMessageActionListener());
            sectionGroupView.setData(messageItem, appCardData, AppResources.drawable.zm_msg_link_unfuring_bg, new PreviewDimensions(linkPreview.getPreviewInfo(), linkPreview.isAppUnfurl()), messageView, overflowLayout);
        }

        return view;
    }

    @NonNull
    private View createForwardMessageView(@NonNull Context context, @NonNull AbsMessageView messageView, @NonNull LinkPreviewItem linkPreviewItem, @NonNull ViewGroup unfurlingViewGroup) {
        View fowardMsgView = LayoutInflater.from(context).inflate(AppResources.layout.zm_mm_message_preview_forward_item, unfurlingViewGroup, false);
        LinearLayout forwardMsgLayout = (LinearLayout)fowardMsgView.findViewById(AppResources.ViewIds.unfuring_msg_group);
        populateForwardMessage(context, messageView, forwardMsgLayout, linkPreviewItem);
        return fowardMsgView;
    }

    /**
     * forwardMsgLayout is null when the inflated layout has no view with that id, so
     * implementations must handle null.
     */
    public abstract void populateForwardMessage(@NonNull Context context, @NonNull AbsMessageView messageView, @Nullable LinearLayout forwardMsgLayout, @NonNull LinkPreviewItem linkPreviewItem);

    @NonNull
    private View createLinkPreviewView(@NonNull Context context, @NonNull AbsMessageView messageView, @NonNull LinkPreviewItem linkPreviewItem) {
        LinearLayout linkPreviewView = (LinearLayout) View.inflate(context, AppResources.layout.zm_mm_message_preview_item, null);
        linkPreviewView.setTag(linkPreviewItem);
        linkPreviewView.setOnClickListener(v -> handleLinkPreviewClick(messageView, v));
        ZMGifView imgLinkIcon = (ZMGifView)linkPreviewView.findViewById(AppResources.ViewIds.imgLinkIcon);
        TextView txtLinkDes = (TextView)linkPreviewView.findViewById(AppResources.ViewIds.txtLinkDes);
        // Image and description appear only when preview detail is enabled; otherwise both are
        // hidden whatever the item holds.
        if (PreviewFeatureHelper.isPreviewDetailEnabled()) {
            String imageUrl = linkPreviewItem.getImageUrl();
            if (imgLinkIcon != null) {
                // The image loads through UrlDrawable only for a path BitmapFileUtil accepts;
                // otherwise the image view is hidden.
                if (BitmapFileUtil.isValidPath(imageUrl)) {
                    imgLinkIcon.setImageDrawable(new UrlDrawable(imageUrl));
                    imgLinkIcon.setVisibility(View.VISIBLE);
                } else {
                    imgLinkIcon.setVisibility(View.GONE);
                }
            }

            if (txtLinkDes != null) {
                if (TextUtils.isEmpty(linkPreviewItem.getDescription())) {
                    txtLinkDes.setVisibility(View.GONE);
                } else {
                    txtLinkDes.setText(linkPreviewItem.getDescription());
                    // The accessibility text is the formatted string resource with the description
                    // inserted.
                    txtLinkDes.setContentDescription(context.getString(AppResources.string.zm_preview_with_url_356777, new Object[]{linkPreviewItem.getDescription()}));
                    txtLinkDes.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (imgLinkIcon != null) {
                imgLinkIcon.setVisibility(View.GONE);
            }

            if (txtLinkDes != null) {
                txtLinkDes.setVisibility(View.GONE);
            }
        }

        String faviconUrl = linkPreviewItem.getFaviconUrl();
        ImageView imgFavicon = (ImageView)linkPreviewView.findViewById(AppResources.ViewIds.imgFavicon);
        View faviconLinear = linkPreviewView.findViewById(AppResources.ViewIds.faviconLinear);
        // The favicon row follows the favicon here, but a site name below can show the row again.
        // Example: no valid favicon but a site name gives a visible row with a hidden favicon
        // image.
        if (imgFavicon != null) {
            if (BitmapFileUtil.isValidPath(faviconUrl)) {
                imgFavicon.setImageDrawable(new UrlDrawable(faviconUrl));
                imgFavicon.setVisibility(View.VISIBLE);
                faviconLinear.setVisibility(View.VISIBLE);
            } else {
                imgFavicon.setVisibility(View.GONE);
                faviconLinear.setVisibility(View.GONE);
            }
        }

        TextView txtLinkTitle = (TextView)linkPreviewView.findViewById(AppResources.ViewIds.txtLinkTitle);
        if (txtLinkTitle != null) {
            if (TextUtils.isEmpty(linkPreviewItem.getTitle())) {
                txtLinkTitle.setVisibility(View.GONE);
            } else {
                txtLinkTitle.setText(linkPreviewItem.getTitle());
                txtLinkTitle.setVisibility(View.VISIBLE);
            }
        }

        TextView textSiteName = (TextView)linkPreviewView.findViewById(AppResources.ViewIds.txtSiteName);
        if (textSiteName != null) {
            // An empty or null site name hides only the site name text and leaves the favicon row
            // as set above.
            if (TextUtils.isEmpty(linkPreviewItem.getSiteName())) {
                textSiteName.setVisibility(View.GONE);
            } else {
                textSiteName.setText(linkPreviewItem.getSiteName());
                textSiteName.setVisibility(View.VISIBLE);
                faviconLinear.setVisibility(View.VISIBLE);
            }
        }

        return linkPreviewView;
    }

    /**
     * Null data empties the title and hides the subtitle. Otherwise the title uses text runs,
     * plain text or the fallback text, depending on whether the data is supported. The subtitle
     * follows the same pattern with a clickable link taking priority.
     */
    private void bindTitleText(@NonNull final MessengerInstance messengerInstance, @NonNull final Context context, @Nullable final RoundedSpanBgTextView titleTxt, @Nullable final RoundedSpanBgTextView subTitleTxt, @Nullable TextTemplateData textTemplateData) {
        if (titleTxt != null) {
            if (textTemplateData == null) {
                titleTxt.setText("");
                if (subTitleTxt != null) {
                    subTitleTxt.setVisibility(View.GONE);
                }
            } else {
                if (textTemplateData.isSupported(messengerInstance)) {
                    MarkdownTextRun markdownTextRun = null;
                    TextStyler templateTextStyle = textTemplateData.getStyle();
                    // The template style applies only to plain text; when text runs exist, the
                    // runs style themselves over a default primary appearance.
                    if (templateTextStyle != null && CollectionUtils.isEmpty(textTemplateData.getTextRuns())) {
                        templateTextStyle.applyTo(titleTxt);
                    } else {
                        titleTxt.setTextAppearance(context, AppResources.style.UIKitTextView_PrimaryText_Normal);
                    }

                    if (!CollectionUtils.isEmpty(textTemplateData.getTextRuns())) {
                        titleTxt.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                        SpannableStringBuilder titleSpannable = new SpannableStringBuilder();

                        // Each run is appended with its successor, and null for the last one.
                        // Example: three runs give run0 with run1, run1 with run2, run2 with null.
                        // The callback lets a run request a redraw of the title.
                        for(int i = 0; i < textTemplateData.getTextRuns().size(); ++i) {
                            if (i + 1 >= textTemplateData.getTextRuns().size()) {
                                markdownTextRun = null;
                            } else {
                                markdownTextRun = (MarkdownTextRun)textTemplateData.getTextRuns().get(i + 1);
                            }

                            ((MarkdownTextRun)textTemplateData.getTextRuns().get(i)).appendTo(context, titleSpannable, titleTxt, markdownTextRun, new InvalidateCallback() {
                                public void onInvalidate() {
                                    titleTxt.invalidate();
                                }
                            }, messengerInstance);
                        }

                        titleTxt.setText(titleSpannable);
                    } else {
                        titleTxt.setText(textTemplateData.getText());
                    }

                    // The markdown renderer runs after the text is set on either supported path,
                    // not on the fallback path.
                    MarkdownRenderer.apply(titleTxt);
                } else {
                    titleTxt.setText(textTemplateData.getFallbackText());
                }

                if (subTitleTxt != null) {
                    LinkContent linkContent = textTemplateData.getSubtitle();
                    if (linkContent == null) {
                        subTitleTxt.setVisibility(View.GONE);
                    } else {
                        subTitleTxt.setVisibility(View.VISIBLE);
                        MarkdownTextRun currentTextRun;
                        // For supported subtitles, a non-empty link wins over text runs, which win
                        // over plain text; unsupported subtitles show their fallback text
                        // unstyled.
                        if (linkContent.isSupported(messengerInstance)) {
                            if (!TextUtils.isEmpty(linkContent.getLink())) {
                                subTitleTxt.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                                SpannableString spannableString = new SpannableString(linkContent.getText());
                                // The span covers the whole subtitle (33 is
                                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE). Whether the link is allowed
                                // is checked both when drawing and when tapped, so a disallowed
                                // link looks like primary text and a tap on it does nothing.
                                spannableString.setSpan(new ClickableSpan() {
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        if (!E2EManager.isLinkAllowed(messengerInstance, linkContent.getLink())) {
                                            ds.setColor(ContextCompat.getColor(context, AppResources.color.zm_v2_txt_primary));
                                        } else {
                                            ds.setColor(ContextCompat.getColor(context, AppResources.color.zm_template_link));
                                        }

                                        ds.setUnderlineText(false);
                                    }

                                    public void onClick(@NonNull View widget) {
                                        if (!E2EManager.isLinkAllowed(messengerInstance, linkContent.getLink())) {
                                            return;
                                        }
                                        DisplayUtils.openUrl(context, linkContent.getLink());
                                    }
                                }, 0, spannableString.length(), 33);
                                subTitleTxt.setText(spannableString);
                            } else if (!CollectionUtils.isEmpty(linkContent.getTextRuns())) {
                                subTitleTxt.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

                                for(int i = 0; i < linkContent.getTextRuns().size(); ++i) {
                                    if (i + 1 >= linkContent.getTextRuns().size()) {
                                        currentTextRun = null;
                                    } else {
                                        currentTextRun = (MarkdownTextRun)linkContent.getTextRuns().get(i + 1);
                                    }

                                    ((MarkdownTextRun)linkContent.getTextRuns().get(i)).appendTo(context, spannableBuilder, subTitleTxt, currentTextRun, new InvalidateCallback() {
                                        public void onInvalidate() {
                                            subTitleTxt.invalidate();
                                        }
                                    }, messengerInstance);
                                }

                                subTitleTxt.setText(spannableBuilder);
                            } else {
                                subTitleTxt.setText(linkContent.getText());
                            }

                            MarkdownRenderer.apply(subTitleTxt);
                            // Styling comes after rendering: the default secondary small style and
                            // fixed gray colour apply when there is no style or when text runs
                            // exist; otherwise the subtitle's own styler is used.
                            TextStyler linkContentStyle = linkContent.getStyle();
                            if (linkContentStyle == null || !CollectionUtils.isEmpty(linkContent.getTextRuns())) {
                                subTitleTxt.setTextAppearance(context, AppResources.style.UIKitTextView_SecondaryText_Small);
                                subTitleTxt.setTextColor(ContextCompat.getColor(context, AppResources.color.zm_gray_6C6C7F));
                            } else {
                                linkContentStyle.applyTo(subTitleTxt);
                            }
                        } else {
                            subTitleTxt.setText(linkContent.getFallbackText());
                        }
                    }
                }
            }

        }
    }

    /**
     * The side bar shows only when neither border is hidden; hiding either one hides the whole
     * bar, and the colour is applied only when it is shown.
     */
    private void setSideBarVisibility(@NonNull Context context, @Nullable View sideBar, @Nullable String color, boolean hideLeftBorder, boolean hideBottomBorder) {
        if (sideBar != null) {
            if (!hideLeftBorder && !hideBottomBorder) {
                sideBar.setVisibility(View.VISIBLE);
                applySideBarColor(context, sideBar, color);
            } else {
                sideBar.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Tints the side bar drawable; nothing is set if that drawable cannot be loaded.
     */
    private void applySideBarColor(@NonNull Context context, @Nullable View sideBar, @Nullable String color) {
        if (sideBar != null) {
            Drawable drawable = ContextCompat.getDrawable(context, AppResources.drawable.zm_mm_template_side_bar);
            // An empty or null colour string uses the default blue resource.
            if (TextUtils.isEmpty(color)) {
                int defaultColor = ContextCompat.getColor(context, AppResources.color.zm_ui_kit_color_blue_0E71EB);
                if (drawable != null) {
                    sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, defaultColor));
                }

            } else if (drawable != null) {
                try {
                    // Color.parseColor takes #RRGGBB, #AARRGGBB and a small set of names and
                    // throws on anything else. "orange" is not among those names, so it is mapped
                    // here to #FFA500, and any other bad value falls back to the default blue with
                    // the error logged.
                    sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, Color.parseColor(color)));
                } catch (Exception e) {
                    if ("orange".equalsIgnoreCase(color)) {
                        sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, Color.parseColor("#FFA500")));
                    } else {
                        sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, ContextCompat.getColor(context, AppResources.color.zm_ui_kit_color_blue_0E71EB)));
                    }

                    Logger2.error(TemplateLogTag.class.getName(), e.getMessage());
                }

            }
        }
    }

    /**
     * Does nothing unless a ZoomMessenger exists. Branch order: app URL action, then tab, plain
     * URL and dialog, with meeting details last. Example: type "url" with app id "a1" and chat
     * apps enabled opens the app; the same action with chat apps disabled sends an app bridge
     * action with the URL.
     */
    private void handleAppAction(@NonNull ChatMessageItem messageItem, @NonNull AbsMessageView messageView, @NonNull LinkPreviewItem linkPreviewItem, @NonNull AppAction mainItem, int index) {
        MessengerInstance messengerInstance = messageItem.getMessengerInstance();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            AbsMessageView.OnMessageActionListener onMessageActionListener;
            if (messengerInstance.isChatAppsEnabled() && !StringUtils.isEmpty(mainItem.getAppId()) && StringUtils.isEquals(mainItem.getType(), "url")) {
                onMessageActionListener = messageView.getOnMessageActionListener();
                if (onMessageActionListener != null) {
                    onMessageActionListener.onMessageAction(MessageItemAction.MessageItemClickOpenAppAction, new OpenAppActionArgs(messageItem, mainItem));
                }
            } else if (!StringUtils.isEquals("meeting_details", mainItem.getCommand()) && !StringUtils.isEquals("meeting_details", mainItem.getType())) {
                // Tab and URL actions go to the message template's app bridge with the type and
                // its value; an empty value or missing template sends nothing.
                if (StringUtils.isEquals(mainItem.getType(), "tab")) {
                    ZoomMessageTemplate zoomMessageTemplate = messengerInstance.getZoomMessageTemplate();
                    if (zoomMessageTemplate != null && !StringUtils.isEmpty(mainItem.getTabValue())) {
                        zoomMessageTemplate.sendAppBridgeAction(mainItem.getType(), mainItem.getTabValue());
                    }
                } else if (StringUtils.isEquals(mainItem.getType(), "url")) {
                    ZoomMessageTemplate zoomMessageTemplate = messengerInstance.getZoomMessageTemplate();
                    if (zoomMessageTemplate != null && !StringUtils.isEmpty(mainItem.getUrl())) {
                        zoomMessageTemplate.sendAppBridgeAction(mainItem.getType(), mainItem.getUrl());
                    }
                } else if ((messengerInstance.isChatAppsEnabled() || zoomMessenger.isChatAppsShortcutsEnabled()) && TextUtils.equals("dialog", mainItem.getType())) {
                    onMessageActionListener = messageView.getOnMessageActionListener();
                    if (onMessageActionListener != null) {
                        onMessageActionListener.onMessageAction(MessageItemAction.MessageItemClickAppShortcutsAction, new AppShortcutActionArgs(messageItem, mainItem, linkPreviewItem.isAppUnfurl(), index));
                    }
                }
            } else {
                onMessageActionListener = messageView.getOnMessageActionListener();
                if (onMessageActionListener != null && messageItem.getMeetingInfo() != null) {
                    onMessageActionListener.onMessageAction(MessageItemAction.ScheduleMeetingShowMeetingDetails, new MeetingActionArgs(messageItem.getMeetingInfo()));
                }
            }
        }
    }

    /**
     * Which container a child joins and how its background is chosen in bindChildViews depend on
     * this type; LinkUnfurling uses the card layout but is placed in the preview group.
     */
    public enum ChildType {
        DeepLink,
        AppCard,
        ForwardMsg,
        WhiteBoard,
        LinkPreview,
        LinkUnfurling
    }
}
