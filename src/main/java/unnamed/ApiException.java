/*
 * Wraps a Retrofit error in an unchecked exception and copies out its kind and URL. When a
 * response exists, it also keeps the status, the headers, the raw body text and the top-level JSON
 * fields as a string map. A body that can't be read or parsed is only logged, so construction
 * itself never fails on bad response content.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.syvinix.soundsapp.common.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * This class represents API exceptions. It wraps Retrofit errors and parses the response
 * body error JSON, if there.
 *
 * @see retrofit.RetrofitError
 */
public class ApiException extends RuntimeException {
    private static final String TAG = Log.tagFor(ApiException.class);

    private final RetrofitError.Kind kind;
    private final String url;
    private final int statusCode;
    private final Map<String, String> messages;
    private final List<Header> headers;
    /**
     * Starts empty, so getBody returns "" when there was no response or the body could not be
     * read.
     */
    private String responseBody = "";

    public ApiException(RetrofitError cause) {
        super(cause);
        kind = cause.getKind();
        url = cause.getUrl();
        Response response = cause.getResponse();
        if (response == null) {
            // A status of 0 marks the no-response case, and toString checks for it.
            this.statusCode = 0;
            this.messages = Collections.emptyMap();
            this.headers = Collections.emptyList();

        } else {
            this.statusCode = response.getStatus();
            // A mutable map that is filled only from the top-level keys of the JSON error body.
            this.messages = new ArrayMap<>(2);
            this.headers = response.getHeaders();
            try {
                // Get the response content as it can be also a JSON string and put it
                // in the messages map
                TypedInput body = response.getBody();
                String content;
                if (body instanceof TypedByteArray) {
                    // Byte-array bodies are decoded with the platform default charset. Other
                    // bodies are read as UTF-8 through okio, up to body.length() bytes.
                    content = new String(((TypedByteArray)body).getBytes());
                } else {
                    content = ByteString.read(body.in(), (int) body.length()).utf8();
                }
                // Stored before the JSON parse, so a non-JSON body is still available from getBody
                // even though messages stays empty.
                responseBody =  content;
                JSONObject errors = new JSONObject(content);
                for (Iterator<String> iter = errors.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    // Every value becomes a string, so {"code":42,"errors":["a"]} gives code ->
                    // "42" and errors -> "[\"a\"]".
                    String value = String.valueOf(errors.get(key));
                    this.messages.put(key, value);
                }

            } catch (Exception ex) {
                // Catches null bodies, read failures and invalid JSON alike.
                Log.warn(TAG, "Can't parse response error: " + ex.getMessage());
            }
        }
    }

    @Override
    public String toString() {
        // With no response this ends in ", no response."; otherwise a 404 reads like ",
        // response{status=404, messages={...}}."
        return super.toString() + ", SoundsError: " +
                ", kind=" + getKind() +
                ", url=" + getUrl() +
                (statusCode == 0 ? ", no response." :
                        ", response{status=" + statusCode + ", messages=" + messages + "}.");
    }

    @NonNull
    public RetrofitError.Kind getKind() {
        return kind;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return statusCode;
    }

    /**
     * Returns the internal map itself, which is the immutable Collections.emptyMap when no
     * response was received.
     */
    public Map<String, String> getMessages() {
        return messages;
    }

    public String getBody() { return responseBody; }
}
