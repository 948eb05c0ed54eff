/*
 * Opens an advisor's detail from the home, moves its pager to page 4 where viewpoints are listed,
 * and taps a viewpoint image to start UPImgShowActivity. The viewer's counter text, index over
 * image count, shows which image is current. The first test also waits until every page shows its
 * image with the failure view hidden, then closes the viewer with its back button. The second
 * checks the index when a viewpoint lacks its first image.
 */
package com.velrodor.upadv.image;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.advisor.activity.UPAdvisorDetailActivity;
import com.velrodor.upadv.base.view.photodraweeview.PhotoDraweeView;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.velrodor.upadv.image.activity.UPImgShowActivity;
import com.zalronor.securities.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * An image of an advisor's viewpoint opens the image viewer on that image, paging through the
 * viewpoint's images, each shown from the stand-in (not the failure view); back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UPImgShowActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    @Test
    public void viewpointImagesOpenInTheViewer() {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.clickText(home, R.id.up_advisor_item_main_view, "王立投顾");
        UPAdvisorDetailActivity detail = app.next(UPAdvisorDetailActivity.class, 10000);
        ((ViewPager) detail.findViewById(R.id.up_adv_id_vp)).setCurrentItem(4);
        AppRunner.waitForTexts(detail, 20000, "年末资金回流");

        // img2 is the second of two images, so the viewer starts at 2/2.
        AppRunner.tap(detail.findViewById(R.id.up_advisor_point_img2));
        UPImgShowActivity viewer = app.next(UPImgShowActivity.class, 10000);
        AppRunner.waitForTexts(viewer, 5000, "2/2");
        final ViewPager pages = viewer.findViewById(R.id.up_adv_pager);
        // Passes only when the pager holds exactly two pages and each has its failure view gone
        // and an image in its drawee; each page's check is ANDed into shown.
        AppRunner.waitFor("both images shown", 20000, () -> {
            boolean shown = pages.getChildCount() == 2;
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                shown &= page.findViewById(R.id.up_fail_view).getVisibility() == View.GONE
                        && ((PhotoDraweeView) page.findViewById(R.id.image)).getHierarchy().hasImage();
            }
            return shown;
        });
        ((ViewPager) viewer.findViewById(R.id.up_adv_pager)).setCurrentItem(0);
        AppRunner.waitForTexts(viewer, 5000, "1/2");

        AppRunner.tap(viewer.findViewById(R.id.up_back_iv));
        // isFinishing is true once the back button has called finish().
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aViewpointWithoutAFirstImageOpensTheTappedOne() {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.waitForTexts(home, 30000, "李明投顾");
        // Waiting for the name first makes sure the advisor list is filled before clickText
        // searches it.
        AppRunner.clickText(home, R.id.up_advisor_item_main_view, "李明投顾");
        UPAdvisorDetailActivity detail = app.next(UPAdvisorDetailActivity.class, 10000);
        ((ViewPager) detail.findViewById(R.id.up_adv_id_vp)).setCurrentItem(4);
        AppRunner.waitForTexts(detail, 20000, "科技股财报季来临");

        // the viewpoint has only its second and third images: the third is the last of two
        AppRunner.tap(AppRunner.find(detail, R.id.up_advisor_point_img3));
        UPImgShowActivity viewer = app.next(UPImgShowActivity.class, 10000);
        AppRunner.waitForTexts(viewer, 5000, "2/2");
    }
}
