/*
 * Starts UPAPIDemoActivity under Robolectric with a plain Application in place of the app's own,
 * then checks that its title view shows the title string resource and that the activity has not
 * begun finishing.
 */
package com.velrodor.demo;

import android.app.Application;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The API demo activity opens with its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPAPIDemoActivityTest {

    @Test
    public void demoActivityOpens() {
        // setup() takes the activity through create, start and resume before the view is looked
        // up.
        UPAPIDemoActivity activity = Robolectric.buildActivity(UPAPIDemoActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.up_demo_title);
        assertEquals(activity.getString(R.string.up_demo_title), title.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
