package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_im_reaction_label_view and zm_im_reaction_label_view_mata (their bindings); no behaviour is written for it: no line of the code gives one. */
public class ReactionLabelView extends View {

    public ReactionLabelView(@NonNull Context context) {
        super(context);
    }

    public ReactionLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
