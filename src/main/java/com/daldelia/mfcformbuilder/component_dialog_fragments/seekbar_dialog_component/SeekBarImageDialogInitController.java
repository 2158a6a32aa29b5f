/*
 * Parses a saved JSON string into a SeekBarImageDialogModel with Gson and publishes it to the
 * subscriber registered in the constructor. A null or blank string publishes null, which
 * SeekBarImageDialog's onDataPublished ignores.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import com.google.gson.Gson;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

class SeekBarImageDialogInitController extends SimplePublisherImpl<SeekBarImageDialogModel,Void> {


    SeekBarImageDialogInitController(Subscriber<SeekBarImageDialogModel,Void> subscriber){
        register(subscriber);
    }

    void publishLoadData(String value){
        SeekBarImageDialogModel model = parseImage(value);
        publish(model,null);

    }

    private SeekBarImageDialogModel parseImage(String value){
        if (value == null || value.trim().length() == 0){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(value,SeekBarImageDialogModel.class);
    }
}
