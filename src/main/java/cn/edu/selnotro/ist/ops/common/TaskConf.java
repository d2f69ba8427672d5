/*
 * Holds a task's id, its job's id and its node; Gson reads these fields when MapConf renders
 * itself.
 */
package cn.edu.selnotro.ist.ops.common;

public class TaskConf {
    private final String taskId;
    private final String jobId;
    private final OpsNode node;

    public TaskConf(String taskId, String jobId, OpsNode node) {
        this.taskId = taskId;
        this.jobId = jobId;
        this.node = node;
    }
}
