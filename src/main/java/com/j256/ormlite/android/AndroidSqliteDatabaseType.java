/*
 * Sets the SQLite column type names ORMLite writes into table definitions: string fields become
 * TEXT, and long, short, boolean and byte fields all become INTEGER. The fieldWidth argument is
 * ignored, so a string field declared with width 50 still gets plain TEXT. Types that are not
 * overridden here keep the parent's handling.
 */
package com.j256.ormlite.android;

import com.j256.ormlite.db.SqliteAndroidDatabaseType;
import com.j256.ormlite.field.FieldType;

public class AndroidSqliteDatabaseType extends SqliteAndroidDatabaseType {
    @Override
    protected void appendStringType(StringBuilder sb, FieldType fieldType, int fieldWidth) {
        sb.append("TEXT");
    }

    @Override
    protected void appendLongType(StringBuilder sb, FieldType fieldType, int fieldWidth) {
        sb.append("INTEGER");
    }

    @Override
    protected void appendShortType(StringBuilder sb, FieldType fieldType, int fieldWidth) {
        sb.append("INTEGER");
    }

    @Override
    protected void appendBooleanType(StringBuilder sb, FieldType fieldType, int fieldWidth) {
        sb.append("INTEGER");
    }

    @Override
    protected void appendByteType(StringBuilder sb, FieldType fieldType, int fieldWidth) {
        sb.append("INTEGER");
    }
}
