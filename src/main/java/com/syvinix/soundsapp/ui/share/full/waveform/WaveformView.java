/*
 * Draws an audio waveform as one vertical line per horizontal pixel, built from the per-frame
 * lengths of a CheapSoundFile. setSoundFile or setSecondsToDisplay calls refresh, which runs
 * computeValues. That method smooths, clips and normalises the frame lengths, then resamples them
 * into amplitudes sized to the measured width and the display span. onDraw then lazily turns the
 * amplitudes into pixel heights and paints a window of them starting at offset, colouring samples
 * up to playback as played. Touches and flings go to a WaveformListener, which also hears each
 * draw and the end of playback.
 */
package com.syvinix.soundsapp.ui.share.full.waveform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

/**
 * WaveformView is an Android view that displays a visual representation
 * of an audio waveform, computed from the frame values of a CheapSoundFile.
 */
public class WaveformView extends View {

    private static final String logTag = Log.tagFor(WaveformView.class);

    /**
     * Receives touch, fling, draw and playback events from the waveform.
     */
    public interface WaveformListener {
        /**
         * Touch positions arrive as the event's x divided by 4; waveformFling gets the horizontal
         * fling velocity from the gesture detector.
         */
        void waveformTouchStart(float x);
        void waveformTouchMove(float x);
        void waveformTouchEnd();
        void waveformFling(float x);
        /**
         * Called at the end of every onDraw that has a sound file; onPlaybackEnd comes first when
         * playback has passed the drawn window.
         */
        void waveformDraw();
        void onPlaybackEnd();
    }

    // Paints for the unplayed and played parts
    private Paint linePaint;
    private Paint playedPaint;

    /**
     * Filled in refresh from getNumFrames and getSamplesPerFrame respectively; with
     * secondsToDisplay they fix how many frames fit the view's width.
     */
    private int sampleRate;
    private int frameCount;
    /**
     * Length of amplitudes and, after computeHeights, of heights.
     */
    private int sampleCount;

    private int secondsToDisplay;
    /**
     * Index into heights of the sample drawn at column 0; onDraw may pull it back so the window
     * stays filled.
     */
    private int offset;
    /**
     * Sample index up to and including which the played paint is used; -1 and 0 both show nothing
     * as played.
     */
    private int playback;
    /**
     * Waveform samples per frame, derived in computeValues from the width and the display span.
     */
    private double scale;

    private WaveformListener listener;
    @Nullable private CheapSoundFile soundFile;
    private GestureDetector gestureDetector;

    /**
     * Per-sample values in 0..1; heights holds the same values scaled to pixels and is null until
     * onDraw rebuilds it.
     */
    private double[] amplitudes;
    private int[] heights;
    private boolean valuesReady;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor preview the view stops here, leaving the paints and the gesture
        // detector unset.
        if (isInEditMode()) {
            return;
        }

        setFocusable(false);

        // Get the render resources.
        Resources res = getResources();
        linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(res.getColor(R.color.waveform_unplayed));
        playedPaint = new Paint();
        playedPaint.setAntiAlias(false);
        playedPaint.setColor(res.getColor(R.color.waveform_played));

        // Only fling is handled; onFling returns true so the detector reports the event as
        // consumed.
        gestureDetector = new GestureDetector(
                context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                        if (listener != null) {
                            listener.waveformFling(vx);
                        }
                        return true;
                    }
                }
        );

        soundFile = null;
        sampleCount = 0;
        amplitudes = null;
        heights = null;
        offset = 0;
        playback = -1;
        valuesReady = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes the event, as for the up event ending a fling, the switch is
        // skipped, so that gesture ends with waveformFling instead of waveformTouchEnd.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.waveformTouchStart(event.getX() / 4F);
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.waveformTouchMove(event.getX() / 4F);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.waveformTouchEnd();
                break;
            default:
        }
        // Every event is reported consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setSoundFile(CheapSoundFile soundFile, int secondsToDisplay) {
        this.soundFile = soundFile;
        this.secondsToDisplay = secondsToDisplay;
        refresh();
    }

    public void setSecondsToDisplay(int secondsToDisplay) {
        this.secondsToDisplay = secondsToDisplay;
        refresh();
    }

    /**
     * Amplitudes are sized to the measured width at this moment, which is 0 before layout and then
     * gives an empty waveform; heights is cleared so the next draw rebuilds it at the current
     * height.
     */
    public void refresh() {
        if (soundFile != null) {
            // The field named sampleRate takes getNumFrames and frameCount takes
            // getSamplesPerFrame; computeValues divides the first by the second.
            sampleRate = soundFile.getNumFrames();
            frameCount = soundFile.getSamplesPerFrame();

            Log.debug(logTag, "Sample rate: " + sampleRate + " and s/frames: " + frameCount);
        }

        computeValues(getMeasuredWidth());
        heights = null;
        invalidate();
    }

    /**
     * Only stores the value; the new position shows on the next draw.
     */
    public void setPlayback(int playback){
        this.playback = playback;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Like setPlayback this only stores the value, and onDraw may still clamp it.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /**
     * Hook for one vertical line at column x; subclasses can override it to change how each sample
     * is drawn.
     */
    protected void drawLine(Canvas canvas, int x, int y0, int y1, Paint paint) {
        canvas.drawLine(x, y0, x, y1, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) {
            return;
        }

        // heights depends on the view height, so it is built here during drawing rather than in
        // refresh.
        if(heights == null){
            computeHeights();
        }

        // Draw waveform
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int start = offset;
        int width = heights.length - start;
        int count = measuredWidth;

        int ctr = measuredHeight / 2;

        // Not enough values left after the offset: move the offset back
        if (width < measuredWidth) {
            // Example: with 500 heights, width 300 and offset 300, only 200 remain, so start and
            // offset become 500 - 300 - 1 = 199 and the columns show samples 199 to 498; with
            // fewer heights than columns start goes to 0.
            start = heights.length - measuredWidth - 1;
            offset = start;
            if (start < 0) {
                offset = 0;
                start = 0;
            }
        }

        int end = heights.length;
        // The loop stops when the samples run out, leaving the rest of the view blank.
        for (int i = 0; i < count; i++) {
            int idx = Math.max(0, start) + i;
            if (idx >= end) {
                break;
            }

            // playback > 0 excludes both -1 and 0, so played colouring starts once playback
            // reaches 1.
            Paint paint = (playback > 0 && idx <= playback) ? playedPaint : linePaint;
            // Lines run from ctr - h to ctr + 1 + h, so a zero height still leaves a one-pixel
            // mark at the centre.
            drawLine(canvas, i, ctr - heights[idx], ctr + 1 + heights[idx], paint);
        }

        // Fires once playback reaches the first sample past the visible window, and again on every
        // draw while it stays there.
        if (playback >= start + count && listener != null) {
            listener.onPlaybackEnd();
        }

        if (listener != null) {
            listener.waveformDraw();
        }
    }

    /**
     * Turns frame lengths into per-sample amplitudes in 0..1, setting scale and sampleCount on the
     * way.
     */
    private void computeValues(int desiredWidth) {
        if (soundFile == null) {
            Log.debug(logTag, "computeValues, soundsFile is null");
            return;
        }

        // Number of frames in the sound file.
        int nLines = soundFile.getSampleRate();
        // nLines, read from getSampleRate, sets how many gains are built, so frameLens must hold
        // at least that many entries.
        int[] frameLens = soundFile.getFrameLens();

        double[] gains = new double[nLines];

        // Interior gains average a frame with its two neighbours and the ends average two;
        // frameLens {3, 6, 9} gives gains {4.5, 6, 7.5}.
        if (nLines == 1) {
            gains[0] = frameLens[0];
        } else if (nLines == 2) {
            gains[0] = frameLens[0];
            gains[1] = frameLens[1];
        } else if (nLines > 2) {
            gains[0] = (frameLens[0] / 2.0) + (frameLens[1] / 2.0);

            for (int i = 1; i < nLines - 1; i++) {
                gains[i] = (frameLens[i - 1] / 3.0) + (frameLens[i] / 3.0) + (frameLens[i + 1] / 3.0);
            }

            gains[nLines - 1] = (frameLens[nLines - 2] / 2.0) + (frameLens[nLines - 1] / 2.0);
        }

        // Find the range of values
        double minGain = 0.0;
        double maxGain = 1.0;
        for (int i = 0; i < nLines; i++) {
            if (gains[i] > maxGain) {
                maxGain = gains[i];
            }
        }

        // Normalize values for display
        double scaleFactor = 1.0;
        // Peaks above 255 are scaled so the largest maps to 255, e.g. 510 gives a factor of 0.5;
        // smaller peaks keep factor 1.
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }

        // Local double array shadowing the int heights field; it holds per-frame values, not pixel
        // heights.
        double[] heights = new double[nLines];

        // Build histogram of 256 bins
        int[] histogram = new int[256];
        // maxGain is reused as the highest histogram bin actually filled.
        maxGain = 0;

        for (int i = 0; i < nLines; i++) {
            int k = (int) (gains[i] * scaleFactor);
            if (k < 0) {
                k = 0;
            } else if (k > 255) {
                k = 255;
            }

            if (k > maxGain) {
                maxGain = k;
            }
            histogram[k]++;
        }

        // Calculate clipped values
        minGain = 0;
        int total = 0;
        // minGain climbs bin by bin until at least nLines / 20 values lie below it, ending one
        // past the last bin counted; under 20 lines the limit is 0 and minGain stays 0.
        while (minGain < 255 && total < nLines / 20) {
            total += histogram[(int)minGain];
            minGain += 1.0;
        }

        total = 0;
        // maxGain likewise drops until nLines / 100 values lie above it, never going below 2;
        // under 100 lines it stays at the top filled bin.
        while (maxGain > 2 && total < nLines / 100) {
            total += histogram[(int)maxGain];
            maxGain -= 1.0;
        }

        double range = maxGain - minGain;
        for (int i = 0; i < nLines; i++) {
            // Maps minGain..maxGain onto 0..1 and clamps, so the clipped outliers saturate at 0 or
            // 1.
            double h = (gains[i] * scaleFactor - minGain) / range;
            if (h < 0) {
                h = 0;
            } else if (h > 1) {
                h = 1;
            }

            // Squaring keeps 0 and 1 but lowers middle values, e.g. 0.5 becomes 0.25.
            heights[i] = h * h;
        }

        int numFrames = nLines;

        // Example: sampleRate 44100, frameCount 1152 and 10 seconds give 38.28 × 10 ≈ 382.8 frames
        // across the view; a width of 1080 makes scale ≈ 2.82, and 1000 frames give 2821 samples.
        double nominatorRatio = sampleRate * 1.0 / frameCount;
        double nominatorSecondsRation = nominatorRatio * secondsToDisplay;

        scale = (1.0 * desiredWidth) / nominatorSecondsRation;

        sampleCount = (int)Math.round(numFrames * scale);
        this.amplitudes = new double[sampleCount];

        if (numFrames <= 1) {
            // With a single frame every amplitude takes its height, with none they stay zero
            double v;
            if (numFrames == 1) v = heights[0];
            else v = 0.0;

            for (int i = 0; i < sampleCount; i++) {
                amplitudes[i] += v;
            }
        } else if (scale > 1) {
            // More samples than frames: interpolate between neighbouring frames
            int width = (int) scale;
            double fvalue = 0.0, delta = 0.0;
            int numberIndex = 0;

            // Every width = (int) scale samples, frame k = round(i / scale) is re-read, and the
            // samples after it add numberIndex / scale of the step to the next frame. With scale
            // 2.5, samples 0 and 1 are h0 and h0 + 0.4(h1 - h0), and sample 2 restarts at frame
            // round(0.8) = 1.
            for (int i = 0; i < sampleCount; i++) {
                if (numberIndex == 0) {
                    int k = (int)Math.round(i / scale);
                    if (k >= numFrames) {
                        fvalue = delta = 0.0;
                    } else if (k + 1 >= numFrames) {
                        fvalue = heights[k];
                        delta = 0.0;
                    } else {
                        fvalue = heights[k];
                        delta = heights[k + 1] - fvalue;
                    }
                }

                // numberIndex stays below width, which is at most scale, so the fraction is under
                // 1 and the value stays between the two frames.
                this.amplitudes[i] = fvalue + (numberIndex / scale) * delta;
                numberIndex++;
                if (numberIndex == width) {
                    numberIndex = 0;
                }
            }
        } else {
            // Fewer samples than frames: average groups of frames
            int width = (int)Math.round(1 / scale);
            // Each sample averages width = round(1 / scale) consecutive frames; scale 0.3 gives
            // width 3, so sample i averages frames 3i to 3i + 2. Groups that run past the end
            // repeat the last frame's height, and a scale of exactly 1 copies frames one to one.
            for (int i = 0; i < sampleCount; i++) {
                double sum = 0.0;
                for (int j = 0; j < width; j++) {
                    int k = i * width + j;
                    if (k < numFrames) {
                        sum += heights[k];
                    } else {
                        sum += heights[numFrames - 1];
                    }
                }

                amplitudes[i] = sum / width;
            }
        }

        valuesReady = true;
    }

    /**
     * Turns amplitudes into pixel half-heights of at most measuredHeight / 2 - 1 so drawn lines
     * stay inside the view; height 200 gives ctr 99, and an amplitude of 0.5 becomes 49.
     */
    private void computeHeights() {
        int measuredHeight = getMeasuredHeight();
        int ctr = (measuredHeight / 2) - 1;
        heights = new int[sampleCount];

        for (int i = 0; i < sampleCount; i++) {
            double value = amplitudes[i];
            heights[i] = (int)(value * ctr);
        }
    }
}
