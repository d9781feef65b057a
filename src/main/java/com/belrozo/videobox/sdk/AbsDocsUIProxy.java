package com.belrozo.videobox.sdk;

import androidx.annotation.Nullable;

/** Holds the SDK share view whose annotation the host app's annotation controls act on (the one that started last). */
public class AbsDocsUIProxy {
    private static final AbsDocsUIProxy INSTANCE = new AbsDocsUIProxy();

    @Nullable
    private BaseAnnotateView mAnnotateView;

    public static AbsDocsUIProxy getInstance() {
        return INSTANCE;
    }

    public void setAnnotateView(@Nullable BaseAnnotateView annotateView) {
        mAnnotateView = annotateView;
    }
}
