/*
 * Decodes the department records of the organization package by hand with protobuf's
 * CodedInputStream. parseDelimitedFrom takes one length-prefixed record off a stream through
 * PbOrganizationUser.readDelimited, and parseFrom decodes its bytes field by field into a Dept,
 * which has no setters. A caller reads the whole stream by calling parseDelimitedFrom until it
 * returns null.
 */
package com.branoro.model.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;

/**
 * The departments of the organization package (pb/orgs): a stream of Dept messages, each
 * preceded by its varint length. Field numbers 1-7 in the order declared.
 */
public final class PbOrganizationDept {

    private PbOrganizationDept() {
    }

    public static final class Dept {
        /**
         * Fields start at the protobuf defaults of 0 or an empty string, so a field absent from
         * the record reads as that default and never as null.
         */
        private long id = 0L;
        private long parentId = 0L;
        private String deptIdPath = "";
        private String departmentName = "";
        private String departmentNameEn = "";
        private int empCount = 0;
        private int hasSubs = 0;

        /**
         * Only parseFrom creates instances, so a Dept exists only as decoded data.
         */
        private Dept() {
        }

        public long getId() {
            return id;
        }

        public long getParentId() {
            return parentId;
        }

        public String getDeptIdPath() {
            return deptIdPath;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentNameEn() {
            return departmentNameEn;
        }

        public int getEmpCount() {
            return empCount;
        }

        public int getHasSubs() {
            return hasSubs;
        }

        /**
         * Reads one message preceded by its varint length, in the protobuf delimited format; null at
         * the end of the stream.
         */
        public static Dept parseDelimitedFrom(InputStream input) throws IOException {
            // The shared helper returns null only when the stream ends before the first length
            // byte; a record cut short throws IOException instead.
            byte[] bytes = PbOrganizationUser.readDelimited(input);
            return bytes == null ? null : parseFrom(bytes);
        }

        public static Dept parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            Dept message = new Dept();
            while (true) {
                // readTag returns 0 once the bytes are used up, which ends the record.
                int tag = in.readTag();
                if (tag == 0) {
                    return message;
                }
                // The field is chosen by its number alone, and if a number repeats, the last value
                // read wins. Numbers other than 1 to 7 go to skipField, which consumes their bytes
                // so the next tag is read from the right place.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        message.id = in.readInt64();
                        break;
                    case 2:
                        message.parentId = in.readInt64();
                        break;
                    case 3:
                        message.deptIdPath = in.readString();
                        break;
                    case 4:
                        message.departmentName = in.readString();
                        break;
                    case 5:
                        message.departmentNameEn = in.readString();
                        break;
                    case 6:
                        message.empCount = in.readInt32();
                        break;
                    case 7:
                        message.hasSubs = in.readInt32();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
        }

    }
}
