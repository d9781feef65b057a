/*
 * Lets several LiveData observers of one AnnoTextBox share one Observer class. Each instance
 * stores the text box and an operation index. onChanged passes the new value to bold, italic,
 * text-colour or other handlers according to that index.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox;

import androidx.lifecycle.Observer;

public final class AnnoTextBoxObserver implements Observer {
    public final int opIndex;
    public final AnnoTextBox owner;

    public AnnoTextBoxObserver(AnnoTextBox annoTextBox , int opIndex) {
        this.opIndex = opIndex;
        this.owner = annoTextBox;
    }

    @Override
    public final void onChanged(Object value) {
        int op = this.opIndex;
        AnnoTextBox annoTextBox = this.owner;
        switch (op) {
            case 0:
                AnnoTextBox.isBoldChange(annoTextBox, (Boolean) value);
                return;
            case 1:
                AnnoTextBox.switchItalic$lambda_8(annoTextBox, (Boolean) value);
                return;
            case 2:
                AnnoTextBox.onChangeTextColor(annoTextBox, (Integer) value);
                return;
            default:
                AnnoTextBox.initAnnoTextBoxParams$lambda_5(annoTextBox, (Integer) value);
                return;
        }
    }
}
