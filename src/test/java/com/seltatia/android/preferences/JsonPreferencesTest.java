/*
 * Checks that JsonPreferences round-trips an object and a list of strings as JSON and returns null
 * for a missing key. Also checks that it removes a stored value it can't parse from the shared
 * preferences file named Prisma.
 */
package com.seltatia.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.squareup.moshi.Moshi;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPreferencesTest {

    /**
     * Public and static, with public fields and a default constructor, so Moshi's reflective
     * adapter can build and fill it.
     */
    public static class Point {
        public int x;
        public int y;
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final JsonPreferences preferences = new JsonPreferences(context, new Moshi.Builder().build());

    @Test
    public void objectsAndListsRoundTripThroughJson() {
        Point point = new Point();
        point.x = 3;
        point.y = 4;
        preferences.putObject("point", point, Point.class);
        preferences.putList("names", Arrays.asList("a", "b"), String.class);

        assertEquals(4, preferences.getObject("point", Point.class).y);
        assertEquals(Arrays.asList("a", "b"), preferences.getList("names", String.class));
        assertNull(preferences.getObject("absent", Point.class));
    }

    @Test
    public void anUnreadableStoredValueIsDropped() {
        // Written straight into the file under the key getObject reads, bypassing putObject.
        context.getSharedPreferences("Prisma", Context.MODE_PRIVATE).edit().putString("point", "{not json").commit();

        assertNull(preferences.getObject("point", Point.class));
        // The unreadable entry is deleted, not only skipped.
        assertEquals(false, context.getSharedPreferences("Prisma", Context.MODE_PRIVATE).contains("point"));
    }
}
