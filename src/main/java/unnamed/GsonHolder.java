/*
 * Builds one Gson instance on first request and hands the same one back afterwards. It is
 * configured so Uri values travel as plain strings through the nested UriAdapter, and
 * SoundsHomeSection is read through its own Deserializer.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonHolder {
    private static Gson gson;
    public static Gson getGson() {
        // The instance is created lazily here and kept in the static field, so later calls skip
        // the builder.
        if(gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriAdapter())
                    .registerTypeAdapter(com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection.class,
                            com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection.Deserializer.INSTANCE)
                    .create();
        }
        return gson;
    }

    static class UriAdapter extends TypeAdapter {
        private UriAdapter() {}

        @Override
        public Object read(JsonReader reader) throws IOException {
            return readUri(reader);
        }

        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            writeUri(writer, (Uri) value);
        }

        public void writeUri(JsonWriter writer, Uri value) throws IOException {
            // A null Uri is written as a JSON null rather than as a string.
            if(value == null) {
                writer.nullValue();
            } else {
                writer.value(value.toString());
            }
        }

        public Uri readUri(JsonReader reader) throws IOException {
            // Reads the current token as a string and hands the parsing to UriUtils.parseUri.
            return UriUtils.parseUri(reader.nextString());
        }
    }
}
