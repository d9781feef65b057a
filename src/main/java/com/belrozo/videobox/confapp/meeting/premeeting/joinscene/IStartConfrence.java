package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

/**
 * One way into a meeting from outside it (by number, by link, face to face). Returns 0 when the
 * request went to the core, else an error code (1: no context).
 */
public interface IStartConfrence {
    int startConfrence(Context context);
}
