/*
 * Passes a list of stories through unchanged, as an Rx identity mapping.
 */
package unnamed

import com.syvinix.soundsapp.data.stories.Story
import rx.functions.Func1

internal object IdentityStoryList: Func1<List<Story>, List<Story>> {

    override fun call(list: List<Story>): List<Story> {
        return list
    }

}
