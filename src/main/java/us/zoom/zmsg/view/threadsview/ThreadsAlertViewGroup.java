/*
 * A vertical LinearLayout that owns the alert items shown for a threads view and acts as their
 * host. setup must run before any alert can appear. It builds an AlertHost that exposes this group
 * as the root view, plus the chat context's messenger and the presenter, and then replaces the
 * item list. showAlert and removeAlert find items by AlertType, and the window attach and detach
 * callbacks forward to every item's onAttached and onDetached.
 */
package us.zoom.zmsg.view.threadsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.AlertHost;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ThreadsAlertSection;
import us.zoom.proguard.ThreadsAlertSectionB;
import us.zoom.proguard.ThreadsAlertSectionC;
import us.zoom.proguard.ThreadsAlertSectionD;
import us.zoom.proguard.ThreadsAlertSectionE;
import us.zoom.proguard.ThreadsAlertSectionF;
import us.zoom.proguard.ThreadsAlertSectionG;
import us.zoom.proguard.ThreadsAlertSectionH;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class ThreadsAlertViewGroup extends LinearLayout {
    @Nullable
    private AlertHost host;
    /**
     * Null until setup runs; every method checks for null and does nothing before then.
     */
    @Nullable
    private List<ThreadsAlertItem<?>> alerts = null;

    public ThreadsAlertViewGroup(Context context) {
        this(context, null);
    }

    public void setup(@NonNull final ChatContext2 chatContext, @NonNull final ThreadsBodyPresenter<?> threadsBodyPresenter) {
        this.host = new AlertHost() {
            @Override // us.zoom.proguard.AlertHost
            @NonNull
            public ViewGroup getRootView() {
                return ThreadsAlertViewGroup.this;
            }

            @Override // us.zoom.proguard.AlertHost
            @NonNull
            public MessengerInstance getMessengerInst() {
                return chatContext.getMessengerInst();
            }

            @Override // us.zoom.proguard.AlertHost
            @NonNull
            public ThreadsBodyPresenter<?> getPresenter() {
                return threadsBodyPresenter;
            }
        };
        // On a repeated setup, the old items are dismissed and detached first, so their views
        // leave the layout before the new set replaces them.
        List<ThreadsAlertItem<?>> list = this.alerts;
        if (list != null) {
            for (ThreadsAlertItem<?> threadsAlertItem : list) {
                threadsAlertItem.dismiss();
                threadsAlertItem.onDetached();
            }
        }
        // Seven sections are always created, all sharing the new host. The fixed-size
        // Arrays.asList result is copied into an ArrayList so the optional section can be appended
        // below.
        ArrayList arrayList = new ArrayList(Arrays.asList(new ThreadsAlertSection(this.host), new ThreadsAlertSectionB(this.host), new ThreadsAlertSectionC(this.host), new ThreadsAlertSectionD(this.host), new ThreadsAlertSectionE(this.host), new ThreadsAlertSectionF(this.host), new ThreadsAlertSectionG(this.host)));
        this.alerts = arrayList;
        // The eighth section is added only when the chat option is enabled.
        if (chatContext.getChatOption().isEnabled()) {
            this.alerts.add(new ThreadsAlertSectionH(this.host));
        }
        // If setup runs after the group is already in a window, onAttachedToWindow has already
        // passed, so the new items are attached here; otherwise onAttachedToWindow attaches them
        // later.
        if (isAttachedToWindow()) {
            for (ThreadsAlertItem<?> threadsAlertItem2 : this.alerts) {
                threadsAlertItem2.onAttached();
            }
        }
    }

    public ThreadsAlertViewGroup(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ThreadsAlertViewGroup(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // 1 is LinearLayout.VERTICAL, which stacks the alerts from top to bottom.
        setOrientation(1);
    }

    /**
     * Every item with a matching type is dismissed, not only the first; items that have no view
     * are unaffected.
     */
    public void removeAlert(@NonNull AlertType alertType) {
        List<ThreadsAlertItem<?>> list = this.alerts;
        if (list != null) {
            for (ThreadsAlertItem<?> threadsAlertItem : list) {
                if (threadsAlertItem.getAlertType() == alertType) {
                    threadsAlertItem.dismiss();
                }
            }
        }
    }

    /**
     * Each matching item is shown, which rebuilds its view even when it is already visible.
     */
    public void showAlert(@NonNull AlertType alertType) {
        List<ThreadsAlertItem<?>> list = this.alerts;
        if (list != null) {
            for (ThreadsAlertItem<?> threadsAlertItem : list) {
                if (threadsAlertItem.getAlertType() == alertType) {
                    threadsAlertItem.show();
                }
            }
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        List<ThreadsAlertItem<?>> list = this.alerts;
        if (list != null) {
            for (ThreadsAlertItem<?> threadsAlertItem : list) {
                threadsAlertItem.onAttached();
            }
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        List<ThreadsAlertItem<?>> list = this.alerts;
        if (list != null) {
            for (ThreadsAlertItem<?> threadsAlertItem : list) {
                threadsAlertItem.onDetached();
            }
        }
    }
}
