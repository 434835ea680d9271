package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

/**
 * First entry of CheapSoundFile's reader list: the MP3 reader.
 */
public final class FirstSoundFile {

    private FirstSoundFile() {
    }

    /**
     * Hands over Mp3SoundFile's factory; this class adds nothing of its own.
     */
    public static CheapSoundFile.Factory getFactory() {
        return Mp3SoundFile.factory();
    }
}
