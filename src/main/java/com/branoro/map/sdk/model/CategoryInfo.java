package com.branoro.map.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A category of the app store, with its modules as sent by the server; stored in CategoryTable
 * (the modules go to ModuleTable).
 */
@DatabaseTable(tableName = "CategoryTable")
public class CategoryInfo {
    @DatabaseField(id = true)
    private String name;
    @DatabaseField
    private String alias;
    @DatabaseField
    private String icon;
    @DatabaseField
    private int seq;
    @DatabaseField
    private String summary;

    private List<ModuleInfo> modules;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public List<ModuleInfo> getModules() {
        return modules;
    }

    public void setModules(List<ModuleInfo> modules) {
        this.modules = modules;
    }
}
