package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zenrevia.aws.image_upload.model.AWSCredentialData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the form builder's rows and dialogs.
 */
public final class CommonMethods {

    private static final int ASTERISK_COLOR = 0xFFD32F2F;

    private CommonMethods() {
    }

    /** The title followed by a red asterisk, for a mandatory row. */
    public static CharSequence setAsterisk(String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title == null ? "" : title);
        int start = builder.length();
        builder.append(" *");
        builder.setSpan(new ForegroundColorSpan(ASTERISK_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The title, with " *" when mandatory. */
    public static String setAsteriskIfMandatory(String title, boolean mandatory) {
        String text = title == null ? "" : title;
        return mandatory ? text + " *" : text;
    }

    /** Today as yyyy_MM_dd, the date folders of an upload. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
    }

    /**
     * S3 key of an image: parentAppName/yyyy/MM/dd/leadId/original/apiKey_requestCode.jpg, so each
     * image slot of a row has its own key.
     */
    public static String createS3UploadImagePath(String parentAppName, String apiKey, String leadId, int requestCode) {
        String[] date = getCurrentTime().split("_");
        return parentAppName + "/" + date[0] + "/" + date[1] + "/" + date[2] + "/" + leadId + "/original/"
                + apiKey + "_" + requestCode + ".jpg";
    }

    /** The S3 account stored by {@code FormBuilder.buildForm}. */
    public static AWSCredentialData initAWSCredentials(Context context) {
        AppSharedPreference preference = AppSharedPreference.getInstance();
        return new AWSCredentialData(preference.loadStringPreference("api_key", context),
                preference.loadStringPreference("aws_secret", context),
                preference.loadStringPreference("aws_bucket_name", context),
                preference.loadStringPreference("zone_url", context),
                preference.loadStringPreference("region", context));
    }
}
