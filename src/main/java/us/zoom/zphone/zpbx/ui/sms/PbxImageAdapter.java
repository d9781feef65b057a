/*
 * Keeps two lists: the merged attachments, unique by file id, and the grid rows derived from them.
 * Each merge, preview or filter change goes through buildItems. buildItems sorts the attachments
 * with PbxSmsAdapter's comparator, drops files sent by others unless the filter shows all, and
 * inserts a month label wherever the month changes. getItemCount adds one footer row after a
 * non-empty row list, and setLoading toggles that footer. The paging keys come from the attachment
 * list, so files the filter hides still count.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileImageDrawable;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * The images of an SMS session as a grid (PBXContentFilesListView's images mode): newest first,
 * a year-month label row before each month, a loading footer last. The same filter and keys as
 * PbxSmsAdapter, whose files list this mirrors.
 */
public class PbxImageAdapter extends ListDataAdapter<PbxImageAdapter.Item> {
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * The caller id the grid is filtered by; FeatureToggle.showsAll decides from it whether
     * others' files are shown.
     */
    @Nullable
    private SipCallerIdInfo filter;
    /**
     * Every accepted attachment, filtered out or not, at most one per file id; buildItems sorts
     * this list in place.
     */
    @NonNull
    private final List<AttachmentItem> files = new ArrayList<>();
    /**
     * Rows actually shown; buildItems rebuilds this list from scratch each time, so it is never
     * edited row by row.
     */
    @NonNull
    private final List<Item> items = new ArrayList<>();
    private boolean loading;

    public PbxImageAdapter(Context context) {
        super(context);
    }

    public void setFilter(@Nullable SipCallerIdInfo filter) {
        this.filter = filter;
        buildItems();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists but leaves loading as it was; with no rows, getItemCount is 0, so the
     * footer goes too.
     */
    @Override
    public void clear() {
        files.clear();
        items.clear();
    }

    /** Hidden and invalid entries are skipped; a known id is replaced in place, a new one appended. */
    public void mergeMessages(@Nullable List<AttachmentItem> messages) {
        // A null list still rebuilds the rows, which applies a filter that was set before any
        // merge.
        if (messages != null) {
            for (AttachmentItem file : messages) {
                if (!file.isHidden() && !file.isInvalid()) {
                    replaceOrAdd(file);
                }
            }
        }
        buildItems();
    }

    /** A file whose preview arrived: its cell shows the preview. */
    public void addPreview(@Nullable AttachmentItem file) {
        if (file != null && !file.isInvalid()) {
            replaceOrAdd(file);
            buildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * A linear scan by file id, so a merge of n files into m costs about n·m comparisons. A
     * replaced file keeps its slot only until the next sort.
     */
    private void replaceOrAdd(@NonNull AttachmentItem file) {
        for (int i = 0; i < files.size(); i++) {
            if (StringUtils.isSameString(files.get(i).getFileId(), file.getFileId())) {
                files.set(i, file);
                return;
            }
        }
        files.add(file);
    }

    @Nullable
    public String getFirstKey() {
        // An empty list gives "" rather than null. After a build, index 0 is the first file in the
        // comparator's order.
        return files.isEmpty() ? "" : files.get(0).getFileId();
    }

    @Nullable
    public String getLastKey() {
        return files.isEmpty() ? "" : files.get(files.size() - 1).getFileId();
    }

    private void buildItems() {
        items.clear();
        Collections.sort(files, new PbxSmsAdapter.TimeDescComparator());
        // When showsAll is false, a file is skipped only if its sender's jid differs from the
        // user's own SIP jid. A file with no sender contact is always kept.
        boolean forceDisplay = FeatureToggle.showsAll(filter);
        String sipJid = CmmSIPMessageManager.getInstance().getMyJid();
        long lastTime = 0L;
        for (AttachmentItem file : files) {
            PhoneProtos.PBXMessageContact contact = file.getFromContact();
            if (!forceDisplay && contact != null && !StringUtils.isSameString(sipJid, contact.getJid())) {
                continue;
            }
            long time = file.getTimestamp();
            // lastTime 0 marks the first shown file, which always gets a label. For example, two
            // files of one month followed by one of the month before yield label, image, image,
            // label, image.
            if (lastTime == 0L || !TimeFormatUtil.isSameMonth(lastTime, time)) {
                // The label is the year and unpadded month, in the device's default locale and
                // time zone.
                items.add(new Item(TYPE_LABEL, new SimpleDateFormat("yyyy-M").format(new Date(time)), null));
                lastTime = time;
            }
            items.add(new Item(TYPE_IMAGE, null, file));
        }
    }

    @Override
    @Nullable
    public Item getItem(int position) {
        // Out-of-range positions, the footer position included, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    @NonNull
    public List<Item> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // With 2 labels and 5 images the count is 8, and position 7 is the footer. An empty grid
        // has 0 rows and no footer.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        // A null item outside the rows is also treated as a footer, so no position ever gets an
        // unknown view type.
        return isFooterPosition(position) || item == null ? TYPE_FOOTER : item.type;
    }

    public boolean isLabelPosition(int position) {
        return getItemViewType(position) == TYPE_LABEL;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_IMAGE) {
            // Each image cell is square: its height is the list width over the column count, for
            // example 1080 px over 4 columns gives 270 px. max(1, …) keeps a zero column count
            // from dividing by zero.
            view = new ImageView(parent.getContext());
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A square cell a column wide; the screen width stands in before the list is laid out.
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            int size = width / Math.max(1, parent.getResources().getInteger(R.integer.zm_content_max_images_each_line));
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
        } else {
            // The view is inflated without a parent, so its layout params are set explicitly
            // below.
            view = View.inflate(parent.getContext(), viewType == TYPE_FOOTER ? R.layout.zm_recyclerview_footer : R.layout.zm_listview_label_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            // INVISIBLE hides the spinner and text but keeps the footer's height, so the grid does
            // not jump when loading toggles.
            int visibility = loading ? View.VISIBLE : View.INVISIBLE;
            holder.itemView.findViewById(R.id.progressBar).setVisibility(visibility);
            holder.itemView.findViewById(R.id.txtMsg).setVisibility(visibility);
            return;
        }
        Item item = getItem(position);
        if (item == null) {
            return;
        }
        if (viewType == TYPE_LABEL) {
            ((TextView) holder.itemView.findViewById(R.id.txtHeaderLabel)).setText(item.header);
            return;
        }
        // Shows the downloaded file when it exists on disk, else the preview image.
        String path = BitmapFileUtil.fileExists(item.file.getLocalPath()) ? item.file.getLocalPath() : item.file.getPreviewPath();
        FileImageDrawable drawable = new FileImageDrawable(path);
        // The decoded area is capped at the cell's square, for example 270 × 270 = 72,900 pixels.
        drawable.setMaxArea(holder.itemView.getLayoutParams().height * holder.itemView.getLayoutParams().height);
        ((ImageView) holder.itemView).setImageDrawable(drawable);
        // Only image cells get a click listener; label and footer rows return before this point.
        bindClickListener(holder);
    }

    /** A row of the grid: a month label (header) or an image (file). */
    public static class Item {
        final int type;
        @Nullable
        final String header;
        @Nullable
        final AttachmentItem file;

        Item(int type, @Nullable String header, @Nullable AttachmentItem file) {
            this.type = type;
            this.header = header;
            this.file = file;
        }
    }
}
