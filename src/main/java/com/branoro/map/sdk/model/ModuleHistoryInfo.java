/*
 * Keeps one usage record per opened module in ModuleHistoryTable: a generated integer key, the
 * module it points to, an open count and the time of the last opening. Through BaseDaoEnabled a
 * row can create, update or refresh itself once its DAO has been set.
 */
package com.branoro.map.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * How often and when a module was last opened, one row per module identifier.
 */
@DatabaseTable(tableName = "ModuleHistoryTable")
public class ModuleHistoryInfo extends BaseDaoEnabled<ModuleHistoryInfo, Integer> {
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Only the module's identifier is stored in this column; foreignAutoRefresh makes ORMLite load
     * the full ModuleInfo row when this record is read, so getModule returns filled fields rather
     * than just the key.
     */
    @DatabaseField(columnName = "identifier", foreign = true, foreignAutoRefresh = true)
    private ModuleInfo module;
    @DatabaseField
    private int count;
    @DatabaseField
    private Date lastTime;

    public ModuleInfo getModule() {
        return module;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }
}
