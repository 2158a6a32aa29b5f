package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a controller class that is responsible for publishing {@link DoubleImageDialogModel}
 * to {@link #DoubleImageDialogInitController(Subscriber)} a subscriber
 *
 */
class DoubleImageDialogInitController extends SimplePublisherImpl<DoubleImageDialogModel, Void> {

    /**
     * {@code doubleImageDialog} subscriber for publisher
     * @param subscriber
     */
    DoubleImageDialogInitController(Subscriber<DoubleImageDialogModel, Void> subscriber) {
        // The given subscriber is the one that receives what publishLoadImage publishes.
        register(subscriber);
    }

    /**
     * This will return a {@link DoubleImageDialogModel} containing image url
     * @param jsonObject
     * @return {@link DoubleImageDialogModel}
     */
    private DoubleImageDialogModel parseImage(JSONObject jsonObject) throws JSONException {
        DoubleImageDialogModel data = null;
        if (jsonObject != null && jsonObject.toString().trim().length() != 0) {
            // If "urls" is missing or is not an array, a JSONException is thrown to the caller.
            JSONArray urlsArray = jsonObject.getJSONArray("urls");
            if (urlsArray != null && urlsArray.length() > 0) {
                data = new DoubleImageDialogModel();
                // The first entry always fills image one and the second fills image two. Any
                // entries after the second are ignored.
                data.setImageUrlOne(urlsArray.getString(0));
                if (urlsArray.length() >= 2) {
                    data.setImageUrlTwo(urlsArray.getString(1));
                }
            }
        }

        return data;
    }


    /**
     * This will publish image url for a {@link DoubleImageDialog} to a subscriber
     * @param jsonObject
     * @throws JSONException
     */
    void publishLoadImage(JSONObject jsonObject) throws JSONException {
        DoubleImageDialogModel doubleImageDialogModel = parseImage(jsonObject);
        // Null is published as well, so the subscriber must handle a null model.
        publish(doubleImageDialogModel, null);
    }
}
