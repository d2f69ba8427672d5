/*
 * Maps a YAML settings file onto its etcd and worker sections with Jackson, and passes through the
 * values the worker needs.
 */
package cn.edu.selnotro.ist.ops.util;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The YAML settings file: an etcd part and a worker part.
 */
public class OpsConf {
    /**
     * Jackson fills these private fields through the annotation. A field stays null if the file
     * has no such section, and the getters below then throw NullPointerException.
     */
    @JsonProperty
    private Etcd etcd;
    @JsonProperty
    private Worker worker;

    public static OpsConf load(String path) throws IOException {
        return new ObjectMapper(new YAMLFactory()).readValue(new File(path), OpsConf.class);
    }

    public List<String> getEtcdEndpoints() {
        return etcd.getEndpoints();
    }

    public String getLocalDir() {
        return worker.getLocalDir();
    }

    public Integer getPortGRPC() {
        return worker.getPortGRPC();
    }

    public Integer getPortHadoopGRPC() {
        return worker.getPortHadoopGRPC();
    }
}
