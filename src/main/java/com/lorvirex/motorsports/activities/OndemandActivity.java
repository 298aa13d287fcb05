/*
 * Fills a list and the events spinner from one string list through OnDemandAdapter, then opens
 * OnDemandSwitchActivity whenever the spinner selects a position above 0. Position 0 holds the
 * "Select Category" prompt, so the initial selection and picking the prompt do nothing. The back
 * button shows a toast and finishes the activity.
 */
package com.lorvirex.motorsports.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MySpin;
import com.lorvirex.motorsports.adapter.OnDemandAdapter;

import java.util.ArrayList;

public class OndemandActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ondemand_activity_layout);
        initializeControls();
    }

    public void initializeControls()
    {
        ListView li=(ListView)findViewById(R.id.ondemand_listview);
        MySpin spin=(MySpin)findViewById(R.id.events);
        spin.getSelectedItemPosition();
        ImageView onback=(ImageView)findViewById(R.id.list_back);

        ArrayList<String> att=new ArrayList<>();
        att.add("Select Category");
        att.add("Nations Cup Round3 Wakefield Park2");
        att.add("Nations Cup Round3 Wakefield Park3");

        ArrayList<String> att1=new ArrayList<>();
        // These three entries are appended to att, so both the list and the spinner show six
        // items.
        att.add("Nations Cup1");
        att.add("Nations Cup2");
        att.add("Nations Cup3");


        OnDemandAdapter adpt=new OnDemandAdapter(this,att);
        li.setAdapter(adpt);

        // A second adapter over the same list object, so the spinner shows the same six entries in
        // the same order as the list.
        OnDemandAdapter attspinadapter=new OnDemandAdapter(this,att);
        spin.setAdapter(attspinadapter);
        // None of the six entries equals "Select Event", so getIndex returns 0 and the prompt
        // stays selected.
        spin.setSelection(getIndex(spin,"Select Event"));
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its initial selection once it is laid out; the position > 0
                // check keeps that first callback, at 0, from opening the next screen.
                if (position > 0)
                {
                    Intent in=new Intent(OndemandActivity.this.getApplicationContext(),OnDemandSwitchActivity.class);
                    startActivity(in);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Toast.makeText(OndemandActivity.this,"back",Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
    /**
     * Scans every position and keeps the last match, so with duplicate entries the later one wins.
     * It returns 0 when nothing matches, which looks the same as a match at position 0. equals
     * compares the item object, so only a String item can match.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(myString)){
                index = i;
            }
        }
        return index;
    }
}
