package com.syvatro.photocreator.Gallery.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jiajunhui.xapp.medialoader.bean.PhotoFolder;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;
import com.syvatro.photocreator.R;
import com.syvatro.photocreator.activities.FinalActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicked = new ArrayList<>();

    private String png() throws Exception {
        return FinalActivityTest.png(activity.getCacheDir()).getPath();
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void folderRowsShowNameCountAndReportTaps() throws Exception {
        List<PhotoItem> photos = Arrays.asList(new PhotoItem(png()), new PhotoItem(png()));
        RecyclerView list = show(new FolderListAdapter(activity, Arrays.asList(
                new PhotoFolder("Camera", photos), new PhotoFolder("Empty", Collections.emptyList()))) {
            @Override
            public void onClickItem(int position) {
                clicked.add(position);
            }
        });
        assertEquals("Camera", text(list, 0, R.id.tv_folder));
        assertEquals("2", text(list, 0, R.id.tv_folder2));
        assertEquals("Empty", text(list, 1, R.id.tv_folder));
        assertEquals("0", text(list, 1, R.id.tv_folder2));
        list.getChildAt(1).findViewById(R.id.lyout_image).performClick();
        assertEquals(Collections.singletonList(1), clicked);
    }

    @Test
    public void photoCellsReportTaps() throws Exception {
        RecyclerView grid = show(new PhotosListAdapter(activity, Arrays.asList(new PhotoItem(png()), new PhotoItem(png()))) {
            @Override
            public void onClickItem(int position) {
                clicked.add(position);
            }
        });
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(1), clicked);
    }

    private Bitmap imageOfPage(PagerAdapteMyEdites adapter, ViewPager pager, int position) {
        View page = (View) adapter.instantiateItem(pager, position);
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_view)).getDrawable()).getBitmap();
    }

    @Test
    public void savedEditsPagesShowTheirImages() throws Exception {
        ViewPager pager = new ViewPager(activity);
        PagerAdapteMyEdites adapter = new PagerAdapteMyEdites(activity, new ArrayList<>(Arrays.asList(png(), "/no/such.png")));
        pager.setAdapter(adapter);
        assertNotNull(imageOfPage(adapter, pager, 0));
        assertNull(imageOfPage(adapter, pager, 1));
    }
}
