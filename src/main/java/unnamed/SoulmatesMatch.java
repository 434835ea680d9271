package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the soulmates flow matches on: the artists of the tracks the user played, each with the
 * universal ids of those tracks, which are sent to compute the soulmates.
 */
public class SoulmatesMatch {

    public static class Artist {
        public String id;
        public String name;
        public String imageUrl;
        /**
         * Starts empty and is filled by callers. The constructor leaves id null.
         */
        public final List<String> tracks = new ArrayList<>();

        public Artist(String name, String imageUrl) {
            this.name = name;
            this.imageUrl = imageUrl;
        }
    }
}
