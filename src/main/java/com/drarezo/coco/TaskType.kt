package com.drarezo.coco

/**
 * The kind of COCO item made from a chat: a space for the session, a task, a schedule entry or
 * a meeting. Sent to COCO under "taskType" by its name.
 */
enum class TaskType {
    Space,
    Mission,
    Schedule,
    Meeting
}
