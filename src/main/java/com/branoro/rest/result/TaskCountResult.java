package com.branoro.rest.result;

/**
 * The answer of the task-count address: data.count is the number of open tasks.
 */
public class TaskCountResult {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
