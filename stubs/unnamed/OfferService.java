// Stand-in for the invite program's offers service (a server that can't be had): it holds the three share offers,
// shows an offer as a message, and counts no invite, so no reward is earned and the features stay locked.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class OfferService {
    private static final List<String> OFFERS = Arrays.asList("remove_watermark", "unlock_video", "unlock_slideshow");

    public Observable<List<Reward>> observeRewards() {
        return Observable.just(Collections.emptyList());
    }

    public Observable<ValueBox<Offer>> findOffer(String offerId) {
        return Observable.just(ValueBox.of(OFFERS.contains(offerId) ? new Offer(offerId) : null));
    }

    public void showOffer(Activity activity, View root, Offer offer) {
        Toast.makeText(activity, "Invite friends: " + offer.getId(), Toast.LENGTH_LONG).show();
    }
}
