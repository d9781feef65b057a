/*
 * Send-side bubble for messages with several attachments: it inflates the send layout, sets the
 * sent background and maps each image's upload state to progress on the tile with the same index.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.videomeetings.AppResources;

public class PBXMessageMultipleSendView extends PBXMessageMultipleView {
    public PBXMessageMultipleSendView(Context context) {
        super(context);
    }

    public PBXMessageMultipleSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultipleSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_pbx_message_multiple_send, this);
    }


    @Override
    public void layoutAttachments(List<AttachmentItem> attachmentItems) {
        // The position i in the image list is the tile index; a null entry is skipped and its tile
        // is left unchanged.
        if (attachmentItems.size() > 0) {
            for (int i = 0; i < attachmentItems.size(); i++) {
                bindAttachment(attachmentItems.get(i), i);
            }
        }
    }

    private void bindAttachment(@Nullable AttachmentItem item, int index) {
        if (item == null) {
            return;
        }
        // Only file state 1 with progress in 0..100 sets that progress, e.g. 35 shows 35. Every
        // other combination calls showImageProgress, which passes 100.
        if (item.getFileState() == 1 && item.getProgress() >= 0 && item.getProgress() <= 100) {
            updateImageProgress(index, item.getProgress());
        } else {
            showImageProgress(index);
        }
    }


    @Override
    public void updateBackground() {
        if (bubbleView == null) {
            return;
        }
        bubbleView.setBackgroundResource(AppResources.drawable.zm_pbx_sms_multi_sent_bg);
    }

}
