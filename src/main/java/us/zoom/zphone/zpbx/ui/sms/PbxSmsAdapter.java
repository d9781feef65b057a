/*
 * Feeds a RecyclerView with attachment items grouped under month labels. Callers merge incoming
 * items into the messages list, keyed by file id, and then call onDataLoaded, which sorts messages
 * newest first and rebuilds the items list of label and file rows. Only items drives counting,
 * view types and binding. A loading footer is appended after the rows whenever at least one row
 * exists, and setLoading toggles its progress bar and text.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SharedLineHost;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

public class PbxSmsAdapter extends ListDataAdapter<PbxSmsAdapter.Row> implements SharedLineHost {
    /**
     * View type codes stored in Row.type; TYPE_LABEL is also the fallback type for a position with
     * no row.
     */
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_FILE = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Read only by buildItems, so changing it has no visible effect until the rows are rebuilt.
     */
    @Nullable
    private SipCallerIdInfo filter;

    /**
     * Merged source items, at most one per non-empty file id; their order is only settled when
     * buildItems sorts them.
     */
    @NonNull
    private List<AttachmentItem> messages = new ArrayList();
    private boolean loading = false;
    /**
     * Display rows derived from messages; every position, count and binding reads this list.
     */
    @NonNull
    private List<PbxSmsAdapter.Row> items = new ArrayList();

    /**
     * Linear scan that returns the first index whose file id matches, or -1 for a null or empty
     * id, so merging m items into n costs about n*m comparisons.
     */
    private int indexOfKey(@Nullable String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return -1;
        } else {
            for(int i = 0; i < this.messages.size(); ++i) {
                if (messageId.equals(this.messages.get(i).getFileId())) {
                    return i;
                }
            }
            return -1;
        }
    }

    public void setFilter(@Nullable SipCallerIdInfo filter) {
        this.filter = filter;
    }

    /**
     * Neither list change is announced to the RecyclerView; the caller must notify.
     */
    public void clear() {
        this.messages.clear();
        this.items.clear();
    }

    /**
     * A known file id is replaced in place, keeping its position, and a new id is appended; items
     * with an empty id never match, so each one is appended. The display rows stay stale until
     * onDataLoaded runs.
     */
    public void mergeMessages(@Nullable List<AttachmentItem> messages) {
        if (messages != null && messages.size() != 0) {
            for (AttachmentItem file : messages) {
                if (file.isHidden() || file.isInvalid()) {
                    continue;
                }
                int index = this.indexOfKey(file.getFileId());
                if (index == -1) {
                    this.messages.add(file);
                } else {
                    this.messages.set(index, file);
                }
            }
        }
    }

    @Override
    @Nullable
    public Row getItem(int position) {
        // Out-of-range positions return null, which includes the footer position since it equals
        // items.size().
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        // The footer is handled before getItem because its position has no row.
        if (itemType == TYPE_FOOTER) {
            // INVISIBLE rather than GONE keeps the footer's space, so the list height does not
            // jump when loading toggles.
            int visibility = this.loading ? View.VISIBLE : View.INVISIBLE;
            holder.itemView.findViewById(R.id.progressBar).setVisibility(visibility);
            holder.itemView.findViewById(R.id.txtMsg).setVisibility(visibility);
            return;
        }
        PbxSmsAdapter.Row row = this.getItem(position);
        if (row == null) {
            return;
        }

        if (itemType == TYPE_FILE) {
            PBXContentFileView cell = (PBXContentFileView) holder.itemView;
            cell.setMMZoomFile(row.file);
        } else {
            TextView txtHeaderLabel = holder.itemView.findViewById(R.id.txtHeaderLabel);
            txtHeaderLabel.setText(row.header);
        }
        
        // Listeners are re-set on every bind and read getAdapterPosition at click time, so a click
        // reports the row's current position, not the one captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PbxSmsAdapter.this.mListener != null) {
                    PbxSmsAdapter.this.mListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return PbxSmsAdapter.this.mListener != null && PbxSmsAdapter.this.mListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FILE) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            view = new PBXContentFileView(this.mContext);
            view.setLayoutParams(params);
        } else if (viewType == TYPE_FOOTER) {
            view = View.inflate(parent.getContext(), R.layout.zm_recyclerview_footer, null);
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            view = View.inflate(this.mContext, R.layout.zm_listview_label_item, null);
            view.setLayoutParams(params);
        }

        return new RecyclerViewHolder(view);
    }

    @NonNull
    private String formatYearMonth(long time) {
        // Month is not zero-padded, so single-digit months print one digit; a new formatter per
        // call uses the default locale and time zone.
        String format = "yyyy-M";
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(time));
    }

    public boolean isFooterPosition(int position) {
        // Because hasFooter returns true, with 5 rows getItemCount is 6 and only position 5 is the
        // footer.
        return this.hasFooter() && position == this.getItemCount() - 1;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Label rows and positions without a row both answer true here; the footer position does
        // not.
        return this.getItemViewType(position) == TYPE_LABEL;
    }

    @Override
    public void onDataLoaded() {
        this.buildItems();
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        // A full rebind is what makes the footer pick up the new loading flag.
        this.notifyDataSetChanged();
    }

    @Nullable
    public String getFirstKey() {
        // An empty list yields an empty string rather than null.
        if (this.messages.size() == 0) {
            return "";
        } else {
            AttachmentItem first = this.messages.get(0);
            return first == null ? "" : first.getFileId();
        }
    }

    // Returns the id of the last message in the list.
    @Nullable
    public String getLastKey() {
        if (this.messages.size() == 0) {
            return "";
        } else {
            // Until onDataLoaded sorts, newly merged items sit at the end, so this may not be the
            // oldest item.
            AttachmentItem file = this.messages.get(this.messages.size() - 1);
            return file == null ? "" : file.getFileId();
        }
    }

    public PbxSmsAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds the display rows: messages are sorted newest first and a year-month label row goes
     * before the first shown file of each month. Only the sorted, filtered rows reach the list;
     * call onDataLoaded after merging so they match.
     */
    private void buildItems() {
        // Rows are rebuilt from scratch on each call, so no stale row survives a merge.
        this.items.clear();

        Collections.sort(this.messages, new PbxSmsAdapter.TimeDescComparator());
        // When this is true the sender check below is skipped and every non-null item is shown.
        boolean forceDisplay = FeatureToggle.showsAll(this.filter);
        String sipJid = CmmSIPMessageManager.getInstance().getMyJid();
        long lastTime = 0L;
        for(int i = 0; i < this.messages.size(); ++i) {
            AttachmentItem file = this.messages.get(i);
            if (file != null) {
                PhoneProtos.PBXMessageContact contact = file.getFromContact();
                // An item is shown if all are forced, it has no sender contact, or the sender's
                // jid equals the local jid.
                if (forceDisplay || contact == null || StringUtils.isSameString(sipJid, contact.getJid())) {
                    long time = file.getTimestamp();
                    // lastTime 0 means no label yet; with items sorted newest first, a month
                    // change starts a new label. For items in March, March and February the rows
                    // are label, file, file, label, file.
                    if (lastTime == 0L || !TimeFormatUtil.isSameMonth(lastTime, time)) {
                        PbxSmsAdapter.Row labelRow = new PbxSmsAdapter.Row();
                        labelRow.type = TYPE_LABEL;
                        labelRow.header = this.formatYearMonth(time);
                        this.items.add(labelRow);
                        PbxSmsAdapter.Row itemRow = new PbxSmsAdapter.Row();
                        itemRow.type = TYPE_FILE;
                        itemRow.file = file;
                        this.items.add(itemRow);
                        lastTime = time;
                    } else {
                        PbxSmsAdapter.Row itemRow = new PbxSmsAdapter.Row();
                        itemRow.type = TYPE_FILE;
                        itemRow.file = file;
                        this.items.add(itemRow);
                    }
                }
            }
        }

    }

    @Override
    @NonNull
    public List<PbxSmsAdapter.Row> getData() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // With no rows the count is 0, so the footer never appears alone.
        if (this.items.size() == 0) {
            return 0;
        } else {
            boolean footer = this.hasFooter();
            int size = this.items.size();
            return footer ? size + 1 : size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.hasFooter() && position == this.getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            PbxSmsAdapter.Row row = this.getItem(position);
            // A missing row falls back to TYPE_LABEL.
            return row == null ? TYPE_LABEL : row.type;
        }
    }

    public boolean hasFooter() {
        return true;
    }

    public static class TimeDescComparator implements Comparator<AttachmentItem> {
        @Override
        public int compare(AttachmentItem lhs, AttachmentItem rhs) {
            // A positive diff means lhs is newer and sorts first: lhs 200 and rhs 100 give diff
            // 100 and return -1.
            long diff = lhs.getTimestamp() - rhs.getTimestamp();
            if (diff > 0L) {
                return -1;
            } else {
                return diff == 0L ? 0 : 1;
            }
        }
    }

    /**
     * Label rows set only header and file rows set only file; type tells which field is filled.
     */
    public static class Row {
        int type;
        String header;
        AttachmentItem file;
    }
}
