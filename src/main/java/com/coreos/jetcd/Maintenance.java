package com.coreos.jetcd;

import com.coreos.jetcd.internal.impl.CloseableClient;
import com.coreos.jetcd.maintenance.AlarmMember;
import com.coreos.jetcd.maintenance.AlarmResponse;
import com.coreos.jetcd.maintenance.DefragmentResponse;
import com.coreos.jetcd.maintenance.HashKVResponse;
import com.coreos.jetcd.maintenance.MoveLeaderResponse;
import com.coreos.jetcd.maintenance.StatusResponse;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;

/**
 * The client interface to maintenance.
 */
public interface Maintenance extends CloseableClient {

  /**
   * List the current alarms for the cluster member.
   *
   * @return a CompletableFuture instance to receive AlarmResponse when alarm query operation is
   * completed.
   */
  CompletableFuture<AlarmResponse> listAlarms();

  /**
   * Deactivate the alarm for a member.
   *
   * @param m the member specification
   * @return a CompletableFuture instance to receive AlarmResponse when alarm disarm operation is
   * completed.
   */
  CompletableFuture<AlarmResponse> alarmDisarm(AlarmMember m);

  /**
   * Defragment the storage of the etcd member which associated with the client.
   *
   * @param endpoint the logic or physical member.
   * @return a CompletableFuture instance to receive DefragmentResponse when defragment operation
   * is completed.
   */
  CompletableFuture<DefragmentResponse> defragmentMember(String endpoint);

  /**
   * Get the status of the member.
   *
   * @param endpoint the physical member.
   * @return a CompletableFuture instance to receive StatusResponse when status query operation is
   * completed.
   */
  CompletableFuture<StatusResponse> statusMember(String endpoint);

  /**
   * Return the hash of the KV history for the given member
   *
   * @param endpoint remote endpoint to get
   * @param revision the target revision of the hash
   * @return a CompletableFuture instance to receive HashKVResponse when operation is completed.
   */
  CompletableFuture<HashKVResponse> hashKV(String endpoint, long revision);

  /**
   * Fetch snapshot from remote client.
   *
   * @return a RPC cursor which could be used to fetch snapshot one by one.
   */
  Snapshot snapshot();

  /**
   * Transfers leadership from one member to another.
   *
   * @param targetId the candidate target to become a new leader.
   * @return request result
   */
  CompletableFuture<MoveLeaderResponse> moveLeader(long targetId);

  /**
   * Snapshot defines the interface to send snapshot to client.
   */
  interface Snapshot extends Closeable {

    /**
     * Writes the whole snapshot data to the outputStream.
     *
     * @throws IOException if any I/O errors occur
     * @throws InterruptedException if interrupted while receiving the snapshot
     */
    void write(OutputStream outputStream) throws IOException, InterruptedException;

  }
}
