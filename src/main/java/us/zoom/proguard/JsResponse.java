package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The native side's answer to a page message: the script to run in the page (for a JSON answer,
 * JsCallbackFormatter.format(json)); none when there is nothing to send back. The result code
 * tells the sender how the message was handled (0: handled).
 */
public class JsResponse {

    @Nullable
    private final String script;
    private final int resultCode;

    private JsResponse(@NonNull Builder builder) {
        this.script = builder.script;
        this.resultCode = builder.resultCode;
    }

    @Nullable
    public String getScript() {
        return script;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class Builder {
        @Nullable
        private String script;
        private int resultCode;
        @Nullable
        private StringProducer sink;
        @Nullable
        private String message;

        @NonNull
        public Builder setScript(@Nullable String script) {
            this.script = script;
            return this;
        }

        @NonNull
        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /** A native message for the page: its script is sink.produce(message) unless a script is set. */
        @NonNull
        public Builder setSink(@Nullable StringProducer sink) {
            this.sink = sink;
            return this;
        }

        @NonNull
        public Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NonNull
        public JsResponse build() {
            if (script == null && sink != null && message != null) {
                script = sink.produce(message);
            }
            return new JsResponse(this);
        }
    }
}
