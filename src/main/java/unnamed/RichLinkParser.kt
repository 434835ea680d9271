/*
 * Downloads a page with OkHttp on whatever thread subscribes, then reads preview fields out of the
 * raw HTML with regular expressions rather than a parsed document. extractUrl finds the link,
 * fetchMetaData downloads it, and parse fills a RichLinkMetaData. parse falls back to the title
 * tag and the plain description meta tag, and finally to empty strings.
 */
package unnamed

import android.util.Patterns
import com.syvinix.soundsapp.data.richlink.RichLinkMetaData
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * Finds the first link of a message and reads the page's preview data (title, description,
 * picture, site) from its Open Graph or HTML head tags.
 */
class RichLinkParser {

    /** The first web address in the text, with https added when it has no scheme; null if none. */
    fun extractUrl(text: String?): String? {
        val matcher = Patterns.WEB_URL.matcher(text ?: return null)
        if (!matcher.find()) return null
        val url = matcher.group()
        return if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "https://$url"
    }

    fun fetchMetaData(url: String): Observable<RichLinkMetaData> = Observable.fromCallable {
        val request = Request.Builder().url(url).build()
        // A missing body gives an empty page, so every field falls back to empty, and use closes
        // the response. The HTTP status is not checked, so the body of any response is parsed.
        val html = client.newCall(request).execute().use { it.body()?.string() ?: "" }
        parse(url, html)
    }

    internal fun parse(url: String, html: String): RichLinkMetaData {
        val data = RichLinkMetaData()
        data.setUrl(url)
        data.setTitle(meta(html, "og:title") ?: titleTag(html) ?: "")
        data.setDescription(meta(html, "og:description") ?: meta(html, "description") ?: "")
        data.setImageUrl(meta(html, "og:image") ?: "")
        data.setSiteName(meta(html, "og:site_name") ?: "")
        data.setMediaType(meta(html, "og:type") ?: "")
        return data
    }

    private fun meta(html: String, name: String): String? {
        val escaped = Regex.escape(name)
        // The two patterns cover the attribute order either way, property or name before content
        // or after it. The backreference lets the content end only at the same quote type that
        // opened it, so apostrophes inside double quotes are kept.
        val patterns = listOf(
                Regex("<meta[^>]+(?:property|name)=[\"']$escaped[\"'][^>]*content=([\"'])((?:(?!\\1)[\\s\\S])*)\\1", RegexOption.IGNORE_CASE),
                Regex("<meta[^>]+content=([\"'])((?:(?!\\1)[\\s\\S])*)\\1[^>]*(?:property|name)=[\"']$escaped[\"']", RegexOption.IGNORE_CASE))
        // The first pattern that matches wins. Content that is empty after trimming becomes null,
        // so the caller's fallback applies.
        return patterns.firstNotNullOfOrNull { it.find(html)?.groupValues?.get(2) }?.trim()?.ifEmpty { null }
    }

    private fun titleTag(html: String): String? =
            Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.trim()

    private companion object {
        // One client is shared by all instances, with 10-second connect and read timeouts on each
        // fetch.
        val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build()
    }
}
