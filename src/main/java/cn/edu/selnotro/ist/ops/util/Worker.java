/*
 * Jackson-bound worker settings: two gRPC ports and a local directory, read from JSON keys that
 * match the field names.
 */
package cn.edu.selnotro.ist.ops.util;

import com.fasterxml.jackson.annotation.JsonProperty;

class Worker {
    @JsonProperty
    private Integer port_grpc;
    @JsonProperty
    private Integer port_hadoop_grpc;
    @JsonProperty
    private String localDir;

    public String getLocalDir() {
        return localDir;
    }

    public Integer getPortGRPC() {
        return port_grpc;
    }

    public Integer getPortHadoopGRPC() {
        return port_hadoop_grpc;
    }
}
