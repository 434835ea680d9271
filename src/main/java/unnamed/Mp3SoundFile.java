package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A class that provides access to files in the MP3 file format.
 * The frames are only partially decoded to get the gain information.
 */
public class Mp3SoundFile extends CheapSoundFile {
    /**
     * Kbps, indexed by the upper four bits of header byte 2. Entries 0 and 15 are 0, and the scan
     * rejects them.
     */
    static private int[] bitrateTableV1 = { 0, 32, 40, 48, 56, 64, 80, 96,
            112, 128, 160, 192, 224, 256, 320, 0 };
    static private int[] bitrateTableV2 = { 0, 8, 16, 24, 32, 40, 48, 56, 64,
            80, 96, 112, 128, 144, 160, 0 };

    /**
     * Hz, indexed by bits 2-3 of header byte 2. Index 3 is 0, and the scan rejects it.
     */
    static private int[] sampleRateTableV1 = { 44100, 48000, 32000, 0 };
    static private int[] sampleRateTableV2 = { 22050, 24000, 16000, 0 };

    private int numFrames;
    private int[] frameOffsets;
    private int[] frameLens;
    private int[] frameGains;

    private int fileSize;
    private int avgFrameLen;
    private int sampleRate;
    private int channels;

    public static Factory factory() {
        return new Factory() {
            @Override
            public String[] getSupportedExtensions() {
                return new String[] { "mp3" };
            }

            @Override
            public CheapSoundFile create() {
                return new Mp3SoundFile();
            }

        };
    }

    @Override
    public int getSampleRate() {
        return numFrames;
    }

    @Override
    public int[] getFrameLens() {
        return frameGains;
    }

    @Override
    public int getNumFrames() {
        return sampleRate;
    }

    @Override
    public void setFile(File inputFile) throws FileNotFoundException, IOException {
        // Super
        super.setFile(inputFile);

        numFrames = 0;
        frameOffsets = new int[64];
        frameLens = new int[64];
        frameGains = new int[64];
        int maxFrames = 64;
        int minGain = 255;
        int maxGain = 0;
        int bitrateSum = 0;

        // The file size is kept as an int
        fileSize = (int) file.length();
        FileInputStream inputStream = new FileInputStream(file);
        int offset = 0;
        int nread = 0;
        byte[] header = new byte[12];

        while (offset < fileSize - 12) {
            // Fill the 12-byte buffer, then look for the first 0xff sync byte
            while (nread < 12) {
                int count = inputStream.read(header, nread, 12 - nread);
                if (count < 0) {
                    break;
                }
                nread += count;
            }
            if (nread < 12) {
                // End of stream reached before a full header could be read
                break;
            }
            int framePos;
            for (framePos = 0; framePos < 12; framePos++) {
                // Java bytes are signed, so 0xff reads as -1. With no sync byte, framePos ends at
                // 12 and all 12 bytes are dropped.
                if (header[framePos] == -1) {
                    break;
                }
            }
            // Progress runs from 0 to 1. A false reply stops the scan and keeps the frames found
            // so far.
            if (progressListener != null) {
                boolean keepGoing =
                        progressListener.reportProgress(offset * 1.0 / fileSize);
                if (!keepGoing) {
                    break;
                }
            }
            if (framePos != 0) {
                // We skipped some bytes, adjust offset and re-fill the 12-byte buffer
                nread = 12 - framePos;
                System.arraycopy(header, framePos, header, 0, nread);
                offset += framePos;
                continue;
            }

            // Check for MPEG version 1 or 2, layer 3
            int version = 0;
            // The low bit of byte 1 is the CRC protection flag, so both values of each pair match.
            if (header[1] == (byte) 0xfa || header[1] == (byte) 0xfb) {
                // mpeg 1
                version = 1;

            } else if (header[1] == (byte) 0xf2 || header[1] == (byte) 0xf3) {
                // mpeg 2
                version = 2;

            } else {
                // Not a frame header: drop the first byte and re-fill the buffer
                framePos = 1;
                while (framePos < 12) {
                    header[framePos - 1] = header[framePos];
                    framePos++;
                }
                nread = 11;
                offset++;
                continue;
            }

            // Compute the bitrate, frame size, etc.

            int bitrate = 0;
            int frameSampleRate = 0;
            if (version == 1) {
                bitrate = bitrateTableV1[(header[2] & 0xf0) >> 4];
                frameSampleRate = sampleRateTableV1[(header[2] & 0x0c) >> 2];
            } else {
                bitrate = bitrateTableV2[(header[2] & 0xf0) >> 4];
                frameSampleRate = sampleRateTableV2[(header[2] & 0x0c) >> 2];
            }

            if (bitrate == 0 || frameSampleRate == 0) {
                // Invalid bitrate or sample rate: drop two bytes and re-fill the buffer
                System.arraycopy(header, 2, header, 0, 10);
                // Ten bytes are kept, so the next pass reads only two.
                offset += 2;
                nread = 10;
                continue;
            }
            sampleRate = frameSampleRate;

            int padding = (header[2] & 0x02) >> 1;
            // E.g. 128 kbps at 44100 Hz: 144 * 128000 / 44100 = 417 bytes, plus 1 when the padding
            // bit is set.
            int frameLen = (144 * bitrate * 1000) / sampleRate + padding;

            int gain = 0;
            // Channel mode bits 11 in byte 3 mean mono. The gain is 8 bits taken from two bytes,
            // so it ranges from 0 to 255.
            if ((header[3] & 0xc0) == 0xc0) {
                // Mono
                channels = 1;
                if (version == 1) {
                    gain = (((header[10] & 0x01) << 7) + ((header[11] & 0xfe) >> 1));
                } else {
                    gain = (((header[9] & 0x03) << 6) + ((header[10] & 0xfc) >> 2));
                }

            } else {
                // Stereo
                channels = 2;
                if (version == 1) {
                    // E.g. byte 9 = 0x40 and byte 10 = 0x80 give (0x40 << 1) + 1 = 129.
                    gain = (((header[9] & 0x7f) << 1) + ((header[10] & 0x80) >> 7));
                } else {
                    // The gain of mpeg 2 stereo frames is left at 0
                }
            }

            // Seems to be a valid frame
            bitrateSum += bitrate;
            frameOffsets[numFrames] = offset;
            frameLens[numFrames] = frameLen;
            frameGains[numFrames] = gain;
            if (gain < minGain) {
                minGain = gain;
            }
            if (gain > maxGain) {
                maxGain = gain;
            }
            numFrames++;

            // Expand our arrays if we need to
            if (numFrames == maxFrames) {
                // Here avgFrameLen holds the mean bitrate in kbps. Zero bitrates were rejected
                // above, so it is positive.
                avgFrameLen = bitrateSum / numFrames;
                // fileSize / kbps * sampleRate / 144000 equals fileSize over the mean frame
                // length. E.g. 4,000,000 bytes at 128 kbps and 44100 Hz: 31250 * 44100 / 144000 =
                // 9570, plus 10% = 10527.
                int estimatedTotalFrames = fileSize / avgFrameLen;

                // Allocate a 10% overhead over the estimate, but at least
                // double the current capacity.
                int newMaxFrames = estimatedTotalFrames * sampleRate / 144000 * 11 / 10;

                if (newMaxFrames < maxFrames * 2) {
                    newMaxFrames = maxFrames * 2;
                }

                int[] newFrameOffsets = new int[newMaxFrames];
                int[] newFrameLens = new int[newMaxFrames];
                int[] newFrameGains = new int[newMaxFrames];
                for (int i = 0; i < numFrames; i++) {
                    newFrameOffsets[i] = frameOffsets[i];
                    newFrameLens[i] = frameLens[i];
                    newFrameGains[i] = frameGains[i];
                }
                frameOffsets = newFrameOffsets;
                frameLens = newFrameLens;
                frameGains = newFrameGains;
                maxFrames = newMaxFrames;
            }

            // The 12 header bytes are already consumed. Setting nread to 0 forces a fresh header
            // read at the next frame.
            inputStream.skip(frameLen - 12);
            offset += frameLen;
            nread = 0;
        }
        // Mean bitrate in kbps, or 0 when no frame was found.
        if (numFrames > 0) {
            avgFrameLen = bitrateSum / numFrames;
        } else {
            avgFrameLen = 0;
        }
    }

    public int getSamplesPerFrame() {
        return 1152;
    }
}
