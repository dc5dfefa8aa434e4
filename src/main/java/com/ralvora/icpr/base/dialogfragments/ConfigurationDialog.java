/*
 * Turns voices and sounds on or off and sets their volumes, using the flags and volumes stored in
 * the ICPR singleton. Each toggle button changes its flag right away, but slider positions are
 * kept in static fields and only reach ICPR when accept is pressed. initViews matches the icons
 * and slider enabled states to the flags; it runs at creation and again on every resume. The
 * caller must register a listener before accept is pressed.
 */
package com.ralvora.icpr.base.dialogfragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.R;

public class ConfigurationDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener,View.OnClickListener{


	private ConfigurationDialogListener listener;
	private SeekBar sb_sonidos, sb_voces;
	/**
	 * Static, so the last slider positions outlive a single dialog and are shared by every
	 * instance.
	 */
	private static int progress_sonidos;
	private static int progress_voces;
	private ImageButton ib_radiovoces,ib_radiosonidos;
	private Button ib_aceptar;


	public interface ConfigurationDialogListener {
		void onAceptarConfigurationClick();
	}

	/**
	 * The arguments carry the current static progress values under sonidos and voces; the put
	 * calls come after setArguments but still write into the same Bundle object.
	 */
	public static ConfigurationDialog newInstance() {
		ConfigurationDialog frag = new ConfigurationDialog();
		Bundle args = new Bundle();
		frag.setArguments(args);
		args.putInt("sonidos", getProgress_sonidos ());
		args.putInt("voces", getProgress_voces ());
		return frag;
	}

	public void setConfigurationDialogListener(ConfigurationDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.configuration_dialog, container);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


		ib_radiovoces = (ImageButton) view.findViewById(R.id.ib_radiovoces);
		ib_radiosonidos = (ImageButton) view.findViewById(R.id.ib_radiosonidos);

		sb_voces = (SeekBar) view.findViewById(R.id.seekBarVoces);
		sb_sonidos = (SeekBar) view.findViewById(R.id.seekBarSonidos);

		// initViews uses all four views looked up above, so it must run after those lookups.
		initViews();


		ib_radiovoces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning voices off also sets ICPR's voice volume to 0, and turning them on again
				// restores the slider from that volume. Unlike the sound toggle, progress_voces is
				// not reset here: the flag is already false when setProgress(0) triggers
				// onProgressChanged, so the callback ignores it.
				if (ICPR.getInstance().isVocesEnabled()){

					ib_radiovoces.setImageDrawable(getResources().getDrawable(R.drawable.radio_off));
					ICPR.getInstance().setisVocesEnabled(false);
					ICPR.getInstance().setVocesVolumen(0);
					sb_voces.setProgress(0);
					sb_voces.setEnabled(false);

				}else{
					ib_radiovoces.setImageDrawable(getResources().getDrawable(R.drawable.radio_on));
					ICPR.getInstance().setisVocesEnabled(true);
					sb_voces.setEnabled(true);
					// The flag is set to true first, so if this changes the slider,
					// onProgressChanged copies the value into progress_voces.
					sb_voces.setProgress(ICPR.getInstance().getVocesVolumen());
				}


			}
		});

		ib_radiosonidos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Same toggle for sounds, except that progress_sonidos is zeroed directly when
				// sounds are turned off.
				if (ICPR.getInstance().isSonidoEnabled()){
					ib_radiosonidos.setImageDrawable(getResources().getDrawable(R.drawable.radio_off));
					ICPR.getInstance().setisSonidoEnabled(false);
					ICPR.getInstance().setSonidoVolumen(0);
					sb_sonidos.setProgress(0);
					progress_sonidos=0;
					sb_sonidos.setEnabled(false);

				}else{
					ib_radiosonidos.setImageDrawable(getResources().getDrawable(R.drawable.radio_on));
					ICPR.getInstance().setisSonidoEnabled(true);
					sb_sonidos.setEnabled(true);
					sb_sonidos.setProgress(ICPR.getInstance().getSonidoVolumen());
				}

			}
		});

		sb_sonidos.setOnSeekBarChangeListener(this);
		// The listener is attached before this setProgress, so with sounds enabled a stored volume
		// that differs from the slider's current value is copied into progress_sonidos through
		// onProgressChanged.
		if (ICPR.getInstance().isSonidoEnabled()){
			
			sb_sonidos.setProgress(ICPR.getInstance().getSonidoVolumen());
			
		}else{
			
			sb_sonidos.setProgress(0);

	}
		sb_voces.setOnSeekBarChangeListener(this);
		if (ICPR.getInstance().isVocesEnabled()){

			int vocesVolumen = ICPR.getInstance().getVocesVolumen();

			sb_voces.setProgress(vocesVolumen);
			
		}else{
			
			sb_voces.setProgress(0);
		}

		ib_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
		ib_aceptar.setOnClickListener(this);
		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Applies the icons and enabled states again from the current flags each time the dialog
		// resumes.
		initViews();

	}




	@Override
	public void onProgressChanged(SeekBar b, int progress, boolean fromUser) {

		int id = b.getId();
		if (id == R.id.seekBarSonidos) {
			if (ICPR.getInstance().isSonidoEnabled()){
				sb_sonidos.setProgress(progress);
				progress_sonidos=progress;
			}
		} else if (id == R.id.seekBarVoces) {
			if (ICPR.getInstance().isVocesEnabled()){
				sb_voces.setProgress(progress);
				progress_voces=progress;

			}
		}



	}


	@Override
	public void onStartTrackingTouch(SeekBar arg0) {

	}


	@Override
	public void onStopTrackingTouch(SeekBar arg0) {

	}


	public void initViews(){

		if (ICPR.getInstance().isVocesEnabled()){
			ib_radiovoces.setImageDrawable(getResources().getDrawable(R.drawable.radio_on));
			sb_voces.setEnabled(true);

		}else{
			ib_radiovoces.setImageDrawable(getResources().getDrawable(R.drawable.radio_off));
			// Disabling also moves the slider back to 0; because the flag is off,
			// onProgressChanged leaves the static value as it was.
			sb_voces.setProgress(0);
			sb_voces.setEnabled(false);
		}


		if (ICPR.getInstance().isSonidoEnabled()){
			ib_radiosonidos.setImageDrawable(getResources().getDrawable(R.drawable.radio_on));
			sb_sonidos.setEnabled(true);

		}else{
			ib_radiosonidos.setImageDrawable(getResources().getDrawable(R.drawable.radio_off));
			sb_sonidos.setProgress(0);
			sb_sonidos.setEnabled(false);
		}
	}



	/**
	 * Volumes are saved only for sliders that are still enabled, so a disabled feature's stored
	 * volume is not overwritten; the listener is notified before the dialog is dismissed.
	 */
	@Override
	public void onClick(View v) {
		
		if (sb_sonidos.isEnabled()){
			ICPR.getInstance().setSonidoVolumen(progress_sonidos);
		}
		if (sb_voces.isEnabled()){
			ICPR.getInstance().setVocesVolumen(progress_voces);
			
		}
		
		listener.onAceptarConfigurationClick();
		getDialog().dismiss();
	}
	
	
	/**
	 * These static accessors let other code read or preset the slider values that newInstance and
	 * onClick use.
	 */
	public static int  getProgress_sonidos (){
		return progress_sonidos;
	}
	
	public static void setProgress_sonidos(int progress){
		progress_sonidos = progress;
		
	}
	
	public static int getProgress_voces (){
		return progress_voces;
	}
	
	public static void setProgress_voces(int progress){
		progress_voces = progress;
		
	}
	

}
