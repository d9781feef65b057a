package us.zoom.proguard;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An in-call list dialog: a title, up to two subtitle lines and the adapter's rows. A tapped row
 * goes to the listener, then the dialog closes.
 */
public class ActionListDialog extends Dialog {

    public interface Listener {
        void onItemClick(int position);
    }

    @Nullable
    private CharSequence title;
    @Nullable
    private String subtitle1;
    @Nullable
    private String subtitle2;
    @Nullable
    private ListAdapter adapter;
    @Nullable
    private Listener listener;

    public ActionListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
    }

    public void setSubtitles(@Nullable String subtitle1, @Nullable String subtitle2) {
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
    }

    public void setAdapter(@Nullable ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (CharSequence line : new CharSequence[] {title, subtitle1, subtitle2}) {
            if (!TextUtils.isEmpty(line)) {
                TextView text = new TextView(getContext());
                text.setText(line);
                content.addView(text);
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
            dismiss();
        });
        content.addView(list);
        setContentView(content);
        super.show();
    }
}
