/*
 * Callable base that holds the arguments for a task's background work.
 */
package com.tencent.uaf.async;

import java.util.concurrent.Callable;

abstract class AbstractWorker implements Callable {
   Object[] params;
}
