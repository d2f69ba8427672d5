package com.coreos.jetcd;

import com.coreos.jetcd.data.ByteSequence;
import com.coreos.jetcd.internal.impl.CloseableClient;
import com.coreos.jetcd.kv.CompactResponse;
import com.coreos.jetcd.kv.DeleteResponse;
import com.coreos.jetcd.kv.GetResponse;
import com.coreos.jetcd.kv.PutResponse;
import com.coreos.jetcd.options.CompactOption;
import com.coreos.jetcd.options.DeleteOption;
import com.coreos.jetcd.options.GetOption;
import com.coreos.jetcd.options.PutOption;
import com.google.common.annotations.Beta;

import java.util.concurrent.CompletableFuture;

/**
 * The client interface to talk to an etcd entity to execute KV operations.
 */
@Beta
public interface KV extends CloseableClient {

  /**
   * Put the given key into the key-value store.
   *
   * @param key  the specified key.
   * @param value the value.
   * @return a CompletableFuture instance to receive PutResponse when put operation is completed.
   */
  CompletableFuture<PutResponse> put(ByteSequence key, ByteSequence value);

  /**
   * Put the given key into the key-value store.
   *
   * @param key  the specified key.
   * @param value the value.
   * @param option the option for put operation.
   * @return a CompletableFuture instance to receive PutResponse when put operation is completed.
   */
  CompletableFuture<PutResponse> put(ByteSequence key, ByteSequence value, PutOption option);

  /**
   * Gets the key from the key-value store.
   *
   * @param key the key
   * @return a CompletableFuture instance to receive GetResponse when get operation is completed.
   */
  CompletableFuture<GetResponse> get(ByteSequence key);

  /**
   * Gets the key from the key-value store.
   *
   * @param key the key
   * @param option the option for get operation.
   * @return a CompletableFuture instance to receive GetResponse when get operation is completed.
   */
  CompletableFuture<GetResponse> get(ByteSequence key, GetOption option);

  /**
   * Deletes the given key from the key-value store.
   *
   * @param key the key.
   * @return a CompletableFuture instance to receive DeleteResponse when delete operation is completed.
   */
  CompletableFuture<DeleteResponse> delete(ByteSequence key);

  /**
   * Deletes the given key from the key-value store.
   *
   * @param key the key.
   * @param option the option for delete operation.
   * @return a CompletableFuture instance to receive DeleteResponse when delete operation is completed.
   */
  CompletableFuture<DeleteResponse> delete(ByteSequence key, DeleteOption option);

  /**
   * Compacts the event history in the etcd key-value store.
   *
   * @param revision the key-value store revision up to which the compaction retains in the
   *                 event history.
   * @return a CompletableFuture instance to receive CompactResponse when compact operation is completed.
   */
  CompletableFuture<CompactResponse> compact(long revision);

  /**
   * Compacts the event history in the etcd key-value store.
   *
   * @param revision the key-value store revision up to which the compaction retains in the
   *                 event history.
   * @param option the option for compact operation.
   * @return a CompletableFuture instance to receive CompactResponse when compact operation is completed.
   */
  CompletableFuture<CompactResponse> compact(long revision, CompactOption option);

  /**
   * create a new transaction.
   *
   * @return a transaction instance.
   */
  Txn txn();
}
