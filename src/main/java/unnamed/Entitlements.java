package unnamed;

import com.syvinix.soundsapp.domain.share.common.ShareFeaturesResolver;

/** What the user's account unlocks among the share features. */
public interface Entitlements {
    /**
     * Returns true when the account unlocks the given share feature.
     */
    boolean isUnlocked(ShareFeaturesResolver.ShareFeature feature);
}
