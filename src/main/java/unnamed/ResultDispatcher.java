package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

import rx.functions.Action1;

/**
 * Pictures taken for a screen: the camera writes into a file of the app's cache, and the
 * screen's activity result hands that file on.
 */
public class ResultDispatcher {
    /**
     * This code tells the camera's result apart in onActivityResult, so it must differ from
     * REQUEST_PICK_FILE.
     */
    private static final int REQUEST_TAKE_PICTURE = 9301;

    private final File picture;

    public ResultDispatcher(Activity activity) {
        // Every picture uses this same path, so a new picture overwrites the one before it.
        picture = new File(activity.getCacheDir(), "picture.jpg");
    }

    /** Takes a new picture with the camera. */
    public void retakeImage(Fragment fragment) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)), REQUEST_TAKE_PICTURE);
    }

    /** The picture taken, when this result is the camera's and it took one. */
    public void onActivityResult(int requestCode, int resultCode, Action1<File> onPicture) {
        // RESULT_OK alone does not show that the camera wrote the file, so the file's existence is
        // checked too.
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK && picture.exists()) {
            onPicture.call(picture);
        }
    }

    // The older home's upload: a sound recorded into a file of the app's cache, handed on to be imported.
    private static final int REQUEST_PICK_FILE = 9302;

    private File upload;

    /** Records a sound to upload. */
    public void pickFile(Fragment fragment) {
        // The file is set here, before the recorder starts. Until then upload is null and
        // handleResult ignores results.
        upload = new File(fragment.getActivity().getCacheDir(), "upload.m4a");
        fragment.startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(upload)), REQUEST_PICK_FILE);
    }

    /** The file recorded, when this result is the upload's and it gave one. */
    public void handleResult(int requestCode, int resultCode, ActivityResultCallback callback) {
        // The null check covers a result that arrives before any pickFile call.
        if (requestCode == REQUEST_PICK_FILE && resultCode == Activity.RESULT_OK && upload != null && upload.exists()) {
            callback.call(upload);
        }
    }
}
