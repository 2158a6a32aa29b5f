package com.abedelazizshe.lightcompressorlibrary;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for LightCompressor's VideoCompressor, which no registry serves (a video transcoder
 * is not rebuilt here). It writes the source video unchanged to the destination on a background
 * thread, reporting progress by bytes copied, so the caller's flow runs on the destination file.
 * Quality, bit rate and resolution settings are accepted and not applied.
 */
public final class VideoCompressor {

    private VideoCompressor() {
    }

    public static void start(final String srcPath, final String destPath, final CompressionListener listener,
                             VideoQuality quality, boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File source = new File(srcPath);
            long total = Math.max(1, source.length());
            long copied = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    final float percent = copied * 100f / total;
                    main.post(() -> listener.onProgress(percent));
                }
                main.post(listener::onSuccess);
            } catch (IOException e) {
                final String message = e.getMessage() == null ? e.toString() : e.getMessage();
                main.post(() -> listener.onFailure(message));
            }
        }, "VideoCompressor").start();
    }
}
