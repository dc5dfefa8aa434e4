/*
 * Lets the user pick an hour and a minute for one field of a stored record and writes the
 * resulting time to the database. The record id and field name are read from the ICPR singleton
 * when the view is built. The plus and minus buttons and both text fields feed the static counters
 * counter_hora and counter_minuto, which outlive any single dialog instance. Pressing accept reads
 * the fields again, checks the range, puts the time on the current date, saves it, tells the
 * listener and closes the dialog.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;
import com.ralvora.icpr.base.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class EditHoraDialog extends DialogFragment implements View.OnClickListener{
	
	private EditText et_tiempo,et_kilos;
	private TextView  tv_title,tv_title_picker_tiempo;
	private ImageView iv_icon;
	
	private ImageButton btn_tiempo_plus,btn_tiempo_less,btn_kilos_plus,btn_kilos_less;
	private Button btn_continuar;
	
	private double longevidad,kilos;
	/**
	 * Static, so it is shared by every instance and the last chosen hour is still there the next
	 * time the dialog opens; accept only takes it while it is below 24.
	 */
	public static int counter_hora;
	public static int counter_minuto;
	private String vista,field;
	private static String value;
	private int rcpId;
	
	public EditHoraDialog() {
		
	}
	public interface EditHoraDialogListener {
		 void onAceptarEditHoraDialog();
	}
	
	/**
	 * Must be set through setEditHoraDialogListener before accept is pressed, because onClick
	 * calls it directly after saving.
	 */
	private EditHoraDialogListener listener;
	
	   // Call this method to set the listener after it has been attached
    public void setEditHoraDialogListener(EditHoraDialogListener listener) {
        this.listener = listener;
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
		View v = inflater.inflate(R.layout.edithora_dialog, container);
		// Drops the title bar and makes the window background transparent so only the inflated
		// layout is drawn.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.vista = ICPR.getInstance().getVista();
		this.et_tiempo = (EditText) v.findViewById(R.id.et_tiempo);
		this.et_kilos = (EditText) v.findViewById(R.id.et_kilos);
		this.tv_title = (TextView) v.findViewById(R.id.tv_title);
		this.iv_icon = (ImageView) v.findViewById(R.id.iv_icon);

		this.btn_tiempo_plus = (ImageButton) v.findViewById(R.id.btn_tiempo_plus);
		this.btn_tiempo_less = (ImageButton) v.findViewById(R.id.btn_tiempo_less);
		this.btn_kilos_plus = (ImageButton) v.findViewById(R.id.btn_kilos_plus);
		this.btn_kilos_less = (ImageButton) v.findViewById(R.id.btn_kilos_less);
		this.tv_title_picker_tiempo = (TextView) v.findViewById(R.id.tv_title_picker_tiempo);
	
		this.btn_continuar = (Button) v.findViewById(R.id.btn_aceptar);
		btn_continuar.setOnClickListener(this);
		
		// Identify the record and the column that the saved time is written to; they are read once
		// here, so both must be set in ICPR before the dialog is shown.
		rcpId = ICPR.getInstance().getEditDetailID();
		field = ICPR.getInstance().getEditDetailField();
		
			btn_tiempo_plus.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Steps the hour up by one while it is below 24 and shows it in et_tiempo; the
					// minus button below stops at 0.
					if(counter_hora < 24 )
					{
						counter_hora++;
						et_tiempo.setText(String.valueOf(counter_hora));
					}
		    	}
			});
			
			btn_tiempo_less.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					if(counter_hora >0)
					{
						counter_hora--;
						et_tiempo.setText(String.valueOf(counter_hora));
					}
				}
			});
			
			btn_kilos_plus.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					
					// et_kilos holds the minute value in this dialog; it steps up by one while
					// below 60.
					if( counter_minuto <60 )
					{
						counter_minuto++;
						et_kilos.setText( String.valueOf(counter_minuto));
					}
				}
			});
			
			btn_kilos_less.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(counter_minuto >0)
					{
						counter_minuto --;
						et_kilos.setText( String.valueOf(counter_minuto));
					}
				}
			});
			// Tapping et_kilos copies its number into counter_minuto and only then also reads
			// et_tiempo; an empty et_kilos leaves both counters as they were.
			et_kilos.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!et_kilos.getText().toString().equalsIgnoreCase(""))
					{
						counter_minuto = Integer.valueOf(et_kilos.getText().toString());
						if(!et_tiempo.getText().toString().equalsIgnoreCase(""))
						{
							counter_hora = Integer.valueOf(et_tiempo.getText().toString());
						}
					}
				}
			});
			
			// Same as the listener above with the roles swapped: the hour is read first, and the
			// minute only when the hour field is not empty.
			et_tiempo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!et_tiempo.getText().toString().equalsIgnoreCase(""))
					{
						counter_hora = Integer.valueOf(et_tiempo.getText().toString());
						if(!et_kilos.getText().toString().equalsIgnoreCase(""))
						{
							counter_minuto = Integer.valueOf(et_kilos.getText().toString());
						}
						
					}
					
					
				}
			});
	
			// On the keyboard's Done action both fields are read independently, so an empty field
			// does not stop the other from being read; returning false lets the default Done
			// handling still run.
			et_tiempo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            if(actionId == EditorInfo.IME_ACTION_DONE){
		            	if(!et_tiempo.getText().toString().equalsIgnoreCase(""))
		    			{
		            		counter_hora = Integer.valueOf(et_tiempo.getText().toString());
		    			}
		            	if(!et_kilos.getText().toString().equalsIgnoreCase(""))
		    			{
		            		counter_minuto = Integer.valueOf(et_kilos.getText().toString());
		    			}
		               
		            }
		            return false;
		        }
		    });
			
			et_kilos.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            if(actionId == EditorInfo.IME_ACTION_DONE){
		            	if(!et_kilos.getText().toString().equalsIgnoreCase(""))
		    			{
		            		counter_minuto = Integer.valueOf(et_kilos.getText().toString());
		    			}
		            	if(!et_tiempo.getText().toString().equalsIgnoreCase(""))
		    			{
		            		counter_hora = Integer.valueOf(et_tiempo.getText().toString());
		    			}
		               
		            }
		            return false;
		        }
		    });
	   
	    return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// Empty fields show the current static counters as hints, so reopening the dialog
			// shows the previous choice; a hint is not text, which is why onClick keeps the
			// counter when a field is left empty.
			et_tiempo.setHint(String.valueOf(counter_hora));
			et_kilos.setHint(String.valueOf(counter_minuto));	
	}
	@Override
	public void onClick(View v) {

		
		// Typed text overrides the counters; an empty field falls back to the value already in the
		// counter, which is the one shown as the hint.
		if(!et_kilos.getText().toString().equalsIgnoreCase(""))
		{
			counter_minuto = Integer.valueOf(et_kilos.getText().toString());
		}
		
		if(!et_tiempo.getText().toString().equalsIgnoreCase(""))
		{
			counter_hora = Integer.valueOf(et_tiempo.getText().toString());
		}
		
		this.setCounter_hora(counter_hora);
		this.setCounter_minuto(counter_minuto);

		//Error. Vuelva a introducir el tiempo y los kilos
       if( counter_hora>=24 || counter_minuto>=60)
       {
			// Example: an hour of 24 or a minute of 60 ends here with a toast, and the dialog
			// stays open for another try.
			Toast.makeText(getActivity(),"Error.Hora introducida equivocada",Toast.LENGTH_SHORT).show();	
       }
       else
       {
    	 	// A new GregorianCalendar starts at the current date and time and only hour and minute
    	 	// are replaced, so seconds and milliseconds keep their current values. Example: 9 and
    	 	// 5 chosen at 14:37:21 give today at 09:05:21.
    	 	GregorianCalendar calendario = new GregorianCalendar();

			 		calendario.set(Calendar.HOUR_OF_DAY, counter_hora);
			 		calendario.set(Calendar.MINUTE, counter_minuto);
			 		Date date = calendario.getTime();
		     		
			 		// Stores the string from DateHelper.formatDate in the column named by field
			 		// for record rcpId; the listener is notified and the dialog dismissed only
			 		// after this write.
			 		ICPR.getInstance().getmDbHelper().updateRCPfield(rcpId,DateHelper.formatDate(date),field);
					// notify listener
					listener.onAceptarEditHoraDialog();
		   			this.getDialog().dismiss();
       }
 	    
 	}
	public static int getCounter_hora() {
		return counter_hora;
	}
	public static void setCounter_hora(int counter_hora) {
		EditHoraDialog.counter_hora = counter_hora;
	}
	/**
	 * Returns the int minute widened to a float.
	 */
	public static float getCounter_minuto() {
		return counter_minuto;
	}
	public static void setCounter_minuto(int counter_minuto) {
		EditHoraDialog.counter_minuto = counter_minuto;
	}
}
