/*
 * Serializable value holding a partition id, page offset and length; all fields are final, so an
 * instance never changes.
 */
package cn.edu.selnotro.ist.ops;

import java.io.Serializable;

public class OpsPointer implements Serializable {
    public final long pageOffset;
    public final long length;

    public final int partitionId;

    public OpsPointer(long pageOffset, long length, int partitionId) {
        this.pageOffset = pageOffset;
        this.partitionId = partitionId;
        this.length = length;
    }

    /**
     * Prints only partition and offset, e.g. partitionId 3 and pageOffset 4096 give "( 3, 4096 )";
     * length is left out.
     */
    @Override
    public String toString() {
        return "( " + partitionId + ", " + pageOffset + " )";
    }

}
