/*
 * Adapts a list of phone number strings to list rows, one text view per number, and reuses row
 * views through a ViewHolder kept in each row's tag.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.videomeetings.AppResources;

public class ContactPBXNumberAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    @Nullable
    private List<String> mDataList = null;

    public ContactPBXNumberAdapter(Context context, @Nullable List<String> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its number view looked up only once; a recycled row gets that
        // view back from its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(AppResources.layout.zm_sip_contact_pbx_number_item, null);
            holder = new ViewHolder();
            holder.numberText = (TextView) convertView.findViewById(AppResources.ViewIds.txtNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.numberText.setText(mDataList.get(position));

        return convertView;
    }

    /**
     * Caches the number text view so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView numberText;
    }
}
