/*
 * Binds each Drawer_subArr to a grid cell showing its name and a Glide-loaded image, reusing cells
 * through a ViewHolder kept in the view tag. A click on the image or the label writes the item's
 * ids and names into StaticVariableHolder fields, then starts the next activity. The owning
 * CategoryFragment's CATEGORYMENUTYPE argument chooses it: "2" opens the live-stream list with a
 * slide animation, and any other value sets controlVideoLoad to "1" and opens the draggable video
 * player. refreshData swaps in a new list and redraws.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.activities.LiveStreamVideoListDisplayActivity;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.fragments.CategoryFragment;
import com.lorvirex.motorsports.ui.Drawer_subArr;

import java.util.List;

/**
 * CategoryAdapter is an adapter class for a category grid with image
 * and text.
 * <p/>
 * class is using for display support category with image and text.
 */
public class CategoryAdapter extends BaseAdapter {

    /* Reference field Variable */
    private Context context;

    /* List Objects */
    private List<Drawer_subArr> drawer_subArrList = null;

    /* Class Objects */
    private CategoryFragment categoryFragment = null;
    long longPressTimeout = 150;

    /**
     * Constructor method with param as mContext, items list and
     * CategoryFragment
     * Class level objects data are initialized.
     *
     * @param mContext
     * @param drawer_subArr
     * @param categoryFragment
     */
    public CategoryAdapter(Context mContext, List<Drawer_subArr> drawer_subArr,
                           CategoryFragment categoryFragment) {
        // The list is kept by reference and may be null, which getCount treats as empty. The
        // fragment must be non-null when a cell is clicked.
        this.context = mContext;
        this.drawer_subArrList = drawer_subArr;
        this.categoryFragment = categoryFragment;
    }

    /**
     * Inflates category_support only when no recycled view is given; otherwise it reuses the
     * holder from the tag. Listeners are set again on every call, so a recycled cell acts on its
     * new position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.category_support, parent, false);
            holder.txtCategoryName = (MyTextView) convertView.findViewById(R.id.grid_item_label);
            holder.imgCategory = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.liSubCategoryPa = (LinearLayout) convertView.findViewById(R.id.ondemand_txt);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        holder.txtCategoryName.setText(drawer_subArrList.get(position).getVc_name());
        imageLoadFromGlide(holder.imgCategory, drawer_subArrList.get(position).getImg());

        // The image and the label container trigger the same navigation, chosen by this page's
        // menu type.
        holder.imgCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment must have arguments holding CATEGORYMENUTYPE, since equals is
                // called on the returned value and a null would throw here.
                if (categoryFragment.getArguments().getString(CategoryFragment.CATEGORYMENUTYPE).equals("2")) {
                    // The ids are stored before the activity starts because the target intent
                    // carries no extras.
                    storeSubCategoryId(position);
                    Intent intent = new Intent(CategoryAdapter.this.context, LiveStreamVideoListDisplayActivity.class);
                    CategoryAdapter.this.context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                } else {
                    storeSubCategoryId(position);
                    // Only this branch sets controlVideoLoad; the live-stream branch leaves it as
                    // it was.
                    StaticVariableHolder.controlVideoLoad = "1";
                    Intent intent = new Intent(CategoryAdapter.this.context, VideoViewPlayingDraggableFragment.class);
                    CategoryAdapter.this.context.startActivity(intent);

                }


            }


        });
        // Repeats the image listener's branching, so a change to either branch must be made in
        // both listeners.
        holder.liSubCategoryPa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryFragment.getArguments().getString(CategoryFragment.CATEGORYMENUTYPE).equals("2")) {
                    storeSubCategoryId(position);
                    Intent intent = new Intent(CategoryAdapter.this.context, LiveStreamVideoListDisplayActivity.class);
                    CategoryAdapter.this.context.startActivity(intent);
                    ((Activity) CategoryAdapter.this.context).overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                } else {
                    storeSubCategoryId(position);
                    StaticVariableHolder.controlVideoLoad = "1";
                    Intent intent = new Intent(CategoryAdapter.this.context, VideoViewPlayingDraggableFragment.class);
                    CategoryAdapter.this.context.startActivity(intent);
                }
            }


        });


        return convertView;
    }


    /**
     * Holds the three views looked up once per inflated cell so that rebinding skips findViewById.
     */
    public class ViewHolder {
        MyTextView txtCategoryName;
        ImageView imgCategory;
        LinearLayout liSubCategoryPa;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells instead of throwing.
        return (drawer_subArrList != null) ? drawer_subArrList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return drawer_subArrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void printLogMessage(String exceptionObject) {
    }

    /**
     * imageLoadFromGlide This method is used for image loading from the url
     * into the imager view in the layout.
     *
     * @param supportImage
     * @param url
     */
    private void imageLoadFromGlide(ImageView supportImage, String url) {
        // url must be non-null because trim is called on it. A blank or whitespace-only url takes
        // this branch and loads a fixed string instead of an empty one.
        if (url.trim().length() == 0) {
            Glide
                    .with(context)
                    .load("not empty")
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .into(supportImage);
        } else {
            Glide
                    .with(context)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .into(supportImage);
        }

    }


    /**
     * refreshData method used for refresh data,if any item is added in list.
     *
     * @param arrayList
     */
    public void refreshData(List<Drawer_subArr> arrayList) {
        // Replaces the list reference without merging, then asks the grid to call getView again
        // for the new items.
        this.drawer_subArrList = arrayList;
        this.notifyDataSetChanged();
    }

    /**
     * categoryId comes from getParant_id, while subCategoryId is the item's own id. Both
     * liveHeaderTitle and subCategoryName get the item's name. For example, an item with id 12 and
     * parent 3 stores "3" and "12".
     */
    private void storeSubCategoryId(int position_) {
        StaticVariableHolder.categoryId = String.valueOf(drawer_subArrList.get(position_).getParant_id());
        StaticVariableHolder.liveHeaderTitle = drawer_subArrList.get(position_).getVc_name();
        StaticVariableHolder.subCategoryId = String.valueOf(drawer_subArrList.get(position_).getId());
        StaticVariableHolder.subCategoryName = drawer_subArrList.get(position_).getVc_name();
    }
}
