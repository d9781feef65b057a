/*
 * Builds the default chrome around a fragment's web view and keeps it in step with page loading.
 * onCreateView inflates the layout, records the content container, title-bar slot and error view,
 * and sets up the refresh, loading-close and progress widgets from the builder's flags. It then
 * calls onAttached to inflate the top bar with its back and AIC buttons. Page callbacks show,
 * update and hide the local progress controller and pass progress to the host navigation item's
 * loading indicator through AppContext3.workWithNavigationItem. The top-bar fields stay null until
 * onAttached succeeds, so the methods that touch them check for null first.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.Logger2;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.R;

import kotlin.Unit;

public class DefaultUniteUI<K extends Fragment> extends FragmentUniteLogic<K> {
  /**
   * Generated once per process, so every instance tags its AIC button with this same id;
   * findAicButton searches only inside its own top bar.
   */
  private static final int AIC_BUTTON_ID = View.generateViewId();
  
  private static final String TAG = "UniteDefaultUI";
  
  /**
   * Runs instead of dismiss when the top-bar back button is pressed; null keeps the default
   * dismiss.
   */
  @Nullable
  private Runnable backAction;
  
  /**
   * Made visible only when closeShow is set, and hidden again once a page finishes loading.
   */
  @Nullable
  protected ImageView loadingCloseView;
  
  /**
   * Stays null when progressBarShow is off, or when isLine is off and no bar was supplied; every
   * use in this class checks for null.
   */
  @Nullable
  protected UniteBaseUi.ProgressController progressHolder;
  
  /**
   * Slot that receives the inflated top bar; while it is null, onAttached builds nothing.
   */
  @Nullable
  protected FrameLayout titleBarLayout;
  
  @Nullable
  protected ZMPrismDefaultTopBar topBar;
  
  @Nullable
  protected ZmUniteWebErrorView webErrorView;
  
  public DefaultUniteUI(@NonNull K paramK, @NonNull UniteBaseUi.Builder<K> paramBuilder) {
    super(paramK, paramBuilder);
  }
  
  public DefaultUniteUI(@NonNull K paramK) {
    super(paramK);
  }
  
  @Nullable
  private ZMPrismButton findAicButton() {
    ZMPrismDefaultTopBar zMPrismDefaultTopBar = this.topBar;
    return (zMPrismDefaultTopBar != null) ? (ZMPrismButton)zMPrismDefaultTopBar.findViewById(AIC_BUTTON_ID) : null;
  }
  
  /**
   * The close icon is looked up every time but changed only when closeShow is set; otherwise it
   * keeps the visibility the layout gives it.
   */
  private void initLoadingClose(@NonNull View paramView) {
    this.loadingCloseView = (ImageView)paramView.findViewById(R.id.zm_unite_loading_close_iv);
    if (this.builder.viewVisible.closeShow) {
      this.loadingCloseView.setVisibility(0);
      this.loadingCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
              DefaultUniteUI.this.dismiss();
            }
          });
    } 
  }
  
  /**
   * With isLine, the line bar already in the layout is used; otherwise a bar supplied through the
   * builder is added to the centre container. With neither, progressHolder stays null and the
   * local progress calls do nothing.
   */
  private void initProgressBar(@NonNull View paramView) {
    if (!this.builder.viewVisible.progressBarShow)
      return; 
    if (this.builder.viewProgressBar.isLine) {
      this.progressHolder = new UniteBaseUi.ProgressController((ProgressBar)paramView.findViewById(R.id.zm_unite_line_progress_bar));
      return;
    } 
    if (this.builder.viewProgressBar.progressBar != null) {
      this.progressHolder = new UniteBaseUi.ProgressController(this.builder.viewProgressBar.progressBar);
      FrameLayout frameLayout = (FrameLayout)paramView.findViewById(R.id.zm_unite_center_progress_bar_layout);
      if (frameLayout != null)
        frameLayout.addView(this.progressHolder.progressBar); 
      this.progressHolder.setContainer(frameLayout);
    } 
  }
  
  private void initRefreshLayout(@NonNull View paramView) {
    // Pull-to-refresh starts disabled; the builder's listener is attached anyway, so it fires if
    // the layout is enabled later.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)paramView.findViewById(R.id.zm_unite_refresh_layout);
    swipeRefreshLayout.setEnabled(false);
    swipeRefreshLayout.setOnRefreshListener(this.builder.viewEvent.refreshListener);
  }
  
  /**
   * Hides the progress bar and tells the host's loading indicator that loading is done.
   */
  private Unit onWebPageFinished(DocsUniteParams paramDocsUniteParams) {
    UniteBaseUi.ProgressController progressController = this.progressHolder;
    if (progressController != null)
      progressController.progressBar.setVisibility(8); 
    paramDocsUniteParams.loadingIndicator().hide();
    // Unit.INSTANCE is returned because this method is the body of the Kotlin-style lambda passed
    // to workWithNavigationItem.
    return Unit.INSTANCE;
  }
  
  /**
   * Forwards the progress value, 0 to 100 as WebView reports it, to the host's loading indicator.
   */
  private Unit onWebProgressChanged(int paramInt, DocsUniteParams paramDocsUniteParams) {
    UniteBaseUi.ProgressController progressController = this.progressHolder;
    // The local bar is hidden each time this runs, so the host's indicator rather than the local
    // bar shows the value.
    if (progressController != null)
      progressController.progressBar.setVisibility(8); 
    paramDocsUniteParams.loadingIndicator().setProgress(paramInt);
    return Unit.INSTANCE;
  }
  
  @Override
  public void hideErrorPage() {
    ZmUniteWebErrorView zmUniteWebErrorView = this.webErrorView;
    if (zmUniteWebErrorView != null)
      zmUniteWebErrorView.setVisibility(8); 
  }
  
  @Override
  public void hideProgress() {
    UniteBaseUi.ProgressController progressController = this.progressHolder;
    if (progressController != null)
      progressController.hide(); 
  }
  
  @Override
  public void insertWebViewLayout(@Nullable ZmSafeWebView paramZmSafeWebView) {
    // After the base class inserts the web view, SwipeRefreshLayout is passed to it through
    // setRequestDisallowInterceptTouchEventOfView; a null web view skips this step.
    super.insertWebViewLayout(paramZmSafeWebView);
    if (paramZmSafeWebView != null)
      paramZmSafeWebView.setRequestDisallowInterceptTouchEventOfView(SwipeRefreshLayout.class); 
  }
  
  /**
   * Hook run by the AIC button's click listener; it is empty here, so a subclass overrides it to
   * react.
   */
  public void onAicButtonClicked() {}
  
  /** Called by a subclass once it has built its own title bar; no-op here. */
  protected void onTitleBarCreated() {}
  
  @Override
  public void onAttached() {
    if (this.titleBarLayout == null)
      return; 
    Context context = ((Fragment)this.fragment).getActivity();
    if (context == null) {
      Logger2.error("UniteDefaultUI", "activity is null");
      return;
    } 
    this.topBar = (ZMPrismDefaultTopBar)LayoutInflater.from(context).inflate(R.layout.zm_unite_title_layout_out, null);
    // Both -1 values are MATCH_PARENT, so the top bar fills the slot; it was inflated with no
    // parent, so these are its only layout parameters.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.titleBarLayout.addView((View)this.topBar, (ViewGroup.LayoutParams)layoutParams);
    ZMPrismDefaultTopBar zMPrismDefaultTopBar = this.topBar;
    if (zMPrismDefaultTopBar != null) {
      zMPrismDefaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append("click on back, custom action is null: ");
              stringBuilder.append((DefaultUniteUI.this.backAction == null));
              Logger2.debug("UniteDefaultUI", stringBuilder.toString());
              if (DefaultUniteUI.this.backAction != null) {
                DefaultUniteUI.this.backAction.run();
                return;
              } 
              DefaultUniteUI.this.dismiss();
            }
          });
      // The AIC button gets the shared id so findAicButton can find it, and is then hidden by the
      // showAicPlusButton(false) call below.
      ZMPrismButton zMPrismButton = this.topBar.addIcon(R.drawable.ic_navigation_aic);
      zMPrismButton.setId(AIC_BUTTON_ID);
      zMPrismButton.setContentDescription(context.getString(R.string.navigation_bar_aic_content_description_901219));
      zMPrismButton.setIconTint(null);
      zMPrismButton.setOnClickListener(view -> onAicButtonClicked());
      // This hide applies only if the slot is visible now; onCreateView applies titleShow after
      // onAttached returns, so titleShow has not affected the slot yet.
      showAicPlusButton(false);
      // A title id of 0 means none was set, because Android never assigns 0 as a resource id; the
      // layout's own title then stays.
      int i = this.builder.viewContent.titleId;
      if (i != 0)
        this.topBar.setTitle(context.getString(i)); 
    } 
    // Back navigation starts enabled; setBackVisible(false) later switches the top bar to
    // navigation action 0.
    setBackVisible(true);
  }
  
  @Override
  public void onPageFinished(@NonNull WebView paramWebView, @NonNull String paramString) {
    // Ending a load hides the local bar, tells the host indicator to hide, and hides the
    // loading-close icon that closeShow made visible.
    hideProgress();
    AppContext3.workWithNavigationItem((Fragment)this.fragment, "UniteDefaultUI.onProgressChanged", host -> onWebPageFinished(host));
    if (this.builder.viewVisible.closeShow) {
      ImageView imageView = this.loadingCloseView;
      if (imageView != null)
        imageView.setVisibility(8); 
    } 
  }
  
  @Override
  public void onPageStart(@NonNull WebView paramWebView, @NonNull String paramString, @Nullable Bitmap paramBitmap) {
    showProgress();
  }
  
  @Override
  public void onProgressChanged(@NonNull WebView paramWebView, int paramInt) {
    // The local bar receives the value first; the host callback, when it runs, hides it again and
    // forwards the value.
    UniteBaseUi.ProgressController progressController = this.progressHolder;
    if (progressController != null)
      progressController.setProgress(paramInt); 
    AppContext3.workWithNavigationItem((Fragment)this.fragment, "UniteDefaultUI.onProgressChanged", host -> onWebProgressChanged(paramInt, host));
  }
  
  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("onCreateView, builder=");
    stringBuilder.append(this.builder);
    Logger2.info("UniteDefaultUI", stringBuilder.toString());
    View view = paramLayoutInflater.inflate(getLayoutId(), paramViewGroup, false);
    this.webViewContainer = (FrameLayout)view.findViewById(R.id.zm_unite_content_fl);
    this.titleBarLayout = (FrameLayout)view.findViewById(R.id.zm_unite_common_title_bar_fl);
    initRefreshLayout(view);
    initLoadingClose(view);
    initProgressBar(view);
    onAttached();
    if (!this.builder.viewVisible.titleShow) {
      FrameLayout frameLayout = this.titleBarLayout;
      if (frameLayout != null)
        frameLayout.setVisibility(8); 
    } 
    // Found last, so showErrorPage and hideErrorPage do nothing until this assignment has run.
    this.webErrorView = (ZmUniteWebErrorView)view.findViewById(R.id.zm_unite_web_error);
    return view;
  }
  
  /**
   * A subclass may return another layout. That layout must contain the refresh layout, which
   * initRefreshLayout uses without a null check. It must also contain the close icon when
   * closeShow is set and the line bar when isLine is used.
   */
  public int getLayoutId() {
    return R.layout.zm_unite_fragment_common_layout;
  }
  
  @Override
  @Nullable
  public View getTopBar() {
    return (View)this.topBar;
  }
  
  /**
   * The runnable is kept and read on each back press; passing null brings back the default
   * dismiss.
   */
  public void setBackOnClickAction(@Nullable Runnable paramRunnable) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("setBackOnClickAction isNull: ");
    stringBuilder.append((paramRunnable == null));
    Logger2.debug("UniteDefaultUI", stringBuilder.toString());
    this.backAction = paramRunnable;
  }
  
  @Override
  public void setBackVisible(boolean paramBoolean) {
    Logger2.debug("UniteDefaultUI", "updateBackButton Visible " + paramBoolean);
    ZMPrismDefaultTopBar zMPrismDefaultTopBar = this.topBar;
    if (zMPrismDefaultTopBar != null) {
      if (paramBoolean) {
        zMPrismDefaultTopBar.setNavigationAction(1);
      } else {
        zMPrismDefaultTopBar.setNavigationAction(0);
      } 
      return;
    } 
    Logger2.warn("UniteDefaultUI", "updateBackButtonVisible, but topBar not find");
  }
  
  @Override
  public void setFullScreen(boolean paramBoolean) {
    if (this.titleBarLayout != null) {
      if (paramBoolean) {
        this.titleBarLayout.setVisibility(0);
      } else {
        this.titleBarLayout.setVisibility(8);
      } 
    }
  }
  
  /**
   * As with setBackVisible, a title set before the top bar exists is dropped after a warning.
   */
  public void setTitle(String paramString) {
    Logger2.debug("UniteDefaultUI", "set title to " + paramString);
    ZMPrismDefaultTopBar zMPrismDefaultTopBar = this.topBar;
    if (zMPrismDefaultTopBar != null) {
      zMPrismDefaultTopBar.setTitle(paramString);
      return;
    } 
    Logger2.warn("UniteDefaultUI", "setTitle, but topBar not find");
  }
  
  /**
   * Changes the AIC button only when the button exists and the title-bar slot is VISIBLE (0); true
   * sets the button VISIBLE and false sets it GONE (8). For example, with the slot GONE, a call
   * with true leaves the button as it was.
   */
  public final void showAicPlusButton(boolean paramBoolean) {
    String str = "showAicPlusButton show=" + paramBoolean;
    Logger2.debug("UniteDefaultUI", str);
    View view = (View)findAicButton();
    if (view != null) {
      FrameLayout frameLayout = this.titleBarLayout;
      if (frameLayout != null && frameLayout.getVisibility() == 0) {
        byte b;
        if (paramBoolean) {
          b = 0;
        } else {
          b = 8;
        } 
        view.setVisibility(b);
      } 
    } 
  }
  
  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam paramShowErrorPageParam, Runnable paramRunnable) {
    ZmUniteWebErrorView zmUniteWebErrorView = this.webErrorView;
    if (zmUniteWebErrorView != null)
      zmUniteWebErrorView.showError(paramShowErrorPageParam, paramRunnable); 
  }
  
  @Override
  public void showProgress() {
    UniteBaseUi.ProgressController progressController = this.progressHolder;
    if (progressController != null)
      progressController.show(); 
  }
}
