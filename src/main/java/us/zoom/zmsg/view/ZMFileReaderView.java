/*
 * Reads a text file on the device into a list of lines and shows each line as a selectable
 * TextView row in a vertical list. setTxtFile reads the whole file on the calling thread, up to
 * MAX_LINES lines, then hands the new list to LineAdapter. LineAdapter replaces its list and
 * redraws every row.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * Shows a text file on the device line by line, so a long file scrolls without being laid out as one
 * text block.
 */
public class ZMFileReaderView extends RecyclerView {
    private static final String TAG = "ZMFileReaderView";

    /** Lines past this count are not shown. */
    private static final int MAX_LINES = 50000;

    @NonNull
    private final LineAdapter adapter = new LineAdapter();
    @Nullable
    private String filePath;

    public ZMFileReaderView(@NonNull Context context) {
        this(context, null);
    }

    public ZMFileReaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMFileReaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** Reads the file as UTF-8 text and shows its lines; the same path is not read again. */
    public void setTxtFile(@Nullable String path) {
        // A null path changes nothing, and the path shown last is skipped, so the file is not read
        // again even if its content changed on disk.
        if (path == null || path.equals(filePath)) {
            return;
        }
        // The path is stored before the read, so a path whose read failed is also skipped when it
        // is passed again.
        filePath = path;
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            // The count is checked before reading, so at most MAX_LINES lines are read: a file of
            // 60000 lines shows its first 50000, and the rest is never read.
            while (lines.size() < MAX_LINES && (line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // The error is logged and not thrown on. The lines read before the failure are still
            // shown, and a file that cannot be opened shows an empty list.
            Logger2.error(TAG, e, "setTxtFile: cannot read %s", path);
        }
        adapter.setLines(lines);
    }

    private static class LineAdapter extends RecyclerView.Adapter<LineHolder> {
        @NonNull
        private List<String> lines = new ArrayList<>();

        void setLines(@NonNull List<String> lines) {
            // The given list is kept as it is. Since the whole content changes, every row is
            // redrawn.
            this.lines = lines;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setTextIsSelectable(true);
            return new LineHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LineHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }

    private static class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
