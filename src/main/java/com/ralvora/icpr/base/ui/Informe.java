/*
 * Lists saved reports and lets the user open or delete them. Each onResume rebuilds the list from
 * the database cursor, showing switcher child 0 when there are none and child 1 with the list
 * otherwise, then sends pending reports. Tapping a row opens RcpDetail with the record id; a long
 * press reveals its delete button, which removes the record from the database and from the shared
 * list. deviceUID is injected during onCreate, before loadInforme needs it to build each RCP.
 */
package com.ralvora.icpr.base.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DateHelper;
import com.ralvora.icpr.base.utils.DeviceUID;
import com.ralvora.icpr.base.utils.ReportSender;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class Informe extends DaggerAppCompatActivity {
	private ArrayList<RCP> rcps;
	private ListView listview;
	private InformeViewAdapter listAdapter;
	private ViewSwitcher switcher;
	private int id_selected;

    @Inject
    DeviceUID deviceUID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.informes);
		initViews();
    }

	@Override
	protected void onResume() {
		super.onResume();

        // A fresh list on every resume keeps reports added or deleted elsewhere in step;
        // loadInforme appends to it.
        rcps = new ArrayList<>();
        loadInforme();
        if (rcps.size() == 0) {
            switcher.setDisplayedChild(0);
        } else {
            switcher.setDisplayedChild(1);
            listAdapter = new InformeViewAdapter(this, R.layout.item_row, rcps);
            listAdapter.notifyDataSetChanged();
            listview.setAdapter(listAdapter);
        }

        ReportSender.sendPendingReports(this);
    }

	private void initViews() {
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		listview = (ListView) findViewById(R.id.listview);
	}


	/**
	 * Reads column 0 as the id and column 1 as the date text, one report per cursor row in cursor
	 * order. An exception stops reading and keeps the reports already added.
	 */
	public void loadInforme() {
		Cursor cursor = ICPR.getInstance().getmDbHelper().getRcps();
	    if (cursor != null){
	    	try{
	    		int n_lineas = cursor.getCount();
                cursor.moveToFirst();
	    		for (int i =0; i<n_lineas; i++){
                    // Only id and date are filled in; the other fields keep the values RCP.create
                    // gives them.
                    RCP rcp = RCP.create(deviceUID.get());
                    rcp.setId(cursor.getInt(0));
                    rcp.setHora(DateHelper.parseDate(cursor.getString(1)));
                    rcps.add(rcp);
                    cursor.moveToNext();
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    }
	    cursor.close();
	}

	private class ViewHolder {
		public TextView text;
		public ImageButton delete;
	}

	public class InformeViewAdapter extends ArrayAdapter<RCP> {

		private ArrayList<RCP> rcps;

		public InformeViewAdapter(Context context, int layoutResourceId, ArrayList<RCP> rcps) {
			super(context, layoutResourceId, rcps);
			this.rcps = rcps;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {

			final RCP rcp = rcps.get(pos);
			ViewHolder holder = null;
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.informe_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) row.findViewById(R.id.tv_info);
				holder.delete = (ImageButton) row.findViewById(R.id.ib_delete);

				// Attached only when the row is first inflated, so it reads its position from the
				// button's tag rather than capturing pos.
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position the row is bound to now: a recycled row shows another record.
						int position = (Integer) v.getTag();
						id_selected = rcps.get(position).getId();
						ICPR.getInstance().getmDbHelper().deleteRcpById(id_selected);
						// The adapter's list is the activity's rcps, so this removes the report
						// from both.
						rcps.remove(position);
						listAdapter.notifyDataSetChanged();
						listview.setAdapter(listAdapter);
						if (rcps.size() == 0) {
							// After the last deletion the empty view is shown again.
							switcher.setDisplayedChild(0);
						}
					}
				});

				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();

			}

			if (rcp != null) {
				holder.text.setText(rcp.getTitle());
			}
			// Refreshed on every bind, recycled rows included, so the delete listener reads the
			// current position.
			holder.delete.setTag(pos);



            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", rcp.getId());
                    Intent intent = new Intent(getApplicationContext(), RcpDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Returning true consumes the long press, so the row's click handler does not also
            // open the report.
            final ViewHolder tmp_holder = holder;
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					tmp_holder.delete.setVisibility(View.VISIBLE);
					return true;
				}
			});


			return row;
		}

	}


}
