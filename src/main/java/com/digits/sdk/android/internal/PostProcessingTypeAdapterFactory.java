/*
 * Gson adapter factory that wraps the adapter Gson would otherwise pick for each type. After
 * deserializing an object, it calls postProcess on that object if it implements PostProcessable.
 * Serialization passes straight through to the delegate.
 */
package com.digits.sdk.android.internal;

import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public class PostProcessingTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter jsonWriter, T value) throws IOException {
                // keep the delegate's write behavior
                delegate.write(jsonWriter, value);
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                T obj = delegate.read(jsonReader);

                // check if T is PostProcessable before calling the PostProcess method
                if (obj instanceof PostProcessable) {
                    ((PostProcessable) obj).postProcess();
                }

                return obj;
            }
        };
    }

    /**
     * Implemented by models that need fixups after Gson fills their fields from JSON.
     */
    public static interface PostProcessable {
        void postProcess();
    }
}
