/*
 * Supplies a fixed array of text items to a list view. Each row comes from a single-choice layout
 * whose checkbox is ticked only at the one stored position.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

class ChoiceAdapter extends BaseAdapter {
  /**
   * Because -1 matches no index, no row is ticked until setCheckedPosition is called. Setting it
   * does not notify the list, so rows change only when they are redrawn.
   */
  private int checkedPosition = -1;
  CharSequence[] items;
  private Context _context;

  public ChoiceAdapter(CharSequence[] charSequenceArr, Context context) {
    this.items = charSequenceArr;
    this._context = context;
  }

  public void setCheckedPosition(int i) {
    this.checkedPosition = i;
  }

  @Override
  public int getCount() {
    return this.items.length;
  }

  @Override
  public Object getItem(int i) {
    return this.items[i];
  }

  @Override
  public long getItemId(int i) {
    return (long) i;
  }

  @Override
  @NonNull
  public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
    if (view == null) {
      view = View.inflate(this._context, AppResources.layout.zm_singlechoiceitem, null);
    }
    ((TextView) view.findViewById(AppResources.ViewIds.name)).setText(this.items[i]);
    CheckBox checkBox = (CheckBox) view.findViewById(AppResources.ViewIds.checkbutton);
    // Both branches are needed, because a recycled row keeps the checkbox state of the item it
    // showed before.
    if (this.checkedPosition == i) {
      checkBox.setChecked(true);
    } else {
      checkBox.setChecked(false);
    }
    return view;
  }
}
