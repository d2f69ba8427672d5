package com.coreos.jetcd;

import com.coreos.jetcd.kv.TxnResponse;
import com.coreos.jetcd.op.Cmp;
import com.coreos.jetcd.op.Op;

import java.util.concurrent.CompletableFuture;

/**
 * Txn (Transactions) processes multiple requests in a single transaction.
 */
public interface Txn {

  /**
   * Add conditions to the transaction.
   *
   * @param cs conditional statements which could be evaluated to a boolean value.
   */
  Txn If(Cmp... cs);

  /**
   * takes a list of operations to be executed when the given comparisons succeed.
   *
   * @param ops operations to be executed when the conditional statements are true.
   */
  Txn Then(Op... ops);

  /**
   * takes a list of operations to be executed when the given comparisons fail.
   *
   * @param ops operations to be executed when the conditional statements are false.
   */
  Txn Else(Op... ops);

  /**
   * tries to commit the transaction.
   *
   * @return a CompletableFuture instance to receive TxnResponse when transaction operation is
   * completed.
   */
  CompletableFuture<TxnResponse> commit();
}
