/*
 * Provides a tappable image slot that starts image capture and then shows how the upload of that
 * image is going. The host must call initialize with its Fragment or Activity and a request code
 * before the slot is tapped. A tap checks connectivity and then camera and storage permissions,
 * and opens the CaptureImage chooser. Upload progress arrives through onDataPublished as
 * ImageData. The TransferState of that data decides whether the slot shows the finished image, an
 * uploading or waiting label, a no-connection state or a try-again state. The uploadInProgress
 * flag tracks these states, and the host learns of a finished upload through the
 * ImageUploadFinished listener it sets.
 */
package com.zenrevia.aws.image_upload.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.AWSImageViewController;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;
import com.zenrevia.aws.utility.CaptureImage;
import com.zenrevia.aws.utility.CheckPermission;
import com.zenrevia.aws.utility.ImageLoader;
import com.zenrevia.aws.utility.InternetCheck;
import com.zenrevia.s3imageuploadercomponent.R;

public class AWSImageUploaderView extends ConstraintLayout implements Subscriber<ImageData, Void> {

    private AWSImageViewController awsImageViewController;
    private Fragment fragment;
    private Activity activity;
    private CaptureImage mCaptureImage;
    private ImageView imageView;
    private TextView addImageTextView;
    private ProgressBar progressBar;
    /**
     * Set to true by the upload-start callback and by the WAITING_FOR_NETWORK and IN_PROGRESS
     * states. Set to false on completion, on try-again and on no-connection.
     */
    private boolean uploadInProgress;
    private ImageUploadFinished imageUploadFinished;
    private ImageUploadingStart imageUploadingCallback;
    /**
     * Passed unchanged to chooseImage, so the host can match the resulting activity result to this
     * view.
     */
    private int requestCode;

    public boolean isUploadInProgress() {
        return this.uploadInProgress;
    }

    public void setUploadInProgress(boolean value) {
        this.uploadInProgress = value;
    }

    public void setCameraAttribute(boolean imageStandardisationEnable,
                                   @NonNull DynamicViewInfo customCameraInfo) {
        mCaptureImage.setCameraAttribute(imageStandardisationEnable, customCameraInfo);
    }

    public CaptureImage getCaptureImage() {
        return mCaptureImage;
    }

    public TextView getAddImageTextView() {
        return addImageTextView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageUploadFinished(ImageUploadFinished imageUploadFinished) {
        this.imageUploadFinished = imageUploadFinished;
    }

    public ImageUploadingStart getImageUploadingStartCallBack() {
        return imageUploadingCallback;
    }

    public AWSImageViewController getAwsImageViewController() {
        return awsImageViewController;
    }

    /**
     * Called only when the transfer reaches COMPLETED, with the uploaded URL and the response's
     * error flag.
     */
    public interface ImageUploadFinished {
        void imageUploadFinished(String imgUrl, Boolean error);
    }

    /**
     * Built in initViews and exposed through getImageUploadingStartCallBack, so whoever starts the
     * upload can switch the view into its uploading look.
     */
    public interface ImageUploadingStart {
        void imageUploadStart();
    }

    public AWSImageUploaderView(@NonNull Context context) {
        this(context, null);
    }

    public AWSImageUploaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated whether the view comes
     * from XML or from code.
     */
    public AWSImageUploaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * @param requestCode is required to identify which component started the camera intent process to generate capture image photo
     */
    public void initialize(Object mActivityOrFragment, int requestCode) {
        // Any other argument type leaves both hosts as they were. If neither is set, a tap passes
        // its checks but launches nothing. If both are set, the fragment wins in the click
        // handler.
        if (mActivityOrFragment instanceof Fragment) {
            fragment = (Fragment) mActivityOrFragment;
        } else if (mActivityOrFragment instanceof Activity) {
            activity = (Activity) mActivityOrFragment;
        }
        this.requestCode = requestCode;
    }

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.aws_imageview, this);
        awsImageViewController = new AWSImageViewController(this);
        mCaptureImage = new CaptureImage();

        imageView = view.findViewById(R.id.image);
        addImageTextView = view.findViewById(R.id.add_image);
        progressBar = view.findViewById(R.id.progressBar);

        ConstraintLayout imageSelector = view.findViewById(R.id.parent_layout);
        imageSelector.setOnClickListener(view1 -> {

            // With showAlert true, a missing connection also shows an alert and switches the slot
            // to its no-connection state before returning.
            if (!checkInternet(true)) {
                return;
            }

            // The permission checks use the Activity found by unwrapping the view's context, not
            // the object given to initialize. Either failed check ends the tap.
            CheckPermission mCheckPermission = CheckPermission.getInstance();
            if (!mCheckPermission.checkCameraPermission(getActivity()))
                return;

            if (!mCheckPermission.checkStoragePermission(getActivity()))
                return;

            if (fragment != null) {
                mCaptureImage.chooseImage(fragment, requestCode);
            } else if (activity != null) {
                mCaptureImage.chooseImage(activity, requestCode);
            }
        });

        // Shows the spinner and hides the label. It then checks connectivity again without an
        // alert, which can switch the slot straight to no-connection and clear uploadInProgress.
        imageUploadingCallback = () -> {
            setUploadInProgress(true);
            progressBar.setVisibility(View.VISIBLE);
            addImageTextView.setVisibility(View.INVISIBLE);
            checkInternet(false);
        };

    }

    private boolean checkInternet(boolean showAlert) {

        if (!InternetCheck.getInstance().isOnline(getContext(), null, showAlert)) {
            setNoConnection();
            return false;
        }
        return true;
    }

    // Unwraps context wrappers until the hosting Activity is found
    private Activity getActivity() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // Example: for a theme wrapper around an Activity, the first pass steps to the base
        // context and the second pass returns the Activity. A chain that reaches a non-wrapper
        // context without meeting an Activity returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public void onDataPublished(ImageData data, Void aVoid) {
        // Publications are ignored when no Activity can be reached from the view's context, so the
        // views are not touched then.
        if (getActivity() == null) {
            return;
        }

        updateTransferStateView(data);
    }

    private void updateTransferStateView(ImageData imageData) {

        // Missing data or a missing response is shown as the try-again state.
        if (imageData == null || imageData.getImageUploadResponse() == null) {
            setTryAgain();
            return;
        }

        ImageUploadResponse imageUploadResponse = imageData.getImageUploadResponse();

        // A client exception counts as a connection problem whatever the transfer state, because
        // it is checked before the state.
        if (imageUploadResponse.exception instanceof AmazonClientException) {
            setNoConnection();
            return;
        }

        TransferState transferState = imageUploadResponse.transferState;
        if (TransferState.COMPLETED == transferState) {

            // A custom camera capture carries its original image path as an Intent extra. When
            // present and non-empty, that path replaces the stored path for local display.
            if(imageData.getData()!=null){
                String customCameraImagePath = imageData.getData().getStringExtra(CaptureImage.CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH);
                if(customCameraImagePath!=null && !customCameraImagePath.isEmpty()) {
                    imageData.setImagePath(customCameraImagePath);
                }
            }

            setUploadInProgress(false);
            // Both the local path and the uploaded URL are handed to ImageLoader, which fills the
            // image slot.
            ImageLoader.getInstance().loadImage(imageData.getImagePath(), imageUploadResponse.imageUrl, imageView, getContext());
            imageUploadFinished.imageUploadFinished(imageUploadResponse.imageUrl, imageData.getImageUploadResponse().error);
            progressBar.setVisibility(View.INVISIBLE);
            addImageTextView.setVisibility(View.INVISIBLE);

        } else if (TransferState.WAITING_FOR_NETWORK == transferState) {
            setUploadInProgress(true);
            addImageTextView.setVisibility(View.VISIBLE);
            addImageTextView.setText(getContext().getString(R.string.waiting_for_network));
            addImageTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        } else if (TransferState.IN_PROGRESS == transferState) {
            setUploadInProgress(true);
            addImageTextView.setVisibility(View.VISIBLE);
            addImageTextView.setText(getContext().getString(R.string.uploading));
            addImageTextView.setTextColor(getContext().getResources().getColor(R.color.black));

        } else if (TransferState.PENDING_NETWORK_DISCONNECT == transferState) {
            setNoConnection();
        } else {
            setTryAgain();
        }

    }

    /**
     * Replaces the image with an error icon and shows red try-again text. uploadInProgress is
     * cleared, so isUploadInProgress reports false afterwards.
     */
    private void setTryAgain() {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setImageResource(R.drawable.ic_error_outline_red);
        addImageTextView.setVisibility(View.VISIBLE);
        addImageTextView.setText(getContext().getString(R.string.try_again));
        addImageTextView.setTextColor(getContext().getResources().getColor(R.color.color_red));
        setUploadInProgress(false);
    }

    /**
     * Like setTryAgain, but shows the no-connection icon and title instead.
     */
    private void setNoConnection() {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setImageResource(R.drawable.ic_no_connection);
        addImageTextView.setVisibility(View.VISIBLE);
        addImageTextView.setText(getContext().getString(R.string.no_internet_title));
        addImageTextView.setTextColor(getContext().getResources().getColor(R.color.color_red));
        setUploadInProgress(false);

    }
}
