/*
 * Serves the transfer stream by writing each Chunk under localDir through
 * OpsShuffleDataService.write. A file is restarted on its first chunk and extended by later ones.
 * Only first chunks are answered, each with the directory that now holds the file, and completing
 * the request stream completes the answers.
 */
package cn.edu.selnotro.ist.ops;

import io.grpc.stub.StreamObserver;

import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores files sent as chunks under localDir; a first chunk starts its file afresh and is answered
 * with the file's parent directory.
 */
public class OpsInternalService extends OpsInternalGrpc.OpsInternalImplBase {
    private final static Logger logger = LoggerFactory.getLogger(OpsInternalService.class);

    private final String localDir;

    public OpsInternalService(String localDir) {
        this.localDir = localDir;
    }

    @Override
    public StreamObserver<Chunk> transfer(StreamObserver<ParentPath> responseObserver) {
        return new StreamObserver<Chunk>() {
            @Override
            public void onNext(Chunk chunk) {
                if (chunk.getIsFirstChunk()) {
                    // Passing no open options means Files.write's defaults, create and truncate,
                    // so any earlier content is dropped. With localDir /tmp/ops and path
                    // a/one.txt, the answer is /tmp/ops/a.
                    Path file = OpsShuffleDataService.write(localDir, chunk.getPath(), chunk.getContent());
                    responseObserver.onNext(ParentPath.newBuilder().setPath(file.getParent().toString()).build());
                } else {
                    // CREATE lets a later chunk start a file that has no first chunk on disk.
                    OpsShuffleDataService.write(localDir, chunk.getPath(), chunk.getContent(),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
            }

            @Override
            public void onError(Throwable t) {
                logger.warn("chunk transfer failed", t);
            }

            @Override
            public void onCompleted() {
                responseObserver.onCompleted();
            }
        };
    }
}
