/*
 * Compose UI pieces that draw a themed close icon and host web content through ZmFooterDialog and
 * ZmWebViewContent. webviewScreen starts ConfDocsUIProxy in an effect, then fills a red column
 * with a footer dialog that loads a fixed URL with zoom turned off. webviewColumn stacks two web
 * views, one from inline HTML and one from a URL, separated by a spacer. The functions share no
 * state and read only composition locals and fixed values.
 */
package us.zoom.hybrid.compose

import android.app.Application
import android.webkit.WebSettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import us.zoom.hybrid.safeweb.core.ConfDocsUIProxy
import us.zoom.proguard.ZmFooterDialog
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmWebViewContent
import us.zoom.videomeetings.R

/**
 * Display a close button.
 */
@Composable
fun closeButton() {
    // The tint comes from the current theme colors, so the icon follows theme changes.
    Icon(
        painter = painterResource(R.drawable.zm_icon_close),
        contentDescription = stringResource(id = R.string.zm_btn_close),
        tint = ZmThemeLocal.getLocalColors().current.iconColor(),
    )
}

/**
 * Show the custom webview.
 */
@Composable
fun webviewScreen() {
    val context = LocalContext.current.applicationContext
    // The key is a constant, so the block runs once when this composable enters the composition
    // and is not relaunched on recomposition.
    LaunchedEffect(true) {
        ConfDocsUIProxy.getInstance()
            .initialize(0, context as Application)
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Red),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // remember keeps the same lambda instances across recompositions, so ZmFooterDialog
        // receives unchanged callbacks each time.
        val applySettings = remember<(WebSettings) -> Unit> { { it.setSupportZoom(false) } }
        val onError = remember<() -> Unit> { {} }
        // Padding comes before fillMaxSize, so the dialog fills the space left inside a 70 dp
        // inset at top and bottom, and the red column background shows in that inset.
        ZmFooterDialog(
            modifier =
                Modifier
                    .padding(vertical = 70.dp)
                    .fillMaxSize(),
            name = "ZmPoolSafeWebView",
            title = "Title",
            url = "https://www.terms.example/zh-cn/terms/?onlycontent=1",
            applySettings = applySettings,
            onError = onError,
        )
    }
}

/**
 * Show an HTML snippet and a URL in webviews stacked vertically.
 */
@Composable
fun webviewColumn() {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ZmWebViewContent(
            modifier = Modifier.padding(top = 10.dp),
            html = "<html><body bgcolor=\"FF0000\">" +
                "<p>en-Internal</p><a href=\"https://www.baidu.com\">baidu</a>" +
                " https://www.google.com.hk/ new\nline</body></html>",
        )
        // Puts a fixed 16 dp gap between the HTML view and the URL view.
        Spacer(modifier = Modifier.height(16.dp))
        ZmWebViewContent(
            url = "https://www.terms.example/zh-cn/terms/?onlycontent=1",
        )
    }
}
