package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.data.user.UniversalUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reads device contacts through the contacts provider and emits them as SoundsContact items.
 */
@Singleton
public class ContactsLoader {
    private static final String TAG = Log.makeTag(ContactsLoader.class);
    private static final String[] PHONE_COLUMNS;
    private final Context context;
    private final PhoneCountryProvider countryProvider;
    @Nullable
    private String countryCode;
    private PhoneNumberUtil phoneUtil;

    static {
        // Column names data1 and is_primary.
        PHONE_COLUMNS = new String[]{"data1", "is_primary"};
    }

    @Inject
    public ContactsLoader(Context context, PhoneCountryProvider countryProvider) {
        this.context = context;
        this.countryProvider = countryProvider;
    }

    /**
     * Collects the picture of every contact that has one into a single list.
     */
    public Observable<List<String>> getProfilePictures() {
        return getContacts().filter(contact -> !TextUtils.isEmpty(contact.getProfilePicture()))
                .map(UniversalUser::getProfilePicture).toList();
    }

    /**
     * Emits one contact per contact id that has at least one usable phone and a non-empty name;
     * runs on the io scheduler.
     */
    public Observable<SoundsContact> getContacts() {
        return Observable.<SoundsContact>create(subscriber -> {
            ContentResolver contentResolver = context.getContentResolver();
            // Only rows with the phone_v2 mimetype are read; data1 is the number and data4 its
            // normalized form.
            Map<Integer, Map<String, String>> phonesByContact = readPhoneNumbers(contentResolver.query(Data.CONTENT_URI, new String[]{"contact_id", "data1", "data4"}, "mimetype = ?", new String[]{"vnd.android.cursor.item/phone_v2"}, null));
            Map<Integer, Tuple<String, Uri>> tuplesByContact = readContactNames(contentResolver.query(Contacts.CONTENT_URI, new String[]{"_id", "display_name", "photo_uri"}, null, null, null));
            for (Map.Entry entry : phonesByContact.entrySet()) {
                Integer key = (Integer) entry.getKey();
                Tuple tuple = (Tuple) tuplesByContact.get(key);
                String name = tuple == null ? null : (String) tuple.first;
                Uri photo = tuple == null ? null : (Uri) tuple.second;
                // Contacts missing from the names query, or with an empty name, are skipped.
                if (!StringUtils.isEmpty(name)) {
                    subscriber.onNext(new SoundsContact(key, name, photo, new ArrayList(((Map) entry.getValue()).values()), 0));
                }
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits richer contacts with names, phones, emails, company and birthday; runs on the
     * subscribing thread since no scheduler is set.
     */
    public Observable<SoundsContact> getFullContacts() {
        return Observable.create(new Observable.OnSubscribe<SoundsContact>() {
            public void call(Subscriber<? super SoundsContact> subscriber) {

                // Get all contacts
                ContentResolver cr = context.getContentResolver();
                Cursor cur = cr.query(Contacts.CONTENT_URI, null, null, null, null);
                // A null or empty contacts cursor completes the stream at once with no items.
                if (cur == null || cur.getCount() <= 0) {
                    subscriber.onCompleted();
                    return;
                }

                List<String> contactIds = new ArrayList<>();
                SparseArray<String> sourceIds = new SparseArray<>();
                SparseArray<String> names = new SparseArray<>();
                SparseArray<List<String>> phones = new SparseArray<>();
                SparseArray<String> firstNames = new SparseArray<>();
                SparseArray<String> lastNames = new SparseArray<>();
                SparseArray<String> birthdays = new SparseArray<>();
                SparseArray<List<String>> emails = new SparseArray<>();
                SparseArray<String> companies = new SparseArray<>();
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex(Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(Contacts.DISPLAY_NAME));
                    // A contact is kept only with a phone flag above zero, an id and a display
                    // name.
                    if (Integer.parseInt(cur.getString(cur.getColumnIndex(Contacts.HAS_PHONE_NUMBER))) > 0 && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                        // Found a contact, add to the list of contacts.
                        contactIds.add(id);
                        names.put(Integer.parseInt(id), name);
                    }
                }

                // The ids are joined into a comma list and put inside IN (...) for every following
                // query.
                String contactIdsStr = TextUtils.join(",", contactIds);
                // Fetch source identifiers
                Cursor cursor = cr.query(RawContacts.CONTENT_URI, null, RawContacts.CONTACT_ID + " IN (" + contactIdsStr + ")", null, null);
                while (cursor.moveToNext()) {
                    Integer cid = cursor.getInt(cursor.getColumnIndex(RawContacts.CONTACT_ID));
                    String sid = cursor.getString(cursor.getColumnIndex(RawContacts.SOURCE_ID));
                    // Contacts without a source id are not recorded.
                    if (sid != null)
                        sourceIds.put(cid, sid);
                }
                cursor.close();

                // Get all phone numbers
                cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " IN (" + contactIdsStr + ")", null, null);
                while (cursor.moveToNext()) {
                    Integer id = cursor.getInt(cursor.getColumnIndex(Phone.CONTACT_ID));
                    String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    // A contact can have several numbers; they are appended in cursor order.
                    List<String> numbers = phones.get(id);
                    if (numbers == null)
                        numbers = new ArrayList<>();
                    numbers.add(number);
                    phones.put(id, numbers);
                }
                cursor.close();

                // StructuredName/first name ordinal
                cursor = cr.query(Data.CONTENT_URI, null,
                        Data.MIMETYPE + " = ? AND "
                                + Data.CONTACT_ID + " IN (" + contactIdsStr + ")",
                        new String[]{StructuredName.CONTENT_ITEM_TYPE},
                        StructuredName.GIVEN_NAME);
                while (cursor.moveToNext()) {
                    Integer id = cursor.getInt(cursor.getColumnIndex(StructuredName.CONTACT_ID));

                    // A later row for the same contact overwrites earlier names.
                    firstNames.put(id, cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME)));
                    lastNames.put(id, cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME)));
                }
                cursor.close();

                // Get all emails
                cursor = cr.query(Email.CONTENT_URI, null, Email.CONTACT_ID + " IN (" + contactIdsStr + ")", null, null);
                while (cursor.moveToNext()) {
                    Integer id = cursor.getInt(cursor.getColumnIndex(Email.CONTACT_ID));
                    String email = cursor.getString(cursor.getColumnIndex(Email.DATA));
                    List<String> email_thread = emails.get(id);
                    if (email_thread == null)
                        email_thread = new ArrayList<>();
                    email_thread.add(email);
                    emails.put(id, email_thread);
                }
                cursor.close();

                // Organization/company
                Cursor companyCursor = cr.query(Data.CONTENT_URI, null,
                        Data.MIMETYPE + " = ? AND "
                                + Data.CONTACT_ID + " IN (" + contactIdsStr + ")",
                        new String[]{Organization.CONTENT_ITEM_TYPE}, null);
                while (companyCursor.moveToNext()) {
                    Integer id = companyCursor.getInt(companyCursor.getColumnIndex(Organization.CONTACT_ID));
                    String company = companyCursor.getString(companyCursor.getColumnIndex(Organization.COMPANY));

                    // Only the last company row per contact is kept.
                    companies.put(id, company);
                }

                // Birthday
                cursor = cr.query(android.provider.ContactsContract.Data.CONTENT_URI,
                        null,
                        android.provider.ContactsContract.CommonDataKinds.Event.MIMETYPE
                                + "= ?"
                                + " AND "
                                + android.provider.ContactsContract.CommonDataKinds.Event.TYPE
                                + "="
                                + android.provider.ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY,
                        new String[]{android.provider.ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}, null);
                while (cursor.moveToNext()) {
                    Integer id = cursor.getInt(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Event.CONTACT_ID));
                    birthdays.put(id, cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Event.START_DATE)));
                }
                cursor.close();

                // Output keeps the order of the first contacts query.
                for (String name : contactIds) {
                    // Format new contact
                    int id = Integer.parseInt(name);

                    // Any part a contact lacks is passed as null.
                    SoundsContact sc = new SoundsContact(id, names.get(id), null, phones.get(id), 0);
                    sc.setFirstName(firstNames.get(id));
                    sc.setLastName(lastNames.get(id));
                    sc.setEmails(emails.get(id));
                    sc.setCompany(companies.get(id));
                    sc.setBirthday(birthdays.get(id));

                    // Send it
                    subscriber.onNext(sc);
                }

                companyCursor.close();
                cur.close();

                // Finish retrieving
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Groups numbers by contact id; a number repeated for one contact keeps only its last
     * normalized value.
     */
    private Map<Integer, Map<String, String>> readPhoneNumbers(Cursor cur) {
        Map<Integer, Map<String, String>> phonesByContact = new HashMap<>();
        while (cur.moveToNext()) {
            int contactId = cur.getInt(0);
            Tuple<String, String> normalizedPhone = normalizePhone(cur.getString(1), cur.getString(2));
            if (normalizedPhone != null) {
                Map<String, String> map = (Map) phonesByContact.get(contactId);
                if (map == null) {
                    // Small map since most contacts carry one or two numbers.
                    map = new ArrayMap(2);
                    phonesByContact.put(Integer.valueOf(contactId), map);
                }
                map.put(normalizedPhone.first, normalizedPhone.second);
            }
        }
        cur.close();
        return phonesByContact;
    }

    private Map<Integer, Tuple<String, Uri>> readContactNames(Cursor cur) {
        Map<Integer, Tuple<String, Uri>> name_photo = new HashMap<>();
        while (cur.moveToNext()) {
            int id = cur.getInt(0);
            String name = cur.getString(1);
            String photo = cur.getString(2);
            name_photo.put(id, Tuple.of(name, UriUtils.parseUri(photo)));
        }
        cur.close();
        return name_photo;
    }

    @Nullable
    private Tuple<String, String> normalizePhone(@Nullable String originalPhone, @Nullable String data) {
        if (StringUtils.isEmpty(originalPhone) && StringUtils.isEmpty(data)) {
            return null;
        }

        if (StringUtils.isEmpty(originalPhone)) {
            // With only the normalized form present, it also serves as the original.
            originalPhone = data;
        } else if (StringUtils.isEmpty(data)) {
            Phonenumber.PhoneNumber numberProto;
            if (phoneUtil == null) {
                phoneUtil = PhoneNumberUtil.getInstance();
            }
            try {
                // Parsing uses the country from getCountryCode as the default region for numbers
                // without a prefix.
                numberProto = phoneUtil.parse(originalPhone, getCountryCode());
                data = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (Exception e) {
                Log.info(TAG, "Ignore phone " + originalPhone + ": " + e);
                // A number that fails to parse is kept, just with a null normalized form.
                data = null;
            }
        }
        return Tuple.of(originalPhone, data);
    }

    @NonNull
    private String getCountryCode() {
        if (countryCode == null) {
            String code;
            if (countryProvider.isSupportedRegion()) {
                code = countryProvider.getSimCountry();
            } else {
                code = Locale.getDefault().getCountry();
            }
            countryCode = code.toUpperCase(Locale.US);
        }
        return countryCode;
    }
}
