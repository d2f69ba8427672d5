/*
 * Immutable job description of id, map and reduce counts and worker nodes, plus a settable master
 * host. toString renders every field as JSON with Gson.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

import java.util.List;

public class JobConf {
    private final String jobId;
    private final int numMap;
    private final int numReduce;
    private final List<OpsNode> workers;

    private String masterHost;

    public JobConf (String id, int map, int reduce, List<OpsNode> nodes) {
        jobId = id;
        numMap = map;
        numReduce = reduce;
        // Keeps the caller's list reference, so later changes to that list show through
        // getWorkers.
        workers = nodes;
        // Starts empty rather than null, so getMasterHost has a non-null value until setMasterHost
        // is called.
        masterHost = "";
    }

    public String getMasterHost() {
        return masterHost;
    }

    public void setMasterHost(String masterHost) {
        this.masterHost = masterHost;
    }

    public String getJobId() {
        return jobId;
    }

    public int getNumMap() {
        return numMap;
    }

    public int getNumReduce() {
        return numReduce;
    }

    public List<OpsNode> getWorkers() {
        return workers;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
