// Stand-in for the wkvideoplayer library, which no registry here serves: the shared list of the
// DLNA renderers found on the network. Nothing searches for renderers here, so it stays empty.
package com.android.tedcoder.wkvideoplayer.dlna.engine;

import java.util.ArrayList;
import java.util.List;

public class DLNAContainer {

    private static final DLNAContainer INSTANCE = new DLNAContainer();
    private final List<Object> mDevices = new ArrayList<>();

    public static DLNAContainer getInstance() {
        return INSTANCE;
    }

    public void clear() {
        mDevices.clear();
    }
}
