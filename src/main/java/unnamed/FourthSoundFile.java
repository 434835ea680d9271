package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reader of MP4 audio (m4a): reads the sound track's sample table from the moov box; each AAC
 * frame's size stands for its gain. The getters follow Mp3SoundFile: getSampleRate gives the
 * frame count, getNumFrames the sample rate and getFrameLens the gains.
 */
public class FourthSoundFile extends CheapSoundFile {

    private int numFrames;
    private int[] frameGains = new int[0];
    private int sampleRate;

    public static Factory getFactory() {
        return new Factory() {
            @Override
            public String[] getSupportedExtensions() {
                return new String[] { "m4a", "mp4" };
            }

            @Override
            public CheapSoundFile create() {
                return new FourthSoundFile();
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
        // Reset here so that a file without a sound track reports 0 frames, not the previous
        // file's.
        frameGains = new int[0];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long length = in.length();
            long pos = 0;
            while (pos + 8 <= length) {
                in.seek(pos);
                // Unsigned 32-bit box size that includes the 8-byte size-and-type header.
                long size = in.readInt() & 0xffffffffL;
                String type = readType(in);
                int header = 8;
                // Size 1 means a 64-bit size follows the type, giving a 16-byte header. Size 0
                // means the box runs to the end of the file.
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = length - pos;
                }
                // A box smaller than its own header would not move pos past it.
                if (size < header) {
                    throw new IOException("Bad MP4 box " + type + " in " + file);
                }
                if ("moov".equals(type)) {
                    // The whole moov body is read into memory; its size must fit in an int.
                    byte[] moov = new byte[(int) (size - header)];
                    in.readFully(moov);
                    parseContainer(moov, 0, moov.length, false);
                    // Only the first moov box is read.
                    break;
                }
                pos += size;
            }
        }
        // Reported once, at the end; the listener's answer is not checked.
        if (progressListener != null) {
            progressListener.reportProgress(1.0);
        }
    }

    /** Walks the boxes in [start, end); returns true once a sound track's table was read. */
    private boolean parseContainer(byte[] b, int start, int end, boolean sound) {
        int pos = start;
        while (pos + 8 <= end) {
            int size = readInt(b, pos);
            String type = new String(b, pos + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            // Any size under 8, including the 1 and 0 escapes, or a box running past end, stops
            // this walk with false.
            if (size < 8 || pos + size > end) {
                return false;
            }
            int body = pos + 8;
            switch (type) {
                case "trak":
                    // Children of a trak whose handler is sound are read as sound. The first sound
                    // track with an stsz ends the whole walk.
                    if (parseContainer(b, body, pos + size, isSoundTrack(b, body, pos + size))) {
                        return true;
                    }
                    break;
                case "mdia":
                case "minf":
                case "stbl":
                    if (parseContainer(b, body, pos + size, sound)) {
                        return true;
                    }
                    break;
                case "mdhd":
                    // The media time scale, in ticks per second, stands as the sample rate.
                    // body[0] is the version byte.
                    if (sound) {
                        // version 1 has 64-bit times before the time scale
                        sampleRate = b[body] == 1 ? readInt(b, body + 20) : readInt(b, body + 12);
                    }
                    break;
                case "stsz":
                    if (sound) {
                        readSampleSizes(b, body);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            pos += size;
        }
        return false;
    }

    /** True when the trak's hdlr box names a sound handler. */
    private static boolean isSoundTrack(byte[] b, int start, int end) {
        // Scans for the first "hdlr" bytes anywhere in the trak. The handler type lies 12 bytes
        // on, past the 4-byte version and flags and a 4-byte pre-defined field.
        for (int i = start; i + 16 <= end; i++) {
            if (b[i] == 'h' && b[i + 1] == 'd' && b[i + 2] == 'l' && b[i + 3] == 'r') {
                return b[i + 12] == 's' && b[i + 13] == 'o' && b[i + 14] == 'u' && b[i + 15] == 'n';
            }
        }
        return false;
    }

    private void readSampleSizes(byte[] b, int body) {
        // The stsz body holds 4 bytes of version and flags, then the fixed size and the count. One
        // 4-byte size per sample follows only when the fixed size is 0.
        int fixedSize = readInt(b, body + 4);
        int count = readInt(b, body + 8);
        // The count is capped by the bytes left to the end of the moov buffer. Example: 112 bytes
        // from body to the end give (112 - 12) / 4 = 25 sizes at most.
        int available = fixedSize == 0 ? (b.length - body - 12) / 4 : count;
        // A count read as negative gives 0 frames.
        numFrames = Math.max(0, Math.min(count, available));
        frameGains = new int[numFrames];
        for (int i = 0; i < numFrames; i++) {
            frameGains[i] = fixedSize != 0 ? fixedSize : readInt(b, body + 12 + 4 * i);
        }
    }

    private static String readType(RandomAccessFile in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static int readInt(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 24) | ((b[pos + 1] & 0xff) << 16)
                | ((b[pos + 2] & 0xff) << 8) | (b[pos + 3] & 0xff);
    }
}
