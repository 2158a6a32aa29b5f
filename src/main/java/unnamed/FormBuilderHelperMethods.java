/*
 * Eagerly created singleton whose initNetworkData builds a new NetworkData on each call from three
 * stored preference values, a backend url and two AWS constants, so values stored or changed later
 * show up on the next call.
 */
package unnamed;

import com.daldelia.mfcformbuilder.Utility.NetworkData;
import com.telvotia.autoinspekt.BuildConfig;
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences;
import com.telvotia.autoinspekt.bl.dal.remote.api.AINetworkConstants;
import com.telvotia.autoinspekt.bl.dal.remote.aws.AIAWSConstants;

/**
 * Gives the form builder the app's network settings: the API base url and the public S3 bucket
 * whose secrets the SecretsManager stored at login.
 */
public final class FormBuilderHelperMethods {

    private static final FormBuilderHelperMethods INSTANCE = new FormBuilderHelperMethods();

    private FormBuilderHelperMethods() {
    }

    public static FormBuilderHelperMethods getInstance() {
        return INSTANCE;
    }

    public NetworkData initNetworkData() {
        AIAppPreferences preferences = AIAppPreferences.INSTANCE;
        // Arguments go by position: bucket key, backend url, bucket secret, bucket name, zone url,
        // region; the url is the BACKEND_URL_PROPERTY system property when set, else
        // BuildConfig.BASE_URL.
        return new NetworkData(
                preferences.getStringPreferenceValue(AIAWSConstants.BUCKET_KEY),
                System.getProperty(AINetworkConstants.BACKEND_URL_PROPERTY, BuildConfig.BASE_URL),
                preferences.getStringPreferenceValue(AIAWSConstants.BUCKET_SECRET),
                preferences.getStringPreferenceValue(AIAWSConstants.BUCKET_NAME),
                AIAWSConstants.ZONE_URL,
                AIAWSConstants.S3_REGION);
    }
}
