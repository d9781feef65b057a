/*
 * Gates entry to the app behind a biometric check and shows one of three screens: the system
 * biometric prompt, a retry screen, or a screen that sends the user to the device security
 * settings. onResume picks the screen from BiometricAuthHelper.canAuthenticate and the
 * isShowingPrompt flag, which onCreate reads from the SHOW_PROMPT extra. To move between the
 * prompt and the retry screen, the activity starts a new instance of itself with a different extra
 * and finishes the current one. Logging out cancels authentication and registers this activity as
 * a PTUI listener. onPTAppEvent then clears the activity stack and opens the welcome screen.
 */
package com.belrozo.videobox.signin

import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.ptapp.LogoutHandler
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.proguard.ActivityStarter
import us.zoom.proguard.BiometricAuthCallback
import us.zoom.proguard.BiometricAuthHelper
import us.zoom.proguard.LauncherActivityProvider
import us.zoom.proguard.PTUIListener
import us.zoom.proguard.ZmAppTheme
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * Implements the authentication callback and the PTUI listener so that results from
 * BiometricAuthHelper and app events both come back to this activity.
 */
class BiometricActivity : ZMActivity(), BiometricAuthCallback, PTUIListener {

    /**
     * When true, the system prompt is shown; when false, the retry screen is shown. It starts true
     * and only onCreate changes it, so each new instance decides its mode once, from its launch
     * intent.
     */
    private var isShowingPrompt = true

    /**
     * Starting authentication happens as a side effect of composing this function, with this
     * activity as both host and callback. The outcome arrives at onAuthenticationFailed,
     * onBiometricAuthenticateError or onBiometricAuthenticateSuccess.
     */
    @Composable
    fun BiometricPromptScreen() {
        ZmAppTheme { }
        BiometricAuthHelper.authenticate(
            description = getString(R.string.zm_biometric_require_697820),
            callback = this,
            activity = this,
            listener = null
        )
    }

    /**
     * isRetry selects between two layouts. The retry layout shows the splash logo and a Retry
     * button wired to onRetryClicked. The other layout shows the biometric-required text and an OK
     * button wired to onOkClicked. onCancelClicked is wired to the second button in both layouts.
     */
    @Composable
    fun BiometricSetupScreen(
        isRetry: Boolean,
        onOkClicked: () -> Unit,
        onRetryClicked: () -> Unit,
        onCancelClicked: () -> Unit
    ) {
        ZmAppTheme {
            val bigMargin = dimensionResource(id = R.dimen.zm_margin_32dp)
            val normalMargin = dimensionResource(id = R.dimen.zm_margin_normal)
            Surface(color = MaterialTheme.colorScheme.background) {
                val logoHeight = dimensionResource(id = R.dimen.zm_wlc_join_btn_width)
                val itemHeight = dimensionResource(id = R.dimen.zm_item_height_normal)
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.zm_margin_medium))
                ) {
                    // Content sits between the top of the parent and the OK button. OK sits one
                    // normal margin above Cancel, and Cancel is pinned one big margin above the
                    // bottom.
                    val (contentRef, okButtonRef, cancelButtonRef) = createRefs()

                    Column(
                        modifier = Modifier.constrainAs(contentRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(okButtonRef.top)
                            start.linkTo(parent.start, normalMargin)
                            end.linkTo(parent.end, normalMargin)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (isRetry) {
                            Image(
                                painter = painterResource(id = R.drawable.zm_launcher_splash),
                                contentDescription = null,
                                modifier = Modifier.size(logoHeight).padding()
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.zm_biometric_require_697820),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }

                    TextButton(
                        onClick = if (isRetry) onRetryClicked else onOkClicked,
                        modifier = Modifier.constrainAs(okButtonRef) {
                            start.linkTo(parent.start, normalMargin)
                            end.linkTo(parent.end, normalMargin)
                            bottom.linkTo(cancelButtonRef.top, normalMargin)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMargin),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    ) {
                        Text(
                            text = stringResource(
                                id = if (isRetry) R.string.zm_biometric_retry_697820
                                else R.string.zm_biometric_ok_697820
                            ),
                            color = colorResource(id = R.color.zm_v1_white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    TextButton(
                        onClick = onCancelClicked,
                        modifier = Modifier.constrainAs(cancelButtonRef) {
                            start.linkTo(parent.start, normalMargin)
                            end.linkTo(parent.end, normalMargin)
                            bottom.linkTo(parent.bottom, bigMargin)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMargin),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.zm_v2_svg_setting_option)
                        )
                    ) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                }
            }
        }
    }

    /**
     * The four previews cover both isRetry values in light and dark mode, all with empty
     * callbacks.
     */
    @Preview(showBackground = true)
    @Composable
    fun RetryScreen() {
        BiometricSetupScreen(
            isRetry = true,
            onOkClicked = { },
            onRetryClicked = { },
            onCancelClicked = { }
        )
    }

    @Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
    @Composable
    fun RetryScreenDark() {
        BiometricSetupScreen(
            isRetry = true,
            onOkClicked = { },
            onRetryClicked = { },
            onCancelClicked = { }
        )
    }


    @Preview(showBackground = true)
    @Composable
    fun SetupScreen() {
        BiometricSetupScreen(
            isRetry = false,
            onOkClicked = { },
            onRetryClicked = { },
            onCancelClicked = { }
        )
    }

    @Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
    @Composable
    fun SetupScreenDark() {
        BiometricSetupScreen(
            isRetry = false,
            onOkClicked = {  },
            onRetryClicked = {  },
            onCancelClicked = {  }
        )
    }


    // Finishes every activity in the stack except the launcher activity and this one.
    private fun finishActivity() {
        // Walks the stack from the top index down to 0. For example, a count of 3 visits indices
        // 2, 1 and 0 in that order.
        var inProcessActivityCountInStack = ZMActivity.getInProcessActivityCountInStack()
        if (inProcessActivityCountInStack > 0) {
            inProcessActivityCountInStack--
            while (-1 < inProcessActivityCountInStack) {
                val inProcessActivityInStackAt = ZMActivity.getInProcessActivityInStackAt(
                    inProcessActivityCountInStack
                )
                // Because && binds tighter than ||, the test reads as null, or else neither the
                // launcher class nor this instance. A null entry passes the test, but the inner
                // check keeps finish from being called on it.
                if (inProcessActivityInStackAt == null || !inProcessActivityInStackAt.javaClass.equals(
                        LauncherActivityProvider.getLauncherActivityClass()
                    ) && !inProcessActivityInStackAt.equals(this)
                ) {
                    if (inProcessActivityInStackAt != null) {
                        inProcessActivityInStackAt.finish()
                    }
                }
                inProcessActivityCountInStack--
            }
        }
    }

    /**
     * Resetting the fail count to 0 means the next time this screen is reached, it starts again
     * with the full retry budget.
     */
    private fun logout() {
        BiometricAuthHelper.cancelAuthenticate()
        BiometricAuthHelper.setAuthFailCount(0)
        // This is the only place the activity adds itself as a listener, so onPTAppEvent can only
        // react after a logout has begun here.
        PTUI.getInstance().addPTUIListener(this)
        LogoutHandler.getInstance()
            .startLogout(ZMActivity.getFrontActivity(), { }, 0)
    }

    override fun onAuthenticationFailed() {
        // While retries remain, a failure relaunches this activity with SHOW_PROMPT set to false,
        // which shows the retry screen. Once retries run out, it logs out instead.
        if (BiometricAuthHelper.canRetry()) {
            val intent = Intent(this, BiometricActivity::class.java).apply {
                putExtra(SHOW_PROMPT, false)
            }
            ActivityStarter.startActivity(this, intent)
            // The pending authentication is cancelled before this instance finishes, so the old
            // prompt does not outlive it.
            BiometricAuthHelper.cancelAuthenticate()
            finish()
        } else {
            logout()
        }
    }

    override fun onBackPressed() {
        // The other in-process activities, apart from the launcher, are finished first. Then the
        // default back handling closes this one.
        finishActivity()
        super.onBackPressed()
    }



    override fun onBiometricAuthenticateError(error: Int, errMsg: String) {
        // 10: the user canceled the prompt
        if (error == 10) {
            // This intent carries no extras, so onCreate in the new instance leaves
            // isShowingPrompt at true and the prompt appears again. Any other error code is
            // ignored.
            ActivityStarter.startActivity(this, Intent(this, BiometricActivity::class.java))
            finish()
        }
    }

    override fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult) {
        // Success only finishes this screen, which returns the user to the activity beneath it in
        // the stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            // Bundle.getBoolean returns false when the key is absent. So an intent that has some
            // extras but no SHOW_PROMPT opens the retry screen, while an intent with no extras at
            // all keeps the default of true.
            isShowingPrompt = extras.getBoolean(SHOW_PROMPT)
        }
    }

    override fun onDataNetworkStatusChanged(connected: Boolean) {
    }

    override fun onPTAppCustomEvent(event: Int, result: Long) {
    }

    override fun onPTAppEvent(event: Int, result: Long) {
        // Only event 1 is handled. The listener is removed first so that this finishing instance
        // receives no further app events.
        if (event == 1) {
            PTUI.getInstance().removePTUIListener(this)
            finishActivity()
            // The welcome screen opens half a second later, using the application instance as
            // context because this activity finishes in the same step.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    WelcomeActivity.show(VideoBoxApplication.getNonNullInstance(), false, false)
                    finish()
                }, 500
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground cancels any prompt in progress. onResume then composes the screen
        // again, which shows the prompt again when isShowingPrompt is true.
        BiometricAuthHelper.cancelAuthenticate()
    }

    override fun onResume() {
        super.onResume()
        // The content is rebuilt on every resume, so a return from the security settings checks
        // canAuthenticate afresh and can switch from the setup screen to the prompt.
        setContent {
            if (BiometricAuthHelper.canAuthenticate(this)) {
                if (isShowingPrompt) {
                    BiometricPromptScreen()
                } else {
                    BiometricSetupScreen(
                        isRetry = true,
                        onOkClicked = { },
                        onRetryClicked = {
                            val intent = Intent(this, BiometricActivity::class.java).apply {
                                putExtra(SHOW_PROMPT, true)
                            }
                            ActivityStarter.startActivity(this, intent)
                            finish()
                        },
                        onCancelClicked = {
                            logout()
                        }
                    )
                }
            } else {
                BiometricSetupScreen(
                    isRetry = false,
                    onOkClicked = {
                        ActivityStarter.startActivity(this, Intent("android.settings.SECURITY_SETTINGS"))
                    },
                    onRetryClicked = { },
                    onCancelClicked = {
                        logout()
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Intent extra key that is read in onCreate and written by the retry and failure
         * relaunches.
         */
        private const val SHOW_PROMPT = "SHOW_PROMPT"
    }
}
