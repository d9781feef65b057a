/*
 * A LinearLayout that renders one file attachment of a phone message thread: an icon or image
 * preview, the file name, a sender/time/size line, and a progress panel while the file is
 * transferring. Construction inflates the item layout into this view and caches its children.
 * setMMZoomFile then fills them from an AttachmentItem, looking up the owning message through
 * CmmSIPMessageManager to get the sender name. The owner line and the progress panel are shown one
 * at a time, switched by the item's transferring flag.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FileImageDrawable;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FormatUtils;
import us.zoom.proguard.AttachmentTypeUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class PBXContentFileView extends LinearLayout {

    private ZMGifView fileLogo;

    private TextView fileNameText;

    private TextView fileOwnerText;

    private TextView translateSpeedText;

    private View cancelButton;

    private View translatePanel;

    private ProgressBar progressBar;

    public PBXContentFileView(Context context) {
        super(context);
        init();
    }

    public PBXContentFileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PBXContentFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. The layout must be inflated before the findViewById calls, or
     * they find no children and the fields stay null. The logo gets 8dp rounded corners.
     */
    private void init() {
        inflateItemLayout();
        fileLogo = findViewById(R.id.imgFileLogo);
        fileNameText = findViewById(R.id.txtFileName);
        fileOwnerText = findViewById(R.id.txtFileOwner);
        translateSpeedText = findViewById(R.id.txtTranslateSpeed);
        cancelButton = findViewById(R.id.btnCancel);
        translatePanel = findViewById(R.id.panelTranslate);
        progressBar = findViewById(R.id.progressBarPending);
        fileLogo.setRadius(DisplayUtils.dip2px(getContext(), 8.0f));
    }

    /**
     * Adds the file item layout as children of this view. Because init calls this first, an
     * override must supply a layout that holds every id init looks up.
     */
    public void inflateItemLayout() {
        View.inflate(getContext(), R.layout.zm_pbx_content_file_item, this);
    }

    /**
     * A null item returns early and leaves whatever was shown before. Otherwise every child is
     * rewritten, and both branches of the transfer check set all four visibilities.
     */
    public void setMMZoomFile(@Nullable final AttachmentItem item) {
        if (item == null) {
            return;
        }
        Context ctx = getContext();
        int fileLogoId = 0;
        int width0;
        // Images get a preview sized to the logo view, or 40dp before it is laid out
        if (AttachmentTypeUtils.isImageType(item.getFileType())) {
            // The full local file is tried before the preview copy. If neither exists on disk, the
            // image gets the generic icon for its file name, like a non-image file.
            if (BitmapFileUtil.fileExists(item.getLocalPath())) {
                FileImageDrawable drawable = new FileImageDrawable(item.getLocalPath());
                width0 = fileLogo.getWidth();
                if (width0 == 0){
                    width0 = DisplayUtils.dip2px(getContext(), 40.0f);
                }
                // The cap is the square of the width, so a 120px-wide logo limits the drawable to
                // an area of 14400 pixels.
                drawable.setMaxArea(width0 * width0);
                fileLogo.setImageDrawable(drawable);
            } else if (BitmapFileUtil.fileExists(item.getPreviewPath())) {
                FileImageDrawable drawable = new FileImageDrawable(item.getPreviewPath());
                width0 = fileLogo.getWidth();
                if (width0 == 0){
                    width0 = DisplayUtils.dip2px(getContext(), 40.0f);
                }
                drawable.setMaxArea(width0 * width0);
                fileLogo.setImageDrawable(drawable);
            } else {
                fileLogoId = FileOpener.getFileIconRes(item.getFileName());
                fileLogo.setImageResource(fileLogoId);
            }
        } else {
            fileLogoId = FileOpener.getFileIconRes(item.getFileName());
            fileLogo.setImageResource(fileLogoId);
        }
        fileNameText.setText(item.getFileName());

        String time = formatTime(item.getTimestamp());
        String userName = "";
        // The sender name is not on the attachment; it comes from the message with the item's id
        // in its session. A missing session or message leaves the name empty.
        final IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(item.getSessionId());
        if (session != null) {
            PhoneProtos.PBXMessage message = session.getMessageById(item.getMessageId());
            if (message != null) {
                SmsItem itemData = SmsItem.fromProto(message);
                userName = itemData.getSenderName();
            }
        }
        String size = FormatUtils.formatSize(getContext(), item.getFileSize());
        if (!StringUtils.isEmpty(userName)) {
            int maxWidth = DisplayUtils.dip2px(getContext(), 100.0f);
            // Long names are cut to 100dp of the owner text's paint width with an ellipsis at the
            // end; the time and size after it are not shortened.
            userName = TextUtils.ellipsize(userName, fileOwnerText.getPaint(), maxWidth, TextUtils.TruncateAt.END).toString();
        } else {
            userName = "";
        }
        String fileOwnerText1;
        Context context = ctx;
        // The parts are joined with commas and no spaces, so an empty name makes the line start
        // with a comma, as in ",<time>,<size>".
        fileOwnerText1 = String.format("%s,%s,%s", userName, time, size);
        fileOwnerText.setText(fileOwnerText1);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
            }
        };
        cancelButton.setOnClickListener(clickListener);
        if (item.isTransferring()) {
            progressBar.setVisibility(View.VISIBLE);
            // The transferred size is multiplied by 100, divided by the total as a float, then
            // truncated: 512 of 2048 bytes gives 25.
            int progress = (int) (item.getTransferredSize() * 100 / ((float) item.getFileSize()));
            progressBar.setProgress(progress);
            cancelButton.setVisibility(View.VISIBLE);
            translatePanel.setVisibility(View.VISIBLE);
            fileOwnerText.setVisibility(View.GONE);

            int resid = R.string.zm_lbl_translate_speed;
            // Three size strings fill the speed template: the bytes transferred, the total size,
            // and a value formatted from zero in the third slot.
            Object[] speedArgs = new Object[]{FormatUtils.formatSize(context, item.getTransferredSize()), FormatUtils.formatSize(context, item.getFileSize()), FormatUtils.formatSize(context, 0L)};
            String speedFormat = context.getString(resid, speedArgs);
            translateSpeedText.setText(speedFormat);
        } else {
            progressBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            translatePanel.setVisibility(View.GONE);
            fileOwnerText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a 12-hour clock time such as "3:05 PM" in the app locale. When compareDays against
     * the current time returns 0, that time goes into the today template. Any other result adds a
     * "MMM d" date such as "Mar 4" and uses the other-day template.
     */
    @NonNull
    private String formatTime(long time) {
        int timeInfo = TimeFormatUtil.compareDays(time, System.currentTimeMillis());
        DateFormat timeFormat = new SimpleDateFormat("h:mm a", LocaleUtils.getLocale());
        Date date = new Date(time);
        String timeInfoStr = timeFormat.format(date);
        if (timeInfo == 0) {
            timeInfoStr = getContext().getString(R.string.zm_lbl_content_time_today_format, timeInfoStr);
        } else {
            String dayForDate = new SimpleDateFormat("MMM d", LocaleUtils.getLocale()).format(date);
            timeInfoStr = getContext().getString(R.string.zm_lbl_content_time_other_day_format, new Object[]{dayForDate, timeInfoStr});
        }

        return timeInfoStr;
    }
}
