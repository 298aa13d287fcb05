/*
 * Holds one mutable static string, SEARCH_RESULT, initially "string".
 */
package com.lorvirex.motorsports.Utils;

public class Define {
    public static String SEARCH_RESULT = "string";
}
