/*
 * Extends SoundsUser with checks on whether another user may be messaged, based on that user's
 * relationship. Each check maps the other user's Relationship to one CAN_MESSAGE_* feature of
 * FeatureManager. canSendMessage asks isEnabled and canSendMessageByFeature asks isAllowed.
 * checkMessagePermission asks checkAccess with the calling activity, the source screen and the
 * activity's statisticsClient, and returns an Observable. No fields are added, so the parcel
 * format is exactly the parent's.
 */
package com.syvinix.soundsapp.data.user

import android.os.Parcel
import android.os.Parcelable
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.Observable
import unnamed.Relationship
import unnamed.Screen

/**
 * User which represents the actual user.
 *
 * @see SoundsUser
 */
class SoundsProfile : SoundsUser {

    // region Life-Cycle

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Turns an existing SoundsUser into a SoundsProfile by copying every field through the parent
     * copy constructor.
     */
    constructor(user: SoundsUser) : super(user)

    // endregion

    fun canSendMessage(
            featureManager: FeatureManager,
            user: SoundsUser?
    ) = when(user?.getRelationshipType()) {
        // A null user gives a null relationship and falls to else, as does FORBIDDEN, so both
        // return false without asking FeatureManager.
        Relationship.STRANGER ->
            featureManager.isEnabled(FeatureManager.FEATURE_NAME.CAN_MESSAGE_STRANGER)
        Relationship.FEATURED ->
            featureManager.isEnabled(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FEATURED)
        Relationship.FOLLOWER ->
            featureManager.isEnabled(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FOLLOWER)
        Relationship.FRIEND ->
            featureManager.isEnabled(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FRIEND)
        else -> false
    }

    /**
     * Same mapping as canSendMessage but queries isAllowed instead of isEnabled; a null user and
     * FORBIDDEN likewise return false.
     */
    fun canSendMessageByFeature(
            featureManager: FeatureManager,
            user: SoundsUser?
    ) = when(user?.getRelationshipType()) {
        Relationship.STRANGER ->
            featureManager.isAllowed(FeatureManager.FEATURE_NAME.CAN_MESSAGE_STRANGER)
        Relationship.FEATURED ->
            featureManager.isAllowed(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FEATURED)
        Relationship.FOLLOWER ->
            featureManager.isAllowed(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FOLLOWER)
        Relationship.FRIEND ->
            featureManager.isAllowed(FeatureManager.FEATURE_NAME.CAN_MESSAGE_FRIEND)
        else -> false
    }

    /**
     * Takes a non-null user, and because this when has no else branch it must name every
     * Relationship value, so a new value will not compile until it is handled here.
     */
    fun checkMessagePermission(
            featureManager: FeatureManager,
            user: SoundsUser,
            activity: BaseActivity,
            from: Screen
    ): Observable<Boolean> = when (user.getRelationshipType()) {
        // FORBIDDEN, which getRelationshipType also returns for strings it cannot map, yields a
        // single false without any feature check.
        Relationship.FORBIDDEN -> Observable.just(false)
        Relationship.STRANGER -> featureManager.checkAccess(activity,
                FeatureManager.FEATURE_NAME.CAN_MESSAGE_STRANGER,
                from,
                activity.statisticsClient)
        Relationship.FEATURED -> featureManager.checkAccess(activity,
                FeatureManager.FEATURE_NAME.CAN_MESSAGE_FEATURED,
                from,
                activity.statisticsClient)
        Relationship.FOLLOWER -> featureManager.checkAccess(activity,
                FeatureManager.FEATURE_NAME.CAN_MESSAGE_FOLLOWER,
                from,
                activity.statisticsClient)
        Relationship.FRIEND -> featureManager.checkAccess(activity,
                FeatureManager.FEATURE_NAME.CAN_MESSAGE_FRIEND,
                from,
                activity.statisticsClient)
    }

    companion object {

        // Class Members

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsProfile> = object : Parcelable.Creator<SoundsProfile> {
            // Declares its own CREATOR so a parcelled profile comes back as SoundsProfile rather
            // than the parent type.
            override fun createFromParcel(source: Parcel): SoundsProfile = SoundsProfile(source)

            override fun newArray(size: Int): Array<SoundsProfile?> = arrayOfNulls(size)
        }
    }
}
