/*
 * Keeps one shared FeedDataFactory and one RxJava PublishSubject per feed event type, so code
 * posting an event and code reacting to it meet through the same singleton instances. Each object
 * is built on first access.
 */
package unnamed

import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.FeedDataFactory

import javax.inject.Inject
import javax.inject.Singleton

import rx.subjects.PublishSubject

@Singleton
class FeedRegistry @Inject constructor() {

    val feedFactory: FeedDataFactory by lazy {
        FeedDataFactory()
    }

    /**
     * The default lazy is synchronized, so concurrent first reads still get one subject;
     * subscribers receive only events emitted after they subscribe.
     */
    val onTrackLiked: PublishSubject<FeedData.Companion.FeedTrackLiked> by lazy {
        PublishSubject.create<FeedData.Companion.FeedTrackLiked>()
    }

    private val onTrackShared: PublishSubject<FeedData.Companion.FeedTrackShared> by lazy {
        PublishSubject.create<FeedData.Companion.FeedTrackShared>()
    }

    val onStatusCreated: PublishSubject<FeedData.Companion.FeedStatusCreated> by lazy {
        PublishSubject.create<FeedData.Companion.FeedStatusCreated>()
    }

    val onPictureCreated: PublishSubject<FeedData.Companion.FeedPictureCreated> by lazy {
        PublishSubject.create<FeedData.Companion.FeedPictureCreated>()
    }

    // The factory and the picture subject under the names the picture uploaders use.
    val feedFactory2: FeedDataFactory
        get() = feedFactory

    val onPictureCreated2: PublishSubject<FeedData.Companion.FeedPictureCreated>
        get() = onPictureCreated
}
