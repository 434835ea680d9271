package unnamed

import com.google.gson.annotations.SerializedName

/** Asks the medias service to look for media matching a search text. */
class CrawlRequest(@SerializedName("query") val query: String)
