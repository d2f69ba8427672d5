/*
 * Keeps a live map of the worker nodes registered for an etcd key, keyed by lease id. The
 * constructor seeds the map from the key's current entries. Once the thread is started, run
 * applies each watch event: PUT stores the JSON-decoded node and DELETE drops it. Other threads
 * read snapshots through getWorkers while the watcher thread writes.
 */
package cn.edu.selnotro.ist.ops.util;

import cn.edu.selnotro.ist.ops.common.OpsNode;

import com.coreos.jetcd.Watch;
import com.coreos.jetcd.watch.WatchEvent;
import com.coreos.jetcd.watch.WatchResponse;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WatcherThread extends Thread{
    private final static Logger logger = LoggerFactory.getLogger(WatcherThread.class);
    private static Gson gson = new Gson();

    private String key;
    private Map<Long,OpsNode> workers;

    public WatcherThread (String key) {
        this.key = key;
        // A concurrent map is used because the watcher thread writes to it while callers of
        // getWorkers read from it.
        this.workers = new ConcurrentHashMap<>();
        EtcdService.getKVs(this.key)
                .stream()
                .forEach(kv -> this.workers.put(kv.getLease(), gson.fromJson(kv.getValue().toStringUtf8(), OpsNode.class)));

        logger.debug(this.workers.toString());
    }

    /**
     * Returns a fresh list, ordered by map iteration rather than registration.
     */
    public List<OpsNode> getWorkers() {
        return workers.values().stream().collect(Collectors.toList());
    }

    @Override
    public void run() {
        this.setName("ops-watcher");
        Watch.Watcher watcher = EtcdService.watch(this.key);
        while (true) {
            try {
                WatchResponse response = watcher.listen();
                for (WatchEvent event : response.getEvents()) {
                    switch (event.getEventType()) {
                        case PUT:
                            // A second PUT under the same lease replaces the earlier node instead
                            // of adding another one.
                            workers.put(event.getKeyValue().getLease(), gson.fromJson(event.getKeyValue().getValue().toStringUtf8(), OpsNode.class));
                            logger.debug(workers.toString());
                            break;
                        case DELETE:
                            // the last path segment of the key is the lease id
                            String[] tokens = event.getKeyValue().getKey().toStringUtf8().split("/");
                            // Removal relies on the key ending in the decimal lease id: a key
                            // ending in /42 removes the node stored under lease 42.
                            workers.remove(Long.parseLong(tokens[tokens.length-1]));
                            logger.debug(workers.toString());
                        default:
                            break;
                    }
                }
            } catch (InterruptedException e) {
                // The loop resumes after an interrupt, so listening continues.
                e.printStackTrace();
            }
        }
    }
}
