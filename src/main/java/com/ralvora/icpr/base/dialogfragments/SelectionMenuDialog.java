/*
 * Collects a child's age and weight for the pediatric view and hands them to the ICPR singleton
 * when the user accepts. Age is one static counter whose unit switches between weeks and years
 * through the static semanas flag and the type label kept in ICPR. Weight is a static float moved
 * in half steps or typed into et_kilos. Because both counters are static, their values and the
 * unit carry over to the next dialog instance and into newInstance. Accept copies them to ICPR,
 * then notifies the listener and closes.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

public class SelectionMenuDialog extends DialogFragment implements View.OnClickListener{
	
	private EditText et_tiempo,et_kilos;
	private TextView  tv_title,tv_title_picker_tiempo;
	private ImageView iv_icon;

	private ImageButton btn_tiempo_plus,btn_tiempo_less,btn_kilos_plus,btn_kilos_less;
	private Button btn_continuar;
	
	private double longevidad,kilos;
	public static int counter_tiempo;
	public static float counter_kilos;
	private String vista;
	/**
	 * True while counter_tiempo counts weeks and false once it counts years; it has to change
	 * together with the type label stored in ICPR.
	 */
	public static boolean semanas=true;
	
	public SelectionMenuDialog() {
		
	}
    /**
     * Packs the current static counters into the arguments bundle under the keys longevidad and
     * Kilos.
     */
    public static SelectionMenuDialog newInstance() 
    {
    	SelectionMenuDialog frag = new SelectionMenuDialog();
    	 Bundle args = new Bundle();
    	 args.putInt("longevidad",SelectionMenuDialog.getCounter_tiempo());
         args.putFloat("Kilos", SelectionMenuDialog.getCounter_kilos());
    	 frag.setArguments(args);
    	 return frag;
     }
	
	public interface SelectionMenuDialogListener {
		 void onAceptarSelecionMenuClick();
	}
	
	/**
	 * Must be set through setSelectionMenuDialogListener before accept is pressed, because onClick
	 * calls it directly.
	 */
	private SelectionMenuDialogListener listener;
	
	   // Call this method to set the listener after it has been attached
    public void setSelectionMenuDialogListener(SelectionMenuDialogListener listener) {
        this.listener = listener;
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       
		// Inflate the layout to use as dialog or embedded fragment
		View v = inflater.inflate(R.layout.selectionmenu_dialog, container);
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
		
		tv_title.setText(getResources().getString(R.string.pediatrico));
		iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pediatrico));
		// The unit label is read from ICPR, so a unit switched in an earlier session is shown
		// again.
		tv_title_picker_tiempo.setText(ICPR.getInstance().getLongevidadTipo());
		
		btn_tiempo_plus.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Weeks run up to 23; one more press switches to years starting at 2 and
					// relabels the unit, and years then climb to at most 16. Example: 22 weeks,
					// plus gives 23 weeks, plus gives 2 years, and at 16 years plus does nothing.
					if( semanas == true && counter_tiempo < 23 ) 
					{
						counter_tiempo++;
						et_tiempo.setText(String.valueOf(counter_tiempo));
					}
					else
					{
						semanas=false;
						if(semanas == false && counter_tiempo == 23)
						{
							counter_tiempo=2;
							et_tiempo.setText(String.valueOf(counter_tiempo));
							ICPR.getInstance().setLongevidadTipo(getResources().getString(R.string.anos));
							tv_title_picker_tiempo.setText(ICPR.getInstance().getLongevidadTipo());
						}
						else if( (semanas == false)  && (counter_tiempo<=15) )
						{
							counter_tiempo++;
							et_tiempo.setText(String.valueOf(counter_tiempo));	
						}
					}
						
		    	}
			});
			
			btn_tiempo_less.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
			
					// Minus mirrors that jump: at 2 years it goes back to 23 weeks and restores
					// the weeks label, otherwise it lowers the count, stopping at 0 weeks.
					if(counter_tiempo >0)
					{
						if((semanas == false) && (counter_tiempo ==2) )
						{
							semanas=true;
							counter_tiempo=23;
							et_tiempo.setText(String.valueOf(counter_tiempo));
							ICPR.getInstance().setLongevidadTipo(getResources().getString(R.string.semanas));
							tv_title_picker_tiempo.setText(ICPR.getInstance().getLongevidadTipo());
						}
						else
						{
							counter_tiempo--;
							et_tiempo.setText(String.valueOf(counter_tiempo));	
						}
							
					}
				}
			});
			
			btn_kilos_plus.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					
						// Weight moves in steps of 0.5 with no upper limit; String.valueOf on a
						// float always shows a decimal part, such as 3.5 or 4.0.
						counter_kilos+=0.5;
						et_kilos.setText( String.valueOf(counter_kilos));
				}
			});
			
			btn_kilos_less.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(counter_kilos >0)
					{
						counter_kilos -=0.5;
						et_kilos.setText( String.valueOf(counter_kilos));
					}
				}
			});
			
			// Parses the text again on every key event. Clearing the field, or text that is not yet
			// a number such as a lone separator, sets the weight to 0.
			et_kilos.setOnKeyListener(new OnKeyListener() {
				
				
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(!et_kilos.getText().toString().equalsIgnoreCase(""))
					{
						try {
							counter_kilos = Float.valueOf(et_kilos.getText().toString());
						} catch (NumberFormatException e) {
							counter_kilos = 0;
						}
					}
					else
					{
						counter_kilos=0;
					}
					return false;
				}
			});
			
			// On Done the typed weight is parsed again and unparsable text becomes 0; unlike the
			// key listener, an empty field leaves the counter as it was. Returning false keeps the
			// default Done handling.
			et_kilos.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            if(actionId == EditorInfo.IME_ACTION_DONE){
		            	if(!et_kilos.getText().toString().equalsIgnoreCase(""))
		    			{
		    				try {
		    					counter_kilos = Float.valueOf(et_kilos.getText().toString());
		    				} catch (NumberFormatException e) {
		    					counter_kilos = 0;
		    				}
		    				SelectionMenuDialog.setCounter_kilos(counter_kilos);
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
			// Hints show the static counters, so an untouched field still displays the value that
			// accept will use.
			et_tiempo.setHint(String.valueOf(counter_tiempo));
			et_kilos.setHint(String.valueOf(counter_kilos));	
	}
	
	@Override
	public void onClick(View v) {
		
			this.setCounter_kilos(counter_kilos);
			this.setCounter_tiempo(counter_tiempo);
			
			// The weight is cut to an int for ICPR, so 12.5 becomes 12; the age is stored as a
			// bare count, and its unit is only in the type label already set in ICPR.
			ICPR.getInstance().setPesoActual((int) counter_kilos);
			ICPR.getInstance().setLongevidadActual(counter_tiempo);
			// notify listener
			listener.onAceptarSelecionMenuClick();
			this.getDialog().dismiss();
 	}
	public static int getCounter_tiempo() {
		return counter_tiempo;
	}
	public static void setCounter_tiempo(int counter_tiempo) {
		SelectionMenuDialog.counter_tiempo = counter_tiempo;
	}
	public static float getCounter_kilos() {
		return counter_kilos;
	}
	public static void setCounter_kilos(float counter_kilos) {
		SelectionMenuDialog.counter_kilos = counter_kilos;
	}
}
