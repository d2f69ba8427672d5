/*
 * A task description with no fields of its own, whose string form is the JSON that Gson makes from
 * TaskConf's fields.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

public class MapConf extends TaskConf  {

    public MapConf(String taskId, String jobId, OpsNode node) {
        super(taskId, jobId, node);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
