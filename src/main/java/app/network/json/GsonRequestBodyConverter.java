/*
 * Serialises any object to JSON through the given TypeAdapter and wraps the resulting UTF-8 bytes
 * in a RequestBody tagged with JSON_MEDIA_TYPE. The gson instance only supplies the writer, while
 * the adapter decides what is written.
 */
package app.network.json;

import Cc.i;
import Cc.j;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.norroria.shadow.okhttp3.MediaType;
import com.norroria.shadow.okhttp3.RequestBody;
import com.norroria.shadow.retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import z6.c_2;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final TypeAdapter adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        j buffer = new j();
        Charset charset = StandardCharsets.UTF_8;
        // The writer encodes as UTF-8 to match the charset named in JSON_MEDIA_TYPE.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new i(buffer, 0), charset);
        c_2 jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, obj);
        // Closing the writer before reading the buffer pushes out any characters the
        // OutputStreamWriter still holds, so the body read next is complete.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.g(buffer.B));
    }
}
