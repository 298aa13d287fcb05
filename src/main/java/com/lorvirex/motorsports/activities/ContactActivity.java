/*
 * A contact screen with four taps. The website row opens the URL saved under "website" in
 * preferences, or a fixed fallback when none is saved. The email row sends mail through a chooser,
 * the share icon loads the app's store page in the app's own WebView, and the back icon goes back.
 * The shown email address is fixed text, while the mail recipient is read from preferences under
 * "email", so the two can differ.
 */
package com.lorvirex.motorsports.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.WebView;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.norvivia.utils.preferences.MyPreferences;

public class ContactActivity extends AppCompatActivity {

    LinearLayout mContactEmail, mContactWebsite;
    ImageView mContactBack;
    ImageView mContactshare;
    MyPreferences myPreferences;
    MyTextView txtEmailId = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        txtEmailId = (MyTextView) findViewById(R.id.txt_email_id_mtv);
        myPreferences = new MyPreferences(this);
        mContactshare = (ImageView) findViewById(R.id.contact_share);
        mContactBack = (ImageView) findViewById(R.id.contactback);
        mContactEmail = (LinearLayout) findViewById(R.id.contactmail);
        mContactWebsite = (LinearLayout) findViewById(R.id.contactwebsite);

        mContactWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactwebsite = new Intent(Intent.ACTION_VIEW);
                // The empty-string default lets one equals check cover both a missing and an empty
                // saved value.
                String website = myPreferences.getString("website", "");
                if (website.equals("")) {
                    website = "http://racing-channel.example/";
                }
                contactwebsite.setData(Uri.parse(website));
                startActivity(contactwebsite);
            }
        });


        mContactBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onBackPressed is used rather than finish, so the activity's normal back handling
                // runs.
                onBackPressed();
            }
        });

        txtEmailId.setText("info@racing-channel.example");
        mContactEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });

        mContactshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent contactshare = new Intent(ContactActivity.this, WebView.class);
                // Share opens the store page inside the app's WebView, not a system share
                // sheet.
                contactshare.putExtra("url",  "https://play.google.com/store/apps/details?id=com.mtv");
                startActivity(contactshare);
            }
        });
    }

    public void sendEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the targets to apps that handle email messages.
        i.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of recipients; here it holds the one address saved under
        // "email".
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{myPreferences.getString("email")});

        try {
            // Wrapping the intent in a chooser lets the user pick the mail app each time. If the
            // start fails because no handler exists, a toast is shown instead of a crash.
            startActivity(Intent.createChooser(i, "Send mail..."));
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(ContactActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
