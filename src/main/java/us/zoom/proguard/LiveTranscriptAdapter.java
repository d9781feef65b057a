/*
 * Shows live transcript sentences in a RecyclerView, one text item a row, with the speaker's name
 * and avatar, the formatted arrival time and the sentence. When highlighting is on, highlight
 * turns the item's stored search offsets into background spans. The hit picked by searchSelected
 * (item position, hit ordinal) gets the stronger colour. The adapter owns a copy of the list given
 * to setData, and bind time reads the flag and the selection as plain fields.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.view.AvatarView;
import us.zoom.videomeetings.databinding.ZmPbxLiveTranscriptionItemBinding;

/**
 * Rows of the live transcript list: speaker, time and the sentence. With the search flag on, every
 * hit of the search key in a sentence is highlighted, and the selected hit (item index, ordinal of
 * the hit in that item) in a stronger colour.
 */
public class LiveTranscriptAdapter extends RecyclerView.Adapter<LiveTranscriptAdapter.TranscriptHolder> {
    /**
     * Has alpha 0x66, so hits are partly transparent; the selected colour below has full alpha.
     */
    private static final int HIT_COLOR = Color.argb(0x66, 0xFF, 0xD5, 0x00);
    private static final int SELECTED_HIT_COLOR = Color.argb(0xFF, 0xFF, 0x9F, 0x00);

    @NonNull
    private final Context context;
    @NonNull
    private final List<LiveTranscriptItem> data = new ArrayList<>();
    private boolean flag;
    @Nullable
    private Pair<Integer, Integer> searchSelected;

    public LiveTranscriptAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public List<LiveTranscriptItem> getData() {
        return data;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the rows; null just
     * empties the adapter.
     */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setData(@Nullable List<LiveTranscriptItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Whether search hits are highlighted. */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Neither this nor setFlag notifies the adapter, so new values show only on rows bound after
     * the change.
     */
    public void setSearchSelected(@Nullable Pair<Integer, Integer> searchSelected) {
        this.searchSelected = searchSelected;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public TranscriptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TranscriptHolder(ZmPbxLiveTranscriptionItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TranscriptHolder holder, int position) {
        LiveTranscriptItem item = data.get(position);
        // Only text items are bound; rows of other item types get nothing set.
        if (!(item instanceof LiveTranscriptTextItem)) {
            return;
        }
        LiveTranscriptTextItem textItem = (LiveTranscriptTextItem) item;
        ZmPbxLiveTranscriptionItemBinding binding = holder.binding;
        String speaker = textItem.getSpeakerName();
        binding.tvUserName.setText(speaker);
        binding.avatar.show(new AvatarView.Params(0, true).setName(speaker, speaker));
        binding.tvTime.setText(TimeFormatUtil.formatTime(context, textItem.getTime()));
        binding.tvTranscriptionMsg.setText(highlight(textItem, position));
    }

    @NonNull
    private CharSequence highlight(@NonNull LiveTranscriptTextItem item, int position) {
        String text = item.getText() == null ? "" : item.getText();
        int keyLength = item.getSearchKeyLength();
        List<Integer> hits = item.getSearchResult();
        if (!flag || keyLength <= 0 || hits.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < hits.size(); i++) {
            int start = hits.get(i);
            // The end is clamped to the text length, and a hit starting at or past the end of the
            // text is skipped. Example: text "hello world hello" (17 chars), key length 5, hits
            // [0, 12] give spans 0–5 and 12–17. A hit at 15 would end at 17, and a hit at 20 gets
            // end 17 and is skipped.
            int end = Math.min(start + keyLength, text.length());
            if (start < 0 || start >= end) {
                continue;
            }
            // Selected only when searchSelected names this row's position and this hit's ordinal i
            // in the hits list. With (3, 1), only the second hit of row 3 gets the stronger
            // colour.
            boolean selected = searchSelected != null && searchSelected.first == position && searchSelected.second == i;
            spannable.setSpan(new BackgroundColorSpan(selected ? SELECTED_HIT_COLOR : HIT_COLOR), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static class TranscriptHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmPbxLiveTranscriptionItemBinding binding;

        TranscriptHolder(@NonNull ZmPbxLiveTranscriptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
