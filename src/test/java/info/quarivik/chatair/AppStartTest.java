/*
 * Checks under Robolectric that the manifest's application class is started, that its onCreate
 * stored the context, and that the id and flavor come from that subclass.
 */
package info.quarivik.chatair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndReportsItsIdAndFlavor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationLoaderImpl);
        // onCreate stores getApplicationContext(), and this asserts it is the very application
        // object.
        assertSame(RuntimeEnvironment.getApplication(), ApplicationLoader.applicationContext);
        assertEquals("info.quarivik.chatair", ApplicationLoader.getApplicationId());
        assertEquals("afat", ApplicationLoader.getFlavor());
    }
}
