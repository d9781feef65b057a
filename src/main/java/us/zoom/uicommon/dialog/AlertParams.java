/*
 * Collects the settings for one ZmAlertDialog as a set of mutable fields that callers fill through
 * setters and dialog code reads back through getters. The constructor stores the context, makes
 * the dialog cancelable, leaves useMaterial null and starts with no content type. contentType
 * records which kind of body the dialog shows. setMessage, setAdapter and setContentView change it
 * as a side effect, so when several of them are called the last one decides. setIconResource reads
 * resources through the stored context, so a context must be in place before it runs.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

class AlertParams {
  /**
   * Values stored in contentType. The setters below write the same numbers as literals (1 for a
   * message, 2 for an adapter, 5 for a custom view), so these constants and those literals must
   * stay in step.
   */
  public static final int CONTENT_TYPE_NONE = 0;
  public static final int CONTENT_TYPE_MESSAGE = 1;
  public static final int CONTENT_TYPE_LIST = 2;
  public static final int CONTENT_TYPE_SINGLE_CHOICE = 3;
  public static final int CONTENT_TYPE_MULTI_CHOICE = 4;
  public static final int CONTENT_TYPE_VIEW = 5;

  /**
   * Optional callback handed through to the dialog; it is null when none was set.
   */
  @Nullable
  private ZmAlertDialog.isRemoved isRemovedListener;
  /**
   * Filled in after construction through setDialog and null until then.
   */
  private ZmAlertDialog dialog;
  /**
   * Item labels for list content. setItems stores them without touching contentType, unlike
   * setAdapter.
   */
  private CharSequence[] items;
  private ListAdapter adapter;
  private boolean fullWidth;
  private boolean reversedButtons;
  private boolean centerMessage;
  private View titleView;
  /**
   * Indices of checked items, stored as given; null until setCheckedItems is called.
   */
  private int[] checkedItems;
  private View contentView;
  private boolean hideTitle;
  /**
   * Null until setPadding is called. Each call replaces it with a fresh Padding object instead of
   * editing the old one.
   */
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
  /**
   * These flags and numbers keep their initial values unless their setters are called.
   */
  private boolean allowDismiss = false;
  private boolean forcePlatform = false;
  private boolean showDivider = false;
  private float dimAmount = 0.0F;
  private int titleColor = 0;
  private int messageColor = 0;
  private int buttonColor = 0;
  private int backgroundColor = 0;
  /**
   * Stays -1 until setSelectedIndex is called, a value that matches no item index.
   */
  private int selectedIndex = -1;
  private int gravity = 0;
  /**
   * Theme used unless setThemeResId replaces it.
   */
  private int themeResId = AppResources.style.ZMDialog_Material;
  private boolean animated = true;
  private boolean fullScreen = false;
  /**
   * Only markButtonsStacked changes this, and only to true. Nothing here sets it back to false.
   */
  private boolean buttonsStacked = false;
  private boolean cancelOnTouchOutside = true;
  private int messageGravity = 0;
  private Context context;
  private boolean cancelable;
  /**
   * Boxed so it can stay null as a third state beside true and false. The constructor sets null
   * explicitly.
   */
  private Boolean useMaterial;
  /**
   * Holds one of the CONTENT_TYPE_ values. setContentType writes it directly, without checking the
   * value or clearing the fields of the previous type.
   */
  private int contentType;

  public void setNeutralButtonDescription(String neutralButtonDescription) {
    this.neutralButtonDescription = neutralButtonDescription;
  }

  public void setNeutralButtonText(String neutralButtonText) {
    this.neutralButtonText = neutralButtonText;
  }

  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }

  public void setMessageGravity(int messageGravity) {
    this.messageGravity = messageGravity;
  }

  public void setPositiveButtonDescription(String positiveButtonDescription) {
    this.positiveButtonDescription = positiveButtonDescription;
  }

  public void setPositiveButtonText(String positiveButtonText) {
    this.positiveButtonText = positiveButtonText;
  }

  public void setForcePlatform(boolean forcePlatform) {
    this.forcePlatform = forcePlatform;
  }

  public ZmAlertDialog getDialog() {
    return this.dialog;
  }

  public void setShowDivider(boolean showDivider) {
    this.showDivider = showDivider;
  }

  public void setAllowDismiss(boolean allowDismiss) {
    this.allowDismiss = allowDismiss;
  }

  public CharSequence[] getItems() {
    return this.items;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setSubtitle(@Nullable CharSequence subtitle) {
    this.subtitle = subtitle;
  }

  public void setNegativeButtonDescription(String negativeButtonDescription) {
    this.negativeButtonDescription = negativeButtonDescription;
  }

  public void setNegativeButtonText(String negativeButtonText) {
    this.negativeButtonText = negativeButtonText;
  }

  public void setBackgroundColor(@ColorInt int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public Context getContext() {
    return this.context;
  }

  public void setMessageColor(@ColorInt int messageColor) {
    this.messageColor = messageColor;
  }

  public void setReversedButtons(boolean reversedButtons) {
    this.reversedButtons = reversedButtons;
  }

  public void setTitleColor(@ColorInt int titleColor) {
    this.titleColor = titleColor;
  }

  public Drawable getIcon() {
    return this.icon;
  }

  public void setHideTitle(boolean hideTitle) {
    this.hideTitle = hideTitle;
  }

  public void setDimAmount(float dimAmount) {
    this.dimAmount = dimAmount;
  }

  /**
   * Resolves the drawable immediately from the current context's resources, so context must be
   * non-null here, and a later setContext does not refresh the icon. This and setIcon overwrite
   * each other; the later call wins.
   */
  public void setIconResource(int resId) {
    this.icon = this.context.getResources().getDrawable(resId);
  }

  public void setTitle(CharSequence title) {
    this.title = title;
  }

  public void setCenterMessage(boolean centerMessage) {
    this.centerMessage = centerMessage;
  }

  public Padding getPadding() {
    return this.padding;
  }

  public void setButtonColor(@ColorInt int buttonColor) {
    this.buttonColor = buttonColor;
  }

  public ZmAlertDialog.CustomConfigListener getCustomConfigListener() {
    return this.customConfigListener;
  }

  public void setThemeResId(int themeResId) {
    this.themeResId = themeResId;
  }

  public DialogInterface.OnDismissListener getDismissListener() {
    return this.dismissListener;
  }

  /**
   * Writes the type as given. A later setMessage, setAdapter or setContentView overwrites it.
   */
  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  /**
   * A non-null message always switches the type to message. A null message resets the type to none
   * only while the type is still message. For example, setAdapter(a) then setMessage(null) keeps
   * type 2, while setMessage("x") then setMessage(null) gives 0.
   */
  public void setMessage(@Nullable CharSequence message) {
    this.message = message;
    if (message != null) {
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

  public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
    this.cancelOnTouchOutside = cancelOnTouchOutside;
  }

  public void setFullWidth(boolean fullWidth) {
    this.fullWidth = fullWidth;
  }

  /**
   * Switches contentType to 5 even if a message or adapter was set earlier. The earlier fields
   * stay stored but are no longer selected by the type.
   */
  public void setContentView(View contentView) {
    this.contentView = contentView;
    this.contentType = 5;
  }

  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  public void setAnimated(boolean animated) {
    this.animated = animated;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public void setUseMaterial(Boolean useMaterial) {
    this.useMaterial = useMaterial;
  }

  public void setDialog(ZmAlertDialog dialog) {
    this.dialog = dialog;
  }

  public ListAdapter getAdapter() {
    return this.adapter;
  }

  /**
   * Switches contentType to 2. Items stored through setItems alone leave the type as it was.
   */
  public void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
    this.contentType = 2;
  }

  public void setIsRemovedListener(@Nullable ZmAlertDialog.isRemoved isRemovedListener) {
    this.isRemovedListener = isRemovedListener;
  }

  public void setItems(CharSequence[] items) {
    this.items = items;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public void setCheckedItems(int[] checkedItems) {
    this.checkedItems = checkedItems;
  }

  public void setTitleView(View titleView) {
    this.titleView = titleView;
  }

  /**
   * Replaces any earlier Padding with a new one holding all four sides. One side cannot be changed
   * alone.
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
   * cancelable starts true here rather than at its declaration, and contentType starts at
   * CONTENT_TYPE_NONE.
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

  /**
   * Null unless setUseMaterial was given a non-null value. Unboxing the result directly would then
   * throw NullPointerException.
   */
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
   * A one-way switch: it sets buttonsStacked to true, and no method here clears it.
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

  public void setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setCustomConfigListener(ZmAlertDialog.CustomConfigListener customConfigListener) {
    this.customConfigListener = customConfigListener;
  }

  public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setListListener(DialogInterface.OnClickListener listListener) {
    this.listListener = listListener;
  }

  public void setNegativeButtonListener(@Nullable DialogInterface.OnClickListener negativeButtonListener) {
    this.negativeButtonListener = negativeButtonListener;
  }

  public void setNeutralButtonListener(DialogInterface.OnClickListener neutralButtonListener) {
    this.neutralButtonListener = neutralButtonListener;
  }

  public void setPositiveButtonListener(@Nullable DialogInterface.OnClickListener positiveButtonListener) {
    this.positiveButtonListener = positiveButtonListener;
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

  /**
   * Holder for four side values whose package-private fields are read directly by code in this
   * package.
   */
  public static class Padding {
    int left;
    int top;
    int right;
    int bottom;
  }
}
