package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reader of raw AAC files (ADTS frames): each frame's length stands for its gain. The getters
 * follow Mp3SoundFile: getSampleRate gives the frame count, getNumFrames the sample rate and
 * getFrameLens the gains.
 */
public class FifthSoundFile extends CheapSoundFile {

    /**
     * Indexed by the 4-bit sampling-frequency field of the ADTS header; indexes 13 to 15 give 0.
     */
    private static final int[] SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0 };

    private int numFrames;
    private int[] frameGains = new int[0];
    private int sampleRate;

    public static Factory getFactory() {
        return new Factory() {
            @Override
            public String[] getSupportedExtensions() {
                return new String[] { "aac" };
            }

            @Override
            public CheapSoundFile create() {
                return new FifthSoundFile();
            }
        };
    }

    @Override
    public int getSampleRate() {
        return numFrames;
    }

    @Override
    public int getNumFrames() {
        return sampleRate;
    }

    @Override
    public int[] getFrameLens() {
        return frameGains;
    }

    @Override
    public void setFile(File inputFile) throws IOException {
        super.setFile(inputFile);
        numFrames = 0;
        // Grows by doubling as frames are found and is trimmed to numFrames once reading stops.
        int[] gains = new int[64];
        long fileSize = file.length();
        long offset = 0;
        byte[] header = new byte[7];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            // Each pass needs a whole 7-byte header before the end of the file.
            while (offset + 7 <= fileSize) {
                // Progress is the share of bytes passed, from 0 to 1. A listener answering false
                // stops the read, and the frames found so far are kept.
                if (progressListener != null
                        && !progressListener.reportProgress((double) offset / fileSize)) {
                    break;
                }
                if (!readFully(in, header)) {
                    break;
                }
                // The sync word is twelve one bits across the first two bytes.
                boolean sync = (header[0] & 0xff) == 0xff && (header[1] & 0xf0) == 0xf0;
                // 13-bit frame length, header included. Example: bytes 3 to 5 of 0x01, 0x20, 0x40
                // give 2048 + 256 + 2 = 2306.
                int frameLen = ((header[3] & 0x03) << 11) | ((header[4] & 0xff) << 3)
                        | ((header[5] & 0xe0) >> 5);
                // A length under 7 is shorter than the header just read, so offset would fall
                // behind the stream.
                if (!sync || frameLen < 7) {
                    // Not a frame start: we can't resync cheaply, stop with what was read
                    break;
                }
                // Each frame overwrites the rate, so the last frame read sets it.
                sampleRate = SAMPLE_RATES[(header[2] & 0x3c) >> 2];
                if (numFrames == gains.length) {
                    gains = java.util.Arrays.copyOf(gains, gains.length * 2);
                }
                gains[numFrames++] = frameLen;
                long toSkip = frameLen - 7;
                // skip may move fewer bytes than asked. The loop repeats until done, or until skip
                // makes no progress at the end of the file.
                while (toSkip > 0) {
                    long skipped = in.skip(toSkip);
                    if (skipped <= 0) {
                        break;
                    }
                    toSkip -= skipped;
                }
                offset += frameLen;
            }
        }
        // Empty when no frame was read.
        frameGains = java.util.Arrays.copyOf(gains, numFrames);
    }

    /**
     * True only when the buffer was filled. False when the stream ended first.
     */
    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int count = in.read(buffer, read, buffer.length - read);
            if (count < 0) {
                return false;
            }
            read += count;
        }
        return true;
    }
}
