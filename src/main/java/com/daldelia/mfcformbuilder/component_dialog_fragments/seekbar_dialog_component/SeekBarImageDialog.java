/*
 * Lets the user tick options, set a 0–100 seek bar, type remarks and attach up to four images,
 * then saves them as one JSON string for a list position. init reads the arguments and builds the
 * form; saved JSON goes through SeekBarImageDialogInitController and returns parsed through
 * onDataPublished to refill it. Image results from onActivityResult or imageCaptured go to
 * InitializeAwsImageView with a per-slot upload path, and imageUploaded stores each returned URL
 * in its slot field. The done button reads this state back into JSON for the ReloadListener.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.xw.repo.BubbleSeekBar;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeekBarImageDialog extends BaseDialogFragment implements View.OnClickListener,
        Subscriber<SeekBarImageDialogModel, Void>, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {
    public static final String TAG = "SeekBarImageDialog";
    private EditText mRemarks;
    private ReloadListener mReloadListener;
    private LinearLayout mCheckBoxContainer;
    private BubbleSeekBar mBbubbleSeekBar;
    /**
     * Options passed in the arguments; each becomes one checkbox whose tag is the OptionsData
     * itself. Null means no checkboxes are drawn.
     */
    private List<OptionsData> checkboxOptions;
    /**
     * List position passed back with the saved JSON so the ReloadListener knows which item to
     * update.
     */
    private int position;
    private String leadId;
    /**
     * Last known URL per image slot, filled either from saved data or by a successful upload;
     * prepareImageUrl reads all four on save.
     */
    private String imageUrlOne;
    private String imageUrlTwo;
    private String imageUrlThree;
    private String imageUrlFour;
    /**
     * Request codes double as slot numbers: they key the sparse array, pick the slot in
     * imageUploaded and equal list index + 1 in fillImages.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private final int IMAGE_TWO_REQUEST_CODE = 2;
    private final int IMAGE_THREE_REQUEST_CODE = 3;
    private final int IMAGE_FOUR_REQUEST_CODE = 4;
    private int imageCounter = 0;
    private AWSImageUploaderView awsImageOne;
    private AWSImageUploaderView awsImageTwo;
    private AWSImageUploaderView awsImageThree;
    private AWSImageUploaderView awsImageFour;
    private OnSubmitCallBack mOnSubmitCallBack;

    private String API_KEY;
    private String parentAppName;
    /**
     * When true, the image views are never initialized and stay hidden together with the remarks
     * field.
     */
    private boolean noImage;
    /**
     * Null unless images are enabled, which makes awsImageInitRequest skip any image result.
     */
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private InitializeAwsImageView initializeAwsImageView;

    /**
     * mOnSubmitCallBack runs after a save attempt from the done button; mReloadListener receives
     * the saved JSON.
     */
    public SeekBarImageDialog(OnSubmitCallBack mOnSubmitCallBack,ReloadListener mReloadListener){
        this.mOnSubmitCallBack = mOnSubmitCallBack;
        this.mReloadListener = mReloadListener;
    }

    /**
     * Without callbacks, done still dismisses but shows the unable-to-save toast instead of
     * storing the value.
     */
    public SeekBarImageDialog(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mfc_seekbar, container, false);
        init(view);
        return view;
    }

    /**
     * Order matters: the arguments set noImage before initViews reads it, initViews must assign
     * mCheckBoxContainer before drawCheckBoxes fills it, and saved data is restored last so the
     * checkboxes and seek bar it sets already exist.
     */
    private void init(View view) {
        if (view == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The dialog then closes only through the cancel or done buttons, not by back press or an
        // outside touch.
        setCancelable(false);
        Bundle arguments = getArguments();
        String mTopLabel = null;
        String savedScene = null;
        if (arguments != null) {
            API_KEY = arguments.getString("apikey", "");
            position = arguments.getInt("itemposition");
            leadId = arguments.getString("leadId", "");
            noImage = arguments.getBoolean("no_image", false);
            mTopLabel = arguments.getString("toplabel");
            savedScene = arguments.getString("selecteddata");
            // Expected to hold a serialized List<OptionsData>; a missing key leaves
            // checkboxOptions null.
            checkboxOptions = (List<OptionsData>) arguments.getSerializable("optiondata");
            parentAppName = arguments.getString("PARENT_APP_NAME");
            boolean isMandatory = arguments.getBoolean("mandatory");
            if (mTopLabel != null) {
                TextView tvTopLabel = view.findViewById(R.id.titleViewTool);
                tvTopLabel.setText(CommonMethods.setAsteriskIfMandatory(mTopLabel, isMandatory));
            }
        }
        initViews(view);
        drawCheckBoxes();
        if (savedScene != null && !savedScene.isEmpty()){
            // The controller registers this dialog as its subscriber, so the parsed model reaches
            // onDataPublished.
            SeekBarImageDialogInitController controller = new SeekBarImageDialogInitController(this);
            controller.publishLoadData(savedScene);
        }
    }


    /**
     * Keys 1 to 4 match the image request codes, so a result's request code selects its view
     * directly.
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(1, awsImageOne);
        awsImageUploaderViewSparseArray.put(2, awsImageTwo);
        awsImageUploaderViewSparseArray.put(3, awsImageThree);
        awsImageUploaderViewSparseArray.put(4, awsImageFour);
        return awsImageUploaderViewSparseArray;
    }

    private void drawCheckBoxes() {
        if (checkboxOptions == null) {
            return;
        }
        for (int i = 0; i < checkboxOptions.size(); i++) {
            OptionsData optionsData = checkboxOptions.get(i);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextColor(getResources().getColor(R.color.colorFormMasterElementTextValue));
            checkBox.setText(optionsData.getText());
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            checkBox.setPadding(5, 10, 0, 10);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            // The tag set below is what this listener reads to tell all-ok options apart.
            checkBox.setOnCheckedChangeListener(handleCheckBoxListener(checkBox));
            checkBox.setTag(checkboxOptions.get(i));
            mCheckBoxContainer.addView(checkBox);
        }
    }

    // An "all ok" option unchecks the others and hides the image and remarks inputs;
    // any other option unchecks the "all ok" ones and shows them again.
    private CompoundButton.OnCheckedChangeListener handleCheckBoxListener(CheckBox checkBox) {
        // Only checking reacts; unchecking does nothing. The setChecked calls below re-enter this
        // listener only when they change a box, which ends the chain. Example with A all-ok and B
        // not: checking A while B is checked hides the inputs, leaves A as is and unchecks B,
        // whose callback sees false and stops. Every child is cast to OptionsData through its tag,
        // so every CheckBox in the container must carry one.
        return (buttonView, isChecked) -> {
            if (isChecked) {
                int count = mCheckBoxContainer.getChildCount();
                if (((OptionsData) checkBox.getTag()).isAllOk()) {
                    hideViews();
                    for (int index = 0; index < count; index++) {
                        View childView = mCheckBoxContainer.getChildAt(index);
                        if (childView instanceof CheckBox) {
                            CheckBox mCheckBox = (CheckBox) childView;
                            if (((OptionsData) mCheckBox.getTag()).isAllOk()) {
                                mCheckBox.setChecked(true);
                            } else {
                                mCheckBox.setChecked(false);
                            }
                        }
                    }
                } else {
                    showViews();
                    for (int index = 0; index < count; index++) {
                        View childView = mCheckBoxContainer.getChildAt(index);
                        if (childView instanceof CheckBox) {
                            CheckBox mCheckBox = (CheckBox) childView;
                            if (((OptionsData) mCheckBox.getTag()).isAllOk()) {
                                mCheckBox.setChecked(false);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Used both at start when noImage is set and whenever an all-ok option is ticked.
     */
    private void hideViews() {
        awsImageOne.setVisibility(View.GONE);
        awsImageTwo.setVisibility(View.GONE);
        awsImageThree.setVisibility(View.GONE);
        awsImageFour.setVisibility(View.GONE);
        mRemarks.setVisibility(View.GONE);
    }

    /**
     * With noImage set, nothing is shown, so the remarks field also stays hidden for the whole
     * dialog.
     */
    private void showViews() {
        if (!noImage) {
            awsImageOne.setVisibility(View.VISIBLE);
            awsImageTwo.setVisibility(View.VISIBLE);
            awsImageThree.setVisibility(View.VISIBLE);
            awsImageFour.setVisibility(View.VISIBLE);
            mRemarks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checkboxes are matched by their trimmed label, the same text onClick saves, and are only
     * checked, never unchecked; value must not be null. Checking an all-ok option fires the
     * listener and hides the image and remarks inputs. Only the first tyre value is used.
     */
    private void fillOptionsData(List<String> value, List<Integer> tyreValue) {
        int count = mCheckBoxContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = mCheckBoxContainer.getChildAt(index);
            if (childView instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childView;
                if (value.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                }
            }
        }
        if (tyreValue != null && tyreValue.size() > 0) {
            mBbubbleSeekBar.setProgress(tyreValue.get(0));
        }

    }

    private void initViews(View view) {
        // The stored image standardisation flag is applied to all four views whether or not images
        // are enabled.
        boolean isImageStandardEnabled = AppSharedPreference.getInstance().loadBooleanPreference("image_standardisation_enabled", getContext());

        awsImageOne = view.findViewById(R.id.awsimage_one);
        awsImageOne.setCameraAttribute(isImageStandardEnabled, null);
        awsImageTwo = view.findViewById(R.id.awsimage_two);
        awsImageTwo.setCameraAttribute(isImageStandardEnabled, null);
        awsImageThree = view.findViewById(R.id.awsimage_three);
        awsImageThree.setCameraAttribute(isImageStandardEnabled, null);
        awsImageFour = view.findViewById(R.id.awsimage_four);
        awsImageFour.setCameraAttribute(isImageStandardEnabled, null);

        mRemarks = view.findViewById(R.id.editremarks);


        if (!noImage) {
            // The InitializeAwsImageView from getInstance is given the slot array and this dialog;
            // each view is then bound to its slot's request code.
            initializeAwsImageView = InitializeAwsImageView.getInstance();
            initializeAwsImageView.initImages(initImageArray(), SeekBarImageDialog.this);
            awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
            awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);
            awsImageThree.initialize(this, IMAGE_THREE_REQUEST_CODE);
            awsImageFour.initialize(this, IMAGE_FOUR_REQUEST_CODE);

        } else {
            hideViews();
        }

        Button mButtonDone = view.findViewById(R.id.button_done);
        mCheckBoxContainer = view.findViewById(R.id.optionitems);

        mButtonDone.setOnClickListener(this);

        View mCancelButton = view.findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(this);

        mBbubbleSeekBar = view.findViewById(R.id.bubbleSeekbar);
        // Range 0–100 in 10 sections with seekBySection, so the thumb moves in steps of 10.
        // Progress 0 is treated as no value on save.
        mBbubbleSeekBar.getConfigBuilder()
                .min(0)
                .max(100)
                .sectionCount(10)
                .sectionTextSize(15)
                .showThumbText()
                .thumbTextSize(15)
                .bubbleTextSize(20)
                .sectionCount(10)
                .hideBubble()
                .seekBySection()
                .thumbRadius(10)
                .secondTrackColor(getResources().getColor(R.color.light_orange))
                .trackColor(getResources().getColor(R.color.GreyColor))
                .sectionTextColor(getResources().getColor(R.color.orange))
                .thumbColor(getResources().getColor(R.color.Blue))
                .sectionTextPosition(0)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "Result Code: " + resultCode + " data: " + data;

        // -1 is Activity.RESULT_OK
        if (resultCode != -1) {
            return;
        }
        // Only successful results reach the upload path; cancelled captures leave the slot
        // unchanged.
        awsImageInitRequest(requestCode, resultCode, data);
    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The request code both names the slot in the upload path and picks that slot's view
        // below.
        String path = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);

        // Null when noImage is set, so a stray image result is dropped.
        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView awsImageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, awsImageUploaderView, path, CommonMethods.initAWSCredentials(getContext()), getActivity(), this);
        }
    }

    /**
     * URL at index i goes to slot i + 1; a null entry leaves its slot empty, and entries past the
     * fourth are ignored. The URLs are also kept in the fields, so saving again without new
     * uploads keeps them.
     */
    private void fillImages(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (int index = 0; index < urls.size(); index++) {
            int requestCode = index + 1;
            if (urls.get(index) == null) {
                continue;
            }
            if (requestCode == IMAGE_ONE_REQUEST_CODE) {
                loadImage(awsImageOne, urls.get(index));
                imageUrlOne = urls.get(index);
            } else if (requestCode == IMAGE_TWO_REQUEST_CODE) {
                loadImage(awsImageTwo, urls.get(index));
                imageUrlTwo = urls.get(index);
            } else if (requestCode == IMAGE_THREE_REQUEST_CODE) {
                loadImage(awsImageThree, urls.get(index));
                imageUrlThree = urls.get(index);
            } else if (requestCode == IMAGE_FOUR_REQUEST_CODE) {
                loadImage(awsImageFour, urls.get(index));
                imageUrlFour = urls.get(index);
            }
        }
    }

    /**
     * Shows a previously saved URL in the slot's image view without uploading anything.
     */
    private void loadImage(AWSImageUploaderView awsImageUploaderView, String url) {
        ImageLoader.getInstance().loadImage(url,
                awsImageUploaderView.getImageView(),
                getContext());
        // INVISIBLE hides the add-image label but keeps its space in the layout.
        awsImageUploaderView.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    /**
     * Each URL keeps its slot's index, and an empty slot before a filled one is null. If only
     * slots 1 and 3 hold URLs, the result is [url1, null, url3], and fillImages loads url3 into
     * slot 3 again.
     */
    private JSONArray prepareImageUrl() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            // JSONArray.put at an index pads any gap with JSON null, and empty trailing slots add
            // nothing: with only slot 2 filled the result is [null, url2].
            jsonArray.put(0, imageUrlOne);
        }
        if (imageUrlTwo != null && !imageUrlTwo.isEmpty()) {
            jsonArray.put(1, imageUrlTwo);
        }
        if (imageUrlThree != null && !imageUrlThree.isEmpty()) {
            jsonArray.put(2, imageUrlThree);
        }
        if (imageUrlFour != null && !imageUrlFour.isEmpty()) {
            jsonArray.put(3, imageUrlFour);
        }
        return jsonArray;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_done) {
            // Saving is blocked while any slot is still uploading, because its URL field is only
            // set once imageUploaded reports back.
            if (awsImageOne.isUploadInProgress() || awsImageTwo.isUploadInProgress() || awsImageThree.isUploadInProgress() || awsImageFour.isUploadInProgress()) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
            } else {
                // Labels are trimmed so fillOptionsData can match them on reload.
                JSONArray mValueJsonArray = new JSONArray();
                int count = mCheckBoxContainer.getChildCount();

                for (int index = 0; index < count; index++) {
                    View childView = mCheckBoxContainer.getChildAt(index);

                    if (childView instanceof CheckBox) {
                        CheckBox checkbox = (CheckBox) childView;
                        if (checkbox.isChecked()) {
                            mValueJsonArray.put(checkbox.getText().toString().trim());
                        }
                    }
                }

                // At least one ticked option or a non-zero seek value is required; a seek bar at 0
                // counts as unset.
                if (mValueJsonArray.length() == 0 && mBbubbleSeekBar.getProgress() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select_one_item), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONArray mTyreJsonArray = new JSONArray();

                        // At 0 the tyre array stays empty, so reopening leaves the seek bar at its
                        // default.
                        if (mBbubbleSeekBar.getProgress() != 0) {
                            mTyreJsonArray.put(mBbubbleSeekBar.getProgress());
                        }

                        // The saved shape is {value:[labels], tyre_value:[n], remarks,
                        // images:{urls, key}}, the fields onDataPublished reads back through the
                        // parsed model plus images.key.
                        JSONObject mImagesObject = new JSONObject();
                        JSONObject dataObject = new JSONObject();
                        mImagesObject.put("urls", prepareImageUrl());
                        mImagesObject.put("key", API_KEY);
                        dataObject.put("value", mValueJsonArray);
                        dataObject.put("tyre_value", mTyreJsonArray);
                        dataObject.put("remarks", mRemarks.getText().toString().trim());
                        dataObject.put("images", mImagesObject);
                        if (mReloadListener != null) {
                            mReloadListener.updateValue(position, dataObject.toString());
                        } else {
                            Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                        }

                        // The dialog closes and onSubmit runs even when no ReloadListener stored
                        // the value.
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
        } else if (id == R.id.cancel_button) {
            // Closes without saving anything.
            dismiss();
        }
    }

    @Override
    public void onDataPublished(SeekBarImageDialogModel ent, Void aLong) {
        if (ent == null) {
            return;
        }
        fillOptionsData(ent.getValue(), ent.getTyreValue());
        fillImages(ent.getImages().getUrls());
        mRemarks.setText(ent.getRemarks());
    }

    @Override
    public void imageCaptured(Intent data, int requestCode) {
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);
    }

    @Override
    public void imageUploaded(ImageData imageData) {
        String url = imageData.getS3ImageUrl();
        boolean error = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();
        if (!error) {
            if (requestCode == IMAGE_ONE_REQUEST_CODE) {
                imageUrlOne = url;
            } else if (requestCode == IMAGE_TWO_REQUEST_CODE) {
                imageUrlTwo = url;
            } else if (requestCode == IMAGE_THREE_REQUEST_CODE) {
                imageUrlThree = url;
            } else if (requestCode == IMAGE_FOUR_REQUEST_CODE) {
                imageUrlFour = url;
            }
        }
    }
}
