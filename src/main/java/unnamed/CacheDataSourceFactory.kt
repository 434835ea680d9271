package unnamed

/** The OkHttp data source that CacheDataSource fills its buffer from and falls back to. */
typealias CacheDataSourceFactory = HttpSourceFactory
