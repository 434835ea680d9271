/*
 * Holds a Gson-deserialized group of feed activities that share one verb, and exposes it as a feed
 * element. Validity depends on the group verb and the first activity's data. The track list, the
 * single-track check, aggregation and the user list are all derived from the activity list. The
 * nested FeedActivitiesTrackSet copies a group and adds a track set and a position.
 */
package com.syvinix.soundsapp.data.feed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import java.util.Date
import unnamed.isTrue

/**
 * Defines CLASS of Activities
 */

open class FeedActivities(
        @SerializedName("id") val id: String,
        @SerializedName("activities") val feedActivities: List<FeedActivityData>,
        @SerializedName("activity_count") val activityCount: Int,
        @SerializedName("actor_count") val userCount: Int,
        @SerializedName("verb") val type: String,
        @SerializedName("updated_at") val updatedAt: Date
) : IFeedElement, IFeedActivitiesTrack, FeedObject() {

    /**
     * Copies field references, so the new object shares the same activity list and date.
     */
    constructor(feedActivities: FeedActivities)
            : this (feedActivities.id, feedActivities.feedActivities, feedActivities.activityCount, feedActivities.userCount
            , feedActivities.type, feedActivities.updatedAt)

    override fun elementId(): String {
        return this.id
    }

    override fun elementType(): String {
        return this.type
    }

    override fun elementActivities(): FeedActivities? {
        return this
    }

    companion object{
        /**
         * Built through the copy constructor to attach a TrackSet and its position to an existing
         * group.
         */
        open class FeedActivitiesTrackSet(feedActivities: FeedActivities, val trackSet: TrackSet, val position:Int) : FeedActivities(feedActivities)
    }

    override fun getFirstTrack(): SoundsTrack? {
        // Only the first activity is inspected, and the result is null when its data carries no
        // track.
        val firstActivity = feedActivities.first()
        return if (firstActivity?.feedData is IFeedDataTrack) firstActivity.feedData.track else null
    }

    open val isNonAggregatableData : Boolean get() {

        return isSingleTrack()
    }
    /**
     * TRACK_LIKED and TRACK_SHARED count as aggregated only above one activity, so a like with
     * activityCount 1 gives false. The other listed types qualify at any count, and every case
     * also needs isValid().
     */
    fun isAggregated() : Boolean {
        val feedDataType = FeedDataType.fromString(this.type)
        return ((feedDataType == FeedDataType.TRACK_LIKED && activityCount>1)
                        || (feedDataType == FeedDataType.TRACK_SHARED && activityCount > 1)
                        || (feedDataType == FeedDataType.SUGGESTED_USERS)
                        || feedDataType == FeedDataType.TRACK_PLAYED
                        || feedDataType == FeedDataType.PLAYLIST_CREATED
                        || feedDataType == FeedDataType.PLAYLIST_TRACK_ADDED
                        || feedDataType == FeedDataType.PLAYLIST_LIKED
                        || feedDataType == FeedDataType.PROFILE_VIEWED
                        || feedDataType == FeedDataType.RADIO_CREATED
                        || feedDataType == FeedDataType.RADIO_JOINED
                        || feedDataType == FeedDataType.RADIO_UPDATED)
                 && isValid()
    }

    override fun getAllTracks(includeDuplicated:Boolean) : List<SoundsTrack> {
        val allTracks : MutableList<SoundsTrack> = emptyList<SoundsTrack>().toMutableList()
        // If the first activity has no data, no track is collected from any activity.
        val firstActivity = feedActivities.firstOrNull()
            if(firstActivity?.feedData!=null)
      for(activity in feedActivities) {
          val feedData = activity?.feedData
          if(feedData!=null && feedData is IFeedDataTrack ) {
              feedData.track?.let { it ->
                  if (it.isValid.isTrue)
                      // With includeDuplicated false, a track already in the list is skipped by
                      // equality. For tracks A, A, B this gives [A, B], and with true it gives [A,
                      // A, B].
                      if((!(!includeDuplicated && allTracks.contains(it))) || includeDuplicated)
                          allTracks.add(it)
              }
          }
      }
        return allTracks


    }

    /**
     * True for zero or one distinct valid track.
     */
    override fun isSingleTrack() : Boolean= getAllTracks(false).size<=1

    /**
     * Parses the string as a FeedDataType and accepts only these types. Unlike the isAggregated
     * list, it also accepts STATUS_CREATED, PICTURE_CREATED, USER_FOLLOWED and STATUS_LIKED.
     */
    private fun isValidType(checkType:String):Boolean = FeedDataType.fromString(checkType).let{feedDataType ->
        feedDataType == FeedDataType.TRACK_LIKED
        || feedDataType == FeedDataType.TRACK_SHARED
        || feedDataType == FeedDataType.TRACK_PLAYED
        || feedDataType == FeedDataType.STATUS_CREATED
        || feedDataType == FeedDataType.PICTURE_CREATED
        || feedDataType == FeedDataType.USER_FOLLOWED
        || feedDataType == FeedDataType.PLAYLIST_CREATED
        || feedDataType == FeedDataType.PLAYLIST_LIKED
        || feedDataType == FeedDataType.PLAYLIST_TRACK_ADDED
        || feedDataType == FeedDataType.PROFILE_VIEWED
        || feedDataType == FeedDataType.SUGGESTED_USERS
        || feedDataType == FeedDataType.RADIO_CREATED
        || feedDataType == FeedDataType.RADIO_JOINED
        || feedDataType == FeedDataType.RADIO_UPDATED
        || feedDataType == FeedDataType.STATUS_LIKED
    }

    override fun isValid() : Boolean {

        if (!isValidType(type))
            return false
        if(feedActivities.isEmpty())
            return false

        // Only the first activity's data decides the rest, so later activities are never checked.
        val feedData = feedActivities[0]?.feedData
        if(feedData==null || !isValidType(feedData.type))
            return false

            // A track must be present and valid, and a playlist must pass its own check. Any other
            // accepted data type is valid.
            return if(feedData is IFeedDataTrack)
                feedData.track?.isValid.isTrue
             else if (feedData is IFeedDataPlaylist)
                feedData.isValidPlaylist()
             else
                 true
    }

    /**
     * Null users are dropped and duplicates are removed by equality, keeping first-seen order.
     */
    fun getAllUsers() : List<SoundsUser> = feedActivities.map {
        it?.feedData?.user
    }.filterNotNull().distinct()

}
