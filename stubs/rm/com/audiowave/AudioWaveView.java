// Stand-in for the audiowave library's AudioWaveView: draws the raw audio bytes as bars, the part up to progress (percent) darker.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {
    private static final int BARS = 64;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] levels = new float[0];
    private float progress;
    private boolean touchable = true;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed colours; XML attributes such as the wave colour are ignored, which the library
        // reads.
        wavePaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(255, 120, 0));
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** Splits the bytes into BARS chunks, each bar the mean amplitude of its chunk (0..1). */
    public void setRawData(byte[] data) {
        int bars = data.length == 0 ? 0 : Math.min(BARS, data.length);
        float[] result = new float[bars];
        for (int b = 0; b < bars; b++) {
            int from = (int) ((long) data.length * b / bars);
            int to = (int) ((long) data.length * (b + 1) / bars);
            long sum = 0;
            for (int i = from; i < to; i++) {
                sum += Math.abs(data[i]);
            }
            result[b] = to > from ? sum / (float) (to - from) / 128f : 0f;
        }
        levels = result;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || getWidth() == 0) {
            return false;
        }
        setProgress(event.getX() * 100f / getWidth());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (levels.length == 0) {
            return;
        }
        float barWidth = getWidth() / (float) levels.length;
        float mid = getHeight() / 2f;
        for (int i = 0; i < levels.length; i++) {
            float half = Math.max(1f, levels[i] * mid);
            Paint paint = (i + 0.5f) * 100f / levels.length <= progress ? progressPaint : wavePaint;
            canvas.drawRect(i * barWidth + barWidth * 0.2f, mid - half, (i + 1) * barWidth - barWidth * 0.2f, mid + half, paint);
        }
    }
}
