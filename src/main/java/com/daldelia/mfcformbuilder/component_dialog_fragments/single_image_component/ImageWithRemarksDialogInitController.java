/*
 * Turns the saved JSON value into an ImageWithRemarksModel and publishes it to the subscriber
 * registered in the constructor, which in this package is the dialog. Only the first entry of
 * "urls" is used. A null object or an empty "urls" array publishes null, and a missing "urls" or
 * "remark" key throws JSONException to the caller.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageWithRemarksDialogInitController extends SimplePublisherImpl<ImageWithRemarksModel, Void> {

    ImageWithRemarksDialogInitController(Subscriber<ImageWithRemarksModel, Void> subscriber) {
        this.register(subscriber);
    }

    private ImageWithRemarksModel parseImage(JSONObject jsonObject) throws JSONException{
        ImageWithRemarksModel model = new ImageWithRemarksModel();
        if (jsonObject == null || jsonObject.toString().trim().length() == 0) {
            return null;
        }
        JSONArray mUrl = jsonObject.getJSONArray("urls");
        if (mUrl != null && mUrl.length() > 0) {
            model.setImageUrlOne(mUrl.getString(0));
            // The remark is read only when a URL exists, and getString throws when "remark" is
            // absent, so such a value is not published at all.
            model.setRemarks(jsonObject.getString("remark"));
            return model;
        } else {
            return null;
        }
    }


    void publishLoadImage(JSONObject jsonObject) throws JSONException {
        publish(parseImage(jsonObject), null);
    }

}
