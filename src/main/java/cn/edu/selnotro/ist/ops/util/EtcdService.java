/*
 * Wraps one static jetcd client, and initClient must run before anything else. Reads and
 * registrations block on join until etcd answers, while watch returns a watcher at once.
 */
package cn.edu.selnotro.ist.ops.util;

import com.coreos.jetcd.Client;
import com.coreos.jetcd.Watch;
import com.coreos.jetcd.data.ByteSequence;
import com.coreos.jetcd.data.KeyValue;
import com.coreos.jetcd.options.GetOption;
import com.coreos.jetcd.options.PutOption;
import com.coreos.jetcd.options.WatchOption;

import java.util.List;

/**
 * The one etcd client of this process.
 */
public class EtcdService {
    /**
     * Seconds a registration outlives its process.
     */
    private static final long LEASE_TTL = 5;

    /**
     * Null until initClient runs, so any other method called before it throws
     * NullPointerException.
     */
    private static Client client;

    public static void initClient(List<String> endpoints) {
        client = Client.builder().endpoints(endpoints).build();
    }

    public static List<KeyValue> getKVs(String key) {
        ByteSequence prefix = ByteSequence.fromString(key);
        // The key is used as a prefix, so every key that starts with it is returned, such as
        // ops/workers/42 for ops/workers.
        return client.getKVClient().get(prefix, GetOption.newBuilder().withPrefix(prefix).build()).join().getKvs();
    }

    public static Watch.Watcher watch(String key) {
        ByteSequence prefix = ByteSequence.fromString(key);
        return client.getWatchClient().watch(prefix, WatchOption.newBuilder().withPrefix(prefix).build());
    }

    /**
     * Puts value under key/leaseId on a lease that is kept alive while this process runs.
     */
    public static void register(String key, String value) {
        long leaseId = client.getLeaseClient().grant(LEASE_TTL).join().getID();
        // The lease id makes each registration's key distinct: lease 42 under ops/workers gives
        // ops/workers/42. Revoking the lease, or letting it expire, deletes the key.
        client.getKVClient().put(ByteSequence.fromString(key + "/" + leaseId), ByteSequence.fromString(value),
                PutOption.newBuilder().withLeaseId(leaseId).build()).join();
        // Without this keep-alive, the key would vanish about LEASE_TTL seconds after the grant.
        client.getLeaseClient().keepAlive(leaseId);
    }
}
