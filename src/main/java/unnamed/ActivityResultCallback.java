package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import java.io.File;

import rx.functions.Action1;

/**
 * Takes the file a picker screen gave back.
 */
public interface ActivityResultCallback extends Action1<File> {

    /**
     * Each callback forwards the file, together with that fragment, to HomeFragment's static
     * handler.
     */
    static ActivityResultCallback create(HomeFragment fragment) {
        return file -> HomeFragment.handleSaveFile(fragment, file);
    }
}
