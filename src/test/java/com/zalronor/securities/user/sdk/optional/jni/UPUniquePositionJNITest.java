package com.zalronor.securities.user.sdk.optional.jni;

import android.app.Application;

import com.zalronor.securities.user.sdk.optional.data.PositionKeyFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Position keys of the watchlist, kept by the native library HKUniquePosition (stubs/native):
 * keys made before, after and between others sort where they were put.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPUniquePositionJNITest {

    private static String key(String code) {
        return PositionKeyFormatter.format("1", "0", code, "10086");
    }

    private static final Comparator<String> ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            return UPUniquePositionJNI.comparePositions(a, b);
        }
    };

    @Test
    public void stocksAddedOnTopKeepTheOrderOfAdding() {
        // OptionalStockManager: the first stock gets the initial key, each later one a key before the last
        List<String> added = new ArrayList<>();
        String position = UPUniquePositionJNI.a(key("600000"));
        added.add(position);
        for (int i = 1; i < 40; i++) {
            position = UPUniquePositionJNI.a(position, key(String.valueOf(600000 + i)));
            added.add(position);
        }
        List<String> sorted = new ArrayList<>(added);
        Collections.sort(sorted, ORDER);
        Collections.reverse(added);
        assertEquals(added, sorted);
    }

    @Test
    public void itemMovedBetweenNeighboursSortsBetweenThemEveryTime() {
        String low = UPUniquePositionJNI.a(key("00700"));
        String high = UPUniquePositionJNI.b(low, key("00005"));
        assertTrue(UPUniquePositionJNI.comparePositions(low, high) < 0);
        // drag a row again and again into the gap just above the low neighbour
        for (int i = 0; i < 30; i++) {
            String mid = UPUniquePositionJNI.extractBetween(low, high, key("0" + (1000 + i)));
            assertTrue(mid + " after " + low, UPUniquePositionJNI.comparePositions(low, mid) < 0);
            assertTrue(mid + " before " + high, UPUniquePositionJNI.comparePositions(mid, high) < 0);
            high = mid;
        }
        // the neighbours may be given in either order
        String mid = UPUniquePositionJNI.extractBetween(high, low, key("09999"));
        assertTrue(UPUniquePositionJNI.comparePositions(low, mid) < 0 && UPUniquePositionJNI.comparePositions(mid, high) < 0);
    }

    @Test
    public void equalAndEmptyKeys() {
        String p = UPUniquePositionJNI.computeInitialPosition(key("00700"));
        assertEquals(0, UPUniquePositionJNI.comparePositions(p, p));
        // an empty key sorts after any key
        assertEquals(1, UPUniquePositionJNI.comparePositions("", p));
        assertEquals(-1, UPUniquePositionJNI.comparePositions(p, null));
        // no key from an empty unique part, and nothing native is asked
        assertEquals("", UPUniquePositionJNI.computeInitialPosition(""));
        // two devices that start from the same order: the unique part decides, both ways alike
        String other = UPUniquePositionJNI.computeInitialPosition(key("00005"));
        assertNotEquals(p, other);
        assertEquals(-UPUniquePositionJNI.comparePositions(p, other), UPUniquePositionJNI.comparePositions(other, p));
    }
}
