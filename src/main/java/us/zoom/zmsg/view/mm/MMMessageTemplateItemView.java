package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_mm_message_template_section (ZmMmMessageTemplateSectionBinding); no behaviour is written for it: no line of the code gives one. */
public class MMMessageTemplateItemView extends View {

    public MMMessageTemplateItemView(@NonNull Context context) {
        super(context);
    }

    public MMMessageTemplateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageTemplateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
