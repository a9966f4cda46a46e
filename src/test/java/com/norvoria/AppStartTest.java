/*
 * Checks under Robolectric that the manifest's application class is MyApp, and that starting it
 * has filled the static session store, PIN preferences and sound pool.
 */
package com.norvoria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.transport.AppStateHolder;
import common.SecurePinStore;
import ui.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationStartsAndFillsItsStores() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(AppStateHolder.sessionStore);
        assertNotNull(SecurePinStore.prefs);
        assertNotNull(SoundPlayer.soundPool);
    }
}
