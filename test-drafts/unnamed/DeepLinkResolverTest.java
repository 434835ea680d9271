package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.info.SetProfileInfoActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 1 (start) and every deep link: where a link lands, from the resolver the splash uses. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkResolverTest {

    private BaseActivity activity;
    private DeepLinkResolver resolver;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        resolver = new DeepLinkResolver(activity.getNavigator());
    }

    /** "code/id" of the home intent the link resolves to, or the class it opens otherwise. */
    private String open(String link) {
        Intent intent = resolver.resolve(activity, link == null ? null : Uri.parse(link));
        if (!HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            return intent.getComponent().getClassName();
        }
        return intent.getIntExtra(HomeActivity.EXTRA_START_FEATURE, -1) + "/" + intent.getStringExtra(HomeActivity.EXTRA_ID);
    }

    @Test
    public void webPathShapesAreTestedRadioAndStoryFirst() {
        assertEquals("22/42", open("https://app.example/uid/42/radio"));
        assertEquals("22/alice", open("https://www.app.example/alice/radio"));
        assertEquals("23/7", open("https://app.example/id/7/story"));
        assertEquals("13/5", open("https://app.example/playlist/5"));
        assertEquals("21/null", open("https://app.example/playlists"));
        assertEquals("25/abc", open("https://staging.app.example/group/abc"));
        assertEquals("15/42", open("https://app.example/uid/42"));
        assertEquals("14/alice", open("https://app.example/alice/"));
        assertEquals("1/null", open("https://app.example/a/b/c/d/e"));
    }

    @Test
    public void appHostsOpenTheirScreenAndFallBackOnBadParts() {
        assertEquals("1/null", open(null));
        assertEquals("2/null", open("soundsapp://messenger"));
        assertEquals("25/g1", open("soundsapp://group/g1"));
        assertEquals("22/b", open("soundsapp://radio/a/b"));
        assertEquals("16/null", open("soundsapp://profile/views"));
        assertEquals("1/null", open("soundsapp://user/3000000000"));
        assertEquals("1/null", open("soundsapp://nowhere"));
        assertEquals(UserProfileActivity.class.getName(), open("soundsapp://u/12"));
        assertEquals(SetProfileInfoActivity.class.getName(),
                open("soundsapp://profile/edit/" + SetProfileInfoActivity.InfoType.USERNAME.getTypeName()));
    }

    @Test
    public void onlyAppOnboardingLinksWithASegmentAreOnboardingLinks() {
        assertFalse(resolver.handleOnboardingLink(Uri.parse("https://app.example/onboarding/radios")));
        assertFalse(resolver.handleOnboardingLink(Uri.parse("soundsapp://onboarding")));
        assertFalse(resolver.handleOnboardingLink(Uri.parse("soundsapp://home/radios")));
    }
}
