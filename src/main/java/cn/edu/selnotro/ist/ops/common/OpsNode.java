/*
 * A worker's IP address and hostname; its JSON string form is what OpsWorker registers in etcd and
 * what the tests compare.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

/**
 * A worker node, as registered in etcd.
 */
public class OpsNode {
    private final String ip;
    private final String hostname;

    public OpsNode(String ip, String hostname) {
        this.ip = ip;
        this.hostname = hostname;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
