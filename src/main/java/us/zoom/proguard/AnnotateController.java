package us.zoom.proguard;

import com.belrozo.annotate.AnnoToolType;

/** The annotation controls a host app's toolbar drives on an SDK share view: start, stop, tool, undo, redo, erase. */
public interface AnnotateController {
    void startAnnotation();

    void stopAnnotation();

    void setCurAnnoTool(AnnoToolType toolType);

    void undo();

    void redo();

    void eraseAll();
}
