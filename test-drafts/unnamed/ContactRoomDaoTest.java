package unnamed;

import android.database.sqlite.SQLiteConstraintException;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Job 14 (find friends): the contacts table through the app's database (AppDatabase_Impl) and ContactRoomDao's SQL. */
@RunWith(RobolectricTestRunner.class)
public class ContactRoomDaoTest {

    private ContactDao dao;

    @Before
    public void setUp() {
        dao = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().appDatabase().getContactDao();
    }

    private static SoundsContact contact(int id, String name, String... phones) {
        return new SoundsContact(id, name, null, Arrays.asList(phones), 0);
    }

    private Set<String> ids() {
        Set<String> ids = new TreeSet<>();
        for (SoundsContact c : dao.getAll()) ids.add(c.getId());
        return ids;
    }

    @Test
    public void listInsertReplacesOnTheSameIdAndReadsBackTheRow() {
        dao.insertAll(Arrays.asList(contact(1, "Ann", "", "+33612345678"), contact(1, "Anne", "+33612345678"),
                contact(2, "Bob", "+14155550100")));

        assertEquals(2, dao.contactsCount());
        SoundsContact anne = dao.get("1");
        assertEquals("Anne", anne.getName());
        assertEquals(Collections.singletonList("+33612345678"), anne.getPhones());
        assertNull(dao.get("9"));
    }

    @Test
    public void varargsInsertOfAnExistingIdAbortsTheWholeCall() {
        dao.insert(contact(3, "Cid", "+33600000003"));
        try {
            dao.insert(contact(4, "Dee", "+33600000004"), contact(3, "Cid again", "+33600000003"));
            fail("a duplicate id must abort");
        } catch (SQLiteConstraintException expected) {
            // rolled back below
        }
        assertNull(dao.get("4"));
        assertEquals("Cid", dao.get("3").getName());
    }

    @Test
    public void updateAllLeavesExactlyTheGivenContacts() {
        dao.insertAll(Arrays.asList(contact(1, "Ann", "+1"), contact(2, "Bob", "+2")));
        dao.updateAll(Arrays.asList(contact(2, "Bobby", "+2"), contact(3, "Cid", "+3")));
        assertEquals(new TreeSet<>(Arrays.asList("2", "3")), ids());
        assertEquals("Bobby", dao.get("2").getName());
    }

    @Test
    public void inviteCountMatchesIdOrNameAndDeleteMatchesIdOnly() {
        dao.insertAll(Arrays.asList(contact(1, "Ann", "+1"), contact(2, "Bob", "+2")));
        dao.updateInviteCount(99, "Bob", 3);
        dao.updateInviteCount(1, null, 5);
        assertEquals(5, dao.get("1").getInvitedCount());
        assertEquals(3, dao.get("2").getInvitedCount());

        dao.delete(contact(1, "someone else"));
        assertEquals(Collections.singleton("2"), ids());
    }
}
