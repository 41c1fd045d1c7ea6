package com.syvatro.photocreator.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.syvatro.photocreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalActivityTest {

    /** Writes a small PNG into dir; the gallery tests use it too. */
    public static File png(File dir) throws Exception {
        File file = new File(dir, "edit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private FinalActivity open(File image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class).putExtra("data", image.getPath());
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    private Intent share(FinalActivity screen, int button) {
        screen.findViewById(button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTheImageUnderItsTitle() throws Exception {
        FinalActivity screen = open(png(Environment.getExternalStorageDirectory()));
        assertEquals("Share Your Love", screen.getSupportActionBar().getTitle());
        ImageView image = screen.findViewById(R.id.img_rslt);
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void sharesTheFileToTheChosenAppOrAnyApp() throws Exception {
        File image = png(Environment.getExternalStorageDirectory());
        FinalActivity screen = open(image);
        Intent send = share(screen, R.id.ic_wapp);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.syvatro.photocreator.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + image.getName()));
        assertEquals("via:-#Photo Creator\nhttps://play.google.com/store/apps/details?id=com.syvatro.photocreator",
                send.getStringExtra(Intent.EXTRA_TEXT));

        assertNull(share(screen, R.id.ic_more).getPackage());
    }

    @Test
    public void aFileOutsideTheProviderPathsStartsNoChooser() throws Exception {
        FinalActivity screen = open(png(RuntimeEnvironment.getApplication().getFilesDir()));
        assertNull(share(screen, R.id.icTwitter));
    }

    @Test
    public void theUpArrowGoesBack() throws Exception {
        FinalActivity screen = open(png(Environment.getExternalStorageDirectory()));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
