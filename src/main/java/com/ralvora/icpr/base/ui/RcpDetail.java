/*
 * Shows one stored report as a header title and a list of timed messages, with delete, share and
 * edit actions. onCreate reads the "id" extra into rcpId, and shows the intro dialog only while
 * the ICPR causas flag is still false. onResume reloads the record by rcpId, rebuilds mMessages
 * through initMessages, binds a fresh MessagesViewAdapter and then calls
 * ReportSender.sendPendingReports. Because the reload happens on every resume, changes made in
 * Edit appear on return. Delete and edit both act on the same rcpId.
 */
package com.ralvora.icpr.base.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ralvora.icpr.base.dialogfragments.IntroDialog;
import com.ralvora.icpr.base.model.MessageText;
import com.ralvora.icpr.base.model.RCP;
import com.ralvora.icpr.base.utils.DeviceUID;
import com.ralvora.icpr.base.utils.ReportSender;

import java.util.ArrayList;

import javax.inject.Inject;

public class RcpDetail extends EditBase {

    /**
     * Caches a row's two TextViews as the row's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView hora;
        TextView text;
    }

    /**
     * messages is the same list object handed to super, so getView reads the list the ArrayAdapter
     * counts.
     */
    public class MessagesViewAdapter extends ArrayAdapter<MessageText> {
        private ArrayList<MessageText> messages;

        public MessagesViewAdapter(Context context, int textViewResourceId, ArrayList<MessageText> objects) {
            super(context, textViewResourceId, objects);

            messages = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // A null convertView means no recycled row is available; only then is a row inflated
            // and given a new holder.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.informe_item, null);
                holder = new ViewHolder();
                holder.text = (TextView) v.findViewById(R.id.tv_informe_text);
                holder.hora = (TextView) v.findViewById(R.id.tv_informe_hora);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            MessageText message = messages.get(position);

            // A null entry leaves the row's TextViews untouched.
            if (message != null) {
                holder.hora.setText(message.getHora());
                holder.text.setText(message.getText());
            }

            mListAdapter.notifyDataSetChanged();
            return v;
        }
    }

    /**
     * Filled by RcpDetail_MembersInjector during the inherited onCreate, and must be set before
     * onCreate calls RCP.create.
     */
    @Inject
    DeviceUID deviceUID;

    private TextView mTvHeader;
    private ListView mListView;

    private AlertDialog.Builder alertDialog;

    private ArrayList<MessageText> mMessages;
    private MessagesViewAdapter mListAdapter;

    /**
     * The record built in onCreate keeps this non-null until onResume replaces it with the stored
     * record.
     */
    private RCP mRcp;

    /**
     * Database id of the shown record, used to load it, to delete it and to open it in Edit.
     */
    private int rcpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcp_detail);

        // Utstein_field is not declared here, so this sets an inherited field.
        Utstein_field = getResources().getStringArray(R.array.utstein);
        mMessages = new ArrayList<>();

        initViews();

        mRcp = RCP.create(deviceUID.get());

        Bundle extras = getIntent().getExtras();

        // The activity must be started with extras; if they lack an "id" key, getInt yields 0.
        rcpId = extras.getInt("id");

        if (!ICPR.getInstance().isCausasShown()) {
            showIntroDialog();
        }

        // Setting the flag after the check means later openings skip the intro dialog for as long
        // as the flag stays true.
        ICPR.getInstance().setCausasShown(true);
        // One builder is kept and reused by each showStopRCP call.
        alertDialog = new AlertDialog.Builder(this);
    }

    /**
     * Builds the share text: the title "X" and one message ("Inicio", "10:02") give "X\nInicio -
     * 10:02\n".
     */
    private String RcpsToText() {
        String texto = mRcp.getTitle() + "\n";

        for (MessageText msg : mMessages) {
            texto = texto + msg.getText() + " - " + msg.getHora() + "\n";
        }

        return texto;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMessages.clear();

        mRcp = DbAdapter.loadRCP(rcpId);

        mTvHeader.setText(mRcp.getTitle());

        // The list returned by initMessages replaces the field, and the new adapter wraps that
        // list, so the field and the adapter share it.
        mMessages = initMessages(mRcp, mMessages);

        mListAdapter = new MessagesViewAdapter(this, R.layout.informe_item, mMessages);
        mListAdapter.notifyDataSetChanged();

        mListView.setAdapter(mListAdapter);

        ReportSender.sendPendingReports(this);
    }

    private void initViews() {
        mTvHeader = (TextView) findViewById(R.id.tv_header);
        mListView = (ListView) findViewById(R.id.listView3);
    }

    private void showIntroDialog() {
        FragmentManager fm = getSupportFragmentManager();
        IntroDialog fragment = new IntroDialog();
        fragment.show(fm, "fragment_intro");
    }

    /**
     * Each call sets the title, the message and both buttons on the shared builder again,
     * replacing the earlier listeners before a new dialog is created.
     */
    private void showStopRCP() {

        alertDialog.setTitle("Aviso");
        alertDialog.setMessage("Seguro que eliminar este Informe?");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The record is deleted through ICPR's database helper, and finish then closes
                // this screen without reloading it.
                ICPR.getInstance().mDbHelper.deleteRcpById(rcpId);
                RcpDetail.this.finish();
            }
        });

        alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.create().show();

    }

    /**
     * Public with a single View parameter, the signature a layout's android:onClick attribute
     * needs.
     */
    public void onDeleteClick(View v) {
        showStopRCP();

    }

    public void onShareClick(View v) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.registro_utstein));
        // The body is the resource string, a blank line, then the RcpsToText result.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.registro_utstein) + "\n\n" + RcpsToText());
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }

    public void onEditClick(View v) {
        Bundle bundle = new Bundle();
        // The same id goes under the "id" key, so Edit is given the record shown here.
        bundle.putInt("id", rcpId);
        Intent myIntent = new Intent(getApplicationContext(), Edit.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }
}
