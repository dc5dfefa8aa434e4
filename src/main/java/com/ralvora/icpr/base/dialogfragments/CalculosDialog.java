/*
 * Shows defibrillation energy, fluid volume, drug doses and tube sizes computed from the weight
 * and age held in the ICPR singleton. onCreateView picks a layout by view mode, removes the title
 * and background, and binds the text views; onActivityCreated then reads weight and age and fills
 * those views, so the binding must happen first. The accept button only closes the dialog.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

public class CalculosDialog extends DialogFragment implements View.OnClickListener {


	private Button btn_aceptar;
	private TextView tv_title, tv_peso, tv_desfibrilar, tv_sueroterapia,tv_adrenalina, tv_amiodarona, tv_tubo;
	private TextView tv_adrenalina_right, tv_amiodarona_right,tv_edad, tv_amiodarona_text;
	private String desfibrilar, sueroterapia, adrenalina, amiodarona, tubo, vista;
	private float peso, edad = 0;
	private static float counter_kilos;
	private static int counter_tiempo;
	private boolean semanas;
	private double kilos;
	private double longevidad;
	/**
	 * These caps are applied with Math.min: adrenaline at 1000 mcg and 10 ml, amiodarone at 300 mg
	 * and 30 ml, defibrillation at 360 J.
	 */
	private static final int MAX_ADRENALINE_MCG = 1000;
	private static final float MAX_ADRENALINE_ML = 10;
	private static final int MAX_AMIODARONA_MG = 300;
	private static final float MAX_AMIODARONA_ML = 30;
	private static final int MAX_DESFIBRILATOR_J = 360;
	private View view;




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Any view mode except Adulto, compared ignoring case, uses the general layout; both
		// layouts must define every id looked up below, or findViewById returns null and the later
		// setText calls throw.
		if (ICPR.getInstance().getVista().equalsIgnoreCase("Adulto")){
			view = inflater.inflate(R.layout.calculos_dialog_adulto, container);

		}else{
			view = inflater.inflate(R.layout.calculos_dialog, container);

		}


		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


		vista = ICPR.getInstance().getVista();
		// semanas is true when the stored age type equals the localized semanas string; it chooses
		// the unit label and which tube rule applies below.
		if(ICPR.getInstance().getLongevidadTipo().equalsIgnoreCase(this.getResources().getString(R.string.semanas))){
			semanas=true;
		}else{
			semanas=false;
		}

		tv_peso = (TextView) view.findViewById(R.id.tv_peso);
		tv_edad = (TextView) view.findViewById(R.id.tv_edad);
		tv_desfibrilar = (TextView) view.findViewById(R.id.tv_desfibrilar);
		tv_sueroterapia = (TextView) view.findViewById(R.id.tv_sueroterapia);
		tv_adrenalina = (TextView) view.findViewById(R.id.tv_adrenalina);
		tv_amiodarona = (TextView) view.findViewById(R.id.tv_amiodarona);
		tv_adrenalina_right = (TextView) view.findViewById(R.id.tv_adrenalina_right);
		tv_amiodarona_right = (TextView) view.findViewById(R.id.tv_amiodarona_right);
		tv_tubo = (TextView) view.findViewById(R.id.tv_tubo);
		tv_amiodarona_text=(TextView) view.findViewById(R.id.tv_amiodarona_text);


		btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
		btn_aceptar.setOnClickListener(this);



		return view;
	}


	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);


		// Weight is cast to int before each dose product, so 12.7 kg counts as 12 kg: 48 J and 240
		// ml.
		peso = ICPR.getInstance().getPesoActual();
		tv_peso.setText(": " + (int) peso + " KG");

		edad = ICPR.getInstance().getLongevidadActual();
		tv_edad.setText(": " + (int) edad + " " + this.getResources().getString(semanas ? R.string.semanas : R.string.anos));

		// Energy is 4 J per whole kg, capped at 360: 30 kg gives 120 J, while 100 kg gives 360
		// instead of 400.
		desfibrilar = "(4J*Kg) " + String.valueOf(Math.min((int) peso * 4, MAX_DESFIBRILATOR_J)) + " J";
		tv_desfibrilar.setText(desfibrilar);
	 
		sueroterapia = "(20ml*Kg) " + String.valueOf((int) peso * 20) + " ml";
		tv_sueroterapia.setText(sueroterapia);

		// The mcg figure uses the truncated weight, but the ml figure divides the float weight by
		// 10: 12.5 kg gives 120mcg and 1.25ml, each then capped.
		tv_adrenalina_right.setText(String.valueOf(Math.min((int) peso * 10, MAX_ADRENALINE_MCG)) + "mcg " + String.valueOf(Math.min(peso / 10, MAX_ADRENALINE_ML)) + "ml " + this.getResources().getString(R.string.diluida));

		adrenalina = "Dosis = 10mcg*Kg\n"+ this.getResources().getString(R.string.dilucion) + "= 1mg/ml + 9 ml SF";
		tv_adrenalina.setText(adrenalina);

		// Amiodarone is shown only outside Neonato mode; in Neonato mode its label and dose text
		// views are hidden and amiodarona is not set.
		if (!ICPR.getInstance().getVista().equalsIgnoreCase("Neonato")) {
			// 5 mg per whole kg capped at 300; ml is the float weight times 5 over 10, that is
			// half the weight, capped at 30: 20 kg gives 100mg and 10.0ml.
			tv_amiodarona_right.setText(String.valueOf(Math.min((int) peso * 5, MAX_AMIODARONA_MG)) + "mg " + String.valueOf(Math.min(peso * 5 / 10, MAX_AMIODARONA_ML)) + "ml " + this.getResources().getString(R.string.diluida));

			amiodarona = "Dosis = 5mg*Kg\n"+ this.getResources().getString(R.string.dilucion)+ "= 150mg/3ml + 12 ml SG 5%.";
			tv_amiodarona.setText(amiodarona);
		}else{
			tv_amiodarona_text.setVisibility(View.GONE);
			tv_amiodarona.setVisibility(View.GONE);

		}


		// Ages in weeks fall into three fixed texts: above 0 and under 12, 12 or more, and exactly
		// 0; a negative age matches none of them and leaves tubo unchanged.
		if (semanas){
			if (edad<12 && edad>0){
				tubo = this.getResources().getString(R.string.tot_sinbalon)+ "= 3,5--4,0.\n"+this.getResources().getString(R.string.tot_balon)+"=3,0--3,5. \n"; 
			}else if (edad>=12){
				tubo = this.getResources().getString(R.string.tot_sinbalon)+ "= 4,0--4,5.\n"+this.getResources().getString(R.string.tot_balon)+"=3,5--4,0. \n"; 
			}else if (edad==0){
				tubo = this.getResources().getString(R.string.tot_sinbalon)+ "= 3.5"; 
			}
		}else{
			// Ages in years use a quarter of the age, truncated, plus 4 for the tot_sinbalon line
			// and plus 3.5 for the tot_balon line: age 9 gives 2, so 6 and 5.5.
			int edad_tubo=(int) (edad/4);
			tubo = this.getResources().getString(R.string.tot_sinbalon)+"= " + (edad_tubo+4)+ ".\n"+this.getResources().getString(R.string.tot_balon)+"= " + (edad_tubo+3.5);
		}

		tv_tubo.setText(tubo);
		
	}



	/**
	 * Only the accept button is wired to this listener, and it just closes the dialog.
	 */
	@Override
	public void onClick(View v) {

		getDialog().dismiss();

	}




}
