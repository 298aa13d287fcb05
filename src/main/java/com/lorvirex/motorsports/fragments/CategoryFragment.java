package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvirex.motorsports.Model.CategoryModel;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.adapter.CategoryAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.lorvirex.motorsports.ui.Drawer_subArr;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Is a fragment class that contain grid view regarding bike,car,boat category.
 * <p/>
 * showing thumbnail category images to users from the category data passed in
 * the fragment arguments;
 */
public class CategoryFragment extends Fragment implements GetNetworkResponse {

    /**
     * Argument keys shared by newInstance and the reads in this fragment.
     */
    public static String CATEGORYDATA = "category_data";
    public static String CATEGORYTITLE = "category_title";
    public static String CATEGORYMENUTYPE = "category_menu";
    private MyPreferences myPreferences;
    private Toolbar toolbar = null;
    private MyTextView txtCategoryEmptyAlert = null;
    private GridView gridViewCategory = null;

    private CategoryAdapter categoryAdapter = null;

    private final String REQUEST_TYPE_CATEGORY = "category";

    //Network operation respective variable
    private MakeNetworkCall makeNetworkCall = null;


    private String categoryName = "Catch Up";

    //ProgressDialog for showing load page
    private ProgressDialog progressDialogLoadState = null;

    //object of helper class
    private CommonHelper commonHelper = null;
    public AutoSearch autoSearch = null;
    public ProgressBar progressBar = null;
    public MenuItem item = null;
    MyTextView txtHomeName = null;

    public CategoryFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built in onCreate, after the fragment is attached, so getActivity() returns the host for
        // these helpers.
        initializeObject();
    }

    private void initializeObject() {
        makeNetworkCall = new MakeNetworkCall(CategoryFragment.this, getActivity());
        commonHelper = new CommonHelper();
        myPreferences = new MyPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_on_category, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // CategoryFragment view initialize
        gridViewCategory = (GridView) view.findViewById(R.id.gridView1);
        progressBar = (ProgressBar) view.findViewById(R.id.initialize__progress);
        txtCategoryEmptyAlert = (MyTextView) view.findViewById(R.id.category_alert);

        // Must run before getCategoryDetailFromDrawerActivity, because updateUi does nothing while
        // categoryAdapter is null.
        initializeGridViewAdapter();
        getCategoryDetailFromDrawerActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method call when activity launch from drawer
     */
    private void getCategoryDetailFromDrawerActivity() {
        Gson gson = new Gson();
        // Requires creation through newInstance with a JSON array of Drawer_subArr under
        // CATEGORYDATA. A missing value makes Gson return null, and updateUi then calls size() on
        // it.
        String sub_catagory = getArguments().getString(CATEGORYDATA);
        ArrayList<Drawer_subArr> arrayListTotalSubcategory = gson.fromJson(sub_catagory, new TypeToken<ArrayList<Drawer_subArr>>() {
        }.getType());
        updateUi(arrayListTotalSubcategory);

    }

    /**
     * method instantiate adapter and set adapter to gridview of category fragment
     */
    private void initializeGridViewAdapter() {
        ArrayList<Drawer_subArr> drawer_subArrArrayList = new ArrayList<>();
        // Starts empty; the real items arrive through refreshData in updateUi.
        categoryAdapter = new CategoryAdapter(getActivity(), drawer_subArrArrayList, this);
        gridViewCategory.setAdapter(categoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests all categories from the network
     */
    private void getCategoryDetailsFromNetWork() {
        progressDialogLoadState = commonHelper.loadProgressDialog(getActivity());
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_ALL_CATEGORY_URL, REQUEST_TYPE_CATEGORY, null);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Requests video title suggestions from the network
     */
    private void autoSearch() {
        commonHelper.visibleProgressBarOnly(progressBar);
        // The request type string must match the "getAutoserch" check in getResponseFromNetwork,
        // or the response is ignored.
        makeNetworkCall.makeNetWorkOperationGet(SPVariableHolder.baseurl + "/api.php/api/Mtv/videotitle?X-API-KEY=YOUR_API_KEY", "getAutoserch", null);
    }

    public void getVideoSuggestionString() {
        // With nothing stored, null is passed on. displayAutoSearch catches the resulting
        // exception and leaves autoSearch as it was.
        String suggestionFromSp = myPreferences.getString(SPVariableHolder.suggestionResponseFromSp, null);
        displayAutoSearch(suggestionFromSp);
    }

    /**
     * method call back response from network operation and also handle the response success or failure case.
     *
     * @param requestType           request type is any string to make request from server
     * @param responseType          network response body
     * @param networkStatus         network status as a true or false value to check main network status
     * @param commonModelArrayList: common model array list is arraylist of common model where
     *                              data getting back from parsing from both xml and json object.
     */
    @Override
    public void getResponseFromNetwork(String requestType, String responseType, boolean networkStatus,
                                       ArrayList<CommonModel> commonModelArrayList) {

        // Every path hides the progress bar: both success branches and the failure branch.
        if (networkStatus) {
            // These are two independent ifs; a request type other than the two known ones is
            // ignored without any message.
            if (REQUEST_TYPE_CATEGORY.equals(requestType)) {
                parseCategoryResponse(requestType, responseType, networkStatus, commonModelArrayList);
                commonHelper.invisibleProgressBarOnly(progressBar);
            }
            if (requestType.equals("getAutoserch")) {
                displayAutoSearch(responseType);
                commonHelper.invisibleProgressBarOnly(progressBar);
            }

        } else {
            Toast.makeText(getActivity(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + responseType);
            commonHelper.invisibleProgressBarOnly(progressBar);
        }
    }

    /**
     * @param response Video list response
     */
    public void displayAutoSearch(String response) {
        Log.e("displayAutoSearch", "autosearch");
        try {
            ObjectMapper mapper = new ObjectMapper();
            autoSearch = mapper.readValue(response, AutoSearch.class);
            // If readValue throws, the assignment never happens and autoSearch keeps its previous
            // value, possibly null.
            autoSearch.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Below method to parse category response return from server into a list of subcategory models.
     *
     * @param requestType   This represent particular request name for making particular web service api call eg. for category request name is category etc.
     * @param responseType  network response body to parse.
     * @param networkStatus this status represent network calling status.
     *                      true represent network calling successfully and false represent network calling failed!!
     */
    private void parseCategoryResponse(String requestType, String responseType,
                                       boolean networkStatus,
                                       ArrayList<CommonModel> commonModelArrayList) {

        List<CategoryModel> categoryModelList = new ArrayList<CategoryModel>();

        try {
            // Any JSONException from here on, including one from a single bad entry, drops
            // everything parsed so far and ends in the catch block.
            JSONObject jsonObjectOne = new JSONObject(responseType);
            String responseStatus = jsonObjectOne.getString("responseStatus");//Response status

            // Only this exact status string is parsed. Any other value leaves the list empty and
            // shows no message.
            if (responseStatus.equals("Sucess")) {
                JSONArray jsonArrayOne = jsonObjectOne.getJSONArray("response");

                for (int i = 0; i < jsonArrayOne.length(); i++) {

                    JSONObject jsonObjectTwo = jsonArrayOne.getJSONObject(i);
                    //id
                    jsonObjectTwo.getString("id");
                    //vc_name / category name
                    jsonObjectTwo.getString("vc_name");
                    //category img url
                    jsonObjectTwo.getString("img");
                    jsonObjectTwo.getString("type");
                    jsonObjectTwo.getString("parant_id");
                    jsonObjectTwo.getString("added_on");
                    jsonObjectTwo.getString("updated_on");
                    jsonObjectTwo.getString("status");


                    // Only subcategories become CategoryModel items; a top-level category with an
                    // empty subcategory array adds nothing.
                    JSONArray jsonArrayTwo = jsonObjectTwo.getJSONArray("subcategory");

                    for (int j = 0; j < jsonArrayTwo.length(); j++) {
                        JSONObject jsonObjectThree = jsonArrayTwo.getJSONObject(j);
                        //category id
                        jsonObjectThree.getString("id");
                        //category name  
                        String sbVc_name = jsonObjectThree.getString("vc_name");
                        //category img url
                        String sbImg = jsonObjectThree.getString("img");
                        jsonObjectThree.getString("type");
                        jsonObjectThree.getString("parant_id");
                        jsonObjectThree.getString("added_on");
                        jsonObjectThree.getString("updated_on");
                        jsonObjectThree.getString("status");

                        CategoryModel categoryModel = new CategoryModel();
                        categoryModel.setCategoryName(sbVc_name);
                        categoryModel.setCategoryImageUrl(sbImg);
                        categoryModelList.add(categoryModel);

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + responseType);
            Toast.makeText(getActivity(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Method call for updating category adapter data and after that update category ui.
     * Also show error or alert message if category size is zero
     *
     * @param drawer_subArrList list of subcategory items
     */
    private void updateUi(List<Drawer_subArr> drawer_subArrList) {
        if (categoryAdapter != null) {
            categoryAdapter.refreshData(drawer_subArrList);
            // An empty list shows the alert text instead of an empty grid.
            if (drawer_subArrList.size() == 0) {
                txtCategoryEmptyAlert.setVisibility(View.VISIBLE);

            } else {
                txtCategoryEmptyAlert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param newText: this string is query for search from search view item
     * @return video titles from the auto search response that contain the query
     */
    public String[] getStringFromArray(String newText) {
        // If anything below throws, for example autoSearch still being null, the caller gets this
        // one-element array holding null.
        String[] filterV = new String[1];
        try {
            List<String> allVideoString = new ArrayList<String>(Arrays.asList(autoSearch.getResponse()));
            ArrayList<String> filterString = new ArrayList<String>();

            for (String curVal : allVideoString) {
                // Case-insensitive substring match; an empty query matches every title.
                if (curVal.toUpperCase().contains(newText.toUpperCase())) {
                    filterString.add(curVal);
                    printLogMessage("filter value " + curVal);
                }
            }
            // Sized exactly, so toArray fills and returns this same array.
            filterV = new String[filterString.size()];
            filterV = filterString.toArray(filterV);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filterV;
    }

    public static Menu menucate;

    /**
     * The body is empty, so every message passed here is dropped.
     */
    private void printLogMessage(String logData) {
    }

    /**
     * The first argument is stored under CATEGORYDATA and must be the JSON array that
     * getCategoryDetailFromDrawerActivity parses. The title is not read; the menu type chooses the
     * screen a tile opens (CategoryAdapter).
     */
    public static CategoryFragment newInstance(String categoryData, String title, String menutype) {
        CategoryFragment myFragment = new CategoryFragment();

        Bundle args = new Bundle();
        args.putString(CATEGORYDATA, categoryData);
        args.putString(CATEGORYTITLE, title);
        args.putString(CATEGORYMENUTYPE, menutype);
        myFragment.setArguments(args);

        return myFragment;
    }


}
