package unnamed;

import android.annotation.SuppressLint;

import io.fabric.sdk.android.services.persistence.PreferenceStore;

/**
 * Saves contacts import preferences.
 */
public class ContactsImportPreferences {

	private final PreferenceStore preferenceStore;

	public ContactsImportPreferences() {
		// The store is built from the component registered for ContactsImportLog, so that
		// component must be registered before this constructor runs.
		preferenceStore = new SharedPreferenceStore(ComponentRegistry.lookup(ContactsImportLog.class));
	}

	/**
	 * Save an indicator that the contacts import permission
	 * has been granted by the user.
	 */
	@SuppressLint("CommitPrefEdits")
	public void saveContactsImportPermission() {
		// The edit is passed straight to save, which persists it; the lint suppression covers the
		// edit not being committed here.
		preferenceStore.save(preferenceStore.edit()
				.putBoolean("CONTACTS_IMPORT_PERMISSION", true));
	}

	/**
	 * Save the timestamp in which contacts have been read previously.
	 *
	 * @param at       timestamp
	 */
	@SuppressLint("CommitPrefEdits")
	public void saveContactsReadTimestamp(final long at) {
		// Overwrites any earlier timestamp under the same key.
		preferenceStore.save(preferenceStore.edit()
				.putLong("CONTACTS_READ_TIMESTAMP", at));
	}

	/**
	 * Save the count of contacts uploaded.
	 *
	 * @param count       count
	 */
	@SuppressLint("CommitPrefEdits")
	public void saveContactsUploadedCount(final int count) {
		// Stores the count as given, with no range check; zero or negative values are kept as is.
		preferenceStore.save(preferenceStore.edit()
				.putInt("CONTACTS_CONTACTS_UPLOADED", count));
	}
}
