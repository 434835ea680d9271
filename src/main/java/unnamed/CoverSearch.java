package unnamed;

import android.util.Base64;

import com.syvinix.soundsapp.data.sounds.SoundsAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import rx.Observable;

/** Reverse image search: the tracks whose cover is the picture, asked of the backend. */
public class CoverSearch {
    private final SoundsAPI api;

    public CoverSearch(SoundsAPI api) {
        this.api = api;
    }

    public ObservableSource<List<CoverMatch>> search(File cover, String mimeType) {
        // defer reads the file on each subscription, not when search() is called; a read failure
        // is emitted as an error.
        return ObservableSource.wrap(Observable.defer(() -> {
            try {
                // The whole file goes as one Base64 line; NO_WRAP adds no line breaks.
                return api.searchCover(Base64.encodeToString(Files.readAllBytes(cover.toPath()), Base64.NO_WRAP), mimeType);
            } catch (java.io.IOException e) {
                return Observable.error(e);
            }
        }));
    }
}
