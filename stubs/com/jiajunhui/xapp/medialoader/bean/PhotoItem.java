// Stand-in for the MediaLoader library's beans (com.jiajunhui.xapp.medialoader), which no registry here serves.

package com.jiajunhui.xapp.medialoader.bean;

/** One photo on the device, by its file path. */
public class PhotoItem {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
