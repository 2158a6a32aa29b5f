package com.daldelia.mfcformbuilder.Interface;

/** Answer to the offline dialog: Retry (positive) or Cancel (neutral). */
public interface InternetCheckCallBack {
    void internetCheckedDialogPositive();

    void internetCheckedDialogNeutral();
}
