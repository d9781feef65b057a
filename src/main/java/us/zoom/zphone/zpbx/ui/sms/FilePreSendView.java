/*
 * Shows one attachment row before a message is sent. bind takes a FilePreSendItem and derives a
 * display name and a formatted size from its type: 0 uses a local path, 1 uses the name and size
 * stored on the item, and 2 uses cloud share info. It then picks an icon and makes the row
 * visible. A null item hides the row, while an empty name or size leaves the views as they were.
 * Clicks on the panel and the delete button go to the FileActionListener given to
 * setIClickListener, together with the last bound item.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.text.NumberFormat;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FilePreSendItem;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

/**
 * 展示文件列表的item布局,用于发消息时文件展示
 */
public class FilePreSendView extends LinearLayout implements View.OnClickListener {

    /**
     * Byte thresholds that choose between the MB, KB and bytes strings in getFileSize.
     */
    private static final int KB_SIZE = 1024;
    private static final int MB_SIZE = 1024 * 1024;

    /**
     * Last non-null item passed to bind; it is read by getFileName and getFileSize and handed to
     * the listener callbacks.
     */
    @Nullable
    private FilePreSendItem fileData;

    private View panelView;
    private ImageView fileIconView;// 文件类型icon
    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView deleteButton;

    /**
     * May be null, in which case panel and delete clicks do nothing.
     */
    private FileActionListener actionListener;

    public interface FileActionListener {
        /**
         * 文件被点击
         */
        void onItemClick(@Nullable FilePreSendItem data);

        /**
         * 文件被删除
         */
        void onDeleteClick(@NonNull View view, @Nullable FilePreSendItem data);

    }

    public FilePreSendView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view. A missing name view is reported instead of throwing, and
     * click listeners are attached only to the views that were found.
     */
    private void initViews() {
        inflate(getContext(), AppResources.layout.zm_mm_file_pre_send, this);
        panelView = findViewById(AppResources.ViewIds.panelView);
        fileIconView = findViewById(AppResources.ViewIds.imgFileIcon);
        fileNameView = findViewById(AppResources.ViewIds.subFileName);
        if (fileNameView != null) {
            fileNameView.setTextAppearance(AppResources.style.ZmTextView_Content_Primary);
            fileNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            fileNameView.setSingleLine();
        } else {
            ErrorReporter.report("mTxtFileName is null");
        }
        fileSizeView = findViewById(AppResources.ViewIds.txtFileSize);
        deleteButton = findViewById(AppResources.ViewIds.btnDelete);

        if (panelView != null) {
            panelView.setOnClickListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
    }

    public void bind(@Nullable FilePreSendItem data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }

        // Stored before the name and size are computed, because both getters read fileData.
        fileData = data;

        String name = getFileName();
        String size = getFileSize();
        // For example, a zero size yields an empty string, so bind returns without changing
        // visibility or the views.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(size)) {
            return;
        }

        // Every view update and the final VISIBLE depend on a non-null application context.
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            int icon;
            // For a content URI the icon is chosen from the file name resolved through that URI,
            // while the raw name string is still shown as the text.
            if (name.startsWith("content://")) {
                String fileName = FileUtils.getFileName(context, Uri.parse(name));
                icon = FileOpener.getFileIconRes(fileName);
            } else {
                icon = FileOpener.getFileIconRes(name);
            }

            if (fileIconView != null) {
                fileIconView.setImageResource(icon);
            }

            if (fileNameView != null) {
                fileNameView.setText(name);
            }

            if (fileSizeView != null) {
                fileSizeView.setText(size);
            }

            setVisibility(VISIBLE);
        }
    }

    @Nullable
    private String getFileName() {
        if (fileData == null) {
            return "";
        }
        // Type 0 takes the name from the file path, type 1 from the item, and type 2 from the
        // share info; unknown types give an empty name.
        if (fileData.getType() == 0) {
            return ZmMimeTypeUtils.getFileNameFromPath(fileData.getFilePath());
        } else if (fileData.getType() == 1) {
            return fileData.getFileName();
        } else if (fileData.getType() == 2) {

            ZMsgProtos.FileIntegrationShareInfo item = fileData.getShareInfo();
            if (item != null) {
                return item.getFileName();
            }
            return "";
        } else {
            return "";
        }
    }

    @NonNull
    private String getFileSize() {
        if (fileData == null) {
            return "";
        }
        long fileSize = 0;
        String comeFromSource = "";
        if (fileData.getType() == 0) {
            // For type 0 an existing file's length is preferred over the stored size; an empty
            // path leaves the size at 0.
            if (!StringUtils.isEmpty(fileData.getFilePath())) {
                File file = new File(fileData.getFilePath());
                if (file.exists()) {
                    fileSize = file.length();
                } else {
                    fileSize = fileData.getFileSize();
                }
            }
        } else if (fileData.getType() == 1) {
            fileSize = fileData.getFileSize();
        } else if (fileData.getType() == 2) {

            ZMsgProtos.FileIntegrationShareInfo shareInfo = fileData.getShareInfo();
            if (shareInfo != null) {
                fileSize = shareInfo.getFileSize();
                int type = shareInfo.getType();
                // Share types 1 to 5 each insert a provider label into the "from" string; any
                // other type shows the open-in-browser text instead.
                if (type == 1) {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_file_from_68764, getContext().getResources().getString(AppResources.string.zm_btn_share_dropbox));
                } else if (type == 2) {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_file_from_68764, getContext().getResources().getString(AppResources.string.zm_btn_share_one_drive));
                } else if (type == 3) {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_file_from_68764, getContext().getResources().getString(AppResources.string.zm_btn_share_google_drive));
                } else if (type == 4) {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_file_from_68764, getContext().getResources().getString(AppResources.string.zm_btn_share_box));
                } else if (type == 5) {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_file_from_68764, getContext().getResources().getString(AppResources.string.zm_btn_share_share_point_139850));
                } else {
                    comeFromSource = getContext().getResources().getString(AppResources.string.zm_mm_open_in_browser_81340);
                }
            }
        }
        // A zero size returns empty even for shared files, which makes bind stop early.
        if (fileSize == 0) {
            return "";
        }
        String formatSize;
        // Example: 1,572,864 bytes is at least MB_SIZE, so it becomes 1.5 with the MB string;
        // 2,048 bytes becomes 2 with KB; 512 stays 512 with bytes.
        if (fileSize >= MB_SIZE) {
            //MB
            formatSize = formatSize(fileSize / 1048576.0, AppResources.string.zm_file_size_mb);
        } else if (fileSize >= KB_SIZE) {
            //KB
            formatSize = formatSize(fileSize / 1024.0, AppResources.string.zm_file_size_kb);
        } else {
            formatSize = formatSize(fileSize, AppResources.string.zm_file_size_bytes);
        }

        // The source label is appended after the size, separated by a space.
        if (!StringUtils.isEmpty(comeFromSource)) {
            formatSize = formatSize + " " + comeFromSource;
        }
        return formatSize;
    }

    @NonNull
    private String formatSize(double size, int resId) {
        // Uses locale-specific number formatting with at most one fraction digit, so 2.0 prints as
        // "2".
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(1);
        return getResources().getString(resId, formatter.format(size));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; any other view is ignored.
        if (v == panelView) {
            if (actionListener != null) {
                actionListener.onItemClick(fileData);
            }
        } else if (v == deleteButton) {
            if (actionListener != null) {
                // Passes this whole row as the view argument, not the button that was tapped.
                actionListener.onDeleteClick(this, fileData);
            }
        }
    }

    public void setIClickListener(FileActionListener listener) {
        this.actionListener = listener;
    }

}
