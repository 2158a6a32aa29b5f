package com.talmeria.mfcandroidbackgroundtasks;

/**
 *  This is an Interface which defines what a background task should implement.
 */
public interface AlmostFireAndForgetBackgroundTask {

    /**
     * The governor logs and discards any exception thrown here.
     */
    void execute();

}
