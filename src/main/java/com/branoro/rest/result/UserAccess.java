package com.branoro.rest.result;

/**
 * One rule of the user's access to the organization: code is CONTACT_{USER,DEPART}_{INCLUDE,
 * EXCLUDE,HIDE}, deptIdPath the department path it names, value the users it names. Ordered by
 * code, then by path, shortest first.
 */
public class UserAccess implements Comparable<UserAccess> {
    private String code;
    private String deptIdPath;
    private String value;

    public String getCode() {
        return code;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(UserAccess o) {
        int byCode = String.valueOf(code).compareTo(String.valueOf(o.code));
        if (byCode != 0) {
            return byCode;
        }
        int length1 = deptIdPath == null ? 0 : deptIdPath.length();
        int length2 = o.deptIdPath == null ? 0 : o.deptIdPath.length();
        return Integer.compare(length1, length2);
    }
}
