/*
 * Jackson-bound settings holding the list of etcd endpoints; the list stays null if the source has
 * none.
 */
package cn.edu.selnotro.ist.ops.util;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

class Etcd {
    @JsonProperty
    private List<String> endpoints;

    public List<String> getEndpoints() {
        return endpoints;
    }
}
