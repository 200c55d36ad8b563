// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.mode.CommandMessage: the result of a command sent to the push
// service (register, unregister), with its response code and content.
package com.heytap.mcssdk.mode;

public class CommandMessage {
    public static final int COMMAND_REGISTER = 12289;
    public static final int COMMAND_UNREGISTER = 12290;

    private final int command;
    private final int responseCode;
    private final String content;

    public CommandMessage(int command, int responseCode, String content) {
        this.command = command;
        this.responseCode = responseCode;
        this.content = content;
    }

    public int getCommand() {
        return command;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContent() {
        return content;
    }
}
