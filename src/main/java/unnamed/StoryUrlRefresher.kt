/*
 * Calls updateUrl on a story and passes the same instance on.
 */
package unnamed

import com.syvinix.soundsapp.data.stories.Story
import rx.functions.Func1

internal object StoryUrlRefresher: Func1<Story, Story> {

    override fun call(story: Story): Story {
        story.updateUrl()
        return story
    }

}
