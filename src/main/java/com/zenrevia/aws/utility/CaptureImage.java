/*
 * Shows a dialog with a camera option and a gallery option, and launches the chosen source with
 * the caller's request code so the result reaches the host Fragment or Activity. The camera option
 * starts one of two paths. With standardisation disabled, it sends a system capture intent that
 * writes to a FileProvider URI. With standardisation enabled, it starts the camera library
 * instead, whose result comes back through imageAdded. For that path, initCamera records the host
 * and request code in fields. imageAdded later wraps the captured paths in an Intent and hands it
 * to the host, which must implement CustomCameraImageCaptureCallback. setCameraAttribute must be
 * called before the camera option is tapped for standardisation to apply, and OptionGalleryCamera
 * is told which source was picked.
 */
package com.zenrevia.aws.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.talmeria.camera_library2.camera.CameraTransactionManager;
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.zenrevia.s3imageuploadercomponent.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to show options for capturing image via camera or taking from gallery.
 * When image standardisation is enabled the custom camera is used and its result is passed
 * to the caller through CustomCameraImageCaptureCallback; the original image path is
 * put under CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH.
 */

public class CaptureImage implements ImageCaptureCallback {

    public static final String CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH = "custom_camera_original_image_path";
    public static final String IMAGE_STANDARDISATION_ENABLED = "image_standardisation_enable";
    /**
     * Output file for the system camera path. A new file, named after the current time in
     * milliseconds with a .jpg suffix, is created in the output directory on each camera tap.
     */
    public File file;
    private Activity mActivity;
    private Uri fileUri;
    private Fragment mFragment;
    /**
     * Stored by initCamera when the dialog is built and passed back to the host by imageAdded.
     */
    int requestCode;
    private boolean imageStandardisation;
    private DynamicViewInfo mDynamicViewInfo;


    /**
     * A null Activity returns without showing anything.
     */
    public void chooseImage(final Activity mActivity, final int requestCode) {
        if (mActivity == null) {
            return;
        }
        showDialog(mActivity, null, requestCode);
    }

    /**
     * A null Fragment returns without showing anything.
     */
    public void chooseImage(Fragment fragment, final int requestCode) {

        if (fragment == null) {
            return;
        }
        showDialog(null, fragment, requestCode);
    }

    private DynamicViewInfo getCustomCameraAttributes() {
        return this.mDynamicViewInfo;
    }

    public boolean isImageStandardisationEnabled() {
        return imageStandardisation;
    }

    private void enableImageStandardisation(boolean isImageStandardisationEnable) {
        imageStandardisation = isImageStandardisationEnable;
    }

    /**
     * The flag is read when the camera option is tapped, not when the dialog is built, so a change
     * made before the tap still takes effect.
     */
    public void setCameraAttribute(boolean imageStandardisationEnable, DynamicViewInfo dynamicViewInfo) {
        enableImageStandardisation(imageStandardisationEnable);
        this.mDynamicViewInfo = dynamicViewInfo;
    }

    /**
     * Both options attach their listeners to the same dialog before it is shown. Nothing is shown
     * if no Activity can be resolved.
     */
    private void showDialog(Activity activity, Fragment mFragment, final int requestCode) {
        final Activity mActivity = getActivity(activity, mFragment);
        if (mActivity == null) {
            return;
        }

        final Dialog dialog = getDialog(mActivity);

        //Camera
        initCamera(dialog, mActivity, mFragment, requestCode);

        //Gallery
        initGallery(dialog, mActivity, mFragment, requestCode);

        dialog.show();
    }

    /**
     * The camera layout must contain the select_camera and select_gallery views that initCamera
     * and initGallery look up.
     */
    private Dialog getDialog(Activity activity) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera);
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * An explicit Activity is preferred. Otherwise the fragment's Activity is used, which may be
     * null.
     */
    private Activity getActivity(Activity activity, Fragment mFragment) {

        if (activity == null && mFragment != null) {
            activity = mFragment.getActivity();
        }

        return activity;
    }

    private void initCamera(final Dialog dialog, final Activity activity, final Fragment mFragment, final int requestCode) {

        LinearLayout selectCamera = dialog.findViewById(R.id.select_camera);

        final Activity mActivity = getActivity(activity, mFragment);

        // These fields are stored before the null check, and imageAdded routes results through
        // them. On the fragment path the stored Activity is the null argument, not the resolved
        // one.
        this.mFragment = mFragment;
        this.mActivity = activity;
        this.requestCode = requestCode;

        if (mActivity == null) {
            return;
        }


        selectCamera.setOnClickListener(v -> {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The source is recorded as CAMERA before checking whether any app can take a picture.
            OptionGalleryCamera.getInstance().setWhichImage(OptionGalleryCamera.ImageSource.CAMERA);

            // If no app resolves the capture intent, nothing is launched and the dialog is simply
            // dismissed.
            if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {

                //Custom Camera is for Image Standardisation
                if (isImageStandardisationEnabled()) {
                    initCustomCamera(mActivity);
                } else {

                    file = new File(ImageUtility.getInstance().getOutputDirectory(),
                            System.currentTimeMillis() + ".jpg");

                    String mPackage = mActivity.getApplicationContext().getPackageName();
                    // The authority is the application package plus ".fileprovider". It must match
                    // a FileProvider declared for the app whose paths cover the output directory.
                    fileUri = FileProvider.getUriForFile(mActivity, mPackage + ".fileprovider", file);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    cameraRequirement(takePictureIntent, fileUri, mActivity);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // On Android 10 (API 29) and below, the intent is pinned to the system Camera
                    // app when one is found. Otherwise the system picks the handler.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        String packageNameCamera = cameraPackage(mActivity);
                        if (packageNameCamera != null && !packageNameCamera.isEmpty())
                        takePictureIntent.setPackage(cameraPackage(mActivity));
                    }

                    if (mFragment != null) {
                        mFragment.startActivityForResult(takePictureIntent, requestCode);
                    } else {
                        mActivity.startActivityForResult(takePictureIntent, requestCode);
                        // Passing 0, 0 turns off the transition animation, and only on the
                        // Activity path.
                        mActivity.overridePendingTransition(0, 0);
                    }
                }

            }
            // The dialog is dismissed whatever the outcome of the tap.
            dialog.dismiss();
        });

    }

    // Finds the preinstalled system app labelled "Camera"
    private String cameraPackage(Context context) {

        PackageManager packageManager = context.getPackageManager();

        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (int i = 0; i < applicationInfos.size(); i++) {
            // ApplicationInfo.FLAG_SYSTEM has the value 1, so comparing the masked flags to 1
            // keeps only system apps. The label match ignores case, and the first match in list
            // order wins.
            if ((applicationInfos.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 1 &&
                    applicationInfos.get(i).loadLabel(packageManager).toString()
                            .equalsIgnoreCase("Camera")) {

                return applicationInfos.get(i).packageName;
            }
        }

        return null;
    }

    private void initCustomCamera(Activity mActivity) {

        final ArrayList<DynamicViewInfo> dynamicViewInfoList = new ArrayList<>();

        DynamicViewInfo dynamicViewInfo1 = getCustomCameraAttributes();
        // Without attributes from setCameraAttribute, a default entry is built with a fixed API
        // key and the rear camera.
        if (dynamicViewInfo1 == null) {
            dynamicViewInfo1 = new DynamicViewInfo();
            dynamicViewInfo1.setApiKey("2021");
            dynamicViewInfo1.setOpenFrontCamera(false);
        }
        dynamicViewInfoList.add(dynamicViewInfo1);

        // The library gets a one-entry list at position 0, with gallery and overlay text hidden,
        // and saves images into the same output directory as the system camera path.
        CaptureImageInfo captureImageInfo = new CaptureImageInfo.Builder()
                .setImageDataList(dynamicViewInfoList)
                .setPosition(0) //image position index
                .continuousCamera(false)
                .hideImageLatLon(true) //hide lat lon
                .hideImageTimeText(true) //hide time text
                .hideGallery(true)
                .setDefaultCamera(false)
                .frontCameraRequired(false)
                .cameraImageFolderPath(ImageUtility.getInstance().getOutputDirectory())
                .build();
        // Registers this object so the library reports the capture through imageAdded.
        captureImageInfo.setCaptureImageCallback(this);

        new CameraTransactionManager().invokeCamera(captureImageInfo, mActivity);
    }

    private void initGallery(final Dialog dialog, final Activity activity, final Fragment mFragment, final int requestCode) {
        LinearLayout selectGallery = dialog.findViewById(R.id.select_gallery);

        selectGallery.setOnClickListener(v -> {

            OptionGalleryCamera.getInstance().setWhichImage(OptionGalleryCamera.ImageSource.GALLERY);
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // ACTION_GET_CONTENT limited to image types. Results return under the same request
            // code as the camera.
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            if (photoPickerIntent.resolveActivity(activity.getPackageManager()) != null) {
                // The fragment is used only while it is still attached. Otherwise the resolved
                // Activity starts the picker.
                if (mFragment != null && mFragment.isAdded() && mFragment.getActivity() != null) {
                    mFragment.startActivityForResult(photoPickerIntent, requestCode);
                } else {
                    activity.startActivityForResult(photoPickerIntent, requestCode);
                }
            } else {
                // Shown when no app can handle the picker intent. The dialog is still dismissed
                // afterwards.
                Toast.makeText(activity, "No gallery App found", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        });
    }

    // Grants read/write access on the output URI to every app that can handle the capture intent
    private void cameraRequirement(Intent takePictureIntent, Uri fileUri, Activity mActivity) {
        // Returns without granting anything if any argument is null. Only activities matching with
        // MATCH_DEFAULT_ONLY receive the grant.
        if (mActivity == null)
            return;
        if (takePictureIntent == null)
            return;
        if (fileUri == null)
            return;
        List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mActivity.grantUriPermission(packageName, fileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Takes the first image from the library result. An empty list, a null entry or an empty path
     * is logged and returns without notifying the host.
     */
    @Override
    public void imageAdded(CaptureImageInfo captureImageInfo) {

        if (captureImageInfo.getImageList() == null || captureImageInfo.getImageList().isEmpty()) {
            Log.i("Custom Camera: ", "Image Captured CaptureImageInfo Image List NULL");
            return;
        }

        DynamicViewInfo dynamicViewInfo = captureImageInfo.getImageList().get(0);

        if (dynamicViewInfo == null) {
            Log.i("Custom Camera: ", "Image ImagePath NULL");
            return;
        }

        String imagePath = dynamicViewInfo.getImagePath();

        if (imagePath == null || imagePath.isEmpty()) {
            Log.i("Custom Camera: ", "Image ImagePath NULL");
            return;
        }

        // The compressed path becomes the Intent data, and the extras carry the standardisation
        // flag and the original path. AWSImageUploaderView later reads the original path extra.
        Intent mIntent = new Intent();
        mIntent.putExtra(IMAGE_STANDARDISATION_ENABLED, isImageStandardisationEnabled());
        mIntent.putExtra(CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH, dynamicViewInfo.getOriginalImagePath());
        mIntent.setData(Uri.parse(imagePath));

        /*
            imagePath - compressed photo
            OriginalImagePath - original photo
        * */
        Log.i("Custom Cam Compressed:", imagePath);
        Log.i("Custom Cam Original:", dynamicViewInfo.getOriginalImagePath() + "");

        try {
            // The Fragment is preferred over the Activity. A host that does not implement the
            // callback raises ClassCastException, which is logged, so the result is dropped.
            if(mFragment!=null)
            ((CustomCameraImageCaptureCallback) mFragment).imageCaptured(mIntent, requestCode);
            else
                ((CustomCameraImageCaptureCallback) mActivity).imageCaptured(mIntent, requestCode);
        } catch (ClassCastException e) {
            Log.e("Custom Camera : ", "Please implement CustomCameraImageCaptureCallback interface in Activity/Fragment");
            e.printStackTrace();
        }

    }
}
