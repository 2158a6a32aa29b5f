/*
 * Shows a non-cancelable dialog for picking options: radio buttons when single selection is set,
 * checkboxes otherwise. It can also hold up to four uploaded images and a remarks field, and saves
 * the result as JSON. init reads the fragment arguments, builds the views, draws the options and
 * hides the image slots and remarks. If a saved value exists, it hands that value to
 * MultipleImageDialogInitController, with this dialog as subscriber; onDataPublished then restores
 * the options, images and remarks. Captured images arrive through onActivityResult or
 * imageCaptured, and imageUploaded stores each slot's URL. done() collects everything and passes
 * it to ReloadListener.updateValue.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleSelectionDialog extends BaseDialogFragment implements Subscriber<MultipleImageDialogModel, Void>, View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {

    /**
     * Called after a save has been handed to the reload listener; null when the no-argument
     * constructor is used.
     */
    private OnSubmitCallBack mOnSubmitCallBack;
    private String API_KEY;
    /**
     * Position of the form item, passed back unchanged to ReloadListener.updateValue.
     */
    private int position;


    /**
     * Maps each request code (1 to 4) to its uploader view so a capture result finds its slot;
     * stays null until initImageArray runs.
     */
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;

    /**
     * Request codes 1 to 4 name the four image slots: they key the sparse array, select the URL
     * field in imageUploaded, and fillImages maps list index i to code i + 1.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;

    private final int IMAGE_TWO_REQUEST_CODE = 2;

    private final int IMAGE_THREE_REQUEST_CODE = 3;

    private final int IMAGE_FOUR_REQUEST_CODE = 4;

    private List<OptionsData> optionsDataList;
    /**
     * Chooses the widget type; it also decides whether mCheckBoxContainer holds one RadioGroup or
     * a flat run of CheckBoxes, which the fill methods and done() rely on.
     */
    private boolean isSingleSelected;
    /**
     * Holds every option widget; in single mode its only child is the RadioGroup at index 0.
     */
    private LinearLayout mCheckBoxContainer;
    private ReloadListener mReloadListener;
    private EditText mRemarks;

    private AWSImageUploaderView awsImageOne;
    private AWSImageUploaderView awsImageTwo;
    private AWSImageUploaderView awsImageThree;
    private AWSImageUploaderView awsImageFour;
    private InitializeAwsImageView initializeAwsImageView;
    /**
     * Per-slot URLs set by imageUploaded or fillImages; null means the slot is empty, and done()
     * clears all four when an "all ok" option is chosen.
     */
    private String imageUrlOne;
    private String imageUrlTwo;
    private String imageUrlThree;
    private String imageUrlFour;
    public static final String TAG = "MultipleSelectionDialog";
    private String leadId;
    private String parentAppName;

    /**
     * When true, showViews does nothing, so the image slots and remarks stay hidden.
     */
    private boolean noImage;

    /**
     * A fragment built through this constructor has no listeners, so done() shows the "unable to
     * save" toast instead of saving.
     */
    public MultipleSelectionDialog() {

    }

    public MultipleSelectionDialog(OnSubmitCallBack mOnSubmitCallBack, ReloadListener mReloadListener) {
        this.mOnSubmitCallBack = mOnSubmitCallBack;
        this.mReloadListener = mReloadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.multiselection_view, container, false);

        init(root);
        return root;
    }


    private void init(View view) {

        // Returns without setting anything up when the view or host activity is missing.
        if (view == null) return;

        if (getActivity() == null)
            return;


        // Must run before drawOptions and hideViews, which use the container and image views it
        // looks up.
        initView(view);

        // Back press and outside touches cannot close the dialog; only Cancel or a successful save
        // does.
        setCancelable(false);

        String labelTop = null, optionData = null;
        boolean mandatory;
        Bundle bundle = getArguments();

        if (bundle != null) {

            API_KEY = bundle.getString("apikey", "");
            // Defaults to 0 when the key is absent.
            position = bundle.getInt("itemposition");
            leadId = bundle.getString("leadId", "");
            isSingleSelected = bundle.getBoolean("single_selected", false);
            noImage = bundle.getBoolean("no_image", false);
            parentAppName = bundle.getString("PARENT_APP_NAME");

            labelTop = bundle.getString("toplabel");

            Log.i(TAG, "init: lead_id" + leadId);


            optionData = bundle.getString("selecteddata");

            mandatory = bundle.getBoolean("mandatory");
            // Null when the key is absent; drawOptions then draws nothing.
            optionsDataList = (List<OptionsData>) bundle.getSerializable("optiondata");

            if (labelTop != null) {
                TextView textView = view.findViewById(R.id.titleViewTool);
                String rightLabel = CommonMethods.setAsteriskIfMandatory(labelTop, mandatory);
                textView.setText(rightLabel);
            }

        }

        // Options are drawn before the image slots are hidden, so the dialog starts with images
        // and remarks out of sight until a non-"all ok" option is checked.
        drawOptions();
        hideViews();

        // Restores earlier input only when a non-empty saved value was passed in.
        if (optionData != null && !optionData.isEmpty()) {
            MultipleImageDialogInitController multipleImageDialogInitController = new MultipleImageDialogInitController(this);
            multipleImageDialogInitController.publishLoadImage(optionData);
        }


    }

    private void drawOptions() {

        if (isSingleSelected) {
            drawRadioButton();
        } else {
            drawCheckBoxes();
        }
    }

    private void initView(View view) {

        AppSharedPreference appSharedPreference = AppSharedPreference.getInstance();
        // Read once and passed to all four camera views alike.
        final boolean isEnableFilter = appSharedPreference.loadBooleanPreference("image_standardisation_enabled", getContext());

        awsImageOne = view.findViewById(R.id.awsimage_one);
        awsImageOne.setCameraAttribute(isEnableFilter, null);
        awsImageTwo = view.findViewById(R.id.awsimage_two);
        awsImageTwo.setCameraAttribute(isEnableFilter, null);
        awsImageThree = view.findViewById(R.id.awsimage_three);
        awsImageThree.setCameraAttribute(isEnableFilter, null);
        awsImageFour = view.findViewById(R.id.awsimage_four);
        awsImageFour.setCameraAttribute(isEnableFilter, null);


        if (!noImage) {
            initializeAwsImageView = InitializeAwsImageView.getInstance();
            // Registers the four views keyed by request code, with this dialog receiving upload
            // callbacks.
            initializeAwsImageView.initImages(initImageArray(), this);
            awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
            awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);
            awsImageThree.initialize(this, IMAGE_THREE_REQUEST_CODE);
            awsImageFour.initialize(this, IMAGE_FOUR_REQUEST_CODE);
        }


        mCheckBoxContainer = view.findViewById(R.id.optionitems);

        View doneButton = view.findViewById(R.id.button_done);
        doneButton.setOnClickListener(this);

        View cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        mRemarks = view.findViewById(R.id.editremarks);
    }

    /**
     * Rebuilds and stores the map each time, so awsImageInitRequest always looks up the views
     * found in this layout.
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {

        awsImageUploaderViewSparseArray = new SparseArray<>();

        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);

        awsImageUploaderViewSparseArray.put(IMAGE_TWO_REQUEST_CODE, awsImageTwo);

        awsImageUploaderViewSparseArray.put(IMAGE_THREE_REQUEST_CODE, awsImageThree);

        awsImageUploaderViewSparseArray.put(IMAGE_FOUR_REQUEST_CODE, awsImageFour);

        return awsImageUploaderViewSparseArray;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture is ignored and leaves the slot as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        awsImageInitRequest(requestCode, resultCode, data);

    }


    /**
     * Builds a per-slot upload path from the app name, API key, lead id and request code, then
     * hands the image to the uploader for that slot. A code outside 1 to 4 gets a null view from
     * SparseArray.get.
     */
    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        String imagePath = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);

        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView awsImageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);

            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, awsImageUploaderView, imagePath,
                    CommonMethods.initAWSCredentials(getContext()), getActivity(), this);

        }
    }

    private void fillOptions(List<String> optionList) {

        if (isSingleSelected) {
            fillRadioBoxOptionsData(optionList);
        } else {
            fillCheckBoxOptionsData(optionList);
        }
    }

    /**
     * Checks each checkbox whose trimmed label is in the list and never unchecks any. Each check
     * fires its listener in container order, so with saved ["All OK", "A"] and "All OK" first,
     * "All OK" is checked and then unchecked again when "A" is checked.
     */
    private void fillCheckBoxOptionsData(List<String> optionList) {
        int size = mCheckBoxContainer.getChildCount();

        for (int i = 0; i < size; i++) {

            View view = mCheckBoxContainer.getChildAt(i);

            if (view instanceof CheckBox) {
                CheckBox tempCheckBox = (CheckBox) view;

                String checkBoxTitle = tempCheckBox.getText().toString().trim();

                if (optionList.contains(checkBoxTitle)) {
                    tempCheckBox.setChecked(true);
                }

            }

        }

    }


    /**
     * Adds one checkbox per option in list order. Each is tagged with its OptionsData so the
     * listener and done() can read isAllOk.
     */
    private void drawCheckBoxes() {

        if (optionsDataList == null) return;

        for (int i = 0; i < optionsDataList.size(); i++) {
            OptionsData optionsData = optionsDataList.get(i);

            CheckBox checkBox = new CheckBox(getContext());

            checkBox.setTextColor(getResources().getColor(R.color.colorFormMasterElementTextValue));

            checkBox.setText(optionsData.getText());
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);

            checkBox.setPadding(5, 10, 0, 10);
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            checkBox.setLayoutParams(linearLayout);

            // The listener captures this very checkbox, so its tag is the option that was toggled.
            CompoundButton.OnCheckedChangeListener listener = handleCheckBoxListener(checkBox);
            checkBox.setOnCheckedChangeListener(listener);

            checkBox.setTag(optionsDataList.get(i));

            mCheckBoxContainer.addView(checkBox);


        }
    }


    /**
     * Only RadioGroup children are searched. Checking a radio fires the group listener, which
     * shows or hides the image slots and remarks.
     */
    private void fillRadioBoxOptionsData(List<String> optionList) {

        int size = mCheckBoxContainer.getChildCount();

        for (int i = 0; i < size; i++) {

            View view = mCheckBoxContainer.getChildAt(i);

            if (view instanceof RadioGroup) {

                RadioGroup radioGroup = (RadioGroup) view;

                radioGroup.setPadding(5, 10, 0, 10);

                int count = radioGroup.getChildCount();
                for (int j = 0; j < count; j++) {

                    // Each radio is matched by its trimmed label, as done() saves it. The loop
                    // returns at the first match because only one radio can be checked.
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    if (optionList.contains(radioButton.getText().toString().trim())) {
                        radioButton.setChecked(true);
                        return;
                    }
                }
            }

        }

    }

    /**
     * Builds one vertical RadioGroup with a radio per option. Ids start at 100, so the third
     * option gets id 102, and each radio is tagged with its OptionsData.
     */
    private void drawRadioButton() {


        if (optionsDataList == null) {
            return;
        }
        RadioButton[] radioButton = new RadioButton[optionsDataList.size()];
        RadioGroup radioGroup = new RadioGroup(getActivity());

        radioGroup.setOrientation(RadioGroup.VERTICAL);


        for (int i = 0; i < optionsDataList.size(); i++) {
            OptionsData optionsData = optionsDataList.get(i);
            radioGroup.setOrientation(RadioGroup.VERTICAL);
            radioButton[i] = new RadioButton(getActivity());
            radioButton[i].setText(optionsData.getText());
            radioButton[i].setId(i + 100);
            radioButton[i].setTag(optionsDataList.get(i));

            radioGroup.addView(radioButton[i]);
        }

        // Runs on each change of checked radio: an "all ok" option hides the image slots and
        // remarks, and any other option shows them.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            View radioButton1 = group.findViewById(checkedId);
            RadioButton tempRadio = (RadioButton) radioButton1;
            boolean isChecked = tempRadio.isChecked();
            OptionsData optionsData = (OptionsData) tempRadio.getTag();
            if (isChecked) {
                if (optionsData.isAllOk()) {
                    hideViews();
                } else {
                    showViews();
                }
            }
        });
        // The group is the container's only child, which done() reads as child 0.
        mCheckBoxContainer.addView(radioGroup);
    }

    /**
     * Makes "all ok" options exclusive. Checking one hides the image slots and unchecks every
     * other box. Checking any other box shows the slots and unchecks all "all ok" boxes.
     * Unchecking a box changes nothing. Example: with "A" checked, checking "All OK" leaves only
     * "All OK" checked.
     */
    private CompoundButton.OnCheckedChangeListener handleCheckBoxListener(CheckBox checkbox) {

        return (buttonView, isChecked) -> {

            if (isChecked) {
                //check if selected checkbox all ok is true then uncheck all other and only selected one will be checked
                int size = mCheckBoxContainer.getChildCount();
                OptionsData tempOptionData = (OptionsData) checkbox.getTag();

                if (tempOptionData.isAllOk()) {
                    hideViews();
                    for (int i = 0; i < size; i++) {

                        View view = mCheckBoxContainer.getChildAt(i);
                        if (view instanceof CheckBox) {
                            CheckBox tempCheckBox = (CheckBox) view;
                            // Comparison is by instance, so only the box just checked survives.
                            // The unchecks fire other listeners with isChecked false, which return
                            // at once, so there is no cascade.
                            if (!checkbox.equals(tempCheckBox)) {

                                tempCheckBox.setChecked(false);
                            }
                        }
                    }
                } else {
                    showViews();
                    //if all ok is not selected then uncheck all ok option

                    for (int i = 0; i < size; i++) {

                        View view = mCheckBoxContainer.getChildAt(i);
                        if (view instanceof CheckBox) {
                            CheckBox tempCheckBox = (CheckBox) view;
                            OptionsData optionsData = (OptionsData) tempCheckBox.getTag();
                            if (optionsData.isAllOk()) {
                                tempCheckBox.setChecked(false);
                            }


                        }

                    }
                }


            }


        };

    }


    /**
     * Hides the views only; the stored URLs are kept until done() clears them for an "all ok"
     * choice.
     */
    private void hideViews() {
        awsImageOne.setVisibility(View.GONE);
        awsImageTwo.setVisibility(View.GONE);
        awsImageThree.setVisibility(View.GONE);
        awsImageFour.setVisibility(View.GONE);
        mRemarks.setVisibility(View.GONE);
    }

    /**
     * Does nothing when noImage is set, so the remarks field stays hidden too.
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
     * Builds the URL array in slot order; each URL keeps its slot's index, and an empty slot before
     * a filled one is null. For example, if only slots one and three hold URLs, the result is
     * [url1, null, url3], and reloading it fills slots one and three.
     */
    private JSONArray prepareImageUrl() throws JSONException {

        JSONArray imageUrl = new JSONArray();

        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            imageUrl.put(0, imageUrlOne);
        }

        if (imageUrlTwo != null && !imageUrlTwo.isEmpty()) {
            imageUrl.put(1, imageUrlTwo);
        }

        if (imageUrlThree != null && !imageUrlThree.isEmpty()) {
            imageUrl.put(2, imageUrlThree);
        }

        if (imageUrlFour != null && !imageUrlFour.isEmpty()) {
            imageUrl.put(3, imageUrlFour);
        }
        return imageUrl;
    }

    /**
     * Also stores each URL in its slot field, so saving again without a new upload keeps the
     * restored images.
     */
    private void fillImages(List<String> urls) {

        if (urls == null) return;

        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i) == null) continue;

            // List index i maps to request code i + 1, so index 0 goes to slot one and index 3 to
            // slot four. A null entry leaves its slot empty; entries beyond the fourth are ignored.
            if (i + 1 == IMAGE_ONE_REQUEST_CODE) {
                loadImage(awsImageOne, urls.get(i));
                imageUrlOne = urls.get(i);
            }

            if (i + 1 == IMAGE_TWO_REQUEST_CODE) {
                loadImage(awsImageTwo, urls.get(i));
                imageUrlTwo = urls.get(i);
            }

            if (i + 1 == IMAGE_THREE_REQUEST_CODE) {
                loadImage(awsImageThree, urls.get(i));
                imageUrlThree = urls.get(i);
            }

            if (i + 1 == IMAGE_FOUR_REQUEST_CODE) {
                loadImage(awsImageFour, urls.get(i));
                imageUrlFour = urls.get(i);
            }
        }
    }

    /**
     * Hides the "add image" prompt so it does not cover the loaded picture.
     */
    private void loadImage(AWSImageUploaderView imageView, String url) {

        ImageLoader.getInstance().loadImage(url, imageView.getImageView(), getContext());
        imageView.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    private void resetAllImageUrl() {
        imageUrlOne = null;
        imageUrlTwo = null;
        imageUrlThree = null;
        imageUrlFour = null;
    }

    /**
     * Builds {"value": [labels], "remarks": text, "images": {"urls": [...], "key": API_KEY}} from
     * the current widgets. It refuses to save while an upload runs, unless "all ok" applies, or
     * when nothing is selected.
     */
    private void done() {
        JSONArray multipleSelectionArrayData = new JSONArray();
        boolean allOk = false;


        if (isSingleSelected) {
            // Relies on drawRadioButton having added the group as the only child.
            RadioGroup radioGroup = (RadioGroup) mCheckBoxContainer.getChildAt(0);

            int radioBoxCount = radioGroup.getChildCount();

            for (int i = 0; i < radioBoxCount; i++) {


                if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {


                    // The label is trimmed, matching how the fill methods compare saved values.
                    multipleSelectionArrayData.put(((RadioButton) radioGroup.getChildAt(i)).getText().toString().trim());

                    OptionsData optionsData = (OptionsData) radioGroup.getChildAt(i).getTag();
                    // A chosen "all ok" radio drops every image URL, so an empty URL array is
                    // saved.
                    if (optionsData != null && optionsData.isAllOk()) {
                        resetAllImageUrl();
                    }

                    break;
                }
            }

        } else {
            // allOk stays false in single mode, so the upload wait check below applies there
            // whatever radio is chosen.
            int size = mCheckBoxContainer.getChildCount();

            for (int i = 0; i < size; i++) {

                View view = mCheckBoxContainer.getChildAt(i);

                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;

                    if (checkBox.isChecked()) {
                        OptionsData optionsData = (OptionsData) checkBox.getTag();
                        // Ends up as the flag of the last checked box in container order. Because
                        // the listener keeps "all ok" exclusive, a checked "all ok" box is
                        // normally the only checked one.
                        allOk = optionsData.isAllOk();
                        multipleSelectionArrayData.put(checkBox.getText().toString().trim());
                    }

                    OptionsData optionsData = (OptionsData) checkBox.getTag();
                    if (checkBox.isChecked() && optionsData != null && optionsData.isAllOk()) {

                        resetAllImageUrl();
                    }
                }

            }
        }

        Log.i(TAG, "done: all ok flag" + allOk);

        // Blocks saving while any slot is still uploading, since its URL would be missing from the
        // saved JSON.
        if ((awsImageOne.isUploadInProgress()
                || awsImageTwo.isUploadInProgress()
                || awsImageThree.isUploadInProgress()
                || awsImageFour.isUploadInProgress()) && !allOk) {

            Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
            return;
        }


        // With nothing selected, a toast asks for a choice and the dialog stays open.
        if (multipleSelectionArrayData.length() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_one_item), Toast.LENGTH_SHORT).show();

        } else {

            try {

                JSONObject multipleSelectionObjectData = new JSONObject();
                JSONObject imagesObject = new JSONObject();

                // Runs after any reset above, so an "all ok" choice yields an empty array here.
                JSONArray imageUrlsArray = prepareImageUrl();

                imagesObject.put("urls", imageUrlsArray);
                imagesObject.put("key", API_KEY);

                multipleSelectionObjectData.put("value", multipleSelectionArrayData);
                multipleSelectionObjectData.put("remarks", mRemarks.getText().toString().trim());
                multipleSelectionObjectData.put("images", imagesObject);

                // The listener receives the whole JSON object as a string for this form position.
                if (mReloadListener != null) {
                    mReloadListener.updateValue(position, multipleSelectionObjectData.toString());
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                    // Also clears the argument bundle through the override below.
                    onDestroyView();
                }

                // Runs even when the listener was missing and nothing was saved.
                if (mOnSubmitCallBack != null) {
                    mOnSubmitCallBack.onSubmit();
                }

                Log.i("middle", multipleSelectionObjectData.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {

        // Clears the arguments, so if this instance builds a view again, init finds no keys and
        // draws no options.
        if (getArguments() != null)
            getArguments().clear();


        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // done() may keep the dialog open when validation fails.
        if (id == R.id.button_done) {
            done();
        }

        if (id == R.id.cancel_button) {
            // Cancel closes without saving anything.
            if (isVisible()) {
                dismiss();
            }
        }
    }


    @Override
    public void onDataPublished(MultipleImageDialogModel multipleImageDialogModel, Void aVoid) {

        // Restores options first, since their listeners set image and remark visibility, then
        // fills images and remarks.
        if (multipleImageDialogModel == null) return;


        List<String> optionList = multipleImageDialogModel.getValue();


        fillOptions(optionList);

        fillImages(multipleImageDialogModel.getImages().getUrls());

        mRemarks.setText(multipleImageDialogModel.getRemarks());

    }

    /**
     * Camera images from the custom capture flow take the same path as a successful activity
     * result.
     */
    @Override
    public void imageCaptured(Intent data, int requestCode) {

        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Stores the uploaded URL in its slot field. On an upload error the slot keeps its earlier
     * URL, and codes outside 1 to 4 are ignored.
     */
    @Override
    public void imageUploaded(ImageData uploadImageData) {


        boolean isImageUploadError = uploadImageData.isImageUploadError();

        int requestCode = uploadImageData.getRequestCode();

        String url = uploadImageData.getS3ImageUrl();

        if (!isImageUploadError) {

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
