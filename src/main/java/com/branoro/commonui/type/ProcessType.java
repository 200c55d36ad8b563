package com.branoro.commonui.type;

/**
 * The app's processes, by the suffix their name adds to the package name.
 */
public enum ProcessType {
    MAIN(""),
    TOOLS(":tools"),
    OTHER("?");

    private final String processName;

    ProcessType(String processName) {
        this.processName = processName;
    }

    /**
     * The suffix of the process name after the package name ("" for the main process).
     */
    public String getProcessName() {
        return processName;
    }
}
