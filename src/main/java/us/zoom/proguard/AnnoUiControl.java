/*
 * Declares the annotation toolbar's native calls: init takes a role and a render handle and
 * returns a long, and each other call names a tool handle first, then works on tools, colour, line
 * width, text style, pages, drawings or the toolbar itself.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;
import com.belrozo.annotate.protos.AnnotationProtos;

/**
 * The calls that AnnoUIControlNative answers for the rest of the app; it is the one implementation.
 */
public interface AnnoUiControl {
    long init(int role, long zPTRenderHandler);

    void undo(long nativeAnnoToolHandle);

    void redo(long nativeAnnoToolHandle);

    void clearDrawings(long nativeAnnoToolHandle, int whose);

    void newPage(long nativeAnnoToolHandle);

    boolean isHostCoHost(long nativeAnnoToolHandle);

    void setColor(long nativeAnnoToolHandle, int color);

    /**
     * Colour and line width are read for a given tool type, but setColor and setLineWidth take no
     * tool type.
     */
    int getColor(long nativeAnnoToolHandle, int toolType);

    void setLineWidth(long nativeAnnoToolHandle, int thickness);

    int getLineWidth(long nativeAnnoToolHandle, int toolType);

    /**
     * May return null, so callers check the result before reading the page info.
     */
    @Nullable int[] getAnnoPageInfo(long nativeAnnoToolHandle);

    @Nullable AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long nativeAnnoToolHandle);

    void setAnnoTool(long nativeAnnoToolHandle, int toolType);

    int getCurrentTool(long nativeAnnoToolHandle);

    void onEntryPointClick(long nativeAnnoToolHandle);

    void closeToolBar(long nativeAnnoToolHandle);

    void setTextFontSize(long nativeAnnoToolHandle, int fontSize);

    void setTextBold(long nativeAnnoToolHandle, boolean isBold);

    void setTextItalic(long nativeAnnoToolHandle, boolean isItalic);

    /**
     * Pages are addressed by a long pageId both here and in deletePage.
     */
    void switchPage(long nativeAnnoToolHandle, long pageId);

    boolean canExport(long nativeAnnoToolHandle);

    void deletePage(long nativeAnnoToolHandle, long pageId);

    boolean isToolValid(long nativeAnnoToolHandle, int toolType);

    void requestUpdateUIStatus(long nativeAnnoToolHandle);
}
