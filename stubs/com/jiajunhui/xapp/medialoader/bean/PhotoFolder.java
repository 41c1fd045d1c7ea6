// Stand-in for the MediaLoader library's beans (com.jiajunhui.xapp.medialoader), which no registry here serves.

package com.jiajunhui.xapp.medialoader.bean;

import java.util.List;

/** A folder of photos: its name and the photos in it. */
public class PhotoFolder {
    private final String name;
    private final List<PhotoItem> items;

    public PhotoFolder(String name, List<PhotoItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<PhotoItem> getItems() {
        return items;
    }
}
