/*
 * Declares an empty class with no fields, methods or declared constructor.
 */
package com.lorvirex.motorsports.Model;

public class CommonModel {
}
