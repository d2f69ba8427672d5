/*
 * Pairs a job with a per-host count of map tasks. The counts are filled by addMapPreAlloc and read
 * back through the live map that getMapPreAlloc returns.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MapTaskAlloc {
    private final JobConf job;
    private final Map<String,Integer> mapPreAlloc;

    public MapTaskAlloc (JobConf job) {
        this.job = job;
        mapPreAlloc = new HashMap<>();
    }

    public void addMapPreAlloc(String host, int num) {
        // A repeated host overwrites its count: adding host h with 2 and then with 3 leaves 3.
        this.mapPreAlloc.put(host,num);
    }

    public JobConf getJob() {
        return job;
    }

    public Map<String, Integer> getMapPreAlloc() {
        return mapPreAlloc;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
