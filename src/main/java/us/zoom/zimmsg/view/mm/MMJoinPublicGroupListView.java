/*
 * Displays the rows of a public channel search as a vertical list and hands taps to a listener.
 * loadRooms copies the current rows out of the search data into a local list, and the inner
 * adapter binds from that copy only. isJoined looks up the room's jid among the messenger's
 * groups. The adapter uses it to show the joined label, and the fragment uses it to choose between
 * opening and joining.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.videomeetings.databinding.ZmPublicGroupItemBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * The public channels the search found: a row per channel (its name; "joined" when the user is already in it). A
 * tapped row goes to the listener.
 */
public class MMJoinPublicGroupListView extends RecyclerView {

    public interface OnRoomClickListener {
        void onRoomClick(@NonNull MMZoomXMPPRoom room);
    }

    /**
     * A snapshot of the search rows taken by loadRooms. Later changes to the search data show only
     * after the next loadRooms call.
     */
    @NonNull
    private final List<MMZoomXMPPRoom> rooms = new ArrayList<>();
    @Nullable
    private OnRoomClickListener roomClickListener;

    public MMJoinPublicGroupListView(@NonNull Context context) {
        this(context, null);
    }

    public MMJoinPublicGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Layout manager and adapter are set here, so the view works straight from XML with no
        // setup by the caller.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RoomAdapter());
    }

    public void setOnRoomClickListener(@Nullable OnRoomClickListener listener) {
        roomClickListener = listener;
    }

    /** Shows the channels the search holds now (none without one). */
    public void loadRooms(@Nullable ZoomPublicRoomSearchData searchData) {
        // Cleared first so only the latest results show. A null search data or a zero count leaves
        // the list empty, and null rows are skipped. getRoomCount can therefore be lower than the
        // search data's own count.
        rooms.clear();
        int count = searchData == null ? 0 : searchData.getRoomCount();
        for (int i = 0; i < count; i++) {
            MMZoomXMPPRoom room = searchData.getZoomXMPPRoomAt(i);
            if (room != null) {
                rooms.add(room);
            }
        }
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getRoomCount() {
        return rooms.size();
    }

    /** Whether the user is in the channel already. */
    public static boolean isJoined(@NonNull MMZoomXMPPRoom room) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // False when the messenger is unavailable. Otherwise true when a group with the room's jid
        // exists, meaning the user belongs to it.
        return messenger != null && messenger.getGroupById(room.getJid()) != null;
    }

    private static class RoomHolder extends ViewHolder {
        @NonNull
        final ZmPublicGroupItemBinding binding;

        RoomHolder(@NonNull ZmPublicGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class RoomAdapter extends Adapter<RoomHolder> {
        @NonNull
        @Override
        public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomHolder(ZmPublicGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
            MMZoomXMPPRoom room = rooms.get(position);
            ZMSimpleEmojiTextView title = holder.binding.sessionListItemTitleView.getTitleView(ChatInputFactory.getInstance());
            if (title != null) {
                title.setText(room.getName());
            }
            // Checked on every bind, so a rebind reflects the membership at that moment.
            holder.binding.txtJoined.setVisibility(isJoined(room) ? View.VISIBLE : View.GONE);
            // A fresh click listener each bind, because recycled holders would otherwise report
            // the room they showed before.
            holder.itemView.setOnClickListener(v -> {
                if (roomClickListener != null) {
                    roomClickListener.onRoomClick(room);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }
}
