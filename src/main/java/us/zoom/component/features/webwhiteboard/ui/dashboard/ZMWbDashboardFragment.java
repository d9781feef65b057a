/*
 * A dialog fragment that passes its lifecycle callbacks, activity results and permission results
 * to one presenter, and leaves all screen work to it. Callers show it through showDashboard, which
 * fills an argument bundle only if shouldShow approves under the shared tag, then creates and
 * shows the fragment at once. dismissDashboard finds it again by the same tag. Every override
 * except onCreateView calls the superclass first and the presenter after it.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DashboardPresenter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMWbDashboardFragment extends ZMDialogFragment {

  /**
   * Used as the fragment-manager tag for both showing and dismissing, so the two stay paired only
   * while they share this value.
   */
  @NonNull private static final String TAG = "ZMWbDashboardFragment";

  /**
   * Built during field initialization with this fragment, so it exists before onCreate runs and
   * lives exactly as long as this instance.
   */
  @NonNull private final DashboardPresenter presenter = new DashboardPresenter(this);

  /**
   * Returns whatever the base-class dismiss reports for this tag; the boolean's meaning is defined
   * there.
   */
  public static boolean dismissDashboard(FragmentManager fragmentManager) {
    return dismiss(fragmentManager, TAG);
  }

  public static void showDashboard(@Nullable FragmentManager fragmentManager) {
    // The bundle goes to shouldShow before the fragment exists, so anything shouldShow writes into
    // it becomes the new fragment's arguments.
    Bundle bundle = new Bundle();
    if (shouldShow(fragmentManager, TAG, bundle)) {
      ZMWbDashboardFragment zmWbDashboardFragment = new ZMWbDashboardFragment();
      zmWbDashboardFragment.setArguments(bundle);
      // showNow commits the transaction synchronously, so the fragment is attached by the time
      // this method returns.
      zmWbDashboardFragment.showNow(fragmentManager, TAG);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set here, before the dialog and its view are created, for the no-title
    // theme to take effect.
    setStyle(STYLE_NO_TITLE, AppResources.style.ZMDialog_NoTitle);
    presenter.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The content view comes entirely from the presenter; this fragment inflates nothing itself.
    return presenter.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    presenter.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 给Presenter传递事件
    presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 开始执行自己的业务
    presenter.executeBusinessForNavigate();
  }
}
