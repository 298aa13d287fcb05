/*
 * Shows a list of strings as rows, each with a title and a share area. Tapping share on any row
 * sends the same fixed subject and link through the system chooser. Recycled row views keep a
 * ViewHolder in their tag, so child lookups happen only when a row is first inflated.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;

import java.util.ArrayList;

public class OnDemandAdapter  extends BaseAdapter
{
    Activity activity;
    public ArrayList<String> items;
    LayoutInflater inflater;
    int status;

    public OnDemandAdapter(Activity context, ArrayList<String> mArrayList)
    {
        activity=context;
        this.items=mArrayList;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // The inflater is fetched on every call, but it is used only when convertView is null.
        inflater=(LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.ondemand_support_layout, null);
            holder = new ViewHolder();
            holder.txt_mtitle = (MyTextView) convertView.findViewById(R.id.txt_title);
            holder.li_share=(LinearLayout)convertView.findViewById(R.id.li_share);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        holder.txt_mtitle.setText(items.get(position));
        // The listener is replaced on every call; it captures nothing from the row, so reuse does
        // not change what it sends.
        holder.li_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "H2o");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.sharelink.example");
                 activity.startActivity(Intent.createChooser(sendIntent, "Share link!"));

            }
        });
        return convertView;
    }

    /**
     * Stored as the tag of each inflated row view and read back when that view is reused.
     */
    private class ViewHolder
    {
        MyTextView txt_mtitle;
        LinearLayout li_share;
    }



}
