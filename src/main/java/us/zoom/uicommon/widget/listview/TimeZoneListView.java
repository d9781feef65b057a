/*
 * Builds, once in the constructor, one Item per region zone id, sorts them, and copies them all
 * into shownItems. allItems does not change after that. shownItems is the subset the adapter
 * draws, rebuilt by filter. The adapter reads shownItems and selectedId on every row draw, so both
 * setters end with notifyDataSetChanged. A row tap maps the position back through the adapter,
 * marks that zone selected, then calls the listener.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.proguard.TimeZoneUtils;
import us.zoom.videomeetings.databinding.ZmTimeZoneListItemBinding;

/**
 * The list of the time zone picker: every region zone of the platform (Area/City ids), ordered by
 * offset then name, each row "City" with "GMT+hh:mm" and a tick on the selected zone. A filter keeps
 * the rows whose city, id or offset holds the text; a tap selects the zone and tells the listener.
 */
public class TimeZoneListView extends ListView {

    public interface OnTimeZoneSelectedListener {
        void onTimeZoneSelected(@NonNull String timeZoneId);
    }

    static final class Item {
        @NonNull final String id;
        @NonNull final String city;
        @NonNull final String gmt;
        final long offset;

        Item(@NonNull String id) {
            this.id = id;
            // The city is the part after the last slash, so "America/Argentina/Buenos_Aires" gives
            // "Buenos_Aires" and then "Buenos Aires". An id without a slash would keep the whole
            // id, but the constructor adds only ids with one.
            String last = id.substring(id.lastIndexOf('/') + 1);
            this.city = last.replace('_', ' ');
            // Used only for ordering. The displayed text comes from gmt.
            this.offset = TimeZoneUtils.getOffset(id);
            this.gmt = "GMT" + TimeZoneUtils.getTimeZoneOffset(id);
        }
    }

    /**
     * Every region zone in sorted order. It is the source that filter copies from.
     */
    @NonNull
    private final List<Item> allItems = new ArrayList<>();
    /**
     * What the rows show, always in the order of allItems.
     */
    @NonNull
    private final List<Item> shownItems = new ArrayList<>();
    @NonNull
    private final Adapter adapter = new Adapter();
    @Nullable
    private String selectedId;
    @Nullable
    private OnTimeZoneSelectedListener listener;

    public TimeZoneListView(@NonNull Context context) {
        this(context, null);
    }

    public TimeZoneListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public TimeZoneListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (String id : TimeZone.getAvailableIDs()) {
            // Region zones only (Europe/Paris); skips aliases such as "EST" or "Etc/GMT+5".
            if (id.indexOf('/') > 0 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                allItems.add(new Item(id));
            }
        }
        // Zones with the same offset are ordered by city. Zones with equal offset and city keep
        // the platform's order, because Collections.sort is stable.
        Collections.sort(allItems, (a, b) -> a.offset != b.offset ? Long.compare(a.offset, b.offset) : a.city.compareTo(b.city));
        shownItems.addAll(allItems);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes shownItems, so after filtering a tap still resolves to the zone
            // drawn in that row.
            Item item = (Item) adapter.getItem(position);
            // The tick moves before the listener hears of the tap.
            setSelectedTimeZoneId(item.id);
            if (listener != null) {
                listener.onTimeZoneSelected(item.id);
            }
        });
    }

    public void setOnTimeZoneSelectedListener(@Nullable OnTimeZoneSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The id is not checked against the list. A null or unlisted id leaves no row ticked.
     */
    public void setSelectedTimeZoneId(@Nullable String id) {
        selectedId = id;
        adapter.notifyDataSetChanged();
    }

    @Nullable
    public String getSelectedTimeZoneId() {
        return selectedId;
    }

    /** Shows only the zones whose city, id or GMT offset contains text (case-insensitive); empty shows all. */
    public void filter(@Nullable String text) {
        shownItems.clear();
        // A null or blank text becomes the empty key, which shows every zone again.
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (Item item : allItems) {
            if (key.isEmpty() || item.city.toLowerCase(Locale.ROOT).contains(key)
                    || item.id.toLowerCase(Locale.ROOT).contains(key) || item.gmt.toLowerCase(Locale.ROOT).contains(key)) {
                shownItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shownItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            ZmTimeZoneListItemBinding row = convertView == null
                    ? ZmTimeZoneListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ZmTimeZoneListItemBinding.bind(convertView);
            Item item = shownItems.get(position);
            row.txtCity.setText(item.city);
            row.txtGMT.setText(item.gmt);
            // INVISIBLE keeps the tick's space, so unselected rows keep the same layout as the
            // selected one.
            row.imgSelect.setVisibility(item.id.equals(selectedId) ? VISIBLE : INVISIBLE);
            return row.getRoot();
        }
    }
}
