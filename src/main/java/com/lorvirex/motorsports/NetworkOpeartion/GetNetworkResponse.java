package com.lorvirex.motorsports.NetworkOpeartion;

import com.lorvirex.motorsports.Model.CommonModel;

import java.util.ArrayList;

public interface GetNetworkResponse {

    /**
     * networkStatus is true when serverResponse holds the response body, and false when it holds
     * the error text from MakeNetworkCall.
     */
    public void getResponseFromNetwork(String requestType,
                                       String serverResponse,
                                       boolean networkStatus,
                                       ArrayList<CommonModel> commonModelArrayList);
}
