/*
 * Shows a one-button information dialog whose text depends on the hosting activity, and records
 * through the ICPR singleton that the first visit is over once the user accepts it.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.ui.RcpDetail;

public class IntroDialog extends DialogFragment {
	
	private Button btn_aceptar;
	private TextView tv_info,tv_header;
	
	public IntroDialog() {
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		// Inflate the layout to use as dialog or embedded fragment
		View v = inflater.inflate(R.layout.intro_dialog, container);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		tv_info = (TextView) v.findViewById(R.id.tv_text); 
		tv_header = (TextView) v.findViewById(R.id.textView1); 		
		
		// Inside RcpDetail both the header and the body get the post-resuscitation care texts; any
		// other host keeps the layout's own header and only gets the instruction text.
		if(getActivity() instanceof RcpDetail)
		{
		tv_info.setText(getResources().getString(R.string.curas_text));
		tv_header.setText(getResources().getString(R.string.curas_postreanmiacion));
		}
		else
		{
			tv_info.setText(getResources().getString(R.string.instruction_will_be_soon));
		}
		
		btn_aceptar = (Button) v.findViewById(R.id.btn_aceptar);
		btn_aceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					getDialog().dismiss();
					// Only this button clears the first-visit flag; cancelling with back or a tap
					// outside closes the dialog without clearing it.
					ICPR.getInstance().setisFirstVisit(false);
			}
		});
		
		return v;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		getDialog().dismiss();
	}
}
