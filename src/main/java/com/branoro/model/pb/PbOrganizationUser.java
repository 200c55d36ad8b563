/*
 * Decodes the user records of the organization package in the same hand-written way as
 * PbOrganizationDept, and provides readDelimited, the length-prefix reader both classes share.
 * User.parseFrom fills the person fields, the main-position fields and a list of UserDept entries.
 * UserDept.parseFrom decodes each entry from an embedded length-delimited message. A caller reads
 * a stream by calling User.parseDelimitedFrom until it returns null. toBuilder and Builder derive
 * a new User that keeps the person fields but takes other main-position values, working on copies
 * so the source record's fields are not changed.
 */
package com.branoro.model.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The users of the organization package (pb/emps): a stream of User messages, each preceded by
 * its varint length. A user holding several positions lists the others in otherPositions.
 * Field numbers: User 1-17 person, 20-33 main position, 40 otherPositions; UserDept 1-14 as User
 * 20-33.
 */
public final class PbOrganizationUser {

    /**
     * Holds only static members and nested types and is never instantiated.
     */
    private PbOrganizationUser() {
    }

    /**
     * One user record: person fields plus the fields of one position, with any further positions
     * kept in otherPositions.
     */
    public static final class User {
        /**
         * All fields start at the protobuf defaults, so fields missing from the record read as
         * empty strings, 0 or false, never null.
         */
        private String uid = "";
        private String empId = "";
        private String appkey = "";
        private String cn = "";
        private String en = "";
        private String py = "";
        private String mail = "";
        private String mobile = "";
        private String telephonenumber = "";
        private String employeenumber = "";
        private String empstatus = "";
        private String gender = "";
        private String signature = "";
        private String photo = "";
        private String extras = "";
        private String contactExtras = "";
        private String sourceId = "";
        /**
         * From here to positionType the fields mirror UserDept one for one: User field numbers 20
         * to 33 match UserDept 1 to 14. The Builder's setters cover exactly this group.
         */
        private long departmentId = 0L;
        private String departmentIdPath = "";
        private String departmentName = "";
        private String departmentNameEn = "";
        private String departmentNumber = "";
        private String departmentPathName = "";
        private String departmentPathNameEn = "";
        private String displayId = "";
        private boolean mainPosition = false;
        private String multiLang = "";
        private String position = "";
        private int positionIdx = 0;
        private String positionName = "";
        private String positionType = "";
        /**
         * Starts as the shared immutable empty list. parseFrom swaps in an ArrayList before the
         * first add, so a User with no field-40 entries keeps holding the immutable list.
         */
        private List<UserDept> otherPositions = Collections.emptyList();

        /**
         * Only parseFrom and copy create User objects.
         */
        private User() {
        }

        public String getUid() {
            return uid;
        }

        public String getEmpId() {
            return empId;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public String getPy() {
            return py;
        }

        public String getMail() {
            return mail;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephonenumber() {
            return telephonenumber;
        }

        public String getEmployeenumber() {
            return employeenumber;
        }

        public String getEmpstatus() {
            return empstatus;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhoto() {
            return photo;
        }

        public String getExtras() {
            return extras;
        }

        public String getContactExtras() {
            return contactExtras;
        }

        public String getSourceId() {
            return sourceId;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentIdPath() {
            return departmentIdPath;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentNameEn() {
            return departmentNameEn;
        }

        public String getDepartmentNumber() {
            return departmentNumber;
        }

        public String getDepartmentPathName() {
            return departmentPathName;
        }

        public String getDepartmentPathNameEn() {
            return departmentPathNameEn;
        }

        public String getDisplayId() {
            return displayId;
        }

        public boolean getMainPosition() {
            return mainPosition;
        }

        public String getMultiLang() {
            return multiLang;
        }

        public String getPosition() {
            return position;
        }

        public int getPositionIdx() {
            return positionIdx;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionType() {
            return positionType;
        }

        /**
         * Returns the internal list itself. For a user with other positions it is the ArrayList
         * built in parseFrom, shared with every copy. For one without, it is the immutable empty
         * list, so adding to it throws.
         */
        public List<UserDept> getOtherPositionsList() {
            return otherPositions;
        }

        public int getOtherPositionsCount() {
            return otherPositions.size();
        }

        /**
         * Reads one message preceded by its varint length, in the protobuf delimited format; null at
         * the end of the stream.
         */
        public static User parseDelimitedFrom(InputStream input) throws IOException {
            // Reads the length prefix and exactly that many bytes, then decodes them. null marks
            // the clean end of the stream, while a stream that ends inside a record throws
            // IOException.
            byte[] bytes = readDelimited(input);
            return bytes == null ? null : parseFrom(bytes);
        }

        public static User parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            User message = new User();
            while (true) {
                // 0 means the byte array is used up, which ends the record.
                int tag = in.readTag();
                if (tag == 0) {
                    return message;
                }
                // Chooses the field by its number only, and a repeated scalar field keeps the last
                // value read. Numbers not listed, such as 18 or 34, are consumed by skipField and
                // dropped.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        message.uid = in.readString();
                        break;
                    case 2:
                        message.empId = in.readString();
                        break;
                    case 3:
                        message.appkey = in.readString();
                        break;
                    case 4:
                        message.cn = in.readString();
                        break;
                    case 5:
                        message.en = in.readString();
                        break;
                    case 6:
                        message.py = in.readString();
                        break;
                    case 7:
                        message.mail = in.readString();
                        break;
                    case 8:
                        message.mobile = in.readString();
                        break;
                    case 9:
                        message.telephonenumber = in.readString();
                        break;
                    case 10:
                        message.employeenumber = in.readString();
                        break;
                    case 11:
                        message.empstatus = in.readString();
                        break;
                    case 12:
                        message.gender = in.readString();
                        break;
                    case 13:
                        message.signature = in.readString();
                        break;
                    case 14:
                        message.photo = in.readString();
                        break;
                    case 15:
                        message.extras = in.readString();
                        break;
                    case 16:
                        message.contactExtras = in.readString();
                        break;
                    case 17:
                        message.sourceId = in.readString();
                        break;
                    case 20:
                        message.departmentId = in.readInt64();
                        break;
                    case 21:
                        message.departmentIdPath = in.readString();
                        break;
                    case 22:
                        message.departmentName = in.readString();
                        break;
                    case 23:
                        message.departmentNameEn = in.readString();
                        break;
                    case 24:
                        message.departmentNumber = in.readString();
                        break;
                    case 25:
                        message.departmentPathName = in.readString();
                        break;
                    case 26:
                        message.departmentPathNameEn = in.readString();
                        break;
                    case 27:
                        message.displayId = in.readString();
                        break;
                    case 28:
                        // readBool reads a varint and treats any nonzero value as true.
                        message.mainPosition = in.readBool();
                        break;
                    case 29:
                        message.multiLang = in.readString();
                        break;
                    case 30:
                        message.position = in.readString();
                        break;
                    case 31:
                        message.positionIdx = in.readInt32();
                        break;
                    case 32:
                        message.positionName = in.readString();
                        break;
                    case 33:
                        message.positionType = in.readString();
                        break;
                    case 40:
                        // The initial list is immutable, so the first entry replaces it with a new
                        // ArrayList. After that the list is non-empty, and later entries are
                        // appended in the order they appear.
                        if (message.otherPositions.isEmpty()) {
                            message.otherPositions = new ArrayList<>();
                        }
                        // readByteArray reads the embedded message's length and bytes, which
                        // UserDept.parseFrom decodes on their own. For example, a record with
                        // three field-40 entries ends with three UserDept objects in stream order.
                        message.otherPositions.add(UserDept.parseFrom(in.readByteArray()));
                        break;
                    default:
                        in.skipField(tag);
                }
            }
        }

        /**
         * The builder gets a copy, so its setters never change this User's fields.
         */
        public Builder toBuilder() {
            return new Builder(copy());
        }

        /**
         * A field-by-field shallow copy. The strings and primitive fields are independent, but
         * otherPositions is the same list object, so a change to that list through one User shows
         * in the other.
         */
        private User copy() {
            User copy = new User();
            copy.uid = uid;
            copy.empId = empId;
            copy.appkey = appkey;
            copy.cn = cn;
            copy.en = en;
            copy.py = py;
            copy.mail = mail;
            copy.mobile = mobile;
            copy.telephonenumber = telephonenumber;
            copy.employeenumber = employeenumber;
            copy.empstatus = empstatus;
            copy.gender = gender;
            copy.signature = signature;
            copy.photo = photo;
            copy.extras = extras;
            copy.contactExtras = contactExtras;
            copy.sourceId = sourceId;
            copy.departmentId = departmentId;
            copy.departmentIdPath = departmentIdPath;
            copy.departmentName = departmentName;
            copy.departmentNameEn = departmentNameEn;
            copy.departmentNumber = departmentNumber;
            copy.departmentPathName = departmentPathName;
            copy.departmentPathNameEn = departmentPathNameEn;
            copy.displayId = displayId;
            copy.mainPosition = mainPosition;
            copy.multiLang = multiLang;
            copy.position = position;
            copy.positionIdx = positionIdx;
            copy.positionName = positionName;
            copy.positionType = positionType;
            copy.otherPositions = otherPositions;
            return copy;
        }

        /**
         * Changes only the main-position group of a copied User; the person fields and
         * otherPositions pass through unchanged from toBuilder's source.
         */
        public static final class Builder implements Cloneable {
            /**
             * The builder's working copy, changed in place by every setter.
             */
            private final User user;

            private Builder(User user) {
                this.user = user;
            }

            /**
             * Each setter writes into the working copy and returns the same builder, so calls
             * chain, for example toBuilder().setDepartmentId(7).setPositionName(name).build().
             */
            public Builder setDepartmentId(long value) {
                user.departmentId = value;
                return this;
            }

            public Builder setDepartmentIdPath(String value) {
                user.departmentIdPath = value;
                return this;
            }

            public Builder setDepartmentName(String value) {
                user.departmentName = value;
                return this;
            }

            public Builder setDepartmentNameEn(String value) {
                user.departmentNameEn = value;
                return this;
            }

            public Builder setDepartmentNumber(String value) {
                user.departmentNumber = value;
                return this;
            }

            public Builder setDepartmentPathName(String value) {
                user.departmentPathName = value;
                return this;
            }

            public Builder setDepartmentPathNameEn(String value) {
                user.departmentPathNameEn = value;
                return this;
            }

            public Builder setDisplayId(String value) {
                user.displayId = value;
                return this;
            }

            public Builder setMainPosition(boolean value) {
                user.mainPosition = value;
                return this;
            }

            public Builder setMultiLang(String value) {
                user.multiLang = value;
                return this;
            }

            public Builder setPosition(String value) {
                user.position = value;
                return this;
            }

            public Builder setPositionIdx(int value) {
                user.positionIdx = value;
                return this;
            }

            public Builder setPositionName(String value) {
                user.positionName = value;
                return this;
            }

            public Builder setPositionType(String value) {
                user.positionType = value;
                return this;
            }

            /**
             * Copies the working User, so the clone and this builder change independently from
             * here on. It builds a new Builder directly and does not go through Object.clone.
             */
            @Override
            public Builder clone() {
                return new Builder(user.copy());
            }

            /**
             * Returns a copy, so later setter calls on this builder do not alter Users already
             * built, and build can be called several times.
             */
            public User build() {
                return user.copy();
            }
        }
    }

    /**
     * One additional position of a user. It holds the same values as User's main-position group,
     * numbered 1 to 14 instead of 20 to 33.
     */
    public static final class UserDept {
        /**
         * Defaults as in User, so absent fields read as an empty string, 0 or false.
         */
        private long departmentId = 0L;
        private String departmentIdPath = "";
        private String departmentName = "";
        private String departmentNameEn = "";
        private String departmentNumber = "";
        private String departmentPathName = "";
        private String departmentPathNameEn = "";
        private String displayId = "";
        private boolean mainPosition = false;
        private String multiLang = "";
        private String position = "";
        private int positionIdx = 0;
        private String positionName = "";
        private String positionType = "";

        private UserDept() {
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentIdPath() {
            return departmentIdPath;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentNameEn() {
            return departmentNameEn;
        }

        public String getDepartmentNumber() {
            return departmentNumber;
        }

        public String getDepartmentPathName() {
            return departmentPathName;
        }

        public String getDepartmentPathNameEn() {
            return departmentPathNameEn;
        }

        public String getDisplayId() {
            return displayId;
        }

        public boolean getMainPosition() {
            return mainPosition;
        }

        public String getMultiLang() {
            return multiLang;
        }

        public String getPosition() {
            return position;
        }

        public int getPositionIdx() {
            return positionIdx;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionType() {
            return positionType;
        }

        /**
         * Reads one message preceded by its varint length, in the protobuf delimited format; null at
         * the end of the stream.
         */
        public static UserDept parseDelimitedFrom(InputStream input) throws IOException {
            // Same delimited reading as User.parseDelimitedFrom. Inside User.parseFrom, entries
            // are decoded with parseFrom on bytes already taken from the record.
            byte[] bytes = readDelimited(input);
            return bytes == null ? null : parseFrom(bytes);
        }

        public static UserDept parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            UserDept message = new UserDept();
            while (true) {
                // Tag 0 marks the end of this entry's bytes.
                int tag = in.readTag();
                if (tag == 0) {
                    return message;
                }
                // Selects by field number; unknown numbers are consumed by skipField so the
                // following tags stay aligned.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        message.departmentId = in.readInt64();
                        break;
                    case 2:
                        message.departmentIdPath = in.readString();
                        break;
                    case 3:
                        message.departmentName = in.readString();
                        break;
                    case 4:
                        message.departmentNameEn = in.readString();
                        break;
                    case 5:
                        message.departmentNumber = in.readString();
                        break;
                    case 6:
                        message.departmentPathName = in.readString();
                        break;
                    case 7:
                        message.departmentPathNameEn = in.readString();
                        break;
                    case 8:
                        message.displayId = in.readString();
                        break;
                    case 9:
                        // Any nonzero varint reads as true.
                        message.mainPosition = in.readBool();
                        break;
                    case 10:
                        message.multiLang = in.readString();
                        break;
                    case 11:
                        message.position = in.readString();
                        break;
                    case 12:
                        message.positionIdx = in.readInt32();
                        break;
                    case 13:
                        message.positionName = in.readString();
                        break;
                    case 14:
                        message.positionType = in.readString();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
        }

    }

    /**
     * Package-private so PbOrganizationDept can share it. Returns the bytes of the next
     * length-prefixed record, or null if the stream is already at its end.
     */
    static byte[] readDelimited(InputStream input) throws IOException {
        // Reading the first byte on its own separates a clean end of stream, -1 here, from a
        // record that is cut short later.
        int first = input.read();
        if (first == -1) {
            return null;
        }
        // Continues the varint from that first byte. Each byte carries 7 bits, lowest group first,
        // and a set high bit means another byte follows. For example, 0xAC then 0x02 give 44 + 2 ×
        // 128 = 300, so 300 record bytes follow.
        int size = CodedInputStream.readRawVarint32(first, input);
        // A size of 0 gives an empty array, which parseFrom turns into a record with every field
        // at its default.
        byte[] bytes = new byte[size];
        int read = 0;
        // InputStream.read may return fewer bytes than asked for, so reading repeats until size
        // bytes have arrived.
        while (read < size) {
            int n = input.read(bytes, read, size - read);
            // The stream ended inside the record; the message reports how many of the expected
            // bytes arrived, for example "120 of 300 bytes".
            if (n == -1) {
                throw new IOException("Truncated message: " + read + " of " + size + " bytes");
            }
            read += n;
        }
        return bytes;
    }
}
