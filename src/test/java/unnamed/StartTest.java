/*
 * Checks startup: state 0 while the loading bar fills, state 1 on the frame that fills it, the
 * first sound playing one frame later, then select reaching menu state 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest
{
    @Test
    public void loadingBarThenIntroThenSelectOpensTheMenu()
    {
        Harness h = Harness.start();
        assertSame(h.midlet.mainCanvas, h.current());
        assertEquals(0, Harness.state());
        // The bar grows by 6 a frame up to its 120-pixel width.
        int frames = (120 - h.midlet.mainCanvas.loadingW) / 6;
        // Stopping one frame short proves the switch comes on the last frame.
        h.frames(frames - 1);
        assertEquals(0, Harness.state());
        h.frames(1);
        assertEquals(1, Harness.state());
        h.frames(1);
        assertEquals(Player.STARTED, h.midlet.sounds[0].getState());
        h.press(-5);
        assertEquals(2, Harness.state());
    }
}
