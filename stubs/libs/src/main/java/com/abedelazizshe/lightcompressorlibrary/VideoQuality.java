package com.abedelazizshe.lightcompressorlibrary;

/** Stand-in for LightCompressor's output quality, which no registry serves. */
public enum VideoQuality {
    VERY_HIGH
}
