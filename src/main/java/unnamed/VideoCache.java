package unnamed;

/** The cache of the share videos' files; MediaFileManager keeps them in its cache folder. */
public interface VideoCache {
}
