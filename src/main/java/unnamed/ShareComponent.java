package unnamed;

/** The injections of the share screen's dialogs; the activity component serves them. */
public interface ShareComponent {
    void inject(com.syvinix.soundsapp.ui.share.full.dialog.RemoveWatermarkDialogFragment fragment);
}
