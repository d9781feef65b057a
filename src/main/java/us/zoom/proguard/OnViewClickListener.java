package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

/** A click listener whose clicks arrive at {@link #onViewClick}. */
public abstract class OnViewClickListener implements View.OnClickListener {

    public abstract void onViewClick(@Nullable View v);

    @Override
    public final void onClick(View v) {
        onViewClick(v);
    }
}
