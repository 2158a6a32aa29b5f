/*
 * Receives the caller's sync id once every task in a governed background run has ended.
 */
package com.talmeria.mfcandroidbackgroundtasks;

public interface PostExecutionCallback<T> {
	
	public void onComplete(T syncId);

}
