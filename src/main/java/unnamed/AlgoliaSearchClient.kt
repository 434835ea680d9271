package unnamed

import com.algolia.search.saas.CompletionHandler
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Client of the Algolia search REST API for one application: sends several queries in one
 * request and answers on a background thread. The host is a setting: System property
 * `sounds.algolia.url`, else Algolia's host of the application.
 */
class AlgoliaSearchClient(private val applicationId: String, private val apiKey: String) {

    enum class SearchStrategy(val value: String) {
        NONE("none"),
        STOP_IF_ENOUGH_MATCHES("stopIfEnoughMatches")
    }

    private val baseUrl: String =
            (System.getProperty("sounds.algolia.url") ?: "https://$applicationId-dsn.algolia.net").trimEnd('/')

    fun searchMultiple(queries: List<IndexedQuery>, strategy: SearchStrategy, handler: CompletionHandler) {
        executor.execute {
            var content: JSONObject? = null
            var error: AlgoliaException? = null
            try {
                content = post("/1/indexes/*/queries", buildBody(queries, strategy))
            } catch (e: AlgoliaException) {
                error = e
            } catch (e: Exception) {
                error = AlgoliaException(e.toString(), 0, e)
            }
            handler.requestCompleted(content, error)
        }
    }

    private fun buildBody(queries: List<IndexedQuery>, strategy: SearchStrategy): JSONObject {
        val requests = JSONArray()
        for (indexed in queries) {
            requests.put(JSONObject()
                    .put("indexName", indexed.indexName)
                    .put("params", indexed.query.toParams()))
        }
        return JSONObject().put("requests", requests).put("strategy", strategy.value)
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.setRequestProperty("X-Algolia-Application-Id", applicationId)
            connection.setRequestProperty("X-Algolia-API-Key", apiKey)
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            if (code !in 200..299) {
                val message = try { JSONObject(text).optString("message", text) } catch (e: Exception) { text }
                throw AlgoliaException(message, code, null)
            }
            return JSONObject(text)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
    }
}
