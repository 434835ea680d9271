/*
 * Picks a sound-file handler from the file name's extension. A static table of factories is
 * flattened into an extension-to-factory map when the class loads, and open looks up the
 * lowercased last dot-separated part of the name there. When a factory matches, open creates the
 * instance and sets its listener and then its file. The base class itself returns 0 or null from
 * its format getters.
 */
package com.syvinix.soundsapp.data.soundfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import unnamed.FifthSoundFile;
import unnamed.FirstSoundFile;
import unnamed.FourthSoundFile;
import unnamed.SecondSoundFile;
import unnamed.ThirdSoundFile;

public class CheapSoundFile {

    public interface Factory {
        public String[] getSupportedExtensions();

        public CheapSoundFile create();
    }

    /**
     * The order here matters: the static block walks this array in sequence, so if two factories
     * claim the same extension, the later one wins.
     */
    private static Factory[] factories = {
            FirstSoundFile.getFactory(),
            SecondSoundFile.getFactory(),
            ThirdSoundFile.getFactory(),
            FourthSoundFile.getFactory(),
            FifthSoundFile.getFactory(),
    };

    private static HashMap<String, Factory> factoriesByExtension =
            new HashMap<String, Factory>();

    // Map each supported extension to the factory that handles it
    static {
        for (Factory factory : factories) {
            for (String ext : factory.getSupportedExtensions()) {
                // HashMap.put replaces any earlier mapping for the same key, so no exception is
                // raised for duplicate extensions.
                factoriesByExtension.put(ext, factory);
            }
        }
    }

    // Progress listener
    public static interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    protected ProgressListener progressListener = null;
    protected File file;

    protected CheapSoundFile () {
        super();
        file = null;
    }

    public static CheapSoundFile open(String fileName, ProgressListener progressListener)
            throws java.io.IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new java.io.FileNotFoundException(fileName);
        }
        // Lowercasing makes the lookup case-insensitive; for example, "Song.MP3" becomes
        // "song.mp3", which splits into ["song", "mp3"] and gives the key "mp3".
        String name = file.getName().toLowerCase();
        String[] components = name.split("\\.");
        // A name with no dot, such as "readme", gives one component and returns null. Split also
        // drops trailing empty strings, so "track." gives ["track"] and returns null too.
        if (components.length < 2) {
            return null;
        }
        Factory factory = factoriesByExtension.get(components[components.length - 1]);
        if (factory == null) {
            return null;
        }
        CheapSoundFile soundFile = factory.create();
        soundFile.setProgressListener(progressListener);
        // The listener is set before setFile, so it is already in place when setFile runs; setFile
        // may throw IOException out of open.
        soundFile.setFile(file);

        return soundFile;
    }

    public void setFile(File file) throws IOException {
        this.file = file;
    }
    private void setProgressListener(ProgressListener progressListener) { this.progressListener = progressListener;}
    public int getSampleRate() { return 0; }
    public int getChannels() { return 0; }
    public int getSamplesPerFrame() { return 0; }
    public int getNumFrames() { return 0; }
    public int[] getFrameLens() { return null; }

}
