/*
 * Shows a confirmation dialog over an activity. The yes button dismisses the dialog and finishes
 * that activity, while no only dismisses it. exit uses the activity passed to the one-argument
 * constructor for inflating, building and finishing, so that constructor is the one to use before
 * calling exit.
 */
package com.lorvirex.motorsports.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorvirex.motorsports.R;

public class OnBack {
Activity activity;
Context context;
        public OnBack(){}
public OnBack(Activity activity) {
        this.activity = activity;
        }

public void exit(){
final LayoutInflater inflater = activity.getLayoutInflater();
// Inflated with a null parent because the dialog, not an existing view hierarchy, hosts the view.
final View dialogView = inflater.inflate(R.layout.activity_on_back_pressed,null);

final AlertDialog dialog = new AlertDialog.Builder(activity)
        .setView(dialogView)
        .create();
        Button no = (Button) dialogView.findViewById(R.id.no_logout);
        Button yes = (Button) dialogView.findViewById(R.id.yes_logout);
        no.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        dialog.dismiss();
        }
        });
        yes.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
      dialog.dismiss();
      activity.finish();
        }
        });

        dialog.show();
        }
        }
