package us.zoom.proguard;

import android.text.style.UnderlineSpan;

/** Shows the text it spans as a link (underlined); the view holding the text handles the tap. */
public class LinkSpan extends UnderlineSpan {
}
