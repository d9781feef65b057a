package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One next step of a call summary: its text, the link it opens (none for plain text) and the task it
 * belongs to. The summary editor changes the text in place.
 */
public class NextStepItem {
    @Nullable
    private String content;
    @Nullable
    private String url;
    @Nullable
    private String taskId;

    public NextStepItem() {
    }

    public NextStepItem(@NonNull PhoneProtos.CallSummaryNextStepProto proto) {
        this.content = proto.getContent();
        this.url = proto.hasUrl() ? proto.getUrl() : null;
        this.taskId = proto.hasTaskId() ? proto.getTaskId() : null;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    /** The step as the core takes it in a summary edit. */
    @NonNull
    public PhoneProtos.CallSummaryNextStepProto toProto() {
        PhoneProtos.CallSummaryNextStepProto.Builder builder = PhoneProtos.CallSummaryNextStepProto.newBuilder();
        if (content != null) {
            builder.setContent(content);
        }
        if (url != null) {
            builder.setUrl(url);
        }
        if (taskId != null) {
            builder.setTaskId(taskId);
        }
        return builder.build();
    }
}
