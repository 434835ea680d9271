package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reader of PCM WAV files: one frame per 1024 samples, its gain (0-255) from the loudest sample.
 * The getters follow Mp3SoundFile: getSampleRate gives the frame count, getNumFrames the sample
 * rate and getFrameLens the gains.
 */
public class ThirdSoundFile extends CheapSoundFile {

    /**
     * Counted per channel. For example, 16-bit stereo makes a frame of 1024 * 2 * 2 = 4096 bytes.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private int numFrames;
    private int[] frameGains = new int[0];
    private int sampleRate;

    public static Factory getFactory() {
        return new Factory() {
            @Override
            public String[] getSupportedExtensions() {
                return new String[] { "wav" };
            }

            @Override
            public CheapSoundFile create() {
                return new ThirdSoundFile();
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
        // Reset, so a second setFile call does not keep the gains of the earlier file.
        numFrames = 0;
        frameGains = new int[0];
        long fileSize = file.length();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a RIFF file: " + file);
            }
            // The RIFF size is read and ignored; the chunk sizes are followed instead.
            readLe(in, 4);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a WAVE file: " + file);
            }
            int channels = 0;
            int bitsPerSample = 0;
            // Bytes passed so far, starting with the 12-byte RIFF/WAVE header; used only for
            // progress.
            long offset = 12;
            while (true) {
                try {
                    in.readFully(id);
                } catch (EOFException e) {
                    // A file that ends before its data chunk gives zero frames, not an error.
                    return;
                }
                String chunk = new String(id, "US-ASCII");
                long size = readLe(in, 4);
                offset += 8;
                if ("fmt ".equals(chunk)) {
                    int format = (int) readLe(in, 2);
                    channels = (int) readLe(in, 2);
                    sampleRate = (int) readLe(in, 4);
                    readLe(in, 6); // byte rate, block align
                    bitsPerSample = (int) readLe(in, 2);
                    // Only uncompressed PCM (format 1) at 8 or 16 bits is read.
                    if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16) || channels < 1) {
                        throw new IOException("Unsupported WAV format " + format + "/" + bitsPerSample);
                    }
                    // The fields read above take 16 bytes; the rest of the chunk, plus a pad byte
                    // when the size is odd, is skipped. For example, size 18 skips 2.
                    skipFully(in, size + (size & 1) - 16);
                } else if ("data".equals(chunk) && channels > 0) {
                    readData(in, size, channels, bitsPerSample / 8, offset, fileSize);
                    return;
                } else {
                    // Chunks are padded to an even length, so an odd size skips one byte more.
                    skipFully(in, size + (size & 1));
                }
                offset += size + (size & 1);
            }
        }
    }

    private void readData(DataInputStream in, long size, int channels, int bytesPerSample,
            long offset, long fileSize) throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * channels * bytesPerSample;
        // One extra slot holds a short last frame. For example, 10000 bytes in 4096-byte frames
        // gives 3 slots: two full frames and one of 1808 bytes.
        int[] gains = new int[(int) (size / frameBytes) + 1];
        byte[] buffer = new byte[frameBytes];
        long left = size;
        while (left > 0) {
            // A false answer from the listener stops reading; the frames read so far are kept.
            if (progressListener != null
                    && !progressListener.reportProgress((double) offset / fileSize)) {
                break;
            }
            int len = (int) Math.min(frameBytes, left);
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the frame is full or the
            // stream ends.
            while (read < len) {
                int count = in.read(buffer, read, len - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            if (read == 0) {
                break;
            }
            int max = 0;
            // A trailing partial sample is left out.
            for (int i = 0; i + bytesPerSample <= read; i += bytesPerSample) {
                // 16-bit samples are signed little-endian, and >>7 maps 32767 to 255. 8-bit
                // samples are unsigned around 128, and <<1 maps 255 to 254. All channels share one
                // maximum.
                int value = bytesPerSample == 2
                        ? Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))) >> 7
                        : Math.abs((buffer[i] & 0xff) - 128) << 1;
                if (value > max) {
                    max = value;
                }
            }
            // Capped because -32768 and an 8-bit 0 both give 256.
            gains[numFrames++] = Math.min(max, 255);
            left -= read;
            offset += read;
            // A short read means the stream has ended, so no further frame is tried.
            if (read < len) {
                break;
            }
        }
        // Drops the unused slots, for example when the size is an exact multiple of the frame or
        // reading stopped early.
        frameGains = java.util.Arrays.copyOf(gains, numFrames);
    }

    /**
     * Little-endian and unsigned: the bytes 0x10 0x27 give 10000. The stream ending part-way
     * throws EOFException.
     */
    private static long readLe(DataInputStream in, int bytes) throws IOException {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value |= (long) in.readUnsignedByte() << (8 * i);
        }
        return value;
    }

    private static void skipFully(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            // skip may return 0 before the end. Reading one byte then either makes progress or
            // throws EOFException at the end.
            long skipped = in.skip(n);
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            n -= skipped;
        }
    }
}
