/*
 * Shows a video form element whose value is a JSON object with a urls array, ticking it when that
 * array is non-empty, and starts VideoCaptureActivity when the title of an editable element is
 * tapped. bind stores the element and position that showSelectionPage copies into the Intent
 * extras, so it must run before a tap can be handled.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.activity.VideoCaptureActivity;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementVideo;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementVideoViewHolder extends BaseViewHolder {

	// ================================================================================================
	// Data members
	// ================================================================================================
	public static ReloadListener mReloadListener;
	private FormElementVideo mFormElementVideo;
	private BaseFormElement mFormElement;
	private AppCompatTextView mTextViewTitle;
	private int mPosition;
	private ImageView tickImageview;
	private LinearLayoutCompat linearLayoutCompat;
	private Context mContext;
	// ================================================================================================
	// Constructors
	// ================================================================================================

	public FormElementVideoViewHolder(View itemView,Context context, ReloadListener listener) {
		super(itemView);
		mTextViewTitle = (AppCompatTextView) itemView
				.findViewById(R.id.formElementlabel);
		tickImageview = (ImageView) itemView.findViewById(R.id.ticimage);
		linearLayoutCompat=itemView.findViewById(R.id.parentElement);
		// The listener field is static, so each construction overwrites it for every instance of
		// this holder; the last one built wins.
		mReloadListener = listener;
		mContext=context;
	}

	// ================================================================================================
	// Methods
	// ================================================================================================

	@Override
	public void bind(int position, BaseFormElement elementVideo, Context context) {
		mFormElement = elementVideo;
		mPosition = position;
		mFormElementVideo = (FormElementVideo) elementVideo;
		if (elementVideo.isRequired()) {
			mTextViewTitle.setText(CommonMethods.setAsterisk(elementVideo
					.getTitle()));
		} else {
			mTextViewTitle.setText(elementVideo.getTitle());
		}

		linearLayoutCompat.setEnabled(elementVideo.isEditable());
		linearLayoutCompat.setClickable(elementVideo.isEditable());
		JSONArray count = new JSONArray();
		try {
			// json.get returns whatever the urls key holds, and a non-array raises
			// ClassCastException; that, a parse error or a missing key all leave count empty and
			// the tick hidden. Example: {"urls":["x"]} shows the tick.
			JSONObject json = new JSONObject(mFormElementVideo.getValue());
			count = (JSONArray) json.get("urls");
		} catch (Exception ex) {

		}
		if (count.length() == 0)

			tickImageview.setVisibility(View.GONE);
		else

			tickImageview.setVisibility(View.VISIBLE);

		// The listener is replaced on every bind and checks the editable flag of the element
		// captured in this call.
		mTextViewTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (elementVideo.isEditable())
					showSelectionPage();
			}
		});

	}
	private void showSelectionPage() {
		Intent intent = new Intent(mContext, VideoCaptureActivity.class);
		intent.putExtra("apikey", mFormElement.getApikey());
		intent.putExtra("itemposition", mPosition);
		// The stored value is passed as it is, whether or not it parsed as JSON above.
		intent.putExtra("selecteddata",mFormElement.getValue());
		intent.putExtra(MFCConstants.TITTLE, mFormElement.getTitle());
		intent.putExtra("leadId", mFormElement.getLeadId());
		// With CLEAR_TOP plus SINGLE_TOP, a VideoCaptureActivity already in the task is brought
		// forward, the activities above it are closed, and it receives this Intent through
		// onNewIntent instead of being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}

}
