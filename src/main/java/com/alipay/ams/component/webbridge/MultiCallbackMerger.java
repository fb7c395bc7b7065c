/*
 * Waits for a fixed list of asynchronous tasks and reports once every task has an entry. Each
 * putResult or putError stores an entry under its task id and then runs mergeIfComplete. That
 * check returns early while any listed id has no entry; otherwise it reports either the error or a
 * map of all values.
 */
package com.alipay.ams.component.webbridge;

import com.alipay.ams.component.log.EventLogger;

import java.util.HashMap;
import java.util.List;

public class MultiCallbackMerger {
    public interface MergerCallback {
        void onAllComplete(HashMap<String, Object> result);

        void onTasksHasError(Throwable throwable);
    }

    public static class TaskResult {

        public boolean isError;
        public Object value;

        public TaskResult(boolean isError, Object value) {
            this.isError = isError;
            this.value = value;
        }
    }

    /**
     * Receives the merged outcome; each call to mergeIfComplete that finds every listed id filled
     * invokes it again.
     */
    public final MergerCallback callback;
    public final List<String> taskIds;

    /**
     * Entries for ids not listed in taskIds are stored but never read, and a second put for the
     * same id replaces the first.
     */
    public final HashMap<String, TaskResult> results;

    public final String tag;



    public MultiCallbackMerger(String instanceId, List<String> taskIds, MergerCallback callback) {
        this.taskIds = taskIds;
        results = new HashMap<>(taskIds.size());
        this.callback = callback;
        this.tag = instanceId;
    }

    public void putResult(String taskId, Object result) {
        results.put(taskId, new TaskResult(false, result));
        mergeIfComplete();
    }

    public void putError(String taskId, Throwable error) {
        // The instance id kept in tag groups this error with the rest of the instance's logs.
        EventLogger.logErrorIn(tag, "MultiCallbackMerger", "taskId: " + taskId + ", error: " + error);
        results.put(taskId, new TaskResult(true, error));
        mergeIfComplete();
    }

    public final void mergeIfComplete() {
        Throwable error = null;
        boolean isHasError = false;
        // Ids are visited in list order; if several tasks failed, the error passed on is the last
        // one found. For example, with taskIds [a, b], a failed with e1 and b failed with e2,
        // onTasksHasError gets e2.
        for (String taskId : taskIds) {
            TaskResult result = results.get(taskId);
            if (result == null) {
                // An id with no entry means some task is still pending, so nothing is reported
                // yet.
                return;
            }
            if (result.isError) {
                isHasError = true;
                error = (Throwable) result.value;
            }
        }
        if (isHasError) {
            callback.onTasksHasError(error);
            return;
        }
        // all complete, merge
        HashMap<String, Object> mergeResults = new HashMap<>(taskIds.size());
        for (String taskId : taskIds) {
            // if result is error, drop it when finish
            TaskResult result = results.get(taskId);
            if (result != null && !result.isError) {
                mergeResults.put(taskId, result.value);
            }
        }
        callback.onAllComplete(mergeResults);
    }
}
