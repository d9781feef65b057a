package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_im_snackbar_view (ZmImSnackbarViewBinding); no behaviour is written for it: no line of the code gives one. */
public class ZMIMSnackbarView extends View {

    public ZMIMSnackbarView(@NonNull Context context) {
        super(context);
    }

    public ZMIMSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIMSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
