package com.belrozo.annotate;

/**
 * An annotation tool a host app of the meeting SDK picks for its share view (AnnotateController.setCurAnnoTool). The views
 * here only pass it through; no tool is named by the code, so none is listed.
 */
public enum AnnoToolType {
}
