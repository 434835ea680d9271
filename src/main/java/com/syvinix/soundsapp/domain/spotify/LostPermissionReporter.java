/*
 * Saves one lost-permission report, a track set id plus a track index, as JSON in the app's
 * private file storage, and reads it back once. Loading deletes the file after a successful parse.
 * Both operations are cold Observables subscribed on the io scheduler, so the file is not touched
 * until someone subscribes. Each emits the report, or null when the work fails, and then
 * completes. The report is also Parcelable, so it can travel in a Parcel independently of the
 * file.
 */
package com.syvinix.soundsapp.domain.spotify;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.ObjectsHelper;
import com.syvinix.soundsapp.data.music.model.TrackSetId;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import unnamed.GsonHolder;

/**
 * Helper class that allows to save and load
 * lost permission reports into a file.
 */
public class LostPermissionReporter {
    private static final String TAG = Log.makeTag(LostPermissionReporter.class);

    public final Context context;

    @Inject
    public LostPermissionReporter(final Context context) {
        this.context = context;
    }

    /**
     * Saves report into a JSON file.
     *
     * @param report report
     * @return persisted object
     */
    public Observable<LostPermissionReport> saveReport(final LostPermissionReport report) {
        // Failures are not passed to onError but turned into a null item, so subscribers must
        // check the emitted value for null instead of relying on an error callback.
        return Observable.create((final Subscriber<? super LostPermissionReport> s) -> {
            Log.debug(TAG, "Write lost permission report");

            try {
                final String json = GsonHolder.getGson().toJson(report);

                // MODE_PRIVATE overwrites any earlier file, so only the latest report is kept; the
                // file name must stay identical to the one loadReport opens and deletes.
                final FileOutputStream fos = context.openFileOutput(
                        "lost_permission.json",
                        Context.MODE_PRIVATE
                );

                // getBytes uses the platform default charset, which matches the default used by
                // the InputStreamReader in loadReport.
                fos.write(json.getBytes());
                fos.close();

                s.onNext(report);
            }
            catch (final Exception e) {
                Log.error(TAG, "Failed to write lost permission report: " + e, e);
                s.onNext(null);
            }

            s.onCompleted();
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads report from a JSON file and deletes the file.
     *
     * @return persisted object
     */
    public Observable<LostPermissionReport> loadReport() {
        return Observable.create((final Subscriber<? super LostPermissionReport> s) -> {
            Log.debug(TAG, "Write lost permission report");

            try {
                final FileInputStream fis = context.openFileInput(
                        "lost_permission.json"
                );

                final BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

                final StringBuilder sb = new StringBuilder();

                String read;

                // readLine drops line breaks, but joining lines without separators still yields
                // parseable JSON, since raw line breaks in JSON can only be whitespace between
                // tokens.
                while ((read = reader.readLine()) != null) {
                    sb.append(read);
                }

                s.onNext((LostPermissionReport) GsonHolder.getGson().fromJson(sb.toString(), LostPermissionReport.class));
                // The file is deleted only after parsing succeeded and the report was emitted, so
                // a saved report is delivered at most once; if parsing throws, the file stays in
                // place.
                context.deleteFile("lost_permission.json");
            }
            catch (final Exception e) {
                // A missing file is the normal case when no report was saved, so it is not logged
                // as an error, though it still emits null.
                if (!(e instanceof FileNotFoundException)) {
                    Log.error(TAG, "Failed to read lost permission report: "+e, e);
                }
                s.onNext(null);
            }

            s.onCompleted();
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Holds a single parcelable report.
     */
    public static class LostPermissionReport implements Parcelable {

        /** Parcelable generator. */
        public static final Parcelable.Creator<LostPermissionReport> CREATOR =
                new Parcelable.Creator<LostPermissionReport>() {
                    @Override
                    public LostPermissionReport createFromParcel(final Parcel parcel) {
                        return new LostPermissionReport(parcel);
                    }

                    @Override
                    public LostPermissionReport[] newArray(final int size) {
                        return new LostPermissionReport[size];
                    }
                };

        /** Track set id of the report. */
        public final TrackSetId trackSetId;

        /** Track index that was currently playing. */
        public final int trackIndex;

        public LostPermissionReport(final TrackSetId trackSetId, final int trackIndex) {
            this.trackSetId = trackSetId;
            this.trackIndex = trackIndex;
        }

        @Override
        public String toString() {
            return new ObjectsHelper.ToStringer(getClass())
                    .add("id", trackSetId)
                    .add("trackIdx", trackIndex)
                    .toString();
        }

        @Override
        public boolean equals(final Object other) {
            return other instanceof LostPermissionReport &&
                    ObjectsHelper.equal(trackSetId, ((LostPermissionReport) other).trackSetId) &&
                    trackIndex == ((LostPermissionReport) other).trackIndex;
        }

        @Override
        public int hashCode() {
            // The hash combines the same two fields that equals compares, keeping equal reports at
            // equal hash codes.
            return ObjectsHelper.hash(new Object[]{trackSetId, trackIndex});
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Write order must match the read order in the Parcel constructor: trackSetId first,
            // then trackIndex.
            dest.writeParcelable(trackSetId, 0);
            dest.writeInt(this.trackIndex);
        }

        protected LostPermissionReport(final Parcel in) {
            // TrackSetId's own class loader is passed so the nested Parcelable can be recreated
            // from the Parcel.
            this.trackSetId = in.readParcelable(TrackSetId.class.getClassLoader());
            this.trackIndex = in.readInt();
        }
    }
}
