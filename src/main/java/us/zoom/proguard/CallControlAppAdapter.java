/*
 * Shows each app that may control calls as one row of a list, its text in three lines: the app's
 * name, the name of its chosen option and that option's description; getItemByAppId finds an app's
 * row data by its id.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.databinding.ZmItemCallControlInfoBinding;

/** The apps that control calls, one row each: the app's name and how long it keeps that right. */
public class CallControlAppAdapter extends ListDataAdapter<PbxCallControlPreferenceData> {

    public CallControlAppAdapter(@Nullable Context context) {
        super(context);
    }

    @Nullable
    public PbxCallControlPreferenceData getItemByAppId(@Nullable String appId) {
        // Scans rows in list order and returns the first whose app id equals appId, or null when
        // none does.
        for (PbxCallControlPreferenceData item : mData) {
            if (item.getAppId().equals(appId)) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(
            ZmItemCallControlInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        PbxCallControlPreferenceData item = getItem(position);
        // A null item leaves the recycled row's old text in place.
        if (item != null) {
            // The binding's root is the row's only view, so all three lines go into its single
            // text.
            ZmItemCallControlInfoBinding.bind(holder.itemView).getRoot()
                .setText(item.getAppName() + "\n" + item.getOptionName() + "\n" + item.getOptionDescription());
        }
    }
}
