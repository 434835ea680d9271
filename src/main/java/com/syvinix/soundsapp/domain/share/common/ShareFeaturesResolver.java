/*
 * Tracks which sharing features are unlocked by merging unlocks from entitlements, invite rewards
 * and an in-app purchase into one ShareFeaturesStatus, which is emitted on statusSubject when it
 * changes. Offers are looked up on the IO scheduler and shown on the main thread, and failures are
 * logged and shown as a toast. Invite rewards are turned into a per-feature map on demand.
 * Purchase checks first run iapHelper.setup, then query or buy inside its callback.
 */
package com.syvinix.soundsapp.domain.share.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.syvinix.getsoundsapp.R;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

import unnamed.ActionCallback;
import unnamed.BackgroundSchedulers;
import unnamed.Entitlements;
import unnamed.EventStream;
import unnamed.EventSubject;
import unnamed.IapHelper;
import unnamed.LogHelper;
import unnamed.Offer;
import unnamed.OfferService;
import unnamed.Reward;
import unnamed.UiSchedulers;
import unnamed.ValueBox;

public class ShareFeaturesResolver {

    private static final String TAG = LogHelper.tag(ShareFeaturesResolver.class);

    /**
     * A single mutable instance returned by getStatus and emitted by statusSubject, so observers
     * see the same object as it changes.
     */
    private final ShareFeaturesStatus status;
    private final EventSubject<ShareFeaturesStatus> statusSubject;

    private final OfferService offers;
    @Nullable
    private IapHelper iapHelper;

    public ShareFeaturesResolver(OfferService offers, IapHelper iapHelper) {
        this.offers = offers;

        this.iapHelper = iapHelper;
        this.status = new ShareFeaturesStatus();
        this.statusSubject = EventSubject.create();
    }

    public ShareFeaturesStatus getStatus() {
        return status;
    }

    public EventSubject<ShareFeaturesStatus> observeStatus() {
        return statusSubject;
    }

    /**
     * Emits only when the merge reports a change. Because mergeFeature ORs set values, a merged
     * false never clears a true, though a null resets the feature.
     */
    public void mergeStatus(ShareFeaturesStatus newStatus) {
        if (status.mergeStatus(newStatus)) {
            statusSubject.emit(status);
        }
    }

    /**
     * Only unlocked features are added, as true, so entitlements can add unlocks but never clear
     * one; REMOVE_WATERMARK is not read from entitlements.
     */
    public void applyEntitlements(Entitlements entitlements) {
        ShareFeaturesStatus newStatus = new ShareFeaturesStatus();

        if (entitlements.isUnlocked(ShareFeature.SLIDESHOW)) {
            newStatus.mergeFeature(ShareFeature.SLIDESHOW, true);
        }

        if (entitlements.isUnlocked(ShareFeature.IMPORT_VIDEO)) {
            newStatus.mergeFeature(ShareFeature.IMPORT_VIDEO, true);
        }

        mergeStatus(newStatus);
    }


    // Offers
    public void requestRemoveWatermark(Activity activity) {
        showOffer(activity, "remove_watermark");
    }

    public void unlockVideo(Activity activity) {
        showOffer(activity, "unlock_video");
    }

    public void unlockSlideshow(Activity activity) {
        showOffer(activity, "unlock_slideshow");
    }

    // Iap
    public EventStream<Map<ShareFeature, Boolean>> observeFeatures() {
        // Each list of rewards, read on the IO scheduler, is replaced by one full feature map.
        return EventStream.onScheduler(
                offers.observeRewards(),
                BackgroundSchedulers.io()
        ).flatMap(rewards -> buildRewardMap((List<Reward>) rewards));
    }

    /**
     * Builds a map with a value for all three features: true when some reward for its invite offer
     * has count >= required, else false. Unknown offer IDs are skipped, and a later unmet reward
     * for the same offer does not undo an earlier true. For example, a count of 3 out of 5
     * required on the video offer leaves IMPORT_VIDEO false.
     */
    private static EventStream buildRewardMap(List<Reward> l) {
        Map<ShareFeature, Boolean> rewardMap = new ArrayMap<>(3);

        Map<String, ShareFeature> offerIdsMap = new ArrayMap<>(3);
        offerIdsMap.put("watermark_removed_from_invites", ShareFeature.REMOVE_WATERMARK);
        offerIdsMap.put("unlock_video_from_invites", ShareFeature.IMPORT_VIDEO);
        offerIdsMap.put("unlock_slideshow_from_invites", ShareFeature.SLIDESHOW);

        // Process rewards
        for (Reward reward : l) {
            String offerId = reward.getOfferId();
            if (offerIdsMap.keySet().contains(offerId)) {
                int w = reward.getCount();
                int h = reward.getRequired();
                LogHelper.verbose(TAG, String.format("Reward " + offerId +
                        " resolution= %s/%s", w, h));
                if (w >= h) {
                    rewardMap.put(offerIdsMap.get(offerId), true);
                }
            }
        }

        // Put default values for all offers
        for (ShareFeature feature: offerIdsMap.values()) {
            if (!rewardMap.containsKey(feature)) {
                rewardMap.put(feature, false);
            }
        }

        return EventStream.just(rewardMap);
    }

    /**
     * Without a helper, the stream completes with no value; otherwise it emits exactly one Boolean
     * and completes.
     */
    public EventStream<Boolean> checkIapAvailable() {
        if (iapHelper == null) {
            LogHelper.info(TAG, "Context is stopping, iap not available");
            return EventStream.empty();
        }

        return EventStream.create(subscriber -> queryPurchased(subscriber));
    }

    private void queryPurchased(Subscriber<? super Boolean> subscriber) {
        iapHelper.setup(success -> onSetupResult(subscriber, success));
    }

    private void onSetupResult(Subscriber<? super Boolean> subscriber, boolean success) {
        // A failed setup reports false rather than an error, so subscribers still get one value.
        if (!success || iapHelper == null) {
            LogHelper.info(TAG, "Setup failed for iap");

            subscriber.onNext(false);
            subscriber.onCompleted();
            return;
        }

        // Check watermark offer
        iapHelper.queryWatermarkPurchased(purchased -> emitIapResult(subscriber, purchased));
    }

    private static void emitIapResult(Subscriber<? super Boolean> subscriber, boolean watermarkAvailable) {
        LogHelper.debug(TAG, "Emit iap resolved value: " + watermarkAvailable);
        subscriber.onNext(watermarkAvailable);
        subscriber.onCompleted();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return iapHelper != null && iapHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void restorePurchases(Activity activity) {
        if (iapHelper == null) {
            LogHelper.info(TAG, "Context is stopping, iap not available");
            return;
        }

        // After setup succeeds, this starts the watermark removal purchase flow; if setup fails,
        // the user sees the generic error toast.
        iapHelper.setup(success -> onWatermarkSetup(activity, success));
    }

    private void onWatermarkSetup(Activity activity, boolean setupSuccess) {
        if (setupSuccess) {
            iapHelper.purchaseWatermarkRemoval(activity, purchased -> onWatermarkPurchased(purchased));
        } else {
            LogHelper.warn(TAG, "Setup error, can't buy watermark removal");
            Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
        }
    }

    private void onWatermarkPurchased(boolean watermarkPurchased) {
        if (watermarkPurchased) {
            // Emitted without checking for a change, unlike mergeStatus, so a repeated purchase
            // result re-emits the same status.
            status.mergeFeature(ShareFeature.REMOVE_WATERMARK, true);

            // Update status
            statusSubject.emit(status);
        }
    }

    private void showOffer(final Activity activity, final String offerId) {
        // One handler covers both stream errors and a missing or failing offer, so every path logs
        // and shows the same toast.
        final ActionCallback errorAction = error -> showOfferError(offerId, activity, (Throwable) error);

        EventStream.onScheduler(
            offers.findOffer(offerId),
            BackgroundSchedulers.io()
        )
            .observeOn(UiSchedulers.main())
            .subscribe(
                offer -> handleOffer(activity, errorAction, (ValueBox<Offer>) offer),
                errorAction
            );
    }

    private static void showOfferError(String offerId, Activity activity, Throwable throwable) {
        LogHelper.error(TAG, "Error while showing " + offerId + " offer: " + throwable, throwable);
        Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
    }

    private void handleOffer(final Activity activity, ActionCallback errorAction, ValueBox<Offer> offer) {
        try {
            if (!offer.isPresent()) {
                // A missing offer is turned into an exception so it follows the same error path.
                throw new IllegalArgumentException("Offer not found");
            }

            Offer notification = offer.get();
            offers.showOffer(activity, activity.findViewById(android.R.id.content), notification);
        } catch (Exception e){
            errorAction.call(e);
        }
    }

    public enum ShareFeature {
        REMOVE_WATERMARK,
        IMPORT_VIDEO,
        SLIDESHOW
    }

}
