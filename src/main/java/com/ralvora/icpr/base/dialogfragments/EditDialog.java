/*
 * Writes one typed value into a stored record field. onActivityCreated reads the record id and
 * field name held by the ICPR singleton; the accept button then passes them, with the EditText
 * text, to the database helper's updateRCPfield, notifies the listener and dismisses the dialog.
 * The id and field must be set in ICPR before the dialog is shown, and a listener must be
 * registered before accept is pressed.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

public class EditDialog extends DialogFragment implements View.OnClickListener {

	private Button btn_aceptar;
	private TextView tv_peso;
	private TextView tv_title;
	/**
	 * Static, so the last entered text is shared by every instance.
	 */
	private static String value;
	private EditText et_value;
	private EditDialogListener listener;
	private String field;
	private int rcpId;


	public interface EditDialogListener{

		void onAceptarEditDialog();

	}
	
	public void setEditDialogListener(EditDialogListener listener){
		
		this.listener=listener;
		
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.edit_dialog, container);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


	    et_value = (EditText) view.findViewById(R.id.et_field);
	    btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar2);
	    btn_aceptar.setOnClickListener(this);

		return view;
	}


	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		rcpId = ICPR.getInstance().getEditDetailID();
		field = ICPR.getInstance().getEditDetailField();

		et_value.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

			}
		});



	}



	@Override
	public void onClick(View v) {

		// The text is passed on exactly as typed, including an empty string when nothing was
		// entered.
		value = et_value.getText().toString();

		ICPR.getInstance().getmDbHelper().updateRCPfield(rcpId,value, field);

		listener.onAceptarEditDialog();
		getDialog().dismiss();

	}




}
