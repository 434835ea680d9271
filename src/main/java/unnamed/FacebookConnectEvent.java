/*
 * Holds a snapshot of a Facebook profile in twelve nullable, final string fields taken from
 * FacebookAuth.FacebookProfile. toString gives a debugging view of every field. toMap turns the
 * fields into a key/value map, leaving out empty values, with keys either in title form ("First
 * Name") or in snake case ("first_name"). The map is built once, on the first toMap call, and
 * reused after that.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.common.ObjectsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to represent the data retrieved by Facebook.
 */
public class FacebookConnectEvent {
    // Parameters
    @Nullable
    public final String facebookId;
    @Nullable
    public final String firstName;
    @Nullable
    public final String middleName;
    @Nullable
    public final String lastName;
    @Nullable
    public final String name;
    @Nullable
    public final String email;
    @Nullable
    public final String gender;
    @Nullable
    public final String locale;
    @Nullable
    public final String timezone;
    @Nullable
    public final String link;
    @Nullable
    public final String ageMin;
    @Nullable
    public final String ageMax;

    // Model
    private Map<String, Object> cachedMap;

    /**
     * Copies each profile value once, so later changes to the profile object don't reach this
     * event.
     */
    public FacebookConnectEvent(FacebookAuth.FacebookProfile profile) {
        facebookId = profile.getGlobalUserId();
        firstName = profile.getFirstName();
        middleName = profile.getMiddleName();
        lastName = profile.getLastName();
        name = profile.getName();
        email = profile.getEmail();
        gender = profile.getGender();
        locale = profile.getLocale();
        timezone = profile.getTimezone();
        link = profile.getLink();
        ageMin = profile.getAgeMin();
        ageMax = profile.getAgeMax();
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("facebookId", facebookId)
                .add("firstName", firstName)
                .add("middleName", middleName)
                .add("lastName", lastName)
                .add("name", name)
                .add("email", email)
                .add("gender", gender)
                .add("locale", locale)
                .add("timezone", timezone)
                .add("link", link)
                .add("ageMin", ageMin)
                .add("ageMax", ageMax)
                .toString();
    }

    /**
     * Only the first call builds the map, so its lowerCase flag decides the keys for every later
     * call. For example, toMap(true) followed by toMap(false) returns "first_name" keys both
     * times. Each call returns the same mutable HashMap, so a change made by one caller shows up
     * in later results.
     */
    public Map<String, Object> toMap(boolean lowerCase) {
        if (cachedMap == null) {
            cachedMap = new HashMap<>();
            putIfPresent(cachedMap, "Facebook Id", facebookId, lowerCase);
            putIfPresent(cachedMap, "First Name", firstName, lowerCase);
            putIfPresent(cachedMap, "Middle Name", middleName, lowerCase);
            putIfPresent(cachedMap, "Last Name", lastName, lowerCase);
            putIfPresent(cachedMap, "Name", name, lowerCase);
            putIfPresent(cachedMap, "Email", email, lowerCase);
            putIfPresent(cachedMap, "Gender", gender, lowerCase);
            putIfPresent(cachedMap, "Locale", locale, lowerCase);
            putIfPresent(cachedMap, "Timezone", timezone, lowerCase);
            putIfPresent(cachedMap, "Link", link, lowerCase);
            putIfPresent(cachedMap, "Age Min", ageMin, lowerCase);
            putIfPresent(cachedMap, "Age Max", ageMax, lowerCase);
        }
        return cachedMap;
    }

    private static void putIfPresent(Map<String, Object> map, String key, String value, boolean lowerCase) {
        // Values that StringChecks.isEmpty accepts are left out, so those fields get no key at
        // all.
        if (StringChecks.isEmpty(value)) {
            return;
        }
        if (lowerCase) {
            // Lowercases the whole key and replaces each space, so "Facebook Id" becomes
            // "facebook_id" and "Age Max" becomes "age_max".
            key = key.toLowerCase().replaceAll(" ", "_");
        }
        map.put(key, value);
    }
}
