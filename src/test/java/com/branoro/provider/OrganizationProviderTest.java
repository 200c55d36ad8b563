/*
 * Seeds three organization users through the ORMLite DAO of the shared OrgDatabaseHelper. It then
 * registers OrganizationProvider under its authority and queries it through the application's
 * ContentResolver, counting the rows each URI returns. The helper is closed after every test.
 */
package com.branoro.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.branoro.database.OrgDatabaseHelper;
import com.branoro.model.OrganizationUser;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The organization provider lets other apps read the organization: a user by uid, and a search
 * over mail, pinyin and account in which LIKE wildcards in the key are taken literally.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationProviderTest {
    private static final String AUTHORITY = "com.branoro.map.en.provider.organization";

    @After
    public void tearDown() {
        // Closes the same helper instance that getHelper hands the test, so the database handle
        // opened for seeding is released between tests.
        OrgDatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
    }

    /**
     * Builds a visible user under app key "key" in department 1; its user key is derived with
     * OrganizationUser.key from the uid, app key and department.
     */
    private static OrganizationUser user(String uid, String py, String mail) {
        OrganizationUser user = new OrganizationUser();
        user.setUserKey(OrganizationUser.key(uid, "key", "1"));
        user.setUid(uid);
        user.setAppkey("key");
        user.setDeptId("1");
        user.setPy(py);
        user.setMail(mail);
        user.setVisible(true);
        return user;
    }

    /**
     * Returns the row count and closes the cursor in finally, even if getCount throws, so a query
     * can be counted inline in an assertion.
     */
    private static int count(Cursor cursor) {
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void readsUsersByUidAndSearch() throws Exception {
        Dao<OrganizationUser, String> dao = OrgDatabaseHelper.getHelper(RuntimeEnvironment.getApplication())
                .getDao(OrganizationUser.class);
        // Worked example for the searches below: "bob" occurs in both bob_1 and bobx1 but not in
        // alice, while the literal text "b_1" occurs only in bob_1.
        dao.create(user("alice", "ALICE", "alice@example.com"));
        dao.create(user("bob_1", "BOB", "bob@example.com"));
        dao.create(user("bobx1", "BOBX", "bobx@example.com"));
        // The provider is registered after the rows exist, under the same authority the URIs below
        // are built from.
        Robolectric.setupContentProvider(OrganizationProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Cursor byUid = resolver.query(Uri.parse("content://" + AUTHORITY + "/user/alice"), null, null, null, null);
        assertTrue(byUid.moveToFirst());
        // The column is looked up by its name, "mail", so the assertion does not depend on column
        // order.
        assertEquals("alice@example.com", byUid.getString(byUid.getColumnIndex("mail")));
        byUid.close();
        // The caller's selection narrows the uid's rows; its OR does not reach other users.
        assertEquals(0, count(resolver.query(Uri.parse("content://" + AUTHORITY + "/user/alice"), null,
                "mail = ? OR mail = ?", new String[]{"bob@example.com", "bobx@example.com"}, null)));

        // Expects two rows, bob_1 and bobx1; alice has no "bob" in any searched field.
        assertEquals(2, count(resolver.query(Uri.parse("content://" + AUTHORITY + "/search/user/bob"), null, null, null, null)));
        // "_" matches only itself, not any one character.
        assertEquals(1, count(resolver.query(Uri.parse("content://" + AUTHORITY + "/search/user/b_1"), null, null, null, null)));
    }
}
