// Stand-in for Algolia's search Client: sends several index queries in one POST to <host>/1/indexes/*/queries
// (the request and answer shapes of Algolia's REST API) with okhttp (2.x: the okio on the classpath is okhttp 2's), and gives the answer or the error to the
// handler on the main thread. The host defaults to Algolia's host for the application id; the "algolia.host"
// system property or setHost (e.g. "http://127.0.0.1:8080") points it at a replacement server.
package com.algolia.search.saas;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

public class Client {
    public enum SearchStrategy { NONE, STOP_IF_ENOUGH_MATCHES }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static volatile String host = System.getProperty("algolia.host");

    private final String applicationId;
    private final String apiKey;

    public Client(String applicationId, String apiKey) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public static void setHost(String newHost) {
        host = newHost;
    }

    public String getHost() {
        String h = host;
        return h != null ? h : "https://" + applicationId + "-dsn.algolia.net";
    }

    public void searchMultiple(List<? extends IndexQuery> queries, SearchStrategy strategy, final CompletionHandler handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            JSONArray requests = new JSONArray();
            for (IndexQuery q : queries) {
                requests.put(new JSONObject().put("indexName", q.getIndexName()).put("params", q.getQuery().build()));
            }
            JSONObject body = new JSONObject().put("requests", requests)
                    .put("strategy", strategy == SearchStrategy.STOP_IF_ENOUGH_MATCHES ? "stopIfEnoughMatches" : "none");
            // One host and one try, unlike Algolia's client, which retries a failed request on
            // fallback hosts.
            request = new Request.Builder()
                    .url(getHost() + "/1/indexes/*/queries")
                    .header("X-Algolia-Application-Id", String.valueOf(applicationId))
                    .header("X-Algolia-API-Key", String.valueOf(apiKey))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                    .build();
        } catch (Exception e) {
            main.post(() -> handler.requestCompleted(null, new AlgoliaException(String.valueOf(e.getMessage()), 0)));
            return;
        }
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                main.post(() -> handler.requestCompleted(null, new AlgoliaException(String.valueOf(e.getMessage()), 0)));
            }

            @Override
            public void onResponse(Response response) {
                JSONObject content = null;
                AlgoliaException error = null;
                try {
                    String text = response.body().string();
                    if (response.isSuccessful()) {
                        content = new JSONObject(text);
                    } else {
                        error = new AlgoliaException(text.isEmpty() ? response.message() : text, response.code());
                    }
                } catch (Exception e) {
                    error = new AlgoliaException("Invalid answer: " + e.getMessage(), response.code());
                }
                final JSONObject c = content;
                final AlgoliaException err = error;
                main.post(() -> handler.requestCompleted(c, err));
            }
        });
    }
}
