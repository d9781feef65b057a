package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/**
 * Mutable holder for settings collected before a ZmAlertDialog is built. contentType holds one of
 * the CONTENT_TYPE constants. setMessage, setAdapter and setContentView each change it, so the
 * last of these calls decides the content kind.
 */
class AlertParams {
  public static final int CONTENT_TYPE_NONE = 0;
  public static final int CONTENT_TYPE_MESSAGE = 1;
  public static final int CONTENT_TYPE_LIST = 2;
  public static final int CONTENT_TYPE_SINGLE_CHOICE = 3;
  public static final int CONTENT_TYPE_MULTI_CHOICE = 4;
  public static final int CONTENT_TYPE_VIEW = 5;

  @Nullable
  private ZmAlertDialog.isRemoved isRemovedListener;
  private ZmAlertDialog dialog;
  private CharSequence[] items;
  private ListAdapter adapter;
  private boolean fullWidth;
  private boolean reversedButtons;
  private boolean centerMessage;
  private View titleView;
  private int[] checkedItems;
  private View contentView;
  private boolean hideTitle;
  private Padding padding;
  private CharSequence title;
  @Nullable
  private CharSequence subtitle;
  private CharSequence message;
  private Drawable icon;
  private String positiveButtonText;
  private String negativeButtonText;
  private String neutralButtonText;
  private String positiveButtonDescription;
  private String negativeButtonDescription;
  private String neutralButtonDescription;
  @Nullable
  private DialogInterface.OnClickListener negativeButtonListener;
  @Nullable
  private DialogInterface.OnClickListener positiveButtonListener;
  private DialogInterface.OnClickListener neutralButtonListener;
  private DialogInterface.OnDismissListener dismissListener;
  @Nullable
  private DialogInterface.OnCancelListener cancelListener;
  private DialogInterface.OnClickListener listListener;
  private ZmAlertDialog.CustomConfigListener customConfigListener;
  private boolean allowDismiss = false;
  private boolean forcePlatform = false;
  private boolean showDivider = false;
  private float dimAmount = 0.0F;
  private int titleColor = 0;
  private int messageColor = 0;
  private int buttonColor = 0;
  private int backgroundColor = 0;
  /**
   * Stays -1 until setSelectedIndex is called.
   */
  private int selectedIndex = -1;
  private int gravity = 0;
  private int themeResId = AppResources.style.ZMDialog_Material;
  private boolean animated = true;
  private boolean fullScreen = false;
  private boolean buttonsStacked = false;
  private boolean cancelOnTouchOutside = true;
  private int messageGravity = 0;
  private Context context;
  private boolean cancelable;
  private Boolean useMaterial;
  private int contentType;

  public void setNeutralButtonDescription(String str) {
    this.neutralButtonDescription = str;
  }

  public void setNeutralButtonText(String str) {
    this.neutralButtonText = str;
  }

  public void setFullScreen(boolean z) {
    this.fullScreen = z;
  }

  public void setMessageGravity(int i) {
    this.messageGravity = i;
  }

  public void setPositiveButtonDescription(String str) {
    this.positiveButtonDescription = str;
  }

  public void setPositiveButtonText(String str) {
    this.positiveButtonText = str;
  }

  public void setForcePlatform(boolean z) {
    this.forcePlatform = z;
  }

  public ZmAlertDialog getDialog() {
    return this.dialog;
  }

  public void setShowDivider(boolean z) {
    this.showDivider = z;
  }

  public void setAllowDismiss(boolean z) {
    this.allowDismiss = z;
  }

  public CharSequence[] getItems() {
    return this.items;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setSubtitle(@Nullable CharSequence charSequence) {
    this.subtitle = charSequence;
  }

  public void setNegativeButtonDescription(String str) {
    this.negativeButtonDescription = str;
  }

  public void setNegativeButtonText(String str) {
    this.negativeButtonText = str;
  }

  public void setBackgroundColor(@ColorInt int i) {
    this.backgroundColor = i;
  }

  public Context getContext() {
    return this.context;
  }

  public void setMessageColor(@ColorInt int i) {
    this.messageColor = i;
  }

  public void setReversedButtons(boolean z) {
    this.reversedButtons = z;
  }

  public void setTitleColor(@ColorInt int i) {
    this.titleColor = i;
  }

  public Drawable getIcon() {
    return this.icon;
  }

  public void setHideTitle(boolean z) {
    this.hideTitle = z;
  }

  public void setDimAmount(float f) {
    this.dimAmount = f;
  }

  /**
   * Resolves the drawable right away through context's resources, so context must be non-null at
   * call time. A later setContext does not reload the icon.
   */
  public void setIconResource(int i) {
    this.icon = this.context.getResources().getDrawable(i);
  }

  public void setTitle(CharSequence charSequence) {
    this.title = charSequence;
  }

  public void setCenterMessage(boolean z) {
    this.centerMessage = z;
  }

  public Padding getPadding() {
    return this.padding;
  }

  public void setButtonColor(@ColorInt int i) {
    this.buttonColor = i;
  }

  public ZmAlertDialog.CustomConfigListener getCustomConfigListener() {
    return this.customConfigListener;
  }

  public void setThemeResId(int i) {
    this.themeResId = i;
  }

  public DialogInterface.OnDismissListener getDismissListener() {
    return this.dismissListener;
  }

  /**
   * Accepts any int without checking it against the CONTENT_TYPE constants.
   */
  public void setContentType(int i) {
    this.contentType = i;
  }

  /**
   * A non-null message switches contentType to MESSAGE. Null resets it to NONE only when MESSAGE
   * was active, so clearing the message keeps a list or custom view in place.
   */
  public void setMessage(@Nullable CharSequence charSequence) {
    this.message = charSequence;
    if (charSequence != null) {
      this.contentType = 1;
      return;
    }
    if (this.contentType == 1) {
      this.contentType = 0;
    }
  }

  @Nullable
  public DialogInterface.OnCancelListener getCancelListener() {
    return this.cancelListener;
  }

  public int getSelectedIndex() {
    return this.selectedIndex;
  }

  public int[] getCheckedItems() {
    return this.checkedItems;
  }

  public void setCancelOnTouchOutside(boolean z) {
    this.cancelOnTouchOutside = z;
  }

  public void setFullWidth(boolean z) {
    this.fullWidth = z;
  }

  /**
   * Switches contentType to VIEW, replacing any earlier message or list type. A later
   * setMessage(null) leaves it unchanged.
   */
  public void setContentView(View view) {
    this.contentView = view;
    this.contentType = 5;
  }

  public void setGravity(int i) {
    this.gravity = i;
  }

  public void setAnimated(boolean z) {
    this.animated = z;
  }

  public void setIcon(Drawable drawable) {
    this.icon = drawable;
  }

  public void setCancelable(boolean z) {
    this.cancelable = z;
  }

  public void setUseMaterial(Boolean bool) {
    this.useMaterial = bool;
  }

  /**
   * getDialog returns null until this is called.
   */
  public void setDialog(ZmAlertDialog zmAlertDialog) {
    this.dialog = zmAlertDialog;
  }

  public ListAdapter getAdapter() {
    return this.adapter;
  }

  /**
   * Switches contentType to LIST. setItems does not touch contentType, so setting items alone
   * leaves the type as it was.
   */
  public void setAdapter(ListAdapter listAdapter) {
    this.adapter = listAdapter;
    this.contentType = 2;
  }

  public void setIsRemovedListener(@Nullable ZmAlertDialog.isRemoved listener) {
    this.isRemovedListener = listener;
  }

  /**
   * Keeps the caller's array reference, so later changes to that array show through getItems.
   * setCheckedItems behaves the same way.
   */
  public void setItems(CharSequence[] charSequenceArr) {
    this.items = charSequenceArr;
  }

  public void setSelectedIndex(int i) {
    this.selectedIndex = i;
  }

  public void setCheckedItems(int[] iArr) {
    this.checkedItems = iArr;
  }

  public void setTitleView(View view) {
    this.titleView = view;
  }

  /**
   * Creates a new Padding on every call, so a Padding returned earlier by getPadding keeps its old
   * values. getPadding returns null until the first call.
   */
  public void setPadding(int left, int top, int right, int bottom) {
    Padding padding = new Padding();
    this.padding = padding;
    padding.left = left;
    padding.top = top;
    padding.right = right;
    padding.bottom = bottom;
  }

  /**
   * Starts cancelable with contentType NONE. useMaterial stays null, and getUseMaterial returns
   * null, until setUseMaterial is called.
   */
  public AlertParams(Context context) {
    this.context = context;
    this.cancelable = true;
    this.useMaterial = null;
    this.contentType = 0;
  }

  public int getTitleColor() {
    return this.titleColor;
  }

  public View getTitleView() {
    return this.titleView;
  }

  public int getContentType() {
    return this.contentType;
  }

  public String getNeutralButtonDescription() {
    return this.neutralButtonDescription;
  }

  public String getNeutralButtonText() {
    return this.neutralButtonText;
  }

  public String getNegativeButtonDescription() {
    return this.negativeButtonDescription;
  }

  public String getNegativeButtonText() {
    return this.negativeButtonText;
  }

  public String getPositiveButtonDescription() {
    return this.positiveButtonDescription;
  }

  public String getPositiveButtonText() {
    return this.positiveButtonText;
  }

  public View getContentView() {
    return this.contentView;
  }

  public boolean isCancelable() {
    return this.cancelable;
  }

  @Nullable
  public Boolean getUseMaterial() {
    return this.useMaterial;
  }

  public boolean isAnimated() {
    return this.animated;
  }

  public boolean isFullScreen() {
    return this.fullScreen;
  }

  public boolean isCenterMessage() {
    return this.centerMessage;
  }

  public boolean isCancelOnTouchOutside() {
    return this.cancelOnTouchOutside;
  }

  public boolean isFullWidth() {
    return this.fullWidth;
  }

  public boolean isButtonsStacked() {
    return this.buttonsStacked;
  }

  public boolean isForcePlatform() {
    return this.forcePlatform;
  }

  public boolean isReversedButtons() {
    return this.reversedButtons;
  }

  public boolean isShowDivider() {
    return this.showDivider;
  }

  public boolean isAllowDismiss() {
    return this.allowDismiss;
  }

  public boolean isHideTitle() {
    return this.hideTitle;
  }

  /**
   * One-way: no method clears buttonsStacked once it is set.
   */
  public void markButtonsStacked() {
    this.buttonsStacked = true;
  }

  public int getGravity() {
    return this.gravity;
  }

  public DialogInterface.OnClickListener getListListener() {
    return this.listListener;
  }

  public CharSequence getMessage() {
    return this.message;
  }

  public int getMessageGravity() {
    return this.messageGravity;
  }

  public int getBackgroundColor() {
    return this.backgroundColor;
  }

  @Nullable
  public DialogInterface.OnClickListener getNegativeButtonListener() {
    return this.negativeButtonListener;
  }

  public int getButtonColor() {
    return this.buttonColor;
  }

  public DialogInterface.OnClickListener getNeutralButtonListener() {
    return this.neutralButtonListener;
  }

  public void setCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
    this.cancelListener = onCancelListener;
  }

  public void setCustomConfigListener(ZmAlertDialog.CustomConfigListener customConfigListener) {
    this.customConfigListener = customConfigListener;
  }

  public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.dismissListener = onDismissListener;
  }

  public void setListListener(DialogInterface.OnClickListener onClickListener) {
    this.listListener = onClickListener;
  }

  public void setNegativeButtonListener(@Nullable DialogInterface.OnClickListener onClickListener) {
    this.negativeButtonListener = onClickListener;
  }

  public void setNeutralButtonListener(DialogInterface.OnClickListener onClickListener) {
    this.neutralButtonListener = onClickListener;
  }

  public void setPositiveButtonListener(@Nullable DialogInterface.OnClickListener onClickListener) {
    this.positiveButtonListener = onClickListener;
  }

  @Nullable
  public ZmAlertDialog.isRemoved getIsRemovedListener() {
    return this.isRemovedListener;
  }

  @Nullable
  public DialogInterface.OnClickListener getPositiveButtonListener() {
    return this.positiveButtonListener;
  }

  public int getMessageColor() {
    return this.messageColor;
  }

  @Nullable
  public CharSequence getSubtitle() {
    return this.subtitle;
  }

  public int getThemeResId() {
    return this.themeResId;
  }

  public CharSequence getTitle() {
    return this.title;
  }

  public float getDimAmount() {
    return this.dimAmount;
  }

  public static class Padding {
    int left;
    int top;
    int right;
    int bottom;
  }
}
