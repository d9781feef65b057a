/*
 * Formats each voicemail row's text and then overwrites the icon the base adapter's binding set,
 * so the check mark follows each item's checked flag.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The drop-voicemail dialog's rows: name (and the default mark under it), the checked one with a check mark. */
public class VoicemailDropListAdapter extends BaseListAdapter2<VoicemailDropMenuItem> {

    public VoicemailDropListAdapter(@Nullable Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getItemText(@Nullable Object item) {
        if (!(item instanceof VoicemailDropMenuItem)) {
            return super.getItemText(item);
        }
        VoicemailDropMenuItem voicemail = (VoicemailDropMenuItem) item;
        String name = StringUtils.safeString(voicemail.getLabel());
        // The sub-label goes on a second line only when it is non-empty: label "Greeting A" with
        // sub-label "Default" gives "Greeting A\nDefault", and with none just "Greeting A".
        return StringUtils.isEmpty(voicemail.getSubLabel()) ? name : name + "\n" + voicemail.getSubLabel();
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // super binds first, so the icon settings below win over the base's; a null item counts as
        // unchecked.
        super.onBindViewHolder(holder, position);
        VoicemailDropMenuItem item = getItem(position);
        boolean checked = item != null && item.isChecked();
        // Resource 0 clears the image, and INVISIBLE keeps its space so unchecked rows line up
        // with the checked one.
        holder.icon.setImageResource(checked ? BaseMenuItem.ICON_CHECK : 0);
        holder.icon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
