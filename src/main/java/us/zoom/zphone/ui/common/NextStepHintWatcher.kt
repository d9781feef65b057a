/*
 * TextWatcher used for blank rows whose item was just appended to the list. After every edit it
 * shows the full-edit hint only while the field is empty and stores the field's current text as
 * the item's content, e.g. clearing the field sets content to "".
 */
package us.zoom.zphone.ui.common

import android.text.Editable
import android.text.TextWatcher
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.NextStepItem
import us.zoom.videomeetings.R

public class NextStepHintWatcher(private val text: ZMPrismEditText, private val view: NextStemInfoEditView, private val item : NextStepItem) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        text.hint = if(text.text.isNullOrEmpty())
            view.context.getString(R.string.zm_pbx_history_call_summary_full_edit_hint_711090) else ""
        item.content = "${this.text.text}"
    }
}
