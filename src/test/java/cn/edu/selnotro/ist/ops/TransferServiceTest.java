/*
 * Runs each transfer service on a real gRPC server on a free loopback port. Through the client
 * stubs, it checks both what the server answers and what lands in a temporary localDir. Answers
 * gathers the server's responses and waits for completion, serve wires up a server and channel,
 * and the After method shuts both down.
 */
package cn.edu.selnotro.ist.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.BindableService;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransferServiceTest {
    @Rule
    public TemporaryFolder localDir = new TemporaryFolder();

    private Server server;
    private ManagedChannel channel;

    /** Collects a call's answers until the server completes it. */
    private static class Answers<T> implements StreamObserver<T> {
        /**
         * Filled on the gRPC callback thread and read only after the latch opens.
         */
        final List<T> values = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);

        public void onNext(T value) { values.add(value); }
        public void onError(Throwable t) { throw new AssertionError(t); }
        public void onCompleted() { done.countDown(); }

        List<T> await() throws InterruptedException {
            // Fails the test if the server has not completed within 10 seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return values;
        }
    }

    private ManagedChannel serve(BindableService service) throws Exception {
        // Port 0 lets the OS choose the port; both fields are kept so stop can shut them down.
        server = ServerBuilder.forPort(0).addService(service).build().start();
        // Plaintext, because the test server has no TLS.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", server.getPort()).usePlaintext().build();
        return channel;
    }

    @After
    public void stop() {
        channel.shutdownNow();
        server.shutdownNow();
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(localDir.getRoot(), path).toPath()), "UTF-8");
    }

    @Test
    public void pagesAreAppendedInOrderAndAcked() throws Exception {
        Answers<Ack> acks = new Answers<>();
        StreamObserver<Page> pages = OpsShuffleDataGrpc.newStub(
                serve(new OpsShuffleDataService(localDir.getRoot().getPath()))).transfer(acks);
        // Sends three pages on one path, numbered 1 to 3, with the contents page1; page2; page3;.
        for (int i = 1; i <= 3; i++) {
            pages.onNext(Page.newBuilder().setPath("job1/map0/part0").setPageNum(i)
                    .setContent(ByteString.copyFromUtf8("page" + i + ";")).build());
        }
        pages.onCompleted();

        List<Integer> pageNums = new ArrayList<>();
        acks.await().forEach(ack -> pageNums.add(ack.getPageNum()));
        assertEquals(Arrays.asList(1, 2, 3), pageNums);
        // Appending in order joins the three contents end to end.
        assertEquals("page1;page2;page3;", read("job1/map0/part0"));
    }

    @Test
    public void chunkedFilesLandWholeAndFirstChunksAreAnsweredWithParent() throws Exception {
        File stale = new File(localDir.getRoot(), "a/one.txt");
        stale.getParentFile().mkdirs();
        // A leftover file checks that a first chunk replaces what is there rather than extending
        // it; appending would give stalehello.
        Files.write(stale.toPath(), "stale".getBytes("UTF-8"));

        Answers<ParentPath> parents = new Answers<>();
        StreamObserver<Chunk> chunks = OpsInternalGrpc.newStub(
                serve(new OpsInternalService(localDir.getRoot().getPath()))).transfer(parents);
        // Each row is a path, a first-chunk flag and the content; each of the two files gets one
        // first chunk and one later chunk.
        String[][] sent = {{"a/one.txt", "true", "hel"}, {"a/one.txt", "false", "lo"},
                {"b/c/two.txt", "true", "wor"}, {"b/c/two.txt", "false", "ld"}};
        for (String[] chunk : sent) {
            chunks.onNext(Chunk.newBuilder().setPath(chunk[0]).setIsFirstChunk(Boolean.parseBoolean(chunk[1]))
                    .setContent(ByteString.copyFromUtf8(chunk[2])).build());
        }
        chunks.onCompleted();

        List<String> paths = new ArrayList<>();
        parents.await().forEach(parent -> paths.add(parent.getPath()));
        // Only the two first chunks are answered, in order, each with its parent directory; File
        // builds the expected paths with the platform separator.
        assertEquals(Arrays.asList(new File(localDir.getRoot(), "a").getPath(),
                new File(localDir.getRoot(), "b/c").getPath()), paths);
        assertEquals("hello", read("a/one.txt"));
        assertEquals("world", read("b/c/two.txt"));
    }
}
