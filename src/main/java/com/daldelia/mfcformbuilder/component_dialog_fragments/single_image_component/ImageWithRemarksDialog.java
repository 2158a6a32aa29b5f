/*
 * Shows a dialog that cannot be cancelled by tapping outside, where the user attaches one photo
 * and types a remark, then hands the result back as a JSON string. On creation it registers the
 * single uploader view with the shared InitializeAwsImageView under request code 1 and reads its
 * settings from the fragment arguments. If a previous value was passed in, it parses it through
 * ImageWithRemarksDialogInitController, which publishes the model back to onDataPublished to
 * prefill the photo and remark. New images reach awsImageInitRequest from onActivityResult or
 * imageCaptured, and imageUploaded stores the resulting URL, which onClick serializes for the
 * ReloadListener at the stored position.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.InitializeAwsImageView;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;
import com.zenrevia.aws.utility.CustomCameraImageCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.OnSubmitCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.ImageLoader;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageWithRemarksDialog extends BaseDialogFragment implements Subscriber<ImageWithRemarksModel, Void>,
        View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {

    public static final String TAG = ImageWithRemarksDialog.class.getSimpleName();
    /**
     * S3 URL of the current image, set either by onDataPublished or by a successful upload for
     * request code 1; Done saves only when this is non-empty.
     */
    private String imageUrlOne;
    /**
     * Read from ITEM_POSITION and 0 when that argument is absent; passed to
     * ReloadListener.updateValue so the caller knows which item to update.
     */
    private int position;
    /**
     * Request code of the only image slot: it is the key into awsImageUploaderViewSparseArray, the
     * code passed to createS3UploadImagePath and the case matched in imageUploaded, so all three
     * must agree.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private OnSubmitCallBack mOnSubmitCallBack;
    private ReloadListener mReloadListener;
    private String leadId;
    private String parentAppName;
    /**
     * Component key from the arguments, used both in the S3 upload path and as the "key" field of
     * the saved JSON.
     */
    private String API_KEY;
    private EditText mRemarks;
    private AWSImageUploaderView awsImageOne;
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private InitializeAwsImageView initializeAwsImageView;

    /**
     * A dialog built with this constructor has no callbacks, so Done shows the unable-to-save
     * toast instead of returning data.
     */
    public ImageWithRemarksDialog() {
    }

    public ImageWithRemarksDialog(OnSubmitCallBack listener, ReloadListener mReloadListener) {
        this.mOnSubmitCallBack = listener;
        this.mReloadListener = mReloadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_with_remarks_view, container);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Without an attached activity nothing is set up, so awsImageUploaderViewSparseArray stays
        // null and awsImageInitRequest drops later image results.
        if (getActivity() == null) {
            return;
        }
        // The dialog closes only through the Done or Cancel buttons.
        setCancelable(false);
        initializeAwsImageView = InitializeAwsImageView.getInstance();

        awsImageOne = (AWSImageUploaderView) view.findViewById(R.id.awsimage_one);

        // The standardisation flag from shared preferences is handed to the uploader's camera
        // setup before the view is registered.
        boolean isImageStandardisationEnabled = AppSharedPreference.getInstance().loadBooleanPreference("image_standardisation_enabled", getContext());

        // For Default Camera initialization for AWS.
        awsImageOne.setCameraAttribute(isImageStandardisationEnabled, null);

        // Must run after awsImageOne is looked up, because initImageArray stores that reference in
        // the map used to route results by request code.
        initializeAwsImageView.initImages(initImageArray(), this);

        Button submitButton = (Button) view.findViewById(R.id.button_done);
        submitButton.setOnClickListener(this);

        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        mRemarks = (EditText) view.findViewById(R.id.editremarks);
        String items = null;
        TextView titleView = (TextView) view.findViewById(R.id.titleViewTool);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // API_KEY and leadId fall back to empty strings while parentAppName may stay null; all
            // three feed the S3 upload path.
            API_KEY = bundle.getString(MFCConstants.API_KEY, "");
            position = bundle.getInt(MFCConstants.ITEM_POSITION);
            leadId = bundle.getString(MFCConstants.LEAD_ID, "");
            parentAppName = bundle.getString(MFCConstants.PARENT_APP_NAME);
            items = bundle.getString(MFCConstants.SELECTED_VALUE);
            boolean isMandatory = bundle.getBoolean(MFCConstants.MANDATORY);
            String top_label = bundle.getString(MFCConstants.TITLE_IMAGES_TOP);
            if (top_label != null) {
                titleView.setText(CommonMethods.setAsteriskIfMandatory(top_label, isMandatory));
            }
        }
        // A missing or empty previous value skips prefill; otherwise it must be a JSON object like
        // {"urls":["u1"],"key":"k","remark":"ok"}, the same shape onClick builds, which prefills
        // image u1 and remark ok. Malformed JSON or a missing key is only logged.
        if (items != null && !items.equalsIgnoreCase("")) {
            ImageWithRemarksDialogInitController initController = new ImageWithRemarksDialogInitController(this);
            try {
                JSONObject jsonObject1 = new JSONObject(items);
                initController.publishLoadImage(jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a map with one entry, code 1 to awsImageOne, and keeps it in the field so
     * awsImageInitRequest can look the view up later.
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        return awsImageUploaderViewSparseArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the current image and URL untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        awsImageInitRequest(requestCode, resultCode, data);

    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The upload path is built from the app name, component key, lead ID and request code.
        String filename = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);

        // Null only when initViews returned early; a request code other than 1 gets a null view
        // from the map.
        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView awsImageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, awsImageUploaderView, filename, CommonMethods.initAWSCredentials(getContext()), getActivity(), this);
        }
    }

    /**
     * Wraps the single URL in an array, or returns an empty array when none is set, matching the
     * "urls" array that parseImage reads back.
     */
    private JSONArray prepareImageUrl() {
        JSONArray data = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            data.put(imageUrlOne);
        }

        return data;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_done) {
            // Saving is blocked while an upload runs, since imageUrlOne would still hold the
            // previous URL or null.
            if (awsImageOne.isUploadInProgress()) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
            } else {
                // Without an image, Done does nothing and the dialog stays open.
                if (imageUrlOne != null && !imageUrlOne.equalsIgnoreCase("")) {
                    try {
                        // Produces for example {"urls":["u1"],"key":"k","remark":"text"}, with the
                        // remark trimmed.
                        JSONObject listNamevalue = new JSONObject();
                        listNamevalue.put("urls", prepareImageUrl());
                        listNamevalue.put("key", API_KEY);
                        listNamevalue.put("remark", mRemarks.getText().toString().trim());
                        if (mReloadListener != null) {
                            mReloadListener.updateValue(position, listNamevalue.toString());
                        } else {
                            Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                        }

                        // The dialog is dismissed even when no listener received the data, then
                        // onSubmit notifies the host.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        if (mOnSubmitCallBack != null) {
                            mOnSubmitCallBack.onSubmit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (view.getId() == R.id.cancel_button) {
            dismiss();
        }
    }

    @Override
    public void onDataPublished(ImageWithRemarksModel data, Void aVoid) {
        // The controller publishes null when it has no model to show, for example when "urls" is
        // empty.
        if (data == null) {
            return;
        }

        imageUrlOne = data.getImageUrlOne();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            ImageLoader.getInstance().loadImage(imageUrlOne, awsImageOne.getImageView(), getContext());
        }

        if (data.getRemarks() != null && !data.getRemarks().isEmpty()) {
            mRemarks.setText(data.getRemarks());
        }

        // Hides the add-image prompt for the slot that was just prefilled.
        awsImageOne.getAddImageTextView().setVisibility(View.INVISIBLE);

    }

    @Override
    public void imageCaptured(Intent data, int requestCode) {
        // Images from the custom camera are treated as successful results and take the same path
        // as onActivityResult.
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);
    }

    @Override
    public void imageUploaded(ImageData imageData) {
        String imageUrl = imageData.getS3ImageUrl();
        boolean isError = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();

        // Failed uploads keep the previous URL; only request code 1 is mapped, so results for any
        // other code are ignored.
        if (!isError) {
            switch (requestCode) {
                case IMAGE_ONE_REQUEST_CODE:
                    imageUrlOne = imageUrl;
                    break;

            }
        }
    }

}
