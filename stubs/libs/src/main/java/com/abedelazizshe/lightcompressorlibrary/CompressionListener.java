package com.abedelazizshe.lightcompressorlibrary;

/**
 * Stand-in for LightCompressor, which no registry serves: told of a compression's start,
 * progress (percent) and end. Called on the main thread.
 */
public interface CompressionListener {
    void onStart();

    void onProgress(float percent);

    void onSuccess();

    void onFailure(String failureMessage);

    void onCancelled();
}
