/*
 * Builds an alert dialog from an inflated yes/no layout and routes clicks from the yes button, the
 * no button and the close area to the one listener given to the constructor. The constructor
 * inflates the layout, keeps its views, gives both buttons rounded backgrounds and attaches the
 * view to the builder. The setErrorMessage overloads then fill in the title, the message and, in
 * one overload, the button labels. The listener receives the clicked view and must tell the three
 * apart itself, since nothing here dismisses the dialog.
 */
package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;

public class JSimpleBuilderYesNo extends AlertDialog.Builder implements View.OnClickListener{

	/** Callback form of the click listener; being a View.OnClickListener, it goes to the constructor. */
	public interface onDialogOptionSelectedYesNo extends View.OnClickListener {
		void optionSelected(View view);

		default void onClick(View view) { optionSelected(view); }
	}

	private TextView tvTitle;
	private TextView tvMessage;
	private TextView tvLocationName;
	Button btnYes, btnNo;
	LinearLayout llClose;
	private View.OnClickListener listener;

	/**
	 * The listener is called with no null check on every click, so it must be non-null; a lambda
	 * of onDialogOptionSelectedYesNo works because its only abstract method is optionSelected.
	 */
	public JSimpleBuilderYesNo(Context context, View.OnClickListener listener) {
		super(context);
		this.listener = listener;

		// The layout is inflated with no parent, so the root view gets no layout params from a
		// container; the builder places it when the dialog is created.
		View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_validation_error_yes_no, null);
		tvTitle = (TextView) alertdialog.findViewById(R.id.tvTitle);
		tvMessage = (TextView) alertdialog.findViewById(R.id.tvMessage);

		tvLocationName = (TextView) alertdialog.findViewById(R.id.tvLocationName);
		btnYes = (Button) alertdialog.findViewById(R.id.btnYes);
		btnNo = (Button) alertdialog.findViewById(R.id.btnNo);

		// Both buttons share the same pink outline; the no button is filled white and the yes
		// button is filled with that pink.
		btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#FF2C7A")));
		btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));

		llClose = (LinearLayout) alertdialog.findViewById(R.id.llClose);
		// This adds 30 px of spacing on the left and right of the custom view and none above or
		// below.
		setView(alertdialog, 30, 0, 30, 0);

		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		llClose.setOnClickListener(this);
	}

	/**
	 * Every registered view sends its click here, so the listener gets btnYes, btnNo or llClose
	 * itself.
	 */
	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	public void setErrorMessage(String title, String message){
		tvTitle.setText(title);
		tvMessage.setText(message);
	}

	// The location name is accepted but not shown.
	public void setErrorMessage(String title, String message, String locationName){
		tvTitle.setText(title);
		tvMessage.setText(message);
	}


	public void setErrorMessagePassword(String title, String message){
		tvTitle.setText(title);
		tvMessage.setText(message);
	}

	/**
	 * The no label comes before the yes label, matching the order of the buttons' fields.
	 */
	public void setErrorMessage(String title, String message, String no, String yes){
		tvTitle.setText(title);
		tvMessage.setText(message);
		btnNo.setText(no);
		btnYes.setText(yes);
	}



	/**
	 * Only the message changes; the title keeps the layout's text or the one set by an earlier
	 * call.
	 */
	public void setErrorMessage(String message){
		tvMessage.setText(message);
	}





}
