package com.branoro.map.sdk.model;

/**
 * A category title row placed between the modules of a list.
 */
public class ModuleHeader extends ModuleInfo {

    public ModuleHeader(String categoryName) {
        setCategoryName(categoryName);
    }
}
