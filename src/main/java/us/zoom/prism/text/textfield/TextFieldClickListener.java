/*
 * Forwards a click to a static handler on the owning text field, chosen by the mode fixed at
 * construction. Mode 0 goes to the leading-icon handler and any other value to the trailing-icon
 * handler, with the clicked view passed along.
 */
package us.zoom.prism.text.textfield;

import android.view.View;

public final class TextFieldClickListener implements View.OnClickListener {

    public final int mode;
    public final ZMPrismTextField textField;

    public TextFieldClickListener(ZMPrismTextField textField, int i) {
        this.mode = i;
        this.textField = textField;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ZMPrismTextField.onLeadingIconClick(this.textField, view);
                return;
            default:
                ZMPrismTextField.onTrailingIconClick(this.textField, view);
                return;
        }
    }
}
