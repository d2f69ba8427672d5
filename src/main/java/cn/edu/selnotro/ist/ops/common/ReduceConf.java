/*
 * Task configuration whose toString uses Gson to emit JSON of the fields inherited from TaskConf.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

public class ReduceConf extends TaskConf  {

    public ReduceConf(String taskId, String jobId, OpsNode node) {
        super(taskId, jobId, node);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
