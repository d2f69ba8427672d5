/*
 * Runs a worker process. It reads the YAML settings, connects the shared etcd client and starts
 * one gRPC server for Page streams and another for Chunk streams, both storing under the same
 * local directory. It then registers this host under ops/workers and starts a watcher on that key.
 * The main thread then blocks until the servers stop.
 */
package cn.edu.selnotro.ist.ops;

import cn.edu.selnotro.ist.ops.common.OpsNode;
import cn.edu.selnotro.ist.ops.util.EtcdService;
import cn.edu.selnotro.ist.ops.util.OpsConf;
import cn.edu.selnotro.ist.ops.util.WatcherThread;

import io.grpc.Server;
import io.grpc.ServerBuilder;

import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts a worker from the settings file named by the first argument.
 */
public class OpsWorker {
    private final static Logger logger = LoggerFactory.getLogger(OpsWorker.class);

    public static final String WORKERS_KEY = "ops/workers";

    public static void main(String[] args) throws Exception {
        // args[0] must be given; without it the array access throws.
        OpsConf conf = OpsConf.load(args[0]);
        EtcdService.initClient(conf.getEtcdEndpoints());

        Server shuffleData = ServerBuilder.forPort(conf.getPortGRPC())
                .addService(new OpsShuffleDataService(conf.getLocalDir())).build().start();
        Server internal = ServerBuilder.forPort(conf.getPortHadoopGRPC())
                .addService(new OpsInternalService(conf.getLocalDir())).build().start();
        logger.info("pages on port {}, chunks on port {}, stored under {}",
                conf.getPortGRPC(), conf.getPortHadoopGRPC(), conf.getLocalDir());

        // Registration comes after both start calls, so the entry appears only once both ports are
        // bound.
        InetAddress host = InetAddress.getLocalHost();
        EtcdService.register(WORKERS_KEY, new OpsNode(host.getHostAddress(), host.getHostName()).toString());
        new WatcherThread(WORKERS_KEY).start();

        // Blocks until the first server terminates, then waits for the second.
        shuffleData.awaitTermination();
        internal.awaitTermination();
    }
}
