/*
 * Base bubble for SMS items that carry images and files, built on the text item view. setSmsItem
 * sizes the text, then checks attachment permission, then the IP restriction, then spam. The first
 * of these that applies shows the hide tip and clears both layouts; otherwise it lays out images,
 * then files, and then hands the images to the subclass's layoutAttachments for progress. initView
 * connects the image and file layouts' clicks to the AbsSmsView listeners, dropping indexes that
 * fall outside the current item's lists. onConfigurationChanged repeats the text-width and
 * image-width rules, and showAttachmentProgress isolates one attachment by blanking the rest of
 * the bubble.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public abstract class PBXMessageMultipleView extends PbxSmsTextItemView {


    @Nullable
    protected View panelView;
    /**
     * Stays null until the first hidden case inflates the smsHideLayout stub; after that, the
     * inflated view is reused.
     */
    @Nullable
    protected View hideLayout;
    @Nullable
    protected PBXMessageMultiImageLayout imageLayout;
    @Nullable
    protected PBXMessageMultiFileLayout fileLayout;

    /**
     * Empty here; subclasses inflate their own send or receive layout.
     */
    @Override
    public void inflateLayout() {}

    /**
     * Called last by setSmsItem with the image list, after the tiles are created, so it can set
     * per-tile progress.
     */
    public abstract void layoutAttachments(List<AttachmentItem> list);


    public PBXMessageMultipleView(Context context) {
        super(context);
    }

    public PBXMessageMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSmsItem(@NonNull SmsItem item) {
        super.setSmsItem(item);
        // Holds the text's margins plus padding plus its drawn width, or 0 with no text. For
        // example, margins 8+8, padding 12+12 and a text width of 100 give 140.
        int sizeOfTextLayout = 0;
        if (messageTextView != null) {
            if (StringUtils.isEmpty(item.getText())) {
                messageTextView.setVisibility(View.GONE);
            } else {
                messageTextView.setVisibility(View.VISIBLE);
                sizeOfTextLayout = getTextSpacing() + (int) messageTextView.getPaint().measureText(item.getText());
                updateTextMaxWidth();
            }
        }
        boolean isZRAReason = item.isRestrictedByIp();
        // The checks run in a fixed order and the first hit returns, so a message that is both
        // restricted by IP and spam shows the IP tip.
        if (!canShowAttachments(item)) {
            showHideLayout(item, HideAttachmentType.DISABLE_RECEIVE_ATTACHMENT);
            return;
        }
        if (isZRAReason) {
            showHideLayout(item, HideAttachmentType.RESTRICT_BY_IP);
            return;
        }
        // Reads the smsItem field, not the parameter: spam level above 1 hides attachments unless
        // the spam content was made visible.
        if (smsItem != null && smsItem.getSpamLevel() > 1 && !smsItem.isSpamContentVisible()) {
            showHideLayout(item, HideAttachmentType.SPAM);
            return;
        }
        // Clears any hide tip from an earlier item and restores the 2dp panel padding, which
        // showHideLayout may have set to 0.
        hideHideLayout();
        int selectedPadding = DisplayUtils.dip2px(getContext(), 2.0f);
        if (panelView != null) {
            panelView.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
        }
        List<AttachmentItem> images = item.getImages();
        List<AttachmentItem> files = item.getFiles();
        // When files are present, images get full width (-1) and a bottom margin that separates
        // them from the file list.
        layoutImages(item.getImages(), sizeOfTextLayout, !CollectionUtils.isEmpty((Collection) files), item.isShowAsComments());
        layoutFiles(files, item.isShowAsComments());
        layoutAttachments(images);
    }

    /**
     * Direction 1 always shows attachments. Otherwise a session listener is required (none gives
     * false), and FeatureToggle.showsAll decides from the session contact, or from null when there
     * is no session info.
     */
    private boolean canShowAttachments(@NonNull SmsItem item) {
        if (item.getDirection() == 1) {
            return true;
        }
        AbsSmsView.SessionInfoListener sessionInfoListener = getOnGetSessionInfoListener();
        if (sessionInfoListener == null) {
            return false;
        }
        SmsLabelItem fromContact = sessionInfoListener.getSessionInfo();
        return FeatureToggle.showsAll(fromContact == null ? null : fromContact.getContact());
    }

    /**
     * If the stub is gone and nothing was inflated yet, this returns early and leaves the image
     * and file layouts untouched.
     */
    private void showHideLayout(@NonNull SmsItem item, HideAttachmentType type) {
        if (hideLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(AppResources.ViewIds.smsHideLayout);
            if (viewStub == null) {
                return;
            }
            hideLayout = viewStub.inflate();
        }
        TextView hideTipView = (TextView) hideLayout.findViewById(AppResources.ViewIds.hide_tip_view);
        if (type == HideAttachmentType.DISABLE_RECEIVE_ATTACHMENT) {
            hideTipView.setText(AppResources.string.zm_pbx_sms_due_to_not_enable_receive_attachment_hide_sms_file_tip_988416);
        } else if (type == HideAttachmentType.SPAM && smsItem != null) {
            boolean isFileEmpty = CollectionUtils.isEmpty(smsItem.getFiles());
            boolean isImageEmpty = CollectionUtils.isEmpty(smsItem.getImages());
            // Files only gives the file tip, images only gives the image tip, and both gives the
            // combined tip. With neither, the tip text is left unchanged.
            if (isFileEmpty || isImageEmpty) {
                if (!isFileEmpty) {
                    hideTipView.setText(AppResources.string.zm_phone_sms_spam_hide_file_tip_913794);
                } else if (!isImageEmpty) {
                    hideTipView.setText(AppResources.string.zm_phone_sms_spam_hide_image_tip_913794);
                }
            } else {
                hideTipView.setText(AppResources.string.zm_phone_sms_spam_hide_all_tip_913794);
            }
        } else if (type == HideAttachmentType.RESTRICT_BY_IP) {
            hideTipView.setText(AppResources.string.zm_pbx_hide_sms_file_tip_506052);
        }
        hideLayout.setVisibility(View.VISIBLE);
        // Padding is removed only when there is no text, so a text-only bubble shows no empty
        // border.
        if (StringUtils.isEmpty(item.getText())) {
            if (panelView != null) {
                panelView.setPadding(0, 0, 0, 0);
            }
        }
        // Both attachment layouts are cleared and hidden so that no tiles from an earlier item
        // remain behind the tip.
        if (fileLayout != null) {
            fileLayout.removeAllViews();
            fileLayout.setVisibility(View.GONE);
        }
        if (imageLayout != null) {
            imageLayout.removeAllViews();
            imageLayout.setVisibility(View.GONE);
        }
    }

    private void hideHideLayout() {
        if (hideLayout != null) {
            hideLayout.setVisibility(GONE);
        }
    }

    /**
     * Width -1 is used when files follow; otherwise images match the text width. The cast requires
     * the image layout to sit in a LinearLayout.
     */
    public void layoutImages(@NonNull List<AttachmentItem> images, int sizeOfTextLayout, boolean zShowDividerH, boolean zShowAsComments) {
        if (imageLayout == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, zShowDividerH ? getResources().getDimensionPixelOffset(AppResources.dimen.zm_dimen_smallest) : 0);
        int imageWidth = zShowDividerH ? -1 : sizeOfTextLayout;
        imageLayout.setFiles(images, imageWidth, zShowAsComments);
    }

    public void layoutFiles(@NonNull List<AttachmentItem> files, boolean zShowAsComments) {
        if (fileLayout == null) {
            return;
        }
        fileLayout.bindFiles(files, zShowAsComments);
    }


    /**
     * Passes 100, which sets the tile's progress to 100.
     */
    public void showImageProgress(int index) {
        if (imageLayout == null) {
            return;
        }
        imageLayout.setImageProgress(index, 100);
    }

    public void updateImageProgress(int index, int progress) {
        if (imageLayout == null) {
            return;
        }

        imageLayout.setImageProgress(index, progress);
    }

    /**
     * A negative index is ignored. The bubble background turns transparent, the text becomes
     * INVISIBLE and keeps its space, and one attachment is selected while the other layout is made
     * INVISIBLE. Nothing in this class restores these.
     */
    public void showAttachmentProgress(boolean zShowImage, int index) {
        if (index < 0) {
            return;
        }
        if (bubbleView != null) {
            bubbleView.setBackgroundResource(AppResources.color.zm_transparent);
        }
        if (messageTextView != null && messageTextView.getVisibility() == View.VISIBLE) {
            messageTextView.setVisibility(View.INVISIBLE);
        }
        if (zShowImage) {
            if (imageLayout != null) {
                imageLayout.selectImage(index);
            }
            if (fileLayout != null) {
                fileLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (fileLayout != null) {
                fileLayout.selectChild(index);
            }
            if (imageLayout != null) {
                imageLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateTextMaxWidth() {
        if (messageTextView == null) {
            return;
        }
        // Posted so it runs after the current layout pass; the null check is repeated because the
        // view may change before the runnable runs.
        messageTextView.post(new Runnable() {
            @Override
            public void run() {
                if (messageTextView == null) {
                    return;
                }
                int maxWidth = ScreenUtils.getScreenWidth(getContext()) - spacingOf(PBXMessageMultipleView.this);
                // Caps the width at the smaller of the screen minus spacing and the text plus
                // padding. For example, screen 1080 and spacing 40 give 1040, and text 300 plus
                // padding 24 gives 324, so the cap is 324.
                int MAX_WIDTH = Math.min(
                        maxWidth,
                        (int) messageTextView.getPaint().measureText(messageTextView.getText().toString())
                                + messageTextView.getPaddingLeft()
                                + messageTextView.getPaddingRight());
                messageTextView.setMaxWidth(MAX_WIDTH);
            }
        });
    }

    /**
     * Adds the horizontal margins and horizontal padding; the cast requires messageTextView's
     * parent to be a LinearLayout.
     */
    private int getTextSpacing() {
        if (messageTextView == null) {
            return 0;
        }
        int sizeOfTextLayout;
        LinearLayout.LayoutParams mlpOfText = (LinearLayout.LayoutParams) messageTextView.getLayoutParams();
        sizeOfTextLayout = mlpOfText.leftMargin + mlpOfText.rightMargin;
        sizeOfTextLayout += messageTextView.getPaddingRight() + messageTextView.getPaddingLeft();
        return sizeOfTextLayout;
    }

    @Override
    public void initView() {
        super.initView();
        panelView = findViewById(AppResources.ViewIds.panel_textMessage);
        imageLayout = findViewById(AppResources.ViewIds.multiImageLayout);
        fileLayout = findViewById(AppResources.ViewIds.multiFileLayout);
        updateTextMaxWidth();
        if (imageLayout != null) {
            // A click index is forwarded only if it is below the current item's image count, so a
            // stale tile from an earlier layout does nothing.
            imageLayout.setMessageMultiImageLayoutOnclick(new PBXMessageMultiImageLayout.MultiImageClickListener() {
                @Override
                public void onImageClick(View view, int index) {
                    AbsSmsView.ImageClickListener listener = getOnClickImageListener();
                    if (listener != null && smsItem != null && smsItem.getImages().size() > index) {
                        listener.onClickImage(smsItem, index);
                    }
                }

                @Override
                public void onImageLongClick(View view, int index) {
                    AbsSmsView.ImageContextMenuListener listener = getOnShowImageContextMenuListener();
                    if (listener != null && smsItem != null && smsItem.getImages().size() > index) {
                        listener.onShowImageContextMenu(view, smsItem, index);
                    }
                }
            });
        }
        if (fileLayout != null) {
            // The file callbacks apply the same bounds check against the file list before reaching
            // the listeners.
            fileLayout.setMultiFileViewClick(new PBXMessageMultiFileLayout.MultiFileClickListener() {
                @Override
                public void onItemLongClick(View view, int index) {
                    AbsSmsView.FileContextMenuListener listener = getOnShowFileContextMenuListener();
                    if (listener != null && smsItem != null && smsItem.getFiles().size() > index) {
                        listener.onShowFileContextMenu(view, smsItem, index);
                    }
                }

                @Override
                public void onItemClick(View view, int index) {
                    AbsSmsView.FileClickListener listener = getOnClickFileListener();
                    if (listener != null && smsItem != null && smsItem.getFiles().size() > index) {
                        listener.onClickFile(smsItem, index);
                    }
                }
            });
        }
    }

    /**
     * Only direction 1 can show an icon: the failure icon for send status 2, 6 or 9, and nothing
     * for other statuses.
     */
    @Override
    public void updateStatusIcon() {
        if (statusImageView != null) {
            if (smsItem == null) {
                statusImageView.setVisibility(GONE);
                return;
            }
            if (smsItem.getDirection() != 1) {
                statusImageView.setVisibility(GONE);
                return;
            }
            int status = smsItem.getSendStatus();
            if (status == 2 || status == 6 || status == 9) {
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(AppResources.drawable.zm_mm_msg_state_fail);
            } else {
                statusImageView.setVisibility(GONE);
            }
        }
    }

    @Override
    public  void hideExtraView() {
        if (extraView == null) {
            return;
        }
        extraView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (messageTextView == null) {
            return;
        }
        updateTextMaxWidth();

        // Uses the same sizing as setSmsItem, but reads the text now shown: -1 with files, 0 with
        // empty text, otherwise spacing plus text width.
        if (imageLayout != null) {
            int sizeOfTextLayout;
            int spacing = getTextSpacing();
            int textWidth = (int) messageTextView.getPaint().measureText(messageTextView.getText().toString());
            if (smsItem != null && !CollectionUtils.isEmpty(smsItem.getFiles())) {
                sizeOfTextLayout = -1;
            } else if (StringUtils.isEmpty(messageTextView.getText().toString())) {
                sizeOfTextLayout = 0;
            } else {
                sizeOfTextLayout = spacing + textWidth;
            }
            imageLayout.setImageSize(sizeOfTextLayout);
        }
    }

    public enum HideAttachmentType  {
        SPAM,
        RESTRICT_BY_IP,
        DISABLE_RECEIVE_ATTACHMENT
    }

    /**
     * Static accessor that lets the posted runnable reach the private getTextSpacing.
     */
    public static int spacingOf (PBXMessageMultipleView whose) {
        return whose.getTextSpacing();
    }

}
