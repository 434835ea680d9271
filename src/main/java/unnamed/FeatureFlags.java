/*
 * Computes the share-app switches once, at construction, from the sharing platforms in the stored
 * SoundsContext, and exposes remote settings updates as a stream of null signals. The injected
 * constructor reads the context from SoundsPrefs and delegates to the nullable constructor, so the
 * flags are a snapshot and a later change to the stored context needs a new instance.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.sounds.keep.SoundsConfiguration;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The switches that the older share and messenger screens read: the share apps are those among
 * the sharing platforms of the server's configuration (stored with its context), all of them
 * until a context is stored.
 */
public class FeatureFlags {

    public final boolean instagramEnabled;
    public final boolean snapchatEnabled;

    @Inject
    public FeatureFlags(SoundsPrefs prefs) {
        this(prefs.getSoundsContext());
    }

    public FeatureFlags(@Nullable SoundsContext context) {
        // A null context, a null configuration and a null platform list all give null here, which
        // turns every flag on. An empty list instead turns every flag off.
        List<SoundsConfiguration.SoundsSharingPlatform> platforms =
                context != null && context.configuration != null ? context.configuration.sharingPlatforms : null;
        instagramEnabled = platforms == null || has(platforms, "instagram");
        snapchatEnabled = platforms == null || has(platforms, "snapchat");
    }

    private static boolean has(List<SoundsConfiguration.SoundsSharingPlatform> platforms, String type) {
        for (SoundsConfiguration.SoundsSharingPlatform platform : platforms) {
            // Calling equals on the wanted type keeps a platform whose type is null from throwing.
            // The match is exact and case-sensitive, so "Instagram" does not enable
            // instagramEnabled.
            if (type.equals(platform.type)) {
                return true;
            }
        }
        return false;
    }

    /** The messenger is on (the home always holds its tab). */
    public boolean isMessengerEnabled() {
        return true;
    }

    /** Each update of the remote settings, as a null item: a listener then reads its state anew. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> remoteSettingsUpdates() {
        // Each item from LeanplumContentUpdate.INSTANCE maps to null cast to the caller's T. The
        // value carries nothing, so subscribers can only use onNext as a signal.
        return Observable.create(LeanplumContentUpdate.INSTANCE).map(updated -> (T) null);
    }
}
