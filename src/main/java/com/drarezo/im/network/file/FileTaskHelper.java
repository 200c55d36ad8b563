package com.drarezo.im.network.file;

import com.drarezo.im.api.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages waiting for one file task (several messages may carry the same file): they are
 * queued under the task id while it runs and taken off together when it ends or is paused.
 */
public final class FileTaskHelper {

    private static final Map<String, List<IMMessage>> WAITING = new ConcurrentHashMap<>();

    private FileTaskHelper() {
    }

    public static void pushMessage(String taskId, IMMessage message) {
        WAITING.compute(taskId, (k, messages) -> {
            if (messages == null) {
                messages = Collections.synchronizedList(new ArrayList<>());
            }
            if (!messages.contains(message)) {
                messages.add(message);
            }
            return messages;
        });
    }

    public static List<IMMessage> popAllMessagesByTaskId(String taskId) {
        List<IMMessage> messages = WAITING.remove(taskId);
        return messages == null ? Collections.emptyList() : messages;
    }
}
