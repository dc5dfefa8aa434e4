/*
 * Shows the report rows of one stored RCP record, chosen by the "id" extra, and routes taps on
 * them to the right editor. EditBase.onCreate loads the label arrays and calls the overridden
 * initFieldsData, so the per-row column names exist before any tap; initList then builds the rows
 * from the database. Positions 0 to 2 open EditDetail, position 16 opens EditDialog and the time
 * fields open EditHoraDialog, the last two after putting the record id and column name on the
 * shared ICPR instance. Dialog accept callbacks and onResume both reload the record, so edits
 * saved elsewhere show when control returns.
 */
package com.ralvora.icpr.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.bbdd.DbAdapter;
import com.ralvora.icpr.base.dialogfragments.EditDialog;
import com.ralvora.icpr.base.dialogfragments.EditHoraDialog;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;

import java.util.ArrayList;

public class Edit extends EditBase implements EditDialog.EditDialogListener,EditHoraDialog.EditHoraDialogListener{


	private int mId;
	private ListView mListview;
	private ArrayList<MessageText> mMessages;
    private RCP mRcp;

	private RcpViewAdapter mListAdapter;
    /**
     * Column name of the row last tapped; set just before a dialog is shown and handed to it
     * through ICPR.
     */
    private String database_field;

	/**
	 * Database column names in row order, indexed directly by list position, so their order must
	 * match the label array.
	 */
	private String[] Utstein_field_database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);

		initViews();
        Bundle extras = getIntent().getExtras();
        // Record to edit; Bundle.getInt gives 0 when the key is absent.
        mId = extras.getInt("id");

        initList();
    }

    /**
     * Runs from inside EditBase.onCreate, before initList, so calling super keeps the labels and
     * option arrays loaded as well.
     */
    protected void initFieldsData() {
        super.initFieldsData();
        Utstein_field_database = getResources().getStringArray(R.array.utstein_field_database);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so on first display the rows are built by initList and
		// then rebuilt here once more.
		refreshList();
	}


	private void initViews(){
        mListview = (ListView) findViewById(R.id.listview);
    }

	/**
	 * The dialog is given no arguments, so the record id and column travel through the ICPR
	 * instance, which must be set first.
	 */
	private void showEditDialog() {
        ICPR.getInstance().setEditDetailID(mId);
        ICPR.getInstance().setEditDetailField(database_field);

	    FragmentManager fm = getSupportFragmentManager();
	    EditDialog dialogFragment = new EditDialog ();
        dialogFragment.setEditDialogListener(this);
	    dialogFragment.show(fm, "fragment_intro");
	}

	private void showEditHoraDialog() {
        ICPR.getInstance().setEditDetailID(mId);
        ICPR.getInstance().setEditDetailField(database_field);
        FragmentManager fm = getSupportFragmentManager();
        EditHoraDialog dialogFragment = new EditHoraDialog ();
        // The counters are set on the class, not on this dialog instance, so values left by an
        // earlier showing are zeroed first.
        EditHoraDialog.setCounter_minuto(0);
        EditHoraDialog.setCounter_hora(0);
        dialogFragment.setEditHoraDialogListener(this);
        dialogFragment.show(fm, "fragment_edithora");
    }


	@Override
	public void onAceptarEditDialog() {
		refreshList();
	}
    @Override
    public void onAceptarEditHoraDialog() {
        refreshList();
    }


    /**
     * initMessages gets a null list here and returns a new one; the adapter wraps that same list
     * object, which lets refreshList refill it in place.
     */
    private void initList() {
        mRcp = DbAdapter.loadRCP(mId);
        mMessages = initMessages(mRcp, mMessages);
        mListAdapter = new RcpViewAdapter(this, R.layout.informe_item, mMessages);
        mListAdapter.notifyDataSetChanged();
        mListview.setAdapter(mListAdapter);
    }

    /**
     * Clearing first matters because initMessages appends; without it every refresh would add a
     * second copy of all rows. The record is reloaded so values saved by a dialog or EditDetail
     * appear.
     */
    private void refreshList() {
        mMessages.clear();
        mRcp = DbAdapter.loadRCP(mId);
        initMessages(mRcp, mMessages);
        mListAdapter.notifyDataSetChanged();
    }



	/**
	 * Kept in the row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		public TextView text;
		public TextView hora;
	}




	public class RcpViewAdapter extends ArrayAdapter<MessageText> {

        private ArrayList<MessageText> messages;

        public RcpViewAdapter(Context context, int layoutResourceId, ArrayList<MessageText> messages) {
            super(context, layoutResourceId, messages);
            this.messages = messages;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.edit_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) row.findViewById(R.id.tv_text);
                holder.hora = (TextView) row.findViewById(R.id.tv_hora);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            MessageText message = messages.get(position);
            if (message != null) {
                holder.text.setText(message.getText());
                holder.hora.setText(message.getHora());
            }

            // A new listener is set on every bind because it captures position, so a recycled row
            // acts for the row it now shows.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The "edit" strings must match the keys EditDetail compares against.
                    // Positions 7 to 11, 14 and 15 have no branch, so tapping them does nothing.
                    if (position == 0) { // is_test
                        Bundle bundle = new Bundle();
                        bundle.putString("edit", "is_test");
                        bundle.putInt("id", mId);
                        Intent intent = new Intent(getApplicationContext(), EditDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (position == 1) { // pcr
                        Bundle bundle = new Bundle();
                        bundle.putString("edit", "pcrs");
                        bundle.putInt("id", mId);
                        Intent intent = new Intent(getApplicationContext(), EditDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (position == 2) { // ritmo
                        Bundle bundle = new Bundle();
                        bundle.putString("edit", "ritmo");
                        bundle.putInt("id", mId);
                        Intent intent = new Intent(getApplicationContext(), EditDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (position == 16) {
                        // Row 16 holds the drug total, so it goes to the general EditDialog rather
                        // than the time dialog; tapping it sets database_field to
                        // Utstein_field_database[16].
                        database_field = Utstein_field_database[position];
                        showEditDialog();
                    } else if (position == 3 ||
                            position == 4 ||
                            position == 5 ||
                            position == 6 ||
                            position == 12 ||
                            position == 13 ||
                            position == 17 ||
                            position == 18) { // fields edited as a time
                        // These positions, with 0 to 2 and 16, are the same set
                        // EditBase.getFieldText labels as editable when empty.
                        database_field = Utstein_field_database[position];
                        showEditHoraDialog();
                    }
                }
            });

            return row;
        }

    }


}
