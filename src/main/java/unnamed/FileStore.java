package unnamed;

/** Where the files of a share video are kept; MediaFileManager is it. */
public interface FileStore {
}
