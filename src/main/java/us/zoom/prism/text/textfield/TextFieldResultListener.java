/*
 * Receives the item picked from a text field's action menu and hands it, with the stored view and
 * field, to the leading-menu handler when mode is 0 or to the trailing-menu handler for any other
 * mode.
 */
package us.zoom.prism.text.textfield;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class TextFieldResultListener implements ActionMenu.ActionMenuCallback {

    public final int mode;
    public final ZMPrismTextView view;
    public final ZMPrismTextField textField;

    /**
     * The mode is stored unchecked, so every value other than 0 behaves as trailing.
     */
    public TextFieldResultListener(ZMPrismTextView view, ZMPrismTextField textField, int i) {
        this.mode = i;
        this.view = view;
        this.textField = textField;
    }

    @Override
    public final void onResult(PrismMenuItem prismMenuItem) {
        switch (this.mode) {
            case 0:
                ZMPrismTextField.onLeadingMenuItemSelected(this.view, this.textField, prismMenuItem);
                return;
            default:
                ZMPrismTextField.onTrailingMenuItemSelected(this.view, this.textField, prismMenuItem);
                return;
        }
    }
}
