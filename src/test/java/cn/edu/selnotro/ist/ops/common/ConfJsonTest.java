/*
 * Pins the exact JSON strings that the job and task description classes produce, and the text form
 * of an OpsPointer.
 */
package cn.edu.selnotro.ist.ops.common;

import static org.junit.Assert.assertEquals;

import cn.edu.selnotro.ist.ops.OpsPointer;

import java.util.Arrays;

import org.junit.Test;

public class ConfJsonTest {
    private final OpsNode node1 = new OpsNode("10.0.0.1", "node1");
    private final OpsNode node2 = new OpsNode("10.0.0.2", "node2");

    @Test
    public void jobAndTaskDescriptionsRenderAsJson() {
        JobConf job = new JobConf("job1", 4, 2, Arrays.asList(node1, node2));
        job.setMasterHost("master");
        // The workers list nests each OpsNode's JSON in the order it was given.
        assertEquals("{\"jobId\":\"job1\",\"numMap\":4,\"numReduce\":2,\"workers\":["
                + "{\"ip\":\"10.0.0.1\",\"hostname\":\"node1\"},{\"ip\":\"10.0.0.2\",\"hostname\":\"node2\"}],"
                + "\"masterHost\":\"master\"}", job.toString());

        MapTaskAlloc alloc = new MapTaskAlloc(new JobConf("job2", 1, 1, Arrays.asList(node1)));
        alloc.addMapPreAlloc("node1", 1);
        // A second pre-allocation for the same node replaces the first, so the expected map holds
        // 3, not 1 or 4.
        alloc.addMapPreAlloc("node1", 3);
        // masterHost was never set here and is expected as an empty string.
        assertEquals("{\"job\":{\"jobId\":\"job2\",\"numMap\":1,\"numReduce\":1,\"workers\":["
                + "{\"ip\":\"10.0.0.1\",\"hostname\":\"node1\"}],\"masterHost\":\"\"},"
                + "\"mapPreAlloc\":{\"node1\":3}}", alloc.toString());

        MapConf map = new MapConf("m0", "job1", node1);
        String mapJson = "{\"taskId\":\"m0\",\"jobId\":\"job1\",\"node\":{\"ip\":\"10.0.0.1\",\"hostname\":\"node1\"}}";
        assertEquals(mapJson, map.toString());
        assertEquals("{\"taskId\":\"r0\",\"jobId\":\"job1\",\"node\":{\"ip\":\"10.0.0.2\",\"hostname\":\"node2\"}}",
                new ReduceConf("r0", "job1", node2).toString());

        ShuffleConf shuffle = new ShuffleConf(map, node2, 5);
        // The tail shared by ShuffleConf and ShuffleRichConf, with the map task's JSON nested
        // whole.
        String shuffleJson = "\"task\":" + mapJson + ",\"dstNode\":{\"ip\":\"10.0.0.2\",\"hostname\":\"node2\"},\"num\":5}";
        assertEquals("{" + shuffleJson, shuffle.toString());
        // Gson writes a byte array as signed numbers, so the byte -1 appears as -1.
        assertEquals("{\"data\":[1,-1]," + shuffleJson, new ShuffleRichConf(new byte[] {1, -1}, shuffle).toString());
    }

    @Test
    public void pointerPrintsPartitionAndOffset() {
        // The expected text shows the third constructor argument, then the first; the second does
        // not appear.
        assertEquals("( 3, 4096 )", new OpsPointer(4096, 100, 3).toString());
    }
}
