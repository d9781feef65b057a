/*
 * Function1 callback that configures an ActionMenu for a text field, choosing the leading or
 * trailing menu by mode. It passes the stored list, view and field together with the menu it
 * receives, and invoke returns whatever that configuring call returns.
 */
package us.zoom.prism.text.textfield;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.ActionMenu;

public final class TextFieldInvokeFunction implements Function1 {

    public final int mode;
    public final List list;
    public final ZMPrismTextView view;
    public final ZMPrismTextField textField;

    /**
     * Argument order picks the mode: view before text field gives mode 1 (trailing menu), and text
     * field before view gives mode 0 (leading menu).
     */
    public TextFieldInvokeFunction(List list2, ZMPrismTextView view2, ZMPrismTextField textField2) {
        this.mode = 1;
        this.list = list2;
        this.view = view2;
        this.textField = textField2;
    }

    public TextFieldInvokeFunction(List list2, ZMPrismTextField textField2, ZMPrismTextView view2) {
        this.mode = 0;
        this.list = list2;
        this.textField = textField2;
        this.view = view2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ZMPrismTextField.configureLeadingMenu(this.list, this.view, this.textField, (ActionMenu) obj);
            default:
                return ZMPrismTextField.configureTrailingMenu(this.list, this.view, this.textField, (ActionMenu) obj);
        }
    }
}
