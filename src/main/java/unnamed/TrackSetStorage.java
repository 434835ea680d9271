/*
 * Saves a track set's track list as JSON in a file named after the set's id and reads it back,
 * each as an Observable that does its file work on the io scheduler. The id is not stored in the
 * file: load rebuilds it from its argument, so save and load must derive the same name through
 * fileName. Each load also prunes other track set files not modified for more than 12 hours,
 * leaving the directory's other files alone.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Stores and loads {@link TrackSet} tracks as JSON files in the app's private files directory.
 */
public class TrackSetStorage {
    private static final String tag = Log.makeTag(TrackSetStorage.class);

    private final Context context;

    @Inject
    public TrackSetStorage(Context context) {
        this.context = context;
    }

    /**
     * Emits the set's id once the file is written, or an error; MODE_PRIVATE replaces any earlier
     * file for the same id.
     */
    public Observable<TrackSetId> save(final TrackSet trackSet) {
        return Observable.<TrackSetId>create(subscriber -> {
            FileOutputStream fos = null;
            try {
                // Only the tracks are serialized; OutOfMemoryError is caught too, since the whole
                // list is built as one string first.
                String tracksStr = GsonHolder.getGson().toJson(trackSet.getTracks());
                fos = context.openFileOutput(fileName(trackSet.getId()), Context.MODE_PRIVATE);
                fos.write(tracksStr.getBytes());
                fos.close();
                subscriber.onNext(trackSet.getId());
            } catch (final OutOfMemoryError | Exception e) {
                // On failure the stream is closed quietly before the error is forwarded, so a
                // failed close can't hide the original error.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the stored set, or null when no file exists so callers can fall back to another
     * source, then runs the cleanup.
     */
    public Observable<TrackSet> load(final TrackSetId trackSetId) {
        return Observable.create(new Observable.OnSubscribe<TrackSet>() {
            @Override
            public void call(final Subscriber<? super TrackSet> subscriber) {
                FileInputStream fis = null;
                try {
                    TrackSet trackSet = null;
                    File file = null;
                    File filesDir = context.getFilesDir();
                    file = new File(filesDir, fileName(trackSetId));
                    if (file.exists()) {
                        fis = new FileInputStream(file);
                        // Lines are appended without line breaks before the whole text is parsed
                        // as a SoundsTrack array.
                        BufferedReader r = new BufferedReader(new InputStreamReader(fis));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }
                        SoundsTrack[] tracks = GsonHolder.getGson().fromJson(total.toString(), SoundsTrack[].class);
                        trackSet = new TrackSet(trackSetId, Arrays.asList(tracks));
                        fis.close();
                    }
                    // The set is delivered before the cleanup, so a cleanup exception reaches
                    // onError after onNext has already fired.
                    subscriber.onNext(trackSet);
                    // delete other track set files older than 12 hours
                    long now = System.currentTimeMillis();
                    // listFiles returns null on an I/O error; that case is only logged, and
                    // loading still succeeds.
                    File[] files = filesDir.listFiles();
                    if (files == null) {
                        final NullPointerException e = new NullPointerException("Empty files returned");
                        Log.error(tag, e.toString(), e);
                    } else {
                        for (File f : files) {
                            // Keeps the file just requested even if it is old; every other track
                            // set file in the directory older than 12 hours is removed.
                            if (!f.getName().equals(file.getName()) && isTrackSetFile(f.getName())) {
                                long lastModif = now - f.lastModified();
                                // For example, a file last modified 13 hours ago is 46,800,000 ms
                                // old, over the 43,200,000 ms limit, and is deleted; a failed
                                // delete is ignored.
                                if (lastModif > TimeUnit.HOURS.toMillis(12)) {
                                    f.delete();
                                }
                            }
                        }
                    }
                } catch (final Exception e) {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ignored) {
                            // ignore
                        }
                    }
                    // The return stops onCompleted from being called a second time below.
                    subscriber.onError(e);
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Names given by {@link #fileName}: the set's type first, ".json" last. Other JSON files of
     * the directory, such as the lost permission report, don't match.
     */
    private static boolean isTrackSetFile(String name) {
        for (TrackSetId.TrackSetType type : TrackSetId.TrackSetType.values()) {
            if (name.startsWith(type.name() + "_") && name.endsWith(".json")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colons in the id's text become underscores before the identifier conversion, so a given id
     * always maps to the same name.
     */
    private String fileName(TrackSetId trackSetId) {
        return StringUtils.toJavaIdentifier(trackSetId.toString().replace(":", "_")) + ".json";
    }

}
