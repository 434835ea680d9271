/*
 * Pairs a Locale with a dial code. equals and hashCode use both fields, while sorting compares
 * only the localized country names through a collator.
 */
package unnamed;

import java.text.Collator;
import java.util.Locale;

public class CountryDialCode implements Comparable<CountryDialCode> {

    public final Locale locale;
    public final int dialCode;

    /**
     * The collator is created per instance in the default locale. The constructor sets it to
     * PRIMARY strength, so names that differ only in accents or case compare as equal.
     */
    private final Collator collator = java.text.Collator.getInstance(Locale.getDefault());

    public CountryDialCode(Locale locale, int dialCode) {
        collator.setStrength(Collator.PRIMARY);
        this.locale = locale;
        this.dialCode = dialCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryDialCode that = (CountryDialCode) o;
        return dialCode == that.dialCode && !(locale != null
                ? !locale.equals(that.locale) : that.locale != null);
    }

    @Override
    public int hashCode() {
        int result = locale != null ? locale.hashCode() : 0;
        result = 31 * result + dialCode;
        return result;
    }

    @Override
    public String toString() {
        return locale.getDisplayCountry() + " +" + dialCode;
    }

    @Override
    public int compareTo(CountryDialCode another) {
        return compareByCountryName(another);
    }

    public int compareByCountryName(CountryDialCode another) {
        // Two entries with the same display name compare as 0 even when their dial codes differ
        // and equals returns false.
        return collator.compare(this.locale.getDisplayCountry(), another.locale.getDisplayCountry());
    }

}
