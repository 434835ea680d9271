/*
 * A CheapSoundFile subclass whose static factory() registers it for the "flac", "audio/flac" and
 * "oga" extensions and creates a fresh instance on each create call. The instance reports fixed
 * values: 40 samples per frame and 8000 frames.
 */
package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

import java.io.File;

/**
 * A class that provides access to files in the FLAC format.
 */
public class FlacSoundFile extends CheapSoundFile {
    private int numFrames;
    private int[] frameGains;

    /**
     * Each call returns a new anonymous Factory, and each create call on it makes a separate
     * FlacSoundFile.
     */
    public static Factory factory() {
        return new Factory() {
            @Override
            public String[] getSupportedExtensions() {
                return new String[] { "flac", "audio/flac", "oga" };
            }

            @Override
            public CheapSoundFile create() {
                return new FlacSoundFile();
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
    public void setFile(File inputFile) {
        //not implemented
    }

    public int getSamplesPerFrame() {
        return 40;
    }

    @Override
    public int getNumFrames() {
        return 8000;
    }
}
