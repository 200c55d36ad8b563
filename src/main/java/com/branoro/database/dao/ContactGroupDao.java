/*
 * Declares creating a contact group row and a deleteAll call.
 */
package com.branoro.database.dao;

import com.branoro.model.ContactGroup;

import java.sql.SQLException;

public interface ContactGroupDao {
    int create(ContactGroup group) throws SQLException;

    int deleteAll() throws SQLException;
}
