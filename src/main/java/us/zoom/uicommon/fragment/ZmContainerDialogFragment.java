/*
 * Hosts a chain of fragments inside one dialog. The static show methods pack the target fragment's
 * class name, window sizing and flags into the arguments bundle. onViewCreated later instantiates
 * that class by reflection and adds it as the root of R.id.dialogFragmentContainer without a
 * back-stack entry. Further screens come through showFragmentCancelable, which pushes them onto
 * the back stack and hides the previous one, while the back key and closeContainer pop one level
 * before dismissing. A back-stack listener copies each top fragment's CANCELABLE_ARG onto the
 * dialog, and sendResult routes results to the previous stacked fragment or, at the root, to
 * getFragmentManagerByType(1).
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import dialog.ZmAlertDialogBuilder;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.videomeetings.R;

public class ZmContainerDialogFragment extends ZMDialogFragment {
    public static final String TAG = "ContainerDialogFragment";

    public static final String TARGET_FRAGMENT_CLASS_ARG = "arg_target_fragment_class";
    public static final String DISMISS_IF_CONFIG_CHANGED_ARG = "arg_dismiss_if_config_changed";
    public static final String CANCELABLE_ARG = "arg_cancelable";
    public static final String WINDOW_SCALE_ARG = "arg_window_scale";
    public static final String WINDOW_WIDTH_ARG = "arg_window_width";
    public static final String WINDOW_HEIGHT_ARG = "arg_window_height";

    /**
     * Set from the arguments in onViewCreated; when true, any configuration change delivered to
     * this fragment closes the dialog.
     */
    private boolean dismissIfConfigChanged = false;

    public static void show(
        @Nullable FragmentManager fragmentManager,
        @NonNull String className,
        @Nullable Bundle args
    ) {
        // Default presentation: scale 0.7, kept open across configuration changes, cancelable.
        showWithScale(fragmentManager, className, args, 0.7f, false, true);
    }

    public static void showCancelable(
        @Nullable FragmentManager fragmentManager,
        @NonNull String className,
        @Nullable Bundle args,
        boolean cancelable
    ) {
        // Same scale and config behaviour as show, but the caller picks whether back or outside
        // taps may cancel.
        showWithScale(fragmentManager, className, args, 0.7f, false, cancelable);
    }

    public static void showWithScale(
        @Nullable FragmentManager fragmentManager,
        @NonNull String className,
        @Nullable Bundle args,
        float windowScale,
        boolean dismissIfConfigChanged,
        boolean cancelable
    ) {
        // The class name doubles as the fragment tag, so shouldShow is asked about the same tag
        // every container is added under.
        String tag = ZmContainerDialogFragment.class.getName();
        if (shouldShow(fragmentManager, tag, null)) {
            Bundle arguments;
            if (args == null) {
                arguments = new Bundle();
            } else {
                // The caller's bundle is reused, not copied, so the keys written below land in it,
                // and this same bundle later becomes the target fragment's arguments.
                arguments = args;
            }
            ZmContainerDialogFragment dialog = new ZmContainerDialogFragment();
            arguments.putString(TARGET_FRAGMENT_CLASS_ARG, className);
            arguments.putFloat(WINDOW_SCALE_ARG, windowScale);
            arguments.putBoolean(DISMISS_IF_CONFIG_CHANGED_ARG, dismissIfConfigChanged);
            arguments.putBoolean(CANCELABLE_ARG, cancelable);
            dialog.setArguments(arguments);
            // showNow commits synchronously, so the dialog is in the manager by the time this
            // method returns.
            dialog.showNow(fragmentManager, tag);
        }
    }

    public static void showWithSize(
        @Nullable FragmentManager fragmentManager,
        @NonNull String className,
        @Nullable Bundle args,
        int windowWidth,
        int windowHeight,
        boolean dismissIfConfigChanged,
        boolean cancelable
    ) {
        // Same flow as showWithScale, but a fixed window width and height are stored instead of a
        // scale.
        String tag = ZmContainerDialogFragment.class.getName();
        if (shouldShow(fragmentManager, tag, null)) {
            Bundle arguments;
            if (args == null) {
                arguments = new Bundle();
            } else {
                arguments = args;
            }
            ZmContainerDialogFragment dialog = new ZmContainerDialogFragment();
            arguments.putString(TARGET_FRAGMENT_CLASS_ARG, className);
            arguments.putInt(WINDOW_WIDTH_ARG, windowWidth);
            arguments.putInt(WINDOW_HEIGHT_ARG, windowHeight);
            arguments.putBoolean(DISMISS_IF_CONFIG_CHANGED_ARG, dismissIfConfigChanged);
            arguments.putBoolean(CANCELABLE_ARG, cancelable);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, tag);
        }
    }

    /**
     * True only when the context's theme defines colorSurface, as Material Components themes do; a
     * null context counts as false.
     */
    private boolean hasSurfaceTheme(@Nullable Context ctx) {
        if (ctx == null) {
            return false;
        }
        TypedValue outValue = new TypedValue();
        return ctx.getTheme().resolveAttribute(com.google.android.material.R.attr.colorSurface, outValue, true);
    }

    /**
     * Runs on every back-stack change and copies the top fragment's CANCELABLE_ARG (default true)
     * onto the dialog; with an empty container or a fragment without arguments, the current
     * setting is kept.
     */
    private void syncCancelableFromFragment(FragmentManager fm) {
        Fragment current = fm.findFragmentById(R.id.dialogFragmentContainer);
        if (current == null) {
            return;
        }
        Bundle args = current.getArguments();
        if (args != null) {
            setCancelable(args.getBoolean(CANCELABLE_ARG, true));
        }
    }

    public void showFragment(@Nullable Fragment fragment) {
        showFragmentCancelable(fragment, true);
    }

    public void showFragmentCancelable(@Nullable Fragment fragment, boolean cancelable) {
        if (!isAdded() || fragment == null) {
            return;
        }
        // When this manager is unavailable the fragment is silently not shown.
        FragmentManager childFm = getFragmentManagerByType(2);
        if (childFm == null) {
            return;
        }

        // The flag is stored only if the fragment already has arguments, and it takes effect
        // through syncCancelableFromFragment once the back stack changes, not here.
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putBoolean(CANCELABLE_ARG, cancelable);
        }
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).setContainer(this);
        }
        // Read before the transaction so the fragment currently on top can be hidden by it.
        Fragment oldTargetFragment = childFm.findFragmentById(R.id.dialogFragmentContainer);
        new FragmentTransactionRunner(childFm).execute(
            transaction -> addFragmentWithTransition(fragment, oldTargetFragment, transaction));
    }

    /**
     * Returns true only when the result was handed to a fragment manager. Example: with one
     * back-stack entry and fragments [root A, pushed B], a call from B scans from the end, skips B
     * and delivers to A's child fragment manager.
     */
    public boolean sendResult(
        @Nullable String requestKey,
        @Nullable Bundle args,
        @Nullable Fragment caller) {
        if (StringUtils.isEmpty(requestKey) || caller == null || args == null || !isAdded()) {
            return false;
        }
        FragmentManager childFm = getFragmentManagerByType(2);
        if (childFm == null) {
            return false;
        }
        // A non-empty back stack means the caller sits above another screen, so the result goes to
        // the nearest earlier ZMDialogFragment that is not the caller.
        if (childFm.getBackStackEntryCount() > 0) {
            List<Fragment> fragments = childFm.getFragments();
            Fragment targetFragment = null;
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof ZMDialogFragment && fragment != caller) {
                    targetFragment = fragment;
                    break;
                }
            }
            if (targetFragment != null && targetFragment.isAdded()) {
                Intent intent = new Intent();
                intent.putExtras(args);
                try {
                    // Listeners must be registered on the target's child fragment manager to
                    // receive this; any exception is reported and turns into false.
                    targetFragment.getChildFragmentManager().setFragmentResult(requestKey, args);
                } catch (Exception e) {
                    ErrorReporter.report(new RuntimeException(e));
                    return false;
                }
                return true;
            }
        } else {
            // Send the result to the parent fragment manager
            FragmentManager parentFm = getFragmentManagerByType(1);
            // A null manager at the root means nothing is sent and false is returned.
            if (parentFm != null) {
                parentFm.setFragmentResult(requestKey, args);
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes a screen: tags it with its class name, records the transaction under TAG on the back
     * stack, and hides rather than removes the old fragment, so popping the entry removes the new
     * screen and shows the old one again with its state kept.
     */
    private static void addFragmentWithTransition(
        Fragment fragment,
        Fragment oldFragment,
        FragmentTransactionHelper transactionHelper
    ) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.setAllowOptimization(true);
        transactionHelper.setCustomAnimations(
            R.anim.zm_slide_in_right,
            R.anim.zm_fade_out,
            R.anim.zm_fade_in,
            R.anim.zm_slide_out_right
        );
        transactionHelper.add(R.id.dialogFragmentContainer, fragment, fragment.getClass().getName());
        transactionHelper.attach(fragment);
        transactionHelper.addToBackStack(TAG);
        if (oldFragment != null) {
            transactionHelper.hide(oldFragment);
        }
    }

    /**
     * Adds the root screen with no back-stack entry, so while only it is present the count is zero
     * and back or closeContainer dismiss the whole dialog.
     */
    private static void attachFragment(
        Fragment fragment,
        String tag,
        FragmentTransactionHelper transactionHelper
    ) {
        transactionHelper.add(R.id.dialogFragmentContainer, fragment, tag);
        transactionHelper.attach(fragment);
    }

    public static void replaceFragment(
        Fragment fragment,
        Fragment oldFragment,
        FragmentTransactionHelper transactionHelper
    ) {
        addFragmentWithTransition(fragment, oldFragment, transactionHelper);
    }

    public static void attachFragmentWithTag(
        Fragment fragment,
        String tag,
        FragmentTransactionHelper transactionHelper
    ) {
        attachFragment(fragment, tag, transactionHelper);
    }

    public void closeContainerDefault() {
        closeContainer(false);
    }

    /**
     * Unless forced, closes one level at a time. Example: root plus one pushed screen gives a
     * count of 1, so the first call pops back to the root and the second, seeing 0, dismisses the
     * dialog.
     */
    public void closeContainer(boolean forceDismiss) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (!forceDismiss && fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            return;
        }
        dismiss();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dismissIfConfigChanged) {
            // Allowing state loss avoids an exception if the change arrives after the state was
            // saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context ctx = requireContext();
        AlertDialog dialog;
        // Material themes get the custom builder with its top padding cleared; other themes get a
        // plain AlertDialog.
        if (hasSurfaceTheme(ctx)) {
            ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(ctx);
            builder.setup();
            Rect rect = builder.padding;
            rect.top = 0;
            builder.finish();
            rect.bottom = 0;
            dialog = builder.create();
        } else {
            dialog = new AlertDialog.Builder(ctx).create();
        }
        // Sized once here before any content exists, and again from the layout listener in
        // onViewCreated.
        adjustDialogSize(dialog);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.zm_container_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Re-attach this container to the restored child fragments.
            setContainerForChildren(this);
        }

        Dialog dlg = getDialog();
        // Content is wired only when shown as an AlertDialog; otherwise the inflated view is
        // returned and no target fragment is added.
        if (dlg instanceof AlertDialog && getShowsDialog()) {
            AlertDialog dialog = (AlertDialog) dlg;
            dialog.setView(view);
            // Re-sizes the dialog after every layout pass, so pushed or popped screens of
            // different size are fitted again.
            view.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                            -> adjustDialogSize(dialog));

            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // Back is handled on key release: with screens on the back stack it pops one and
                // consumes the event; at the root it returns false so the dialog's own back
                // handling, which cancels only if cancelable, runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    FragmentManager fm = getFragmentManagerByType(2);
                    if (fm != null) {
                        if (fm.getBackStackEntryCount() > 0) {
                            fm.popBackStackImmediate();
                            return true;
                        }
                    }
                }
                return false;
            });

            Bundle args = getArguments();
            if (args != null) {
                setCancelable(args.getBoolean(CANCELABLE_ARG, true));
                dismissIfConfigChanged = args.getBoolean(DISMISS_IF_CONFIG_CHANGED_ARG, false);
                // The two routing keys are removed because this bundle becomes the target
                // fragment's arguments; CANCELABLE_ARG stays so syncCancelableFromFragment can
                // read it from the root later.
                args.remove(DISMISS_IF_CONFIG_CHANGED_ARG);

                String className = args.getString(TARGET_FRAGMENT_CLASS_ARG);
                args.remove(TARGET_FRAGMENT_CLASS_ARG);
                FragmentManager childFm = getFragmentManagerByType(2);
                if (childFm != null) {
                    // Registered before the root is added so every later push and pop re-applies
                    // the top fragment's cancelable flag.
                    childFm.addOnBackStackChangedListener(() -> syncCancelableFromFragment(childFm));
                }
                try {
                    // Needs a public no-argument constructor; a missing class, null name or failed
                    // cast lands in the catch, which only logs and leaves the dialog empty.
                    Fragment targetFragment = (Fragment) Class.forName(className).newInstance();
                    targetFragment.setArguments(args);

                    if (targetFragment instanceof ZMDialogFragment) {
                        ((ZMDialogFragment) targetFragment).setContainer(this);
                    }
                    if (childFm != null) {
                        // Tagged with the class name and added without a back-stack entry, which
                        // makes it the root screen.
                        new FragmentTransactionRunner(childFm).execute(
                            transaction -> attachFragmentWithTag(targetFragment, className, transaction));
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, e, "onFragmentResult open fragment failed.");
                }
            }
        }
    }
}
