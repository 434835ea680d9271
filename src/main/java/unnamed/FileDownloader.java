/*
 * Copies the bytes behind a Uri into a local file and emits that file. openStream picks the source
 * by scheme and hands either a FileInputStream or an OkHttp response stream to a callback. That
 * callback writes the stream into the destination with copyStream. All of this runs on the io
 * scheduler once subscribed.
 */
package unnamed;

import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syvinix.soundsapp.common.ErrorManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FileDownloader {

	private final OkHttpClient client;

	@Inject
	public FileDownloader(OkHttpClient client) {
		this.client = client;
	}

	public Observable<File> downloadTo(Uri uri, final File file) {
		return Observable.<File>create(
				subscriber -> {
					// Failures opening the source are thrown as AppException from openStream, not
					// sent to onError. Only open, write and copy failures on the destination reach
					// onError here.
					openStream(uri, (in) -> {
						OutputStream out = null;
						try {
							out = new FileOutputStream(file);
							copyStream(in, out);
						} catch (Exception e) {
							subscriber.onError(e);
							return;
						} finally {
							try {
								if (out != null) {
									out.close();
								}
							} catch (Exception ignore) {
							}
						}

						subscriber.onNext(file);
						subscriber.onCompleted();
					});
				})
				.subscribeOn(Schedulers.io());
	}

	private void openStream(Uri uri, Action1<InputStream> action) {
		String scheme = uri.getScheme();
		if (scheme == null || scheme.startsWith("file")) {
			readFile(uri, action);
		} else {
			readNetwork(uri, action);
		}
	}

	private void readFile(Uri uri, Action1<InputStream> action) {
		File file = new File(uri.getPath());
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// The stream is closed after the action returns, so the action must finish reading
			// before it returns.
			action.call(fis);
		} catch (IOException e) {
			throw new ErrorManager.AppException(ErrorManager.Error.STORAGE, e);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	private void readNetwork(Uri uri, Action1<InputStream> action) {
		Request request = new Request.Builder().url(uri.toString()).build();
		try {
			Response response = client.newCall(request).execute();
			// Any non-2xx response, e.g. 404, closes the body and fails as a NETWORK AppException.
			if (!response.isSuccessful()) {
				response.body().close();
				throw new IOException("Unexpected response code " + response.code());
			}
			InputStream stream = response.body().byteStream();
			action.call(stream);
		} catch (IOException e) {
			throw new ErrorManager.AppException(ErrorManager.Error.NETWORK, e);
		}
	}

	private void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
