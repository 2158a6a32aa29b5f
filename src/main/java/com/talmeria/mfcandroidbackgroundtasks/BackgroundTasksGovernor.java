package com.talmeria.mfcandroidbackgroundtasks;

import java.util.List;

/**
 *  This interface is responsible for executing threads in a more controlled way
 *  so that we can control how many threads need to be internally created and how things execute.
 *  This makes threading a more cohesive and managed thing.
 */
public interface BackgroundTasksGovernor<T,
        U extends ThreadPolicyDelegate,
        V extends AlmostFireAndForgetBackgroundTask,
        W extends PostExecutionCallback> {

    /**
     * Implementations run every task in the list on one thread or several, as the delegate
     * decides, then pass syncId to the callback.
     */
    void performLongRunningTasks(final T syncId,
                    U threadPolicyDelegate,
                    List<V> runnables,
                    W postExecutionCallback);

}
