/*
 * Event task that shows a tip described by its ShowTipsTask, first as a snackbar and, if that
 * fails, as a toast. On a ZMActivity it works out a vertical offset and picks info or error colors
 * and icon. It then attaches the snackbar to the content view, or to the root view for an unoffset
 * top tip, and sets up an action or a line limit. Margins and padding are set by gravity before
 * the snackbar is shown with accessibility text. If the view is null or any step throws, it builds
 * a toast from the application context with the same message, icon and duration. Targets that are
 * not a ZMActivity get nothing.
 */
package us.zoom.zphone.server;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ToastHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.TipToastFactory;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmSnackbarUtils;
import us.zoom.videomeetings.AppResources;

class ShowTipsAction extends EventTask {
    final CmmSIPCallManager.ShowTipsTask this$0;

    public ShowTipsAction(CmmSIPCallManager.ShowTipsTask showTipsTask) {
        this.this$0 = showTipsTask;
    }

    @Override // us.zoom.proguard.EventTask
    public void run(@NonNull EventTarget eventTarget) {
        Logger2.info("CmmSIPCallManager", "showTipsOnUI, EventAction.run");
        if (eventTarget instanceof ZMActivity) {
            // Dismisses any snackbar already on screen so this tip replaces it instead of stacking
            // under it.
            ZmSnackbarUtils.dismissCurrent();
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            // The offset is copied into a local, so the adjustments below never change the task's
            // own field.
            int offset = this.this$0.offset;
            ZMActivity activity = (ZMActivity) eventTarget;
            // In the IM screen, keep the tip clear of the title bar or the bottom tab bar
            if (offset <= 0 && mainService != null && mainService.isIMActivity(activity)) {
                // Example: offset 0 with gravity TOP in an IM activity becomes the title bar
                // height. BOTTOM on a phone becomes the bottom tab bar height. BOTTOM on a tablet,
                // or any other gravity, leaves 0.
                int gravity = this.this$0.gravity;
                if (gravity == Gravity.TOP) {
                    offset = activity.getResources().getDimensionPixelSize(AppResources.dimen.zm_pt_titlebar_height_new_nav);
                } else if (gravity == Gravity.BOTTOM && !ZmDeviceUtils.isTabletNew(activity)) {
                    offset = activity.getResources().getDimensionPixelSize(AppResources.dimen.zm_home_page_bottom_tab_bar_height);
                }
            }
            // Starts as the task's icon. The error branch replaces it, and the toast fallback also
            // uses whichever icon is current.
            Drawable icon = this.this$0.icon;
            boolean shown;
            try {
                Resources resources = activity.getResources();
                int backgroundColorId = AppResources.color.zm_snackbar_info_bkg;
                int backgroundColor = resources.getColor(backgroundColorId);
                int textColorId = AppResources.color.zm_v2_alert_view_info_text;
                int textColor = activity.getResources().getColor(textColorId);
                // Error tips override both colors and always use the network-unavailable icon,
                // bounded as a square of the medium font size. setBounds is needed because the
                // drawable is drawn without intrinsic sizing.
                if (this.this$0.isError) {
                    backgroundColor = activity.getResources().getColor(AppResources.color.zm_snackbar_error_bkg);
                    textColor = activity.getResources().getColor(AppResources.color.zm_v2_alert_view_warning_text);
                    icon = activity.getResources().getDrawable(AppResources.drawable.zm_ic_network_unavailable);
                    int iconSize = activity.getResources().getDimensionPixelSize(AppResources.dimen.zm_font_size_medium);
                    icon.setBounds(0, 0, iconSize, iconSize);
                }
                View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // A top tip with no offset attaches to the root view instead of the content view.
                // Status-bar-height padding is added further down so its text clears the status
                // bar.
                if (this.this$0.gravity == Gravity.TOP && offset <= 0) {
                    view = view.getRootView();
                }
                if (view != null) {
                    ZmSnackbarUtils snackbar = ZmSnackbarUtils.make(view, (CharSequence) this.this$0.message)
                            .setBackgroundColor(backgroundColor).setTextColor(textColor)
                            .setGravity(this.this$0.gravity).setDuration(this.this$0.duration).setIcon(icon);
                    // The fixed tablet width applies only to IM activities on tablets; other cases
                    // keep the snackbar's default width.
                    if (mainService != null && mainService.isIMActivity(activity) && ZmDeviceUtils.isTabletNew(activity)) {
                        snackbar.setWidth(this.this$0.tabletWidth);
                    }
                    String actionText = this.this$0.actionText;
                    View.OnClickListener actionListener = this.this$0.actionListener;
                    // An action is added only when both text and listener are present. Otherwise
                    // any existing action is removed and the line limit is applied instead.
                    if (actionText != null && actionListener != null) {
                        snackbar.setAction(actionText, actionListener).setActionBackgroundColor(activity.getResources().getColor(AppResources.color.zm_transparent));
                        int infoTextColor = activity.getResources().getColor(textColorId);
                        // In error mode the action text takes the info background color; otherwise
                        // it matches the info text color. Its background is transparent either
                        // way.
                        snackbar.setActionTextColor(this.this$0.isError ? activity.getResources().getColor(backgroundColorId) : infoTextColor)
                                .setActionTextSize(activity.getResources().getDimensionPixelSize(AppResources.dimen.zm_ui_kit_text_size_13sp));
                    } else {
                        snackbar.removeAction();
                        int maxLines = this.this$0.maxLines;
                        // A value of 2 is not passed on, so in that case the snackbar keeps the
                        // line limit it already has.
                        if (maxLines != 2) {
                            snackbar.setMaxLines(maxLines);
                        }
                    }
                    // The offset becomes a top margin for TOP and a bottom margin for BOTTOM. Any
                    // other gravity gets no margin or padding.
                    int gravity = this.this$0.gravity;
                    if (gravity == Gravity.TOP) {
                        snackbar.setMargins(0, offset, 0, 0);
                        if (offset <= 0) {
                            snackbar.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
                        }
                    } else if (gravity == Gravity.BOTTOM) {
                        snackbar.setMargins(0, 0, 0, offset);
                    }
                    String accessibilityText = String.valueOf(AccessibilityUtils.getContentDescription(this.this$0.message));
                    // shown is set before show(). If show() throws, the catch block sets it back
                    // to false, so the toast fallback still runs.
                    shown = true;
                    snackbar.show(true, accessibilityText);
                } else {
                    shown = false;
                }
            } catch (Exception e) {
                Logger2.error("CmmSIPCallManager", e, "[showTipOnUI]");
                shown = false;
            }
            // Fall back to a toast when the snackbar could not be shown
            if (!shown) {
                try {
                    // The application context is used because a toast does not need the activity.
                    // A null context leaves the toast null, and nothing is shown.
                    Context context = ZmBaseApplication.getAppContext();
                    Toast toast;
                    if (context != null) {
                        if (this.this$0.isError) {
                            toast = TipToastFactory.createErrorToast(context, this.this$0.message, icon, this.this$0.duration);
                        } else {
                            toast = TipToastFactory.createInfoToast(context, this.this$0.message, icon, this.this$0.duration);
                        }
                    } else {
                        toast = null;
                    }
                    if (toast != null) {
                        // Gravity and offset are applied to the toast only when
                        // ZmOsUtils.isAtLeastR() is false; on newer systems the toast keeps its
                        // default position.
                        if (!ZmOsUtils.isAtLeastR()) {
                            toast.setGravity(this.this$0.gravity, 0, offset);
                        }
                        ToastHelper.prepare(toast);
                        toast.show();
                    }
                } catch (Exception e) {
                    // A failure here is only logged, so the tip is lost without any further retry.
                    Logger2.error("CmmSIPCallManager", e, "[showTipOnUI]SnackbarToast.show");
                }
            }
        }
    }
}
