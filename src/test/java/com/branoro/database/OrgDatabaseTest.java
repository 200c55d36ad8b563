/*
 * Encodes department and user records by hand with protobuf's CodedOutputStream, frames them as
 * length-delimited streams, and feeds them through the DAOs as an install would. It then reads the
 * tree back. message encodes one record's fields. stream puts each record's varint length before
 * it, so parseDelimitedFrom reads one record per call and returns null at the end. setUp empties
 * both tables and tearDown closes the helper, so each run starts from empty tables.
 */
package com.branoro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.branoro.OrgSDK;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.google.protobuf.CodedOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Organization package install: length-delimited Dept/User streams go into the organization
 * database, and the tree reads back from it (departments, then users) as the browser shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgDatabaseTest {
    /**
     * Both DAOs come from OrgDaoFactory in setUp, on the same application context stored in
     * OrgSDK.context.
     */
    private UserDao userDao;
    private DepartmentDao departmentDao;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OrgSDK.context = context;
        userDao = OrgDaoFactory.getUserDao(context);
        departmentDao = OrgDaoFactory.getDepartmentDao(context);
        userDao.deleteAll();
        departmentDao.deleteAll();
    }

    @After
    public void tearDown() {
        OrgDatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
    }

    /** One message as the server writes it: its varint length, then its fields. */
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    /**
     * Writes no length prefix; stream adds that. A nested record such as otherPosition is embedded
     * with writeByteArray, which adds its own tag and length.
     */
    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        fields.write(out);
        out.flush();
        return body.toByteArray();
    }

    /**
     * writeUInt32NoTag writes only the varint length, with no field tag, which is the framing
     * parseDelimitedFrom reads. Example: a 10-byte record goes out as byte 0x0A followed by its 10
     * bytes.
     */
    private static InputStream stream(byte[]... messages) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(all);
        for (byte[] m : messages) {
            out.writeUInt32NoTag(m.length);
            out.writeRawBytes(m);
        }
        out.flush();
        return new ByteArrayInputStream(all.toByteArray());
    }

    /**
     * Fields 1 to 4 take the id, the parent id, the path with the ids between underscores, and the
     * name.
     */
    private static byte[] dept(long id, long parentId, String path, String name) throws IOException {
        return message(out -> {
            out.writeInt64(1, id);
            out.writeInt64(2, parentId);
            out.writeString(3, path);
            out.writeString(4, name);
        });
    }

    @Test
    public void packageStreamsInstallAndReadBackAsTree() throws Exception {
        // Head office is id 1 under parent 0, and Sales is id 2 under it, with path _1_2_.
        InputStream depts = stream(dept(1, 0, "_1_", "Head office"), dept(2, 1, "_1_2_", "Sales"));
        PbOrganizationDept.Dept dept;
        while ((dept = PbOrganizationDept.Dept.parseDelimitedFrom(depts)) != null) {
            // The flag is true only where the parent id is 0, which here is Head office.
            departmentDao.insertDepartment(dept, dept.getParentId() == 0);
        }

        // The secondary position: department 2, path _1_2_ and the position Seller.
        byte[] otherPosition = message(out -> {
            out.writeInt64(1, 2);
            out.writeString(2, "_1_2_");
            out.writeString(13, "Seller");
        });
        InputStream users = stream(message(out -> {
            out.writeString(1, "alice");
            out.writeString(2, "E1");
            out.writeString(3, "key");
            out.writeString(4, "Alice");
            out.writeInt64(20, 1);
            out.writeString(21, "_1_");
            out.writeBool(28, true);
            out.writeString(32, "Director");
            out.writeByteArray(40, otherPosition);
        }));
        PbOrganizationUser.User user = PbOrganizationUser.User.parseDelimitedFrom(users);
        // The stream holds exactly one user, so a second read hits the end and returns null.
        assertNull(PbOrganizationUser.User.parseDelimitedFrom(users));
        assertEquals(1, user.getOtherPositionsCount());
        // The secondary position goes in as its own row, as the installer does.
        PbOrganizationUser.UserDept second = user.getOtherPositionsList().get(0);
        // The copy takes department 2, its path and Seller, marked as not main. The original,
        // inserted next, keeps its main position Director.
        userDao.insertUser(user.toBuilder().clone().setDepartmentId(second.getDepartmentId())
                .setDepartmentIdPath(second.getDepartmentIdPath()).setMainPosition(false)
                .setPositionName(second.getPositionName()).build(), false);
        userDao.insertUser(user, false);

        List<OrganizationNode> roots = departmentDao.getRoot(null);
        assertEquals(1, roots.size());
        // The root's children are expected with the Sales department first and then the user row
        // with Director.
        Cursor children = departmentDao.queryChildrenForIdByCursor(roots.get(0));
        List<OrganizationNode> nodes = CursorUtils.parseAsList(children);
        assertEquals(2, nodes.size());
        assertEquals("Sales", ((OrganizationDepart) nodes.get(0)).getDepartmentName());
        assertEquals("Director", ((OrganizationUser) nodes.get(1)).getPositionname());

        // With withOtherPosition the search returns the main row and attaches the Seller position
        // to it.
        OrganizationUser found = userDao.searchUserByUid("alice", "key", null,
                OrgRequestHeaderBuilder.max().withOtherPosition());
        assertTrue(found.isMainPosition());
        assertEquals("Seller", found.getOtherPositions().get(0).getPositionname());
        // Two entries are expected for department 2, as many as the ids in its path _1_2_.
        assertEquals(2, departmentDao.queryUserDepartTree("2").size());
    }
}
