package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Message title line of the template (app card) messages; same row as {@link CommMsgMetaInfoView}. */
public class TemplateMsgMetaInfoView extends CommMsgMetaInfoView {

    public TemplateMsgMetaInfoView(@NonNull Context context) {
        super(context);
    }

    public TemplateMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateMsgMetaInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
