package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment;

/** Told of a dialog list's online query: its HTTP code, then its body. */
public interface DialogListAPICallback {
    void responseHTTPCode(int code);

    void responseJSONString(String response);
}
