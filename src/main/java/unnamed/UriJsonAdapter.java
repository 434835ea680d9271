/*
 * Gson tree-model converter for Uri. serialize writes the Uri's toString as a JSON string
 * primitive, and deserialize reads the element as a string and parses it with Uri.parse. The
 * untyped interface methods cast and delegate to the typed serializeUri and deserializeUri.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class UriJsonAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(final JsonElement json, final java.lang.reflect.Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return deserializeUri(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(final Object src, final java.lang.reflect.Type typeOfSrc, final JsonSerializationContext context) {
        return serializeUri((Uri) src, typeOfSrc, context);
    }

    public JsonElement serializeUri(final Uri _uri, final java.lang.reflect.Type typeOfSrc, final JsonSerializationContext context) {
        // The type and context arguments are not used, so the result depends only on the Uri text.
        return new JsonPrimitive(_uri.toString());
    }
    public Uri deserializeUri(final JsonElement json, final java.lang.reflect.Type typeOfT, final JsonDeserializationContext context) throws JsonParseException
    {
        // Reads the element with getAsString, so the element has to be a primitive that Gson can
        // return as a string.
        return Uri.parse(json.getAsString());
    }
}
