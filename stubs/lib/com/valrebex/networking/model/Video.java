// Stand-in for the video network client's Video model, which no registry here serves: a type only
// (the element of VideoList).
package com.valrebex.networking.model;

import java.io.Serializable;

public class Video implements Serializable {
}
