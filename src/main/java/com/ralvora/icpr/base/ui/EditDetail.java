/*
 * Lets the user pick one value of a choice field of a stored RCP: the "edit" extra names the field
 * (pcrs, ritmo or is_test) and "id" the record. onCreate loads the record and fills the list from
 * that field's string array, so each option's list position is its stored code. The adapter marks
 * the option matching the record and, on tap, writes the position or a test flag through the
 * database helper and finishes, leaving Edit to reload on resume.
 */
package com.ralvora.icpr.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.model.RCP;

import java.util.ArrayList;

public class EditDetail extends Activity {

	private String vista; // PCR, RITMO... vista concreta para pintar en pantalla
	private ListView listview;
	private ArrayList<String> values;
	private ArrayAdapter<String> listadapter;
	private String selected_option;
	private int rcpId;
	private TextView tv_header;
	private RCP rcp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_detail);

		values = new ArrayList<>();
		Bundle extras = getIntent().getExtras();
		vista = extras.getString("edit");
		rcpId = extras.getInt("id");
		rcp = DbAdapter.loadRCP(rcpId);
		initViews();

		String[] aux = null;

		// Any other key leaves aux null, the list empty and the header unset.
		if (vista.equals("pcrs")) {
			tv_header.setText(getResources().getString(R.string.pcr_presenciada));
			aux = getResources().getStringArray(R.array.pcr_presenciada_dialog);

		} else if (vista.equals("ritmo")) {
			tv_header.setText(getResources().getString(R.string.ritmo_inicial));
			aux = getResources().getStringArray(R.array.ritmo_inicial_dialog);

		} else if (vista.equals("is_test")) {
			tv_header.setText(getResources().getString(R.string.is_test));
			aux = getResources().getStringArray(R.array.is_test_dialog);
		}


		if (aux != null) {
			for (String s : aux)
				values.add(s);
		}

		listadapter = new InformeViewAdapter(this, R.layout.edit_row, values);
		listview.setAdapter(listadapter);

	}

	private void initViews() {
		listview = (ListView) findViewById(R.id.listView4);
		tv_header = (TextView) findViewById(R.id.tv_header);
	}

	private class ViewHolder {
		public TextView text;
		public ImageView check;
	}

	public class InformeViewAdapter extends ArrayAdapter<String> {

		private ArrayList<String> options;
		private EditDetail mEditDetails;

		public InformeViewAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
			super(context, layoutResourceId, data);
			options = data;
			mEditDetails = (EditDetail) context;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			View row = convertView;
			// Read before binding so the click handler can capture it.
			final String option = options.get(pos);

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.edit_selectionrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) row.findViewById(R.id.tv_text);
				holder.check = (ImageView) row.findViewById(R.id.iv_check);
				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();

			}

			if (option != null) {

				holder.text.setText(option);
				// Marcamos si es la opción seleccionada
				if (vista.equals("pcrs")) {
					if (pos == rcp.getPcr()) {
						holder.check.setVisibility(View.VISIBLE);
					} else {
						holder.check.setVisibility(View.GONE);
					}
				} else if (vista.equals("is_test")) {
					holder.check.setVisibility(pos == (rcp.isTest() ? 0 : 1) ? View.VISIBLE : View.GONE);
				} else { // Es un ritmo
					if (pos == rcp.getRitmo()) {
						holder.check.setVisibility(View.VISIBLE);
					} else {
						holder.check.setVisibility(View.GONE);
					}
				}

			}

			// Set on every bind so a recycled row acts on its current position and option.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selected_option = option;
					if (vista.equals("pcrs")) {
						ICPR.getInstance().getmDbHelper().updatePCR(rcpId, pos);
					} else if (vista.equals("ritmo")) {
						ICPR.getInstance().getmDbHelper().updateRitmo(rcpId, pos);
					} else if (vista.equals("is_test")) {
						// The first option of is_test_dialog means test, so choosing it stores
						// true and any other stores false.
						boolean is_test = selected_option.equals(values.get(0));
						ICPR.getInstance().getmDbHelper().updateIsTest(rcpId, is_test);
					}
					// Closing returns to the previous screen without passing a result; the new
					// value is read back from the database.
					finish();
				}
			});

			return row;
		}

	}
}
