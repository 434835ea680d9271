package unnamed;

import com.syvinix.soundsapp.data.soundfile.CheapSoundFile;

/**
 * Second entry of CheapSoundFile's reader list: the FLAC reader.
 */
public final class SecondSoundFile {

    /**
     * No instances are made, only the static accessor is used.
     */
    private SecondSoundFile() {
    }

    public static CheapSoundFile.Factory getFactory() {
        return FlacSoundFile.factory();
    }
}
