/*
 * Holds one static list of photo items shared process-wide, null until assigned.
 */
package com.syvatro.photocreator.Gallery.Helper;

import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.List;

public class Constant {

    public static List<PhotoItem> photoItem;
}
