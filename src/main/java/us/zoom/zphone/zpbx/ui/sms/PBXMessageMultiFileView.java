/*
 * Renders one attachment row: file icon, name, a size or transfer-progress line, a status badge
 * and a progress bar, all inflated into this rounded RelativeLayout by initViews. bindFile stores
 * the direction and calls setFileInfo. setFileInfo reads the attachment's state and sizes, picks
 * either updateTransferProgress or updateSizeAndStatus, and then builds the size view's
 * accessibility text from the name and size text those steps just wrote. Clicks and long clicks
 * report the index the parent set through setIndex to a FileClickListener. onMeasure replaces the
 * measured width with the display width minus an end margin.
 */
package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.proguard.BitmapFileUtil;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.WindowSizeHelper;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.RoundRelativeLayout;

public class PBXMessageMultiFileView extends RoundRelativeLayout {

    /**
     * The size thresholds are binary: 1,048,576 bytes and 1,024 bytes.
     */
    private static final int MB_SIZE = 1024 * 1024;
    private static final int KB_SIZE = 1024;
    /**
     * The last bound attachment; getFileSize reads it when building an error message.
     */
    protected AttachmentItem fileInfo;
    protected ImageView statusImage;
    protected ProgressBar progressBar;
    /**
     * Direction from the last bindFile call; it picks between send and download wording for state
     * 0 and in getErrorMessage.
     */
    protected boolean outgoing;
    /**
     * Set by the parent layout; clicks are ignored while it is null.
     */
    FileClickListener listener;
    private ImageView fileIconView;
    private TextView fileSizeView;
    @Nullable
    private TextView fileNameView;
    /**
     * Position in the parent's list, set by the parent and sent with every click.
     */
    private int index;

    public PBXMessageMultiFileView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PBXMessageMultiFileView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PBXMessageMultiFileView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /** Rounds the row's corners (radius in dp); its content is clipped to them. */
    public void setCorner(int radiusDp) {
        final float radius = DisplayUtils.dip2px(getContext(), radiusDp);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * The click handlers call this at click time rather than capturing the index when the listener
     * is created, so a later setIndex takes effect.
     */
    public static int getViewIndex(PBXMessageMultiFileView view) {
        return view.index;
    }

    public void initViews(@NonNull Context context) {
        inflate(context, AppResources.layout.multifileview, this);

        // The name view comes from a factory and may be null. In that case an error is reported
        // and the rest of the row is still set up without a name.
        fileNameView = ChatInputFactory.getInstance().getChatViewFactory().createView(this, AppResources.ViewIds.subFileName,
            AppResources.ViewIds.inflatedFileName);
        if (fileNameView != null) {
            ViewGroup.LayoutParams fileNameViewLayoutParamsTmp = fileNameView.getLayoutParams();
            // Zero width combined with RIGHT_OF the icon and ALIGN_PARENT_END stretches the name
            // between the icon and the end edge. These rules are only added when the params are
            // RelativeLayout params.
            fileNameViewLayoutParamsTmp.width = 0;
            if (fileNameViewLayoutParamsTmp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams fileNameViewLayoutParams = (RelativeLayout.LayoutParams) fileNameViewLayoutParamsTmp;
                fileNameViewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, AppResources.ViewIds.imgFileIcon);
                fileNameViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, AppResources.ViewIds.imgFileIcon);
                fileNameViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            fileNameView.setLayoutParams(fileNameViewLayoutParamsTmp);
            fileNameView.setPadding(
                fileNameView.getPaddingLeft(),
                fileNameView.getPaddingTop(),
                DisplayUtils.dip2px(13f),
                fileNameView.getPaddingBottom()
            );
            // A single line with middle ellipsis keeps both the start and the end of a long name
            // visible, such as its extension.
            fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            fileNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            fileNameView.setSingleLine();
            Resources resources = context.getResources();
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it twice.
            fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(AppResources.dimen.zm_font_small_size));
            fileNameView.setTextColor(resources.getColor(AppResources.color.zm_v2_txt_primary));
            fileNameView.setText("document.pdf");
        } else {
            ErrorReporter.report("mTxtFileName is null");
        }
        fileSizeView = findViewById(AppResources.ViewIds.txtFileSize);
        fileIconView = findViewById(AppResources.ViewIds.imgFileIcon);
        progressBar = findViewById(AppResources.ViewIds.pbFileStatus);
        statusImage = findViewById(AppResources.ViewIds.imgFileStatus);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFileClick(view, getViewIndex(PBXMessageMultiFileView.this));
                }
            }
        });

        // Returning true consumes the long press, so the click listener does not also fire
        // afterwards.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onFileLongClick(view, getViewIndex(PBXMessageMultiFileView.this));
                }
                return true;
            }
        });
    }

    /**
     * Shows the plain size, choosing the unit with a strict greater-than test. For example, 1,536
     * bytes becomes 1.5 in the KB string, while exactly 1,024 bytes stays in the bytes string. A
     * negative size leaves the text unchanged.
     */
    private void updateSizeAndStatus(long sizeBytes, boolean isImage) {
        if (fileSizeView != null && sizeBytes >= 0) {
            double fileSize;
            String sizeStr;
            if (sizeBytes > MB_SIZE) {
                fileSize = (double) sizeBytes / MB_SIZE;
                sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_mb);
            } else if (sizeBytes > KB_SIZE) {
                fileSize = (double) sizeBytes / KB_SIZE;
                sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_kb);
            } else {
                fileSize = sizeBytes;
                sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_bytes);
            }
            fileSizeView.setText(sizeStr);
        }

        // isImage selects the success badge; otherwise the badge is cleared. In both cases the
        // progress bar is hidden, but only when the badge view exists.
        if (isImage) {
            if (statusImage != null) {
                statusImage.setImageResource(AppResources.drawable.zm_filebadge_success3);
                setViewVisibility(progressBar, View.GONE);
            }
        } else {
            if (statusImage != null) {
                statusImage.setImageDrawable(null);
                setViewVisibility(progressBar, View.GONE);
            }
        }
    }

    /**
     * transferredBytes is the transferred amount and totalBytes the total. Both are scaled by the
     * unit chosen from the total, so 1.5 MiB of 3 MiB fills the MB string with 1.5 and 3.
     */
    private void updateTransferProgress(long transferredBytes, long totalBytes, int messageState) {
        // Only the total is checked for being negative; the transferred amount is scaled as given.
        if (fileSizeView != null && totalBytes >= 0) {
            double transferredSize, totalSize;
            String sizeStr;
            if (totalBytes > MB_SIZE) {
                totalSize = (double) totalBytes / MB_SIZE;
                transferredSize = (double) transferredBytes / MB_SIZE;
                sizeStr = formatTransferredSize(totalSize, transferredSize,
                    AppResources.string.zm_ft_transfered_size_mb);
            } else if (totalBytes > KB_SIZE) {
                totalSize = (double) totalBytes / KB_SIZE;
                transferredSize = (double) transferredBytes / KB_SIZE;
                sizeStr = formatTransferredSize(totalSize, transferredSize,
                    AppResources.string.zm_ft_transfered_size_kb);
            } else {
                totalSize = totalBytes;
                transferredSize = transferredBytes;
                sizeStr = formatTransferredSize(totalSize, transferredSize,
                    AppResources.string.zm_ft_transfered_size_bytes);
            }
            fileSizeView.setText(sizeStr);
        }

        // For states 2 and 11, the progress text just written is replaced by the error message and
        // the error badge replaces the progress bar. Other states clear the badge and show the
        // bar.
        if (messageState == 2 || messageState == 11) {
            if (statusImage != null) {
                statusImage.setImageResource(AppResources.drawable.zm_filebadge_error2);
                setViewVisibility(progressBar, View.GONE);
            }
            if (fileSizeView != null) {
                fileSizeView.setText(getErrorMessage(messageState));
            }
        } else {
            if (statusImage != null) {
                statusImage.setImageDrawable(null);
                setViewVisibility(progressBar, View.VISIBLE);
            }
        }

    }

    @NonNull
    private String getErrorMessage(int messageState) {
        // The size in the message comes from the bound attachment, not from the values passed to
        // updateTransferProgress.
        String fileSize = getFileSize();
        if (messageState == 2) {
            return getContext().getString(AppResources.string.zm_ft_error_fail_to_send_70707,
                fileSize);
        }
        if (messageState == 11) {
            return getContext().getString(AppResources.string.zm_ft_error_fail_to_download_70707,
                fileSize);
        }
        // States other than 2 and 11 fall back to the row's direction.
        if (outgoing) {
            return getContext().getString(AppResources.string.zm_ft_error_fail_to_send_70707,
                fileSize);
        } else {
            return getContext().getString(AppResources.string.zm_ft_error_fail_to_download_70707,
                fileSize);
        }
    }

    @NonNull
    private String getFileSize() {
        // Uses the same unit thresholds as updateSizeAndStatus; with no bound attachment, the size
        // part is empty.
        if (fileInfo == null) {
            return "";
        }
        double fileSize;
        String sizeStr;
        long sizeBytes = fileInfo.getFileSize();
        if (sizeBytes > MB_SIZE) {
            fileSize = (double) sizeBytes / MB_SIZE;
            sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_mb);
        } else if (sizeBytes > KB_SIZE) {
            fileSize = (double) sizeBytes / KB_SIZE;
            sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_kb);
        } else {
            fileSize = sizeBytes;
            sizeStr = formatSize(fileSize, AppResources.string.zm_file_size_bytes);
        }
        return sizeStr;
    }

    @NonNull
    private String formatTransferredSize(double totalSize, double transferredSize, int res) {
        // Uses the default locale's grouping and decimal mark with at most one fraction digit, so
        // 1.46 becomes 1.5 and 3.0 becomes 3. The resource string receives the transferred value
        // first and the total second.
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMaximumFractionDigits(1);

        String total = fmt.format(totalSize);
        String transferred = fmt.format(transferredSize);
        return getResources().getString(res, transferred, total);
    }

    /**
     * Tolerates null because the status views come from findViewById.
     */
    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @NonNull
    private String formatSize(double fileSize, int res) {
        // Same number formatting as formatTransferredSize, applied to a single value.
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMaximumFractionDigits(1);

        return getResources().getString(res, fmt.format(fileSize));
    }

    public void bindFile(@NonNull AttachmentItem file, boolean outgoing) {
        // outgoing must be set before setFileInfo, because setContentDescription reads it.
        this.outgoing = outgoing;
        setFileInfo(file);
    }

    private int getDisplayWidth() {
        int maxWidth = 0;
        // On tablets, a foldable device uses the window width minus its inside width and other
        // tablets use the window width; phones use the display width.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            boolean isFold = DisplayUtils.isFoldDevice(getContext());
            DisplayUtils.ScreenSize screenSize = WindowSizeHelper.getWindowSize(getContext(), isFold);
            int width = screenSize.getWidth();
            int insideWidth = screenSize.getInsideWidth();
            maxWidth = isFold ? (width - insideWidth) : width;
        } else {
            maxWidth = DisplayUtils.getDisplayWidth(getContext());
        }
        return maxWidth;
    }

    /**
     * Builds the text from the name and size views, so it must run after they are filled. Only
     * states 0, 2, 3, 4, 11, 12 and 13 map to a string; any other state, such as 1 or 10, leaves
     * the existing description in place.
     */
    private void setContentDescription(int messageState) {
        String fileName = fileNameView == null ? "" : fileNameView.getText().toString();
        String fileSize = fileSizeView == null ? "" : fileSizeView.getText().toString();
        int contentRes = 0;
        if (messageState == 4) {
            contentRes = AppResources.string.zm_msg_file_state_uploaded_69051;
        } else if (messageState == 13) {
            contentRes = AppResources.string.zm_msg_file_state_downloaded_69051;
        } else if (messageState == 0) {
            // State 0 is worded by direction: an outgoing row reads as uploaded, an incoming one
            // as ready for download.
            if (outgoing) {
                contentRes = AppResources.string.zm_msg_file_state_uploaded_69051;
            } else {
                contentRes = AppResources.string.zm_msg_file_state_ready_for_download_69051;
            }
        } else if (messageState == 12 || messageState == 3) {
            contentRes = AppResources.string.zm_msg_file_state_paused_97194;
        } else if (messageState == 2) {
            contentRes = AppResources.string.zm_msg_file_state_failed_upload_97194;
        } else if (messageState == 11) {
            contentRes = AppResources.string.zm_msg_file_state_failed_download_97194;
        }
        if (contentRes != 0 && fileSizeView != null) {
            fileSizeView.setContentDescription(
                fileName + " " + fileSize + " " + getResources().getString(contentRes));
        }

    }

    private void setFileInfo(@NonNull AttachmentItem file) {
        fileInfo = file;
        String localPath = file.getLocalPath();
        // isImage is true whenever the local path points to an existing file, whatever its type.
        boolean isImage = localPath != null && BitmapFileUtil.fileExists(localPath);

        final String fileName = file.getFileName();
        final long transferredBytes = file.getTransferredSize();
        final long totalBytes = file.getFileSize();
        int messageState;

        messageState = file.getFileState();

        // States 13 and 4 without an existing local file are handled as state 0. For example, an
        // incoming state-13 file whose local copy is missing shows its plain size without a badge
        // and is described as ready for download.
        if (!isImage && (messageState == 13 || messageState == 4)) {
            messageState = 0;
        }

        if (fileNameView != null && fileName != null) {
            fileNameView.setText(fileName);
        }
        if (fileIconView != null) {
            int resId = FileOpener.getFileIconRes(fileName);
            fileIconView.setImageResource(resId);
        }

        // States 1, 2, 10 and 11 show a transferred/total line. States 4 and 13 only reach the
        // next branch with an existing local file, because of the remap above, so they get the
        // success badge. Every other state shows the plain size with no badge.
        if (messageState == 1 || messageState == 2) {
            updateTransferProgress(transferredBytes, totalBytes, messageState);
        } else if (messageState == 10 || messageState == 11) {
            updateTransferProgress(transferredBytes, totalBytes, messageState);
        } else if (messageState == 4 || messageState == 13) {
            updateSizeAndStatus(totalBytes, isImage);
        } else {
            updateSizeAndStatus(totalBytes, false);
        }

        // Runs last so it sees the final name and size text together with the remapped state.
        setContentDescription(messageState);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height from the normal measure pass is kept, but the width is forced to the display
        // width minus the end margin, whatever the parent's spec says. For example, 1080 px with a
        // 60 px margin gives 1020 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int displayWidth = getDisplayWidth();
        int endMargin = getResources().getDimensionPixelSize(
            AppResources.dimen.zm_pbx_message_end_margin);
        int maxWidth = (int) ((float) displayWidth - endMargin);
        int maxHeight = getMeasuredHeight();
        setMeasuredDimension(maxWidth, maxHeight);
    }

    public interface FileClickListener {
        void onFileClick(View view, int index);

        void onFileLongClick(View view, int index);
    }

    /**
     * Called by the parent layout on every bind.
     */
    public void setMultiFileViewClick(FileClickListener listener) {
        this.listener = listener;
    }

}
