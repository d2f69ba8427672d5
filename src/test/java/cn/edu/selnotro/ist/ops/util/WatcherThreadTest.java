/*
 * Each test starts a single-member etcd with its own data directory and points EtcdService at it.
 * It then registers OpsNodes under a test key and polls a WatcherThread until its worker list
 * matches the expected hostnames. The first test covers nodes registered before and after the
 * watcher starts, and removal by revoking a lease. The second deletes two keys at once.
 */
package cn.edu.selnotro.ist.ops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.edu.selnotro.ist.ops.common.OpsNode;

import com.coreos.jetcd.Client;
import com.coreos.jetcd.data.ByteSequence;
import com.coreos.jetcd.data.KeyValue;
import com.coreos.jetcd.options.DeleteOption;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs against a real etcd, the `etcd` binary, on free loopback ports.
 */
public class WatcherThreadTest {
    private static final String KEY = "test/workers";

    @Rule
    public TemporaryFolder dataDir = new TemporaryFolder();

    private Process etcd;
    private String endpoint;

    private static int freePort() throws Exception {
        // Binding port 0 makes the OS pick a free port, and closing the socket releases it for
        // etcd.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void startEtcd() throws Exception {
        int clientPort = freePort();
        String peer = "http://127.0.0.1:" + freePort();
        endpoint = "http://127.0.0.1:" + clientPort;
        // A one-member cluster named default, with its peer and client URLs on the two ports and
        // its output logged into the data folder.
        etcd = new ProcessBuilder("etcd", "--data-dir", dataDir.getRoot().getPath(),
                "--listen-client-urls", endpoint, "--advertise-client-urls", endpoint,
                "--listen-peer-urls", peer, "--initial-advertise-peer-urls", peer,
                "--initial-cluster", "default=" + peer)
                .redirectErrorStream(true).redirectOutput(dataDir.newFile("etcd.log")).start();
        // Retries a TCP connect every 100 ms until etcd listens, failing after about 10 seconds.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", clientPort)) {
                break;
            } catch (java.io.IOException e) {
                assertTrue("etcd did not start", i < 100);
                Thread.sleep(100);
            }
        }
        EtcdService.initClient(Collections.singletonList(endpoint));
    }

    @After
    public void stopEtcd() throws Exception {
        etcd.destroy();
        // Waiting for the exit lets the process release its port and data directory before the
        // folder rule deletes the folder.
        etcd.waitFor();
    }

    private static void awaitWorkers(WatcherThread watcher, String... hostnames) throws Exception {
        Set<String> expected = new HashSet<>();
        for (String hostname : hostnames) {
            expected.add(new OpsNode("127.0.0.1", hostname).toString());
        }
        // Starts as null so the loop runs at least once; with no hostnames the expected set is
        // empty.
        Set<String> seen = null;
        for (int i = 0; i < 100 && !expected.equals(seen); i++) {
            Thread.sleep(100);
            // Compared as JSON strings in a set, so order and duplicates do not matter.
            seen = watcher.getWorkers().stream().map(OpsNode::toString).collect(Collectors.toSet());
        }
        assertEquals(expected, seen);
    }

    @Test
    public void registeredNodesAppearAndLeaveWithTheirLease() throws Exception {
        EtcdService.register(KEY, new OpsNode("127.0.0.1", "before").toString());
        WatcherThread watcher = new WatcherThread(KEY);
        watcher.start();
        // run() opens its watch after start(); a put before that is not seen
        Thread.sleep(1000);
        EtcdService.register(KEY, new OpsNode("127.0.0.1", "after").toString());
        awaitWorkers(watcher, "before", "after");

        try (Client client = Client.builder().endpoints(endpoint).build()) {
            for (KeyValue kv : EtcdService.getKVs(KEY)) {
                // Matching the quoted hostname picks the entry of the node named before; revoking
                // its lease deletes its key.
                if (kv.getValue().toStringUtf8().contains("\"before\"")) {
                    client.getLeaseClient().revoke(kv.getLease()).join();
                }
            }
        }
        awaitWorkers(watcher, "after");
        // past the lease's TTL, the registration is still kept alive
        Thread.sleep(6000);
        // Only the key for the node named after remains, even past the five-second TTL.
        assertEquals(1, EtcdService.getKVs(KEY).size());
    }

    @Test
    public void everyEventOfOneResponseIsApplied() throws Exception {
        // Two registrations, each on its own lease and key.
        EtcdService.register(KEY, new OpsNode("127.0.0.1", "a").toString());
        EtcdService.register(KEY, new OpsNode("127.0.0.1", "b").toString());
        WatcherThread watcher = new WatcherThread(KEY);
        watcher.start();
        Thread.sleep(1000);
        // one delete by prefix: both events come in one watch response
        ByteSequence prefix = ByteSequence.fromString(KEY);
        try (Client client = Client.builder().endpoints(endpoint).build()) {
            client.getKVClient().delete(prefix, DeleteOption.newBuilder().withPrefix(prefix).build()).join();
        }
        // With no hostnames given, the watcher must end with an empty list.
        awaitWorkers(watcher);
    }
}
