/*
 * Shows a chat message's playable video as a preview image with a play button, a circular progress
 * view and a mask overlay, all sized to fit a fixed-width bubble. setMessageItem is the entry
 * point. It picks the first playable file, sizes the preview from the item's image dimensions or
 * from the local file's decoded bounds, loads or clears the preview through GlideLoader, and then
 * calls bindMessage. bindMessage reads the first file info and transfer info and passes them
 * through bindFileInfo to updateViewState, which sets which overlays are visible. The static
 * handleClick and handleLongClick forward to the dispatch methods, which notify itemClickListener
 * only when a listener, a playable file and a message item are all set.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ZMGifView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.GlideLoader;
import us.zoom.proguard.MessageVideoClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;

public class MessagePlayableVideoView extends MaxWidthRelativeLayout {
    public static final String TAG = "MessagePlayableVideoView";
    @Nullable
    private ZMGifView previewImage;
    @Nullable
    private ImageView playButton;
    @Nullable
    private MessageSimpleCircularProgressView progressBar;
    @Nullable
    private View maskView;
    @Nullable
    private MessageVideoClickListener itemClickListener;
    @Nullable
    private MMZoomFile playableFile;
    @Nullable
    private ChatMessageItem messageItem;
    /**
     * Set once in init. bubbleWidth comes from a dimension resource and bubbleHeight is derived
     * from it; together they form the box that updateLayoutSize fits the preview into.
     */
    private int bubbleWidth;
    private int bubbleHeight;

    public MessagePlayableVideoView(Context context) {
        super(context);
        init(context);
    }

    public MessagePlayableVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessagePlayableVideoView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.area_message_view_body_video_view, this, true);
        this.setBackgroundColor(context.getResources().getColor(R.color.zm_v2_video_background));
        previewImage = (ZMGifView) findViewById(R.id.videoPreviewImage);
        playButton = (ImageView) findViewById(R.id.btnPlay);
        progressBar = findViewById(R.id.uploadProgressBar);
        maskView = findViewById(R.id.uploadMask);

        // The listeners sit on the whole view, so a tap anywhere on it, not just on the play
        // button, is routed through them.
        this.setOnClickListener(new ChatClickListener(this,3));
        this.setOnLongClickListener(new LongClickListener(this,1));
        // bubble size
        bubbleWidth = (int) getResources().getDimension(R.dimen.zm_mm_bubble_file_width);
        // Both heights use fixed ratios of the width with truncating integer division. A 324 px
        // width gives a bubbleHeight of 218 and a minimum height of 182; a 300 px width gives 201
        // and 168.
        bubbleHeight = bubbleWidth * 218 / 324;
        int minHeight = bubbleWidth * 182 / 324;
        // onMeasure also enforces this minimum by measuring a second time.
        this.setMinimumHeight(minHeight);
        if (previewImage != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
            if (layoutParams != null) {
                previewImage.setMinimumWidth(bubbleWidth);
                previewImage.setMinimumHeight(minHeight);
            }
        }
    }

    /**
     * Nothing happens until setMessageItem has found a playable file and a listener is attached,
     * and a click on an unavailable file is dropped.
     */
    private void dispatchClick(View v) {
        if (itemClickListener != null && playableFile != null && messageItem != null) {
            if (!messageItem.isFileUnavailable()) {
                itemClickListener.onVideoClick(playableFile);
            }
        }
    }

    /**
     * Returns true even when nothing is forwarded, so every long press is consumed.
     */
    private boolean dispatchLongClick(View v) {
        if (itemClickListener != null && playableFile != null && messageItem != null) {
            if (!messageItem.isFileUnavailable()) {
                itemClickListener.onVideoLongClick(playableFile);
            }
        }
        return true;
    }

    /**
     * Only the first entry that each map's values() yields is used. If either map is empty, the
     * view returns early and the overlays keep their earlier state.
     */
    public void bindMessage(@NonNull ChatMessageItem ci) {
        List<ChatMessage.FileInfo> infos = new ArrayList<>(ci.getFileInfoHolder().getFileInfoMap().values());
        List<ChatMessage.FileTransferInfo> transfers = new ArrayList<>(ci.getFileInfoHolder().getTransferInfoMap().values());

        if (CollectionUtils.isEmpty(infos) || CollectionUtils.isEmpty(transfers)) {
            return;
        }
        ChatMessage.FileInfo info = infos.get(0);
        ChatMessage.FileTransferInfo transferInfo = transfers.get(0);
        bindFileInfo(ci, ci.getDownloadFileId(), info, ci.getGiphyId(), transferInfo);
    }

    private void bindFileInfo(@NonNull final ChatMessageItem ci,
                              @Nullable String fileId, @Nullable ChatMessage.FileInfo fileInfo,
                              @Nullable String fileType,
                              @Nullable ChatMessage.FileTransferInfo transferInfo) {
        // The giphy id is passed in as fileType; a null or empty id means the message is not
        // treated as giphy.
        boolean isGiphyMsg = fileType != null ? !fileType.isEmpty() : false;

        String fileName = null;
        long fileSize = 0;
        if (fileInfo != null) {
            fileName = fileInfo.name;
            fileSize = fileInfo.size;
        }

        // fall back to the file object's name when the message carries none
        if (StringUtils.isEmpty(fileName)) {
            MMFileContentMgr fileContentMgr = ci.getMessengerInst().getFileContentMgr();
            if (fileContentMgr != null) {
                ZoomFile file = fileContentMgr.getFileWithWebFileID(fileId);
                if (file != null) {
                    fileName = file.getFileName();
                }
                // The file object looked up by web file id is handed back to the manager right
                // after its name is copied.
                fileContentMgr.destroyFileObject(file);
            }
        }

        long downloadsize = 0;
        int state = 0;
        if (transferInfo != null) {
            downloadsize = transferInfo.transferredSize;
            state = transferInfo.state;

            // For non-giphy messages, states 13 and 4 are folded into 0, which updateViewState
            // draws like any unlisted status: play icon shown, mask hidden.
            if (!isGiphyMsg && (state == 13 || state == 4)) {
                state = 0;
            }
        }
        // When file transfer is disabled or the item hides transfer state, nothing is updated and
        // the overlays keep their previous visibility.
        if (ci.getMessengerInst().isFileTransferEnabled() && ci.shouldShowTransferState()) {
            updateViewState(ci, fileName, state, downloadsize, fileSize);
        }
    }

    public void updateViewState(@NonNull final ChatMessageItem ci, @Nullable String fileName, int status, long downSize, long fileSize) {
        if (progressBar == null || playButton == null || maskView == null) {
            return;
        }

        // An unavailable file hides the progress view and the play button but leaves the mask as
        // it was, and it returns before the content description is set.
        if (ci.isFileUnavailable()) {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            return;
        } else {
            if (status == 1) {
                int progress = 0;
                if (fileSize > 0) {
                    // Integer percentage: 250 of 1000 bytes gives 25. A size of zero or less
                    // leaves the progress at 0.
                    progress = (int)((downSize * 100) / fileSize);
                }
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                maskView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            } else if (status == 3) {
                progressBar.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.zm_ic_btn_pause);
                maskView.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                progressBar.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                maskView.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.zm_ic_btn_play);
            }
        }

        // Reached only for available files, so the file name becomes the view's accessibility
        // text.
        setContentDescription(StringUtils.safeString(fileName));
    }

    /**
     * Fits the image into the bubble box while keeping its aspect ratio. Landscape or square
     * images pin the width to bubbleW: 1920x1080 with bubbleW 324 gives 324x182. Portrait images
     * pin the height to bubbleH: 1080x1920 with bubbleH 218 gives 122x218.
     */
    private void updateLayoutSize(int w, int h, int bubbleW, int bubbleH) {
        if (previewImage == null) {
            return;
        }
        // If either dimension is zero or negative, resizing is skipped, but the corner radii below
        // are still applied.
        if (w > 0 && h > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
            if (layoutParams != null) {
                if (w >= h) {
                    layoutParams.width = bubbleW;
                    layoutParams.height = h * bubbleW / w;
                } else {
                    layoutParams.width = w * bubbleH / h;
                    layoutParams.height = bubbleH;
                }
                previewImage.setLayoutParams(layoutParams);
            }
        }
        // The radius is 12 dp. On Android S and later, a message with body text gets 0 as the
        // first of the four radii, so one corner is left square; otherwise all four corners are
        // rounded.
        int defaultRadius = DisplayUtils.dip2px(getContext(), 12f);
        if (ZmOsUtils.isAtLeastS()) {
            if (messageItem != null && !StringUtils.isEmpty(messageItem.getMessageBody())) {
                DisplayUtils.setCornerRadii(this, 0, defaultRadius, defaultRadius, defaultRadius);
            } else {
                DisplayUtils.setCornerRadii(this, defaultRadius, defaultRadius, defaultRadius, defaultRadius);
            }
        } else {
            DisplayUtils.setCornerRadius(this, defaultRadius);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // re-measure with the minimum height if the content is shorter
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int minHeight = getMinimumHeight();
        // The second pass keeps the measured width exactly and only raises the height. For
        // example, a measured height of 150 with a minimum of 182 is measured again at 182.
        if (minHeight > 0 && height < minHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setMessageItem(@NonNull ChatMessageItem item) {
        // An item without files hides the view and returns before messageItem or playableFile are
        // replaced, so the values from the earlier bind remain.
        if (CollectionUtils.isEmpty(item.getFiles())) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // Only the first playable file is taken; if none matches, playableFile is left null.
        this.playableFile = null;
        for (MMZoomFile file : item.getFiles()) {
            if (file.isPlayableVideoInMixMsg()) {
                this.playableFile = file;
                break;
            }
        }

        this.messageItem = item;
        // This first sizing uses the dimensions the item reports. When either is 0 it resizes
        // nothing, and the block below measures the local file instead.
        updateLayoutSize(item.getImageWidth(), item.getImageHeight(), bubbleWidth, bubbleHeight);

        if (item.getMessengerInst().isFileTransferEnabled() && previewImage != null
                && !StringUtils.isBlank(item.getLocalPath())) {
            if (item.getImageWidth() == 0 || item.getImageHeight() == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds reads only the image header, filling outWidth
                // and outHeight without loading pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.getLocalPath(), options);

                int rotation = 0;
                try {
                    // If reading EXIF throws, rotation stays 0 and the unrotated bounds are used.
                    rotation = BitmapFileUtil.getExifOrientation(item.getLocalPath());
                } catch (IOException e) {
                }
                // orientations 6 and 8 are rotated by 90 degrees
                boolean swapSize = rotation == 6 || rotation == 8;
                updateLayoutSize(swapSize ? options.outHeight : options.outWidth, swapSize ? options.outWidth : options.outHeight, bubbleWidth, bubbleHeight);
            }
            // The local file is loaded into the preview, with an error drawable shown if loading
            // fails.
            GlideLoader.displayImage(previewImage, item.getLocalPath(), -1, R.drawable.zm_image_download_error);
        } else {
            if (previewImage != null) {
                // The preview is cleared both directly and through GlideLoader, so no image from
                // an earlier bind stays visible.
                previewImage.setImageDrawable(null);
            }
            GlideLoader.clearImage(previewImage);
        }

        // Runs last, after messageItem and the preview size are set for this item.
        bindMessage(item);
    }

    public void setOnItemClickListener(@Nullable MessageVideoClickListener clickListener) {
        // Passing null removes the listener, which makes both dispatch methods do nothing.
        itemClickListener = clickListener;
    }

    /**
     * Let code outside the class reach the private dispatch methods of a given view.
     */
    public static void handleClick(MessagePlayableVideoView view, View v) {
        view.dispatchClick(v);
    }

    public static boolean handleLongClick(MessagePlayableVideoView view, View v) {
        return view.dispatchLongClick(v);
    }
}
