/*
 * Loads the sample settings file, resolved against the working directory, and checks each value
 * the worker reads from it.
 */
package cn.edu.selnotro.ist.ops.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class OpsConfTest {
    @Test
    public void sampleSettingsFillEtcdAndWorker() throws Exception {
        OpsConf conf = OpsConf.load("conf/ops.yaml");
        assertEquals(Arrays.asList("http://127.0.0.1:2379"), conf.getEtcdEndpoints());
        assertEquals(Integer.valueOf(50051), conf.getPortGRPC());
        assertEquals(Integer.valueOf(50052), conf.getPortHadoopGRPC());
        assertEquals("/tmp/ops", conf.getLocalDir());
    }
}
