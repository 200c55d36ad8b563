package com.branoro.api;

import com.branoro.IOrgContext;
import com.branoro.model.OrganizationUser;

/**
 * Maps the source system a user comes from (sourceId) to the app key the user belongs to.
 */
public interface SourceIdToAppKeyConverter {

    void init(IOrgContext orgContext);

    void refreshSourceIdToAppKeyCache();

    /**
     * The app key of the source, the default app key when the source is not known.
     */
    String toAppKey(String sourceId);

    String getDefaultAppKey();

    String getAppKey(OrganizationUser user);
}
