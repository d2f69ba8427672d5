/*
 * Receives a stream of Pages and appends each page's bytes to the file named by its path under
 * localDir. Each page is answered with an Ack that carries its page number. The static write
 * helper is also used by OpsInternalService.
 */
package cn.edu.selnotro.ist.ops;

import com.google.protobuf.ByteString;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Appends each page to localDir/path and acks its page number.
 */
public class OpsShuffleDataService extends OpsShuffleDataGrpc.OpsShuffleDataImplBase {
    private final static Logger logger = LoggerFactory.getLogger(OpsShuffleDataService.class);

    private final String localDir;

    public OpsShuffleDataService(String localDir) {
        this.localDir = localDir;
    }

    /**
     * Writes content to localDir/path, creating missing directories; returns the file.
     */
    static Path write(String localDir, String path, ByteString content, OpenOption... options) {
        // Joins the two as path parts: /tmp/ops and job1/map0/part0 give /tmp/ops/job1/map0/part0.
        Path file = Paths.get(localDir, path);
        try {
            Files.createDirectories(file.getParent());
            // Without options, Files.write creates or truncates the file; callers pass CREATE and
            // APPEND to add to the end instead.
            Files.write(file, content.toByteArray(), options);
        } catch (IOException e) {
            // The exception is wrapped because the StreamObserver callbacks that call this cannot
            // throw checked exceptions.
            throw new UncheckedIOException(e);
        }
        return file;
    }

    @Override
    public StreamObserver<Page> transfer(StreamObserver<Ack> responseObserver) {
        return new StreamObserver<Page>() {
            @Override
            public void onNext(Page page) {
                // Pages land in the order they arrive; the page number plays no part in where the
                // bytes go.
                write(localDir, page.getPath(), page.getContent(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                // The ack is sent only after the write returns, so an ack means the page's bytes
                // are on disk.
                responseObserver.onNext(Ack.newBuilder().setPageNum(page.getPageNum()).build());
            }

            @Override
            public void onError(Throwable t) {
                logger.warn("page transfer failed", t);
            }

            @Override
            public void onCompleted() {
                responseObserver.onCompleted();
            }
        };
    }
}
