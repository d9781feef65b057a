package us.zoom.proguard;

import java.util.List;

/** Taps on a file or image of an SMS session's shared contents (PBXContentFilesListView). */
public interface PbxContentFileClickListener {
    /** The file tapped, with the ids of the files shown alongside it (the viewer pages through them). */
    void onPBXContentFileClick(String fileId, List<String> sourceList);

    /** True when the long press was handled. */
    boolean onPBXContentFileLongClick(String fileId);
}
