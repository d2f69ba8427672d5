/*
 * Fixed record of a map task, a destination node and a number, which toString turns into JSON with
 * Gson.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

public class ShuffleConf {
    private final MapConf task;
    private final OpsNode dstNode;
    /**
     * Boxed, so it may hold null, and Gson then leaves the field out of the JSON.
     */
    private final Integer num;

    public ShuffleConf(MapConf task, OpsNode dstNode, Integer num) {
        this.task = task;
        this.dstNode = dstNode;
        this.num = num;
    }

    public MapConf getTask() {
        return task;
    }

    public OpsNode getDstNode() {
        return dstNode;
    }

    public Integer getNum() {
        return num;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
