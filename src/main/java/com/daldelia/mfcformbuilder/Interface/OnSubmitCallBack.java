package com.daldelia.mfcformbuilder.Interface;

/** Told when a row's dialog was submitted. */
public interface OnSubmitCallBack {
    void onSubmit();
}
