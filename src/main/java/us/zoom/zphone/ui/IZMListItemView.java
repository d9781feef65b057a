package us.zoom.zphone.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** A list row that draws its own view; its actions go to the list's listener. */
public interface IZMListItemView {
    @Nullable
    View getView(Context context, int position, @Nullable View convertView, ViewGroup parent, @Nullable ItemListener listener);

    /** A row's action: the row's id and the action code its button carries. */
    interface ItemListener {
        void onAction(@Nullable String id, int action);
    }

    /** A list listener that also takes a row button's action with the call it belongs to. */
    interface ActionListener {
        void onActionClick(@Nullable String callId, @Nullable String id, int type);
    }
}
