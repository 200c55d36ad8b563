/*
 * Plain data holders passed around as events: the outcome of a module deletion, app update
 * download progress, payload-free refresh signals, and the result of gesture training. Each class
 * only stores the values given to its constructor or setters and exposes them through getters, and
 * none of them has any behaviour of its own.
 */
package com.branoro.map.sdk.event;

import com.branoro.map.sdk.model.ModuleInfo;

import java.util.Collection;

public class MdEvent {
    // region delete module event
    public static class ModuleDeleteEvent {
        /**
         * The modules the delete operation concerned, reported back whether it succeeded or
         * failed.
         */
        private Collection<ModuleInfo> modules;
        private boolean isSuccess;
        private Throwable throwable;

        /**
         * Success or explicit-result form; throwable stays null here.
         */
        public ModuleDeleteEvent(Collection<ModuleInfo> modules, boolean isSuccess) {
            this.modules = modules;
            this.isSuccess = isSuccess;
        }

        /**
         * Failure form: isSuccess keeps its default false and the cause is kept in throwable.
         */
        public ModuleDeleteEvent(Collection<ModuleInfo> modules, Throwable throwable) {
            this.modules = modules;
            this.throwable = throwable;
        }

        public Collection<ModuleInfo> getModules() {
            return modules;
        }

        public void setModules(Collection<ModuleInfo> modules) {
            this.modules = modules;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
    // endregion

    // region App更新下载进度
    public static class RefreshAppUpdateProgressEvent {
        int progress;
        String path;
        String xMd5;
        Throwable throwable;

        /**
         * Progress-only update; path and xMd5 stay null.
         */
        public RefreshAppUpdateProgressEvent(int progress) {
            this.progress = progress;
        }

        /**
         * Carries the downloaded file path and an MD5 string along with the progress value.
         */
        public RefreshAppUpdateProgressEvent(int progress, String path, String xMd5) {
            this.progress = progress;
            this.path = path;
            this.xMd5 = xMd5;
        }

        public RefreshAppUpdateProgressEvent(Throwable throwable) {
            this.throwable = throwable;
            // Integer.MIN_VALUE marks the error case, so a reader of getProgress can tell a
            // failure apart from any real progress value.
            this.progress = Integer.MIN_VALUE;
        }

        public int getProgress() {
            return progress;
        }

        public String getPath() {
            return path;
        }

        public String getxMd5() {
            return xMd5;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
    // endregion

    // region module 模块更新事件
    public static class RefreshModuleEvent {

    }
    // endregion

    // region 语言环境改变事件
    public static class RefreshLanguageEvent {

    }
    // endregion

    // region 延迟执行语言环境改变事件
    public static class RefreshLanguageLazyEvent {

    }
    // endregion

    public enum Status {
        Success,
        Fail
    }

    /**
     * Reports gesture training only as Success or Fail; the setter lets the same object's status
     * be changed after construction.
     */
    public static class GestureTrainEvent {
        private Status status;

        public GestureTrainEvent(Status status) {
            this.status = status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
