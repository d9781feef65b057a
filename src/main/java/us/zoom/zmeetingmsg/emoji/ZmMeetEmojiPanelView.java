/*
 * Builds the meeting emoji panel as one RecyclerView grid made of flat rows. The constructor
 * inflates the layout, sets up a GridLayoutManager in which titles span a whole line and attaches
 * PanelAdapter. refresh runs on every attach: it reads the categories again from MeetEmojiManager,
 * turns them into rows through buildRows and hands them to the adapter. A tapped row goes to
 * onRowClick, which sends emoji to the listener and calls the two custom hooks. Subclasses change
 * the panel by overriding the layout, orientation, span count, visibility, title and custom emoji
 * methods and the two hooks.
 */
package us.zoom.zmeetingmsg.emoji;

import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiSelectionListener;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

/**
 * Meeting emoji panel: the emojis of its categories in a grid of getSpanCount() lines laid out in
 * getRecyclerViewOrientation(), each category under its title when titles are shown. A tapped
 * emoji goes to the common emoji click listener; with custom emoji on, the custom emoji category
 * starts with an add cell and a settings cell that call onCustomEmojiAdd / onCustomEmojiSetting.
 */
public class ZmMeetEmojiPanelView extends CommonIEmojiPanelView {
    /**
     * Each row kind doubles as its RecyclerView view type, so the span lookup, onCreateViewHolder
     * and onBindViewHolder all switch on these values.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_EMOJI = 1;
    private static final int TYPE_CUSTOM_ADD = 2;
    private static final int TYPE_CUSTOM_SETTING = 3;

    /**
     * Replaced with the manager's list on every call to getEmojiCategories.
     */
    @NonNull
    protected List<EmojiCategory> emojiCategories = new ArrayList<>();
    /**
     * The target for emoji taps; with none set, a tap on an emoji does nothing.
     */
    @Nullable
    private EmojiSelectionListener onCommonEmojiClickListener;
    @Nullable
    private RecyclerView recyclerView;
    /**
     * The field is set before the constructor body runs, so the span lookup and setAdapter below
     * already see the adapter.
     */
    @NonNull
    private final PanelAdapter adapter = new PanelAdapter();

    public ZmMeetEmojiPanelView(Context context) {
        this(context, null);
    }

    public ZmMeetEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // getLayoutResourceId, getSpanCount and getRecyclerViewOrientation are called during
        // construction, before any subclass fields are set, so overrides of them must not depend
        // on such fields.
        View.inflate(context, getLayoutResourceId(), this);
        recyclerView = findViewById(AppResources.id.panelEmojiRecyclerView);
        // If the layout has no panelEmojiRecyclerView, no grid is set up; refresh still hands rows
        // to the adapter, which nothing shows.
        if (recyclerView != null) {
            GridLayoutManager layoutManager =
                    new GridLayoutManager(context, getSpanCount(), getRecyclerViewOrientation(), false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A title takes a whole line of the grid.
                    return adapter.getItemViewType(position) == TYPE_TITLE ? getSpanCount() : 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The categories are read on every attach, so the panel shows the manager's list as it
        // stands at that moment.
        refresh();
    }

    /** Reads the categories again and shows them. */
    public void refresh() {
        View emojiList = recyclerView;
        if (emojiList != null) {
            emojiList.setVisibility(isEmojiPanelVisible() ? VISIBLE : GONE);
        }
        // All rows are rebuilt and replaced together; no partial update is made.
        adapter.setRows(buildRows(getEmojiCategories()));
    }

    public void setOnCommonEmojiClickListener(@Nullable EmojiSelectionListener listener) {
        onCommonEmojiClickListener = listener;
    }

    /** The categories the panel shows; the list handed back may be changed by the caller. */
    @NonNull
    public List<EmojiCategory> getEmojiCategories() {
        emojiCategories = MeetEmojiManager.getInstance().getCategories();
        return emojiCategories;
    }

    public int getLayoutResourceId() {
        return AppResources.layout.zm_mm_emoji_common_panel;
    }

    public int getRecyclerViewOrientation() {
        return RecyclerView.VERTICAL;
    }

    public int getSpanCount() {
        // The grid's line size: 8 cells across in the vertical default.
        return 8;
    }

    public boolean isCustomEmojiEnabled() {
        return MeetEmojiManager.getInstance().isCustomEmojiEnabled();
    }

    public boolean isEmojiPanelVisible() {
        return true;
    }

    public boolean isCategoryTitleVisible() {
        return true;
    }

    /** The add cell of the custom emoji category was tapped. */
    public void onCustomEmojiAdd() {
    }

    /** The settings cell of the custom emoji category was tapped. */
    public void onCustomEmojiSetting() {
    }

    @NonNull
    private List<Row> buildRows(@NonNull List<EmojiCategory> categories) {
        List<Row> rows = new ArrayList<>();
        // Both flags are read once for each build, so every category in one build follows the same
        // setting.
        boolean titles = isCategoryTitleVisible();
        boolean customEnabled = isCustomEmojiEnabled();
        for (EmojiCategory category : categories) {
            // A null category adds no rows, not even a title.
            if (category == null) {
                continue;
            }
            if (titles) {
                rows.add(new Row(TYPE_TITLE, category.getName(), null));
            }
            // The custom category is found by its name matching SpecialCategory.CustomEmoji; the
            // add and settings cells go after its title and before its emoji.
            if (customEnabled && StringUtils.isSameString(category.getName(),
                    EmojiParseHandler.SpecialCategory.CustomEmoji.name())) {
                rows.add(new Row(TYPE_CUSTOM_ADD, null, null));
                rows.add(new Row(TYPE_CUSTOM_SETTING, null, null));
            }
            // For example, with titles and custom emoji on, categories [A with 3 emoji,
            // CustomEmoji with 2] give 9 rows: title, 3 emoji, title, add, settings and 2 emoji.
            for (EmojiItem item : category.getEmojis()) {
                rows.add(new Row(TYPE_EMOJI, null, item));
            }
        }
        return rows;
    }

    private void onRowClick(@NonNull Row row) {
        // Title rows never reach this method, since their views have no click listener.
        if (row.type == TYPE_EMOJI && row.item != null) {
            EmojiSelectionListener listener = onCommonEmojiClickListener;
            if (listener != null) {
                listener.onCommonEmojiClick(row.item);
            }
        } else if (row.type == TYPE_CUSTOM_ADD) {
            onCustomEmojiAdd();
        } else if (row.type == TYPE_CUSTOM_SETTING) {
            onCustomEmojiSetting();
        }
    }

    private static final class Row {
        final int type;
        @Nullable
        final String title;
        @Nullable
        final EmojiItem item;

        Row(int type, @Nullable String title, @Nullable EmojiItem item) {
            this.type = type;
            this.title = title;
            this.item = item;
        }
    }

    private final class PanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        private List<Row> rows = new ArrayList<>();

        @SuppressWarnings("NotifyDataSetChanged")
        void setRows(@NonNull List<Row> rows) {
            // The list is taken as given, not copied, and notifyDataSetChanged redraws every row.
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row kind uses one plain TextView, full width; only the gravity differs, with
            // titles at the start and cells centred.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(viewType == TYPE_TITLE ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            TextView view = (TextView) holder.itemView;
            if (row.type == TYPE_TITLE) {
                view.setText(row.title);
                // A title row has no action when tapped.
                view.setOnClickListener(null);
                return;
            }
            if (row.type == TYPE_CUSTOM_ADD) {
                view.setText(AppResources.string.zm_btn_add_33300);
            } else if (row.type == TYPE_CUSTOM_SETTING) {
                view.setText(AppResources.string.zm_btn_settings);
            } else if (row.item != null) {
                // Emoji rows show the emoji's own text and use its name as the content
                // description.
                view.setText(row.item.getEmoji());
                view.setContentDescription(row.item.getName());
            }
            // The listener keeps the row it was bound to, so a tap acts on that row's type and
            // item.
            view.setOnClickListener(v -> onRowClick(row));
        }
    }
}
