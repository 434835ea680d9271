package unnamed;

import android.content.Context;

import com.syvinix.ffmpeg.ArchHelper;
import com.syvinix.ffmpeg.LibraryLoader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs the FFmpeg binary of the device's architecture: load() installs it from the assets, run()
 * executes one command line with it, kill() stops the running one.
 */
public class FfmpegRunner {

    private final Context context;
    private final CommandRunner commandRunner = new CommandRunner();
    /** A host's own FFmpeg program (setting sounds.ffmpeg.path), run in place of the installed binary when set. */
    private final String hostProgram = System.getProperty("sounds.ffmpeg.path");

    public FfmpegRunner(Context context) {
        // The application context keeps an activity from being held by the runner, with the given
        // context as the fallback.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Installs the binary; emits the architecture it was installed for. */
    public Observable<String> load() {
        // The Observable is cold: each subscription runs the install again.
        return Observable.create((Subscriber<? super String> subscriber) -> {
            try {
                // With a host program nothing is installed, and the JVM's os.arch is emitted
                // instead.
                if (hostProgram != null) {
                    subscriber.onNext(System.getProperty("os.arch"));
                    subscriber.onCompleted();
                    return;
                }
                ArchHelper archHelper = new ArchHelper();
                // The ABI is tried first. The cpuinfo reading is only the fallback when it gives
                // null.
                String arch = archHelper.getAbi();
                if (arch == null) {
                    arch = archHelper.readCpuInfoArch();
                }
                LibraryLoader.FFmpegTarget target = arch == null ? null : LibraryLoader.FFmpegTarget.fromArch(arch);
                if (target == null) {
                    // An unknown or unreadable architecture ends in onError, through the catch
                    // below.
                    throw new IllegalStateException("No FFmpeg binary for this device: " + arch);
                }
                LibraryLoader.install(context, target);
                subscriber.onNext(arch);
                subscriber.onCompleted();
            } catch (Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    /**
     * Runs the binary with the given arguments; each output line is emitted as a one-line list.
     * A non-zero exit ends in an error. timeoutMillis of 0 or less waits without limit.
     */
    public Observable<List<String>> run(String arguments, long timeoutMillis) {
        // Each subscription starts the command again.
        return Observable.create((Subscriber<? super List<String>> subscriber) -> {
            try {
                // The program path and the arguments are joined by one space into a single command
                // line.
                String command = (hostProgram != null ? hostProgram : FileUtils.getFfmpegDirectory(context).getAbsolutePath()) + " " + arguments;
                // Lines are passed on as they arrive, one single-item list per line, before the
                // exit value is known.
                int exitValue = commandRunner.exec2(command, timeoutMillis,
                        line -> subscriber.onNext(Collections.singletonList(line)));
                // A non-zero exit becomes an IOException, sent to onError. Lines already emitted
                // are not taken back.
                if (exitValue != 0) {
                    throw new IOException("FFmpeg exited with " + exitValue);
                }
                subscriber.onCompleted();
            } catch (Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    /** Stops the command that is running, if any. */
    public void kill() {
        // This stops the command that is running, if any.
        commandRunner.destroy();
    }
}
