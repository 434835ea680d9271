package unnamed;

import com.syvinix.soundsapp.domain.sounds.tab.Tab;

/**
 * The application component as the older services and cards reach it
 * ({@code SoundsApp.getInstance().getAppComponent()}): the current
 * com.syvinix.soundsapp.app.AppComponent extends it, and SoundsAppComponent serves these from
 * the same graph.
 */
public interface AppComponent {

    /** The player that plays and queues tracks (musicPlayerRouter). */
    PlaybackController trackRepository();

    /** The backend client (soundsClient). */
    SoundsRepository musicSource();

    /** The home tab being shown, for the events that name it. */
    TabManager tabManager();

    /**
     * The analytics client for the older services and cards.
     */
    Analytics analytics();

    /** Holds the home tab being shown; the home sets it when a tab is selected, null before. */
    final class TabManager {
        /**
         * Volatile, so a tab set on one thread is seen by readers on any other.
         */
        private volatile Tab currentTab;

        /**
         * Null until the home selects a first tab; callers must check for it.
         */
        public Tab getCurrentTab() {
            return currentTab;
        }

        public void setCurrentTab(Tab tab) {
            currentTab = tab;
        }
    }
}
