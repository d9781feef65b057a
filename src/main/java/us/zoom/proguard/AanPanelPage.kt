package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R

/** The AAN notice sheet's page: who asks for access, and confirm / decline; either answer closes the page. */
class AanPanelPage(
    private val type: PushResultCallback,
    private val controller: AanNoticeController,
    private val host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    private fun answer(confirmed: Boolean) {
        controller.answer(type, confirmed)
        host.requestClosePage(confirmed)
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val theme = ColorThemeLocal.b().current
        Column(
            modifier = Modifier.fillMaxWidth().background(theme.c(), RoundedCornerShape(6.dp)).padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = controller.title(type), color = theme.t2(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = controller.message(type), color = theme.l2(), fontSize = 15.sp)
            Spacer(modifier = Modifier.height(16.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                ActionButton(
                    text = stringResource(R.string.zm_btn_decline),
                    onClick = { answer(false) },
                    textColor = theme.t2(),
                    shapeShape = RoundedCornerShape(16.dp),
                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = theme.a0())
                )
                Spacer(modifier = Modifier.width(8.dp))
                ActionButton(
                    text = stringResource(R.string.zm_btn_confirm_19898),
                    onClick = { answer(true) },
                    shapeShape = RoundedCornerShape(16.dp)
                )
            }
        }
    }
}
