/*
 * Runs a command as a child process, forwards each stderr line to an optional listener and returns
 * the exit code, with an optional timeout counted from the start of exec2. The process and start
 * time are fields shared by every method, so one instance runs one command at a time. exec2
 * destroys the process however it exits.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.ffmpeg.FFLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

import rx.functions.Action1;

class CommandRunner {

    private Process process;
    private long startTime;

    /**
     * Executes a Command and not parse the output of the command.
     */
    public int exec2(String command, long timeout, @Nullable Action1<String> outputListener)
            throws IOException, TimeoutException, InterruptedException {
        startTime = System.currentTimeMillis();
        try {
            this.process = java.lang.Runtime.getRuntime().exec(command);
            FFLog.logDebug("Running command");

            try {
                // Only stderr is read, and readLine strips line endings, so a newline is appended
                // before each line is forwarded.
                BufferedReader reader = new BufferedReader(new
                        InputStreamReader(process.getErrorStream()));

                String line;
                while ((line = reader.readLine()) != null) {
                    if (outputListener != null)
                        outputListener.call(line + "\n");

                    // The deadline is only checked when a line arrives, so a process that prints
                    // nothing stays in readLine until its stream closes.
                    checkTimeout(timeout);
                }
            } catch (IOException e) {
                FFLog.logError("Error while reading process output: " + e, e);
            }

            // A positive timeout polls every 10 ms so that checkTimeout can throw
            // TimeoutException, while zero or a negative value waits with no limit.
            if (timeout > 0) {
                while (isProcessAlive()) {
                    FFLog.logDebug("Wait that process is terminating");
                    Thread.sleep(10L);
                    checkTimeout(timeout);
                }
            } else {
                process.waitFor();
            }
            return process.exitValue();
        } finally {
            destroy();
        }
    }

    /**
     * Destroys the running process, if any.
     */
    public void destroy() {
        if (process != null) {
            try {
                process.destroy();
            } catch (Exception e) {

                FFLog.logError("Error while killing process", e);
            }
            process = null;
        }
    }

    private void checkTimeout(long timeout) throws TimeoutException {
        // Example: a startTime of 1000 and a timeout of 500 throw once the clock passes 1500, and
        // a timeout of 0 never throws.
        if (timeout > 0 && System.currentTimeMillis() > startTime + timeout) {
            throw new TimeoutException("FFmpeg timed out");
        }
    }

    private boolean isProcessAlive() {
        if (process == null) {
            return false;
        }

        // exitValue() throws while the process is still running.
        try {
            process.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

}
