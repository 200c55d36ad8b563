/*
 * Declares storage for contact-to-user map rows. It covers creating single rows and lists,
 * deleting by uid and app key, by group id or all at once, updating, conditional create or update,
 * an existence check, and lookups by group or by uid and app key. Every call except isExist may
 * throw SQLException.
 */
package com.branoro.database.dao;

import com.branoro.model.ContactUserMap;

import java.sql.SQLException;
import java.util.List;

public interface ContactUserMapDao {
    int create(ContactUserMap userMap) throws SQLException;

    int create(List<ContactUserMap> userMaps) throws SQLException;

    int delete(String uid, String appKey) throws SQLException;

    int delete(int groupId) throws SQLException;

    int delete() throws SQLException;

    int update(ContactUserMap userMap) throws SQLException;

    int createIfNoExist(ContactUserMap userMap) throws SQLException;

    int createIfOrUpdate(ContactUserMap userMap) throws SQLException;

    boolean isExist(String uid, String appKey);

    List<ContactUserMap> query(String groupId) throws SQLException;

    ContactUserMap query(String uid, String appKey) throws SQLException;
}
