package com.talmeria.mfcandroidbackgroundtasks;

/**
 * Returning true makes the governor use a pool of one thread.
 */
public interface ThreadPolicyDelegate {

    /**
     *  The decision to execute multi threaded or single threaded is left to the delegate to do that decision
     */
    public boolean whetherExecuteSingleThreaded();

}
