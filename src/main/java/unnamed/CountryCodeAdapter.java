/*
 * Lists CountryDialCode entries and builds a fast-scroll index from the first letter of each
 * country's display name. setCountries appends the entries and records the first position of each
 * letter and of each name. It then builds the sections array that getSections and
 * getPositionForSection read; until it runs, sections is null.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends ArrayAdapter<CountryDialCode> implements SectionIndexer {

    /**
     * A LinkedHashMap keeps letters in first-seen order, so sections follow list order. For
     * Albania, Algeria, Belgium this map holds A->0 and B->2.
     */
    private final HashMap<String, Integer> letterPositions = new LinkedHashMap<>();
    private final HashMap<String, Integer> countryPositions = new LinkedHashMap<>();

    private String[] sections;

    public CountryCodeAdapter(Context context) {
        super(context, R.layout.dgts__country_row, android.R.id.text1);
    }

    public void setCountries(List<CountryDialCode> countries) {
        int position = 0;
        for (CountryDialCode country : countries) {
            // Needs a non-empty display name, since substring(0, 1) throws on an empty one. The
            // letter is uppercased in the default locale.
            String title = country.locale.getDisplayCountry().substring(0, 1)
                    .toUpperCase(Locale.getDefault());

            if (!letterPositions.containsKey(title)) {
                letterPositions.put(title, position);
            }
            countryPositions.put(country.locale.getDisplayCountry(), position);
            position++;
            add(country);
        }

        sections = new String[letterPositions.size()];
        letterPositions.keySet().toArray(sections);

        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sections == null) {
            // In case section has not been initialized yet
            return 0;
        }

        // Set default value
        if (sectionIndex <= 0) {
            return 0;
        } else if (sectionIndex >= sections.length) {
            // An index past the end is clamped to the last section: with sections [A, B], index 5
            // reads B and returns 2.
            sectionIndex = sections.length - 1;
        }

        final String letter = sections[sectionIndex];

        return letterPositions.get(letter);
    }

    public int getPositionForCountry(String country) {
        Integer position = countryPositions.get(country);
        // An unknown name maps to 0, the top of the list. A repeated name keeps the last position
        // written.
        return position == null ? 0 : position;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
