package us.zoom.unite.base;

import java.util.List;

/** Result of a file pick for a web page: result 0 with the picked files, or an error code with none. */
public interface IFilePickerCallback {
    void onPick(int result, List<UnifyWebviewFileInfo> fileList);
}
