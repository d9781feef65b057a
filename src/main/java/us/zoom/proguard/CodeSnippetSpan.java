package us.zoom.proguard;

import android.text.style.TypefaceSpan;

/**
 * A code snippet run of a chat message's text (monospace); the message row draws each as one code block.
 */
public class CodeSnippetSpan extends TypefaceSpan {
    public CodeSnippetSpan() {
        super("monospace");
    }
}
