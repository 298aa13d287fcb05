// Stand-in for the video network client's TvodItem model, which no registry here serves: a type
// only (the element of TvodList).
package com.valrebex.networking.model.tvod;

import java.io.Serializable;

public class TvodItem implements Serializable {
}
