package com.coreos.jetcd;

import com.coreos.jetcd.data.ByteSequence;
import com.coreos.jetcd.internal.impl.CloseableClient;
import com.coreos.jetcd.lock.LockResponse;
import com.coreos.jetcd.lock.UnlockResponse;

import java.util.concurrent.CompletableFuture;

/**
 * The client interface to etcd V3 lock.
 */
public interface Lock extends CloseableClient {

  /**
   * Acquires a distributed lock with a given name.
   *
   * @param lockName name of the lock requested
   * @param leaseId the lease to attach the lock to
   * @return a CompletableFuture instance to receive LockResponse when lock operation is completed.
   */
  CompletableFuture<LockResponse> lock(ByteSequence lockName, long leaseId);

  /**
   * Takes a key name created by lock(), and releases access to the lock. The key is the Key field
   * in the LockResponse which is returned by lock operation.
   *
   * @param lockKey name of the key used in the lock
   * @return a CompletableFuture instance to receive UnlockResponse when unlock operation is
   * completed.
   */
  CompletableFuture<UnlockResponse> unlock(ByteSequence lockKey);

}
