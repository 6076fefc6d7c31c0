/*
 * Builds custom widgets directly in throwaway activities and checks them without a real screen.
 * Drawing goes to bitmaps through Robolectric's native graphics, time moves through the paused
 * main looper, and background image loading is waited on by repeated idling. The drawn helper
 * measures, lays out and paints a view tree at an exact size.
 */
package com.tencent.PmdCampus.comm.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.PmdCampus.AppHost;
import com.tencent.igame.widget.loading.PursueMaterialLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The custom widgets that no screen's layout holds yet, built as a layout builds them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private static Bitmap drawn(View root, int width, int height) {
        // EXACTLY specs force the given size, so the layout and the bitmap match pixel for pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    @Test
    public void albumLayoutWithoutABackgroundDrawsItsDivider() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        root.addView(new AlbumRelativeLayout(a, null));
        float density = a.getResources().getDisplayMetrics().density;
        // Checks one pixel 16 dp from the left in row 250 of the 300-pixel root: at density 1 that
        // is column 16, at density 2 column 32. A fresh ARGB_8888 bitmap is all zero, so a
        // non-zero pixel means the layout painted there.
        assertNotEquals(0, drawn(root, 200, 300).getPixel((int) (16 * density), 250));
    }

    @Test
    public void overScrollViewPagerIsInflated() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // createView with a null prefix takes the full class name, the path an inflater follows
        // for a fully qualified tag.
        assertNotNull(LayoutInflater.from(a).createView(OverScrollViewPager.class.getName(), null, Robolectric.buildAttributeSet().build()));
    }

    @Test
    public void rotateAbleViewLoadsAnImageSetBeforeItsFirstLayout() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setImageUrl runs before the view has any size.
        RotateAbleView view = new RotateAbleView(a, null);
        view.setImageUrl(picture.getPath());
        FrameLayout root = new FrameLayout(a);
        root.addView(view, new FrameLayout.LayoutParams(64, 64));
        a.setContentView(root);
        // Each AppHost.idle sleeps between looper passes, so up to 20 rounds give the load real
        // time to finish; the loop stops as soon as the bitmap appears.
        for (int i = 0; i < 20 && view.mDefaultBitmap == null; i++) {
            AppHost.idle();
        }
        assertNotNull(view.mDefaultBitmap);
    }

    /** A layout that gives the view a theme, as a layout may give any view. */
    @Test
    public void rotateAbleViewWithAThemeIsBuilt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(new RotateAbleView(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.theme, "@android:style/Theme.Material").build()));
    }

    @Test
    public void rotateAbleViewWithoutABackgroundIsDrawn() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        root.addView(new RotateAbleView(a, null));
        // Drawing must finish without throwing; the bitmap itself is always non-null.
        assertNotNull(drawn(root, 64, 64));
    }

    /** The pursue loading dots stop once their view is taken off the screen, and move again when it is put back. */
    @Test
    public void pursueLoaderStopsWhileDetached() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        // One-element array because the anonymous class can only capture effectively final locals.
        int[] frames = {0};
        PursueMaterialLoader loader = new PursueMaterialLoader(a) {
            @Override
            public void invalidate() {
                frames[0]++;
                super.invalidate();
            }
        };
        root.addView(loader, new FrameLayout.LayoutParams(400, 10));
        // Five seconds attached lets the animation start and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        root.removeView(loader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the pass under way ends
        // Counting restarts only after the detached view's last pass has ended.
        frames[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, frames[0]);
        root.addView(loader, new FrameLayout.LayoutParams(400, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reattaching must restart the animation within two seconds.
        assertNotEquals(0, frames[0]);
    }
}
