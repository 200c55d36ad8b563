package com.branoro.model;

import java.util.HashMap;

/**
 * What the task-manager web app opens on, handed to it as a plugin extra: the team's task
 * manager id, the kind of item (share, task or team) and the item's id.
 */
public class TeamMngExtra extends HashMap<String, Object> {
    public static final String KEY_TASKMNG_ID = "taskmngId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TYPE_ID = "typeId";

    public TeamMngExtra(String taskmngId) {
        put(KEY_TASKMNG_ID, taskmngId);
    }

    public TeamMngExtra share() {
        put(KEY_TYPE, "share");
        return this;
    }

    public TeamMngExtra task() {
        put(KEY_TYPE, "task");
        return this;
    }

    public TeamMngExtra team() {
        put(KEY_TYPE, "team");
        return this;
    }

    public TeamMngExtra typeId(String typeId) {
        put(KEY_TYPE_ID, typeId);
        return this;
    }
}
