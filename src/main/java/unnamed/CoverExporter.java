/*
 * Produces the image files a video export needs: a watermark copied out of the app assets, a
 * locally cached copy of a remote image, and a cover picture for FFMPEG. Each method returns a
 * cold Observable that does its work only on subscription and emits one File or VideoCover before
 * completing. Images are loaded synchronously through the injected Picasso instance and written to
 * disk by saveBitmap. For that reason cacheRemoteImage and createCover subscribe on the io
 * scheduler. copyWatermark does not, so it runs on the subscribing thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.WorkerThread;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Class by giving AppContext and a video creation request
 * Is able to produce a VideoCover.
 */
public class CoverExporter {

	private static final String tag = Log.tag(CoverExporter.class);

	private final Context context;
	private final Picasso picasso;

	@Inject
	public CoverExporter(Context context, Picasso picasso) {
		this.context = context;
		this.picasso = picasso;
	}

	/**
	 * Copies the specified watermark from assets into the storage directory
	 *
	 * @param watermarkType, the watermark type
	 * @return the copied watermark file, or null for <code>WatermarkType.NONE</code>
	 */
	public Observable<File> copyWatermark(final WatermarkType watermarkType, final File storage) {
		// For NONE no file is written and the stream emits a single null item, so subscribers must
		// accept a null File.
		if (watermarkType == WatermarkType.NONE) {
			return Observable.just(null);
		}

		return Observable.create(subscriber -> {
			// The name is fixed, so every call overwrites the previous watermark in the same
			// storage directory.
			final File outputFile = new File(storage + "/watermark.png");
			try {
				InputStream buffer = context.getAssets().open(watermarkType.getAssetName());
				// The asset is read with one read call into an array sized by available(), then
				// written out unchanged.
				byte[] bytes = new byte[buffer.available()];
				buffer.read(bytes);
				buffer.close();
				FileOutputStream fileOutput = new FileOutputStream(outputFile);
				fileOutput.write(bytes);
				fileOutput.close();
				subscriber.onNext(outputFile);
				subscriber.onCompleted();
			} catch (Exception e) {
				Log.error(CoverExporter.tag, "Error while getting default watermark: " + e.getMessage(), e);
				subscriber.onError(e);
				subscriber.onCompleted();
			}
		});
	}

	public Observable<File> cacheRemoteImage(String imageUri) {
		return Observable.<File>create(subscriber -> {
			try {
				// The cache file name is constant, so each call replaces the image cached by the
				// previous one.
				File cacheDir = AppContext.getExternalCacheDirectory(context, "multimedia");
				File cachedFile = new File(cacheDir, "image");

				// get() loads synchronously on the calling thread, which is why this Observable
				// subscribes on the io scheduler.
				Bitmap bitmap = picasso
						.load(imageUri)
						.get();

				// Emits the cached file, then completes.
				saveBitmap(bitmap, cachedFile, Bitmap.CompressFormat.PNG);
				subscriber.onNext(cachedFile);
				subscriber.onCompleted();
			} catch (Exception | OutOfMemoryError e) {
				// OutOfMemoryError is caught too, so an image too large to decode is reported
				// through onError.
				subscriber.onError(e);
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Creates a videoCover from a DTO
	 *
	 * @param request
	 * @return an FFMPEG <code>VideoCover</code>
	 */
	public Observable<FfmpegModels.VideoCover> createCover(final VideoCreationRequest request, final File storage) {

		return Observable.<FfmpegModels.VideoCover>create(subscriber -> {

			// The name comes from the share id hash, e.g. "cover-<hash>.jpg", so the same share
			// always reuses one cover file.
			final File coverFile = new File(storage, FileNames.coverFileName(request.shareId));
			Bitmap coverBitmap;
			final FfmpegModels.VideoCover videoCover;

			final Uri imageUri;
			// An explicit cover URI wins. Otherwise the track's big or default artwork is used,
			// and if that is null too a plain colour cover is drawn.
			if (request.coverUri != null) {
				imageUri = request.coverUri;
			} else {
				imageUri = request.shareId.getTrack().getBigOrDefaultArtwork();
			}

			if (imageUri != null) {
				try {
					Log.debug(CoverExporter.tag, "Loading image " + imageUri);
					coverBitmap = picasso
							.load(imageUri)
							.get();
				} catch (Exception | OutOfMemoryError e) {
					Log.error(CoverExporter.tag, "Error while getting image " + imageUri + ", " + e);
					// When the image cannot be loaded, the bundled default_cover.png asset
					// replaces it. Only if that also fails does the stream end in error.
					try {
						coverBitmap = BitmapFactory.decodeStream(context.getAssets().open("default_cover.png"));
					} catch (Exception e2) {
						Log.error(CoverExporter.tag, "Error while fetching default cover " + imageUri + ", " + e);
						// The error emitted is e from the image load.
						subscriber.onError(e);
						return;
					}
				}
				// Width and height come from whichever bitmap was decoded, so they match the file
				// written below.
				videoCover = new FfmpegModels.VideoCover(coverFile, coverBitmap.getWidth(), coverBitmap.getHeight());
			} else {
				Log.debug(CoverExporter.tag, "Loading default cover");
				final Drawable colorDrawable = context.getResources().getDrawable(
						R.color.cyan_200);
				// The colour fallback is a square with the STANDARD export resolution on each
				// side.
				final int resolution = ExportResolution.STANDARD.getResolution();
				coverBitmap = BitmapUtils.drawableToBitmap(colorDrawable, resolution, resolution);
				videoCover = new FfmpegModels.VideoCover(coverFile, resolution, resolution);
			}

			// A write failure surfaces as an AppException thrown from saveBitmap inside this
			// lambda, not through an explicit onError call.
			saveBitmap(coverBitmap, coverFile, Bitmap.CompressFormat.JPEG);
			subscriber.onNext(videoCover);
			subscriber.onCompleted();
		}).subscribeOn(Schedulers.io());
	}

	@WorkerThread
	private File saveBitmap(Bitmap bitmap, File coverFile, Bitmap.CompressFormat compressFormat) {
		Log.info(tag, "Exporting cover into " + coverFile);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(coverFile);
			// Quality 100 is passed for both formats; PNG is lossless and ignores it.
			bitmap.compress(compressFormat, 100, out);
		} catch (Exception e) {
			// Any failure to open or write becomes a STORAGE AppException. The stream is still
			// closed in finally, and errors from close are ignored.
			throw new ErrorManager.AppException(ErrorManager.Error.STORAGE, e,
					"Store bitmap failed: " + e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ignore) {
			}
		}
		return coverFile;
	}
}
