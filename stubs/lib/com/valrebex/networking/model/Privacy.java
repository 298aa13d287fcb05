// Stand-in for the video network client's Privacy model, which no registry here serves: a type only
// (VideosPreference holds one).
package com.valrebex.networking.model;

import java.io.Serializable;

public class Privacy implements Serializable {
}
