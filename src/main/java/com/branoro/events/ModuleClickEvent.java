package com.branoro.events;

import com.branoro.map.sdk.model.ModuleInfo;

/**
 * Posted when a module has been opened, so the history of used modules can be refreshed.
 */
public class ModuleClickEvent {
    private ModuleInfo module;

    public ModuleClickEvent(ModuleInfo module) {
        this.module = module;
    }

    public ModuleInfo getModule() {
        return module;
    }
}
