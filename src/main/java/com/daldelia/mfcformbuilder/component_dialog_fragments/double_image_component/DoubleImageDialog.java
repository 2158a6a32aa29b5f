/*
 * Lets the user attach up to two images, each held in an uploader view keyed by request code 1 or
 * 2, and saves their URLs for one form item. On creation it reads the fragment arguments and, if a
 * saved value exists, has DoubleImageDialogInitController parse it and publish the URLs back to
 * onDataPublished to prefill the slots. A picked or captured image reaches awsImageInitRequest
 * through onActivityResult or imageCaptured and is handed to the shared uploader together with a
 * per-slot S3 path and the stored AWS credentials. When an upload finishes, imageUploaded records
 * its URL. Done then sends the collected URLs to the reload listener and closes the dialog.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.InitializeAwsImageView;
import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;
import com.zenrevia.aws.utility.CustomCameraImageCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.OnSubmitCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.ImageLoader;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is fragment class for double image component
 */
public class DoubleImageDialog extends BaseDialogFragment implements Subscriber<DoubleImageDialogModel, Void>, View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {

    private AWSImageUploaderView awsImageOne;
    private AWSImageUploaderView awsImageTwo;
    private int position;
    private ReloadListener mReloadListener;
    private InitializeAwsImageView initializeAwsImageView;
    private OnSubmitCallBack mOnSubmitCallBack;
    /**
     * Maps each request code to its slot so that a result carrying only a code can be routed back
     * to the right view.
     */
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private AppSharedPreference mAppSharedPreference;
    private AWSCredentialData awsCredentialData;
    public static final String TAG = "DoubleImageDialog";
    private String leadId;
    private String API_KEY;
    /**
     * Each URL field is set either from the prefilled value or from a successful upload, and
     * prepareImageUrl reads both fields when Done is pressed.
     */
    private String imageUrlOne;
    private String imageUrlTwo;
    private String parentAppName;
    /**
     * These codes act as the sparse-array keys, as the request codes given to each view, and as an
     * input to the S3 path, so the two slots never share an upload path.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private final int IMAGE_TWO_REQUEST_CODE = 2;


    /**
     * When the fragment is built this way, both callbacks stay null, so Done shows the
     * unable-to-save message and skips onSubmit.
     */
    public DoubleImageDialog() {
        //Empty Constructor Mendatory for fragment class
    }

    public DoubleImageDialog(OnSubmitCallBack onSubmitCallBack, ReloadListener reloadListener) {
        mOnSubmitCallBack = onSubmitCallBack;
        mReloadListener = reloadListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.double_image_view, container);
        initViews(v);
        return v;
    }


    /**
     * Reads five stored settings into the credential object that awsImageInitRequest passes with
     * every upload.
     */
    private void initAWSCredentials() {
        String apiKey = mAppSharedPreference.loadStringPreference("api_key", getContext());
        String awsAccessSecret = mAppSharedPreference.loadStringPreference("aws_secret", getContext());
        String awsBucketName = mAppSharedPreference.loadStringPreference("aws_bucket_name", getContext());
        String zoneUrl = mAppSharedPreference.loadStringPreference("zone_url", getContext());
        String region = mAppSharedPreference.loadStringPreference("region", getContext());

        awsCredentialData = new AWSCredentialData(apiKey, awsAccessSecret, awsBucketName, zoneUrl, region);
    }

    private void initViews(final View v) {

        if (v == null) {
            return;
        }

        // Without an attached activity, no views are wired and no fields are loaded.
        if (getActivity() == null) {
            return;
        }

        mAppSharedPreference = AppSharedPreference.getInstance();

        // Back presses and outside touches do not close the dialog, so it can only be closed
        // through the Cancel or Done buttons.
        setCancelable(false);


        initializeAwsImageView = InitializeAwsImageView.getInstance();

        awsImageOne = (AWSImageUploaderView) v.findViewById(R.id.awsimage_one);
        awsImageTwo = (AWSImageUploaderView) v.findViewById(R.id.awsimage_two);

        v.findViewById((R.id.cancel_button)).setOnClickListener(this);
        Button buttondone = (Button) v.findViewById(R.id.buttondone);
        buttondone.setOnClickListener(this);

        boolean isCompressionEnabled = mAppSharedPreference.loadBooleanPreference("image_standardisation_enabled", getContext());
        awsImageOne.setCameraAttribute(isCompressionEnabled, null);
        awsImageTwo.setCameraAttribute(isCompressionEnabled, null);

        // Binding each view to this fragment with its own code means its picker or camera result
        // comes back carrying that code.
        awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
        awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);


        // Registers the code-to-view map with the shared uploader and makes this fragment the
        // receiver of imageUploaded.
        initializeAwsImageView.initImages(initImageArray(), this);


        String dataList = null;

        String topLabel = null;

        boolean mandatory =false;

        Bundle bundle = getArguments();

        if (bundle != null) {

            API_KEY = bundle.getString("apikey", "");
            position = bundle.getInt("itemposition");
            leadId = bundle.getString("leadId", "");
            topLabel = bundle.getString("toplabel");
            dataList = bundle.getString("selecteddata");
            mandatory = bundle.getBoolean("mandatory");
            parentAppName = bundle.getString("PARENT_APP_NAME");

            Log.i(TAG, "initViews: lead_id" + leadId);

            if (topLabel != null) {
                TextView titleid = (TextView) v.findViewById(R.id.titleid);
                titleid.setText(CommonMethods.setAsteriskIfMandatory(topLabel, mandatory));
            }

        }

        // The saved value has the form {"urls":[...]}; the first URL fills slot one and the second
        // fills slot two. A parse error is only logged, and both slots stay empty.
        if (dataList != null && !dataList.equalsIgnoreCase("")) {
            DoubleImageDialogInitController doubleImageDialogInitController = new DoubleImageDialogInitController(this);
            try {
                doubleImageDialogInitController.publishLoadImage(new JSONObject(dataList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The credentials are loaded last, which is enough because they are first read only when
        // an image result arrives after the view has been created.
        initAWSCredentials();
    }

    /**
     * Create An Array for holding Image Reference
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        awsImageUploaderViewSparseArray.put(IMAGE_TWO_REQUEST_CODE, awsImageTwo);
        return awsImageUploaderViewSparseArray;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the slot and its URL unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        awsImageInitRequest(requestCode, resultCode, data);
    }


    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The path combines the app name, API key, lead id and slot code. For example, code 2
        // always yields the second slot's path for this lead.
        String s3ImageUploadPath = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);
        // The map is null only when initViews returned before initImageArray ran, and in that case
        // the result is dropped.
        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView view = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, view, s3ImageUploadPath, awsCredentialData, getActivity(), this);
        }
    }


    /**
     * Slot one is added first, and null or empty URLs are skipped. If only slot two is set, the
     * array has one element, and on reload the parser places it in slot one.
     */
    private JSONArray prepareImageUrl() {
        JSONArray imageURLArray = new JSONArray();

        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            imageURLArray.put(imageUrlOne);
        }

        if (imageUrlTwo != null && !imageUrlTwo.isEmpty()) {
            imageURLArray.put(imageUrlTwo);
        }

        return imageURLArray;
    }

    @Override
    public void onDataPublished(DoubleImageDialogModel data, Void unused) {
        // The controller publishes null when the URL array is empty, so the slots keep their
        // default state.
        if (data == null) {
            return;
        }
        imageUrlOne = data.getImageUrlOne();
        if (imageUrlOne != null) {
            ImageLoader.getInstance().loadImage(imageUrlOne, awsImageOne.getImageView(), getContext());
        }

        imageUrlTwo = data.getImageUrlTwo();
        if (imageUrlTwo != null) {
            ImageLoader.getInstance().loadImage(imageUrlTwo, awsImageTwo.getImageView(), getContext());
        }

        // The "add image" prompt is hidden only in the slots where a URL was loaded.
        awsImageOne.getAddImageTextView().setVisibility(imageUrlOne != null ? View.INVISIBLE : View.VISIBLE);
        awsImageTwo.getAddImageTextView().setVisibility(imageUrlTwo != null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();

        if (id == R.id.buttondone) {

            // A URL is stored only once its upload completes, so saving during an upload would
            // drop that image.
            if (awsImageOne.isUploadInProgress() || awsImageTwo.isUploadInProgress()) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray jsonArray = prepareImageUrl();
            if (jsonArray.length() == 0) {
                Toast.makeText(getContext(), "Please Upload image", Toast.LENGTH_SHORT).show();
                return;
            }


            try {


                // This JSON shape, {"urls":[...],"key":...}, is the same form that the parser
                // reads back from the "selecteddata" argument.
                JSONObject imageObject = new JSONObject();
                imageObject.put("urls", prepareImageUrl());
                imageObject.put("key", API_KEY);

                // Even without a listener, the dialog still closes and onSubmit still runs, so the
                // value is lost but the flow continues.
                if (mReloadListener != null) {
                    mReloadListener.updateValue(position, imageObject.toString());
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                }

                if (getDialog() != null) {
                    getDialog().dismiss();
                }

                if (mOnSubmitCallBack != null) {
                    mOnSubmitCallBack.onSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (id == R.id.cancel_button) {
            // Cancelling discards any uploaded URLs, and nothing is reported to the listener or to
            // the submit callback.
            dismiss();
        }


    }


    /**
     * The custom camera path provides no result code, so it is treated as a successful result and
     * takes the same route as onActivityResult.
     */
    @Override
    public void imageCaptured(Intent data, int requestCode) {
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);
    }

    @Override
    public void imageUploaded(ImageData imageData) {

        String imageUrl = imageData.getS3ImageUrl();
        boolean imageUploadError = imageData.isImageUploadError();
        int fieldRequestCode = imageData.getRequestCode();
        // A failed upload keeps the slot's previous URL, and codes other than 1 and 2 are ignored.
        if (!imageUploadError) {
            if (fieldRequestCode == IMAGE_ONE_REQUEST_CODE) {
                imageUrlOne = imageUrl;
            } else if (fieldRequestCode == IMAGE_TWO_REQUEST_CODE) {

                imageUrlTwo = imageUrl;
            }
        }
    }

}
