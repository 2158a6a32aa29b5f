package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import com.google.gson.Gson;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

/**
 * Controller class to publish multiple image url to {@link MultipleImageDialog}
 */
class MultipleImageDialogInitController extends SimplePublisherImpl<MultipleImageDialogModel, Void> {

    MultipleImageDialogInitController(Subscriber<MultipleImageDialogModel, Void> subscriber) {
        register(subscriber);
    }

    /**
     * Function to return multiple image URLs from Json
     */
    private MultipleImageDialogModel parseImage(String savedImage) {
        MultipleImageDialogModel data = null;
        // Null or blank input gives a null model, which is still published.
        if (savedImage != null && savedImage.trim().length() != 0) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw an unchecked JsonSyntaxException. It is not caught
            // here.
            data = gson.fromJson(savedImage, MultipleImageDialogModel.class);
        }

        return data;
    }

    /**
     * function to publish Multiple image URls Json
     */
    void publishLoadImage(String savedImage) {
        MultipleImageDialogModel MultipleImageDialogModel = parseImage(savedImage);
        // The model may be null, so the subscriber must check it before use.
        publish(MultipleImageDialogModel, null);
    }
}
