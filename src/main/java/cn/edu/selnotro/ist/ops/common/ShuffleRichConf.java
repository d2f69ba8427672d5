/*
 * Extends a shuffle record with a raw byte payload, which Gson writes as a JSON array of numbers.
 */
package cn.edu.selnotro.ist.ops.common;

import com.google.gson.Gson;

public class ShuffleRichConf extends ShuffleConf {
    private final byte[] data;

    public ShuffleRichConf(byte[] data, MapConf task, OpsNode dstNode, Integer num) {
        super(task,dstNode,num);
        this.data = data;
    }

    public ShuffleRichConf (byte[] data, ShuffleConf shuffle) {
        // Copies the three fields of an existing record; the byte array is kept by reference, not
        // copied.
        super (shuffle.getTask(), shuffle.getDstNode(), shuffle.getNum());
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
