/*
 * Lists three fixed titles through the OnDemandSwitch adapter and wires two header buttons. Back
 * shows a toast and finishes the activity. Share opens the system chooser with a plain-text intent
 * that carries a subject and a link. OndemandActivity starts this screen when a spinner item past
 * the first is picked.
 */
package com.lorvirex.motorsports.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.adapter.OnDemandSwitch;

import java.util.ArrayList;

public class OnDemandSwitchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ondemand_switchlist);
        initializeControls();
    }
    public void initializeControls()
    {
        ListView li=(ListView)findViewById(R.id.ondemand_switchlistview1);
        ImageView imgBack=(ImageView)findViewById(R.id.switch_back);
        ImageView imgShare=(ImageView)findViewById(R.id.switch_share);

        ArrayList<String> titles=new ArrayList<>();
        titles.add("Troy Baylliss Classic Old Bar Taree");
        titles.add("Troy Baylliss Classic Old Bar Taree1");
        titles.add("Troy Baylliss Classic Old Bar Taree2");

        OnDemandSwitch adpt=new OnDemandSwitch(this,titles);
        li.setAdapter(adpt);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast still appears after finish, because a toast is not tied to the
                // activity's window.
                Toast.makeText(OnDemandSwitchActivity.this,"back",Toast.LENGTH_LONG).show();
                finish();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain reaches any app that accepts shared text, and
                // it receives EXTRA_SUBJECT and EXTRA_TEXT. createChooser makes the user pick a
                // target each time instead of using a saved default.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"MTV");

                String shareBody="https://www.sharelink.example";

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }});
    }
}
