package com.daldelia.mfcformbuilder.listener;

/** Told when a label row is tapped. */
public interface LabelClicklistner {
    void onLabelClick(String title);
}
