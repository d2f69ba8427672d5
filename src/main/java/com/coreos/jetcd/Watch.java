package com.coreos.jetcd;

import com.coreos.jetcd.data.ByteSequence;
import com.coreos.jetcd.internal.impl.CloseableClient;
import com.coreos.jetcd.options.WatchOption;
import com.coreos.jetcd.watch.WatchResponse;

/**
 * Watch Client to watching on a key or prefix.
 */
public interface Watch extends CloseableClient {

  /**
   * Interface of Watcher.
   */
  interface Watcher extends AutoCloseable {

    /**
     * closes the watcher.
     */
    @Override
    void close();

    /**
     * listens and waits for the next watch response.
     */
    WatchResponse listen() throws InterruptedException;
  }

  /**
   * Watch watches on a key or prefix. The watched events will be returned through the returned
   * watcher.
   */
  Watcher watch(ByteSequence key, WatchOption option);

  /**
   * Watch watches on a key. The watched events will be returned through the returned watcher.
   */
  Watcher watch(ByteSequence key);

}
