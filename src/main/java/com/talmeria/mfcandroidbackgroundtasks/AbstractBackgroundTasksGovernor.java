/*
 * Runs a list of tasks on a fixed thread pool that is created fresh for each call. The pool has
 * one thread when no policy delegate is given or the delegate asks for single-threaded work;
 * otherwise it has the constructor's maximum. performLongRunningTasks builds the pool,
 * spawnBackgroundTasks submits every task wrapped so that its exception is only logged, and
 * waitForAllThreadsToCompleteIfRequested shuts the pool down. The calling thread blocks until
 * every task has ended only when a callback is supplied, and then receives onComplete with the
 * sync id; without a callback the call returns while tasks may still be running.
 */
package com.talmeria.mfcandroidbackgroundtasks;

import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  This class is responsible for executing threads in a more controlled way
 *  so that we can control how many threads need to be internally created and how things execute.
 */
public abstract class AbstractBackgroundTasksGovernor<T, U extends ThreadPolicyDelegate, V extends AlmostFireAndForgetBackgroundTask, W extends PostExecutionCallback<T>>
        implements BackgroundTasksGovernor<T, U, V, W> {

    private final static String TAG = "AbstractBackgroundTasksGovernor";

    /**
     * Used only for multi-threaded runs, so it must be at least 1 there, because
     * newFixedThreadPool throws IllegalArgumentException for a size below 1.
     */
    private final int maximumPoolSize;

    public AbstractBackgroundTasksGovernor(int maximumPoolSize){
        this.maximumPoolSize = maximumPoolSize;
    }

    public void performLongRunningTasks(final T syncId,
                                        U threadPolicyDelegate,
                                        List<V> runnables,
                                        W postExecutionCallback) {
        if(runnables != null && !runnables.isEmpty()){

            int threadPoolSize;
            // A missing delegate is treated as a request for single-threaded execution, so passing
            // null runs the tasks one after another in list order.
            boolean executeSingleThreaded = (threadPolicyDelegate == null || threadPolicyDelegate.whetherExecuteSingleThreaded());
            if(executeSingleThreaded){
                threadPoolSize = 1;
            }else{
                threadPoolSize = this.maximumPoolSize;
            }

            Log.d(TAG, "We detected we need to run background threads with pool size="
                    + threadPoolSize);

            ExecutorService executor = Executors.newFixedThreadPool(threadPoolSize);

            if(executor instanceof ThreadPoolExecutor){
                ThreadPoolExecutor threadPoolExecutor = ((ThreadPoolExecutor) executor);

                // If the executor rejects a task, the task runs on the submitting thread instead
                // of throwing RejectedExecutionException.
                threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

                //spawn background tasks
                spawnBackgroundTasks(runnables, threadPoolExecutor);

                //wait for all threads to complete...
                waitForAllThreadsToCompleteIfRequested(syncId,
                        postExecutionCallback,
                        threadPoolExecutor);
            }
        }else{
            Log.d(TAG,
                    "performLongRunningTasks, queue was empty or null. Can't perform tasks!!");
        }
    }

    private void spawnBackgroundTasks(List<V> runnables,
                                        ThreadPoolExecutor executor){
        for(V eachBackgroundTask : runnables){
            // Each task is wrapped so that an Exception from one task is logged and the remaining
            // tasks still run; an Error is not caught here.
            executor.execute(() -> {
                try{
                    eachBackgroundTask.execute();
                }catch(Exception e){
                    Log.e(TAG, "exception in performLongRunningTasks " + e.getMessage());
                }
            });
        }
    }

    private void waitForAllThreadsToCompleteIfRequested(final T syncId,
                                              W postExecutionCallback,
                                              ThreadPoolExecutor threadPoolExecutor){
        // shutdown must come after every task is submitted, because it stops new submissions while
        // letting queued and running tasks finish.
        try {
            //Accepts no new tasks..
            threadPoolExecutor.shutdown();
            Log.d(TAG, "Abstract Background Tasks Governor has initiated orderly shutdown of all threads");
        }catch(Exception e){
            Log.e(TAG, "waitForAllThreadsToCompleteIfRequested Exception " + e.getMessage());
        }

        // With no callback, nothing waits on the pool, and the method returns right after
        // shutdown.
        if(postExecutionCallback != null){
            boolean interrupted = false;
            while (!threadPoolExecutor.isTerminated()) {
                try {
                    // awaitTermination can return before the pool has ended, so the loop re-checks
                    // isTerminated until every task is finished.
                    threadPoolExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    // Callers read the tasks' results once this returns, so the wait goes on and
                    // the interrupt is restored after it.
                    Log.e(TAG, "Something catastrophic might have happened in application.." + e.getMessage());
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            // This runs only once every task has ended.
            postExecutionCallback.onComplete(syncId);
        }
    }
}
