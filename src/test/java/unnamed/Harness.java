/*
 * Wraps MicroEmulator for the tests. start boots the MIDlet headless on a 176 by 208 device, and
 * the constructor pauses the MIDlet's frame thread. Every press, release and painted frame is
 * followed by settle, so each step's effects are complete before a test reads the MIDlet's fields.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless mode in this process and drives its canvases as a
 * player does: keys in, frames painted onto an offscreen image. The MIDlet's own frame loop is
 * paused, so every frame is the test's; a screen change still gets the host's one repaint.
 */
final class Harness
{
    final THE_INFILTRATOR_N60 midlet;
    /**
     * The image matches the emulated device's size, so painted points match screen coordinates.
     */
    final Image screen = Image.createImage(176, 208);
    final Graphics g = screen.getGraphics();

    private Harness()
    {
        midlet = (THE_INFILTRATOR_N60)MIDletBridge.getCurrentMIDlet();
        // pauseApp clears frames, so only frames() advances the game. settle then lets the startup
        // events finish.
        midlet.pauseApp();
        settle();
    }

    // A new emulator with an empty record store; extra arguments go before the MIDlet's class.
    static Harness start(String... extra)
    {
        // The arguments are the five base ones, then the extras, then the class name; one extra
        // makes seven in all.
        String args[] = new String[6 + extra.length];
        String base[] = { "--appclassloader", "system", "--resizableDevice", "176", "208" };
        System.arraycopy(base, 0, args, 0, 5);
        System.arraycopy(extra, 0, args, 5, extra.length);
        args[args.length - 1] = THE_INFILTRATOR_N60.class.getName();
        Headless.main(args);
        return new Harness();
    }

    // The MIDlet started again in the same emulator, on the same record store.
    static Harness restart()
    {
        ((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return new Harness();
    }

    // Waits until the host has handled every event queued so far, while the MIDlet runs.
    void settle()
    {
        // Once the MIDlet has exited there is nothing left to wait for, so this returns at once.
        if (MIDletBridge.getCurrentMIDlet() != midlet)
            return;
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the latch opens only once they are
        // handled.
        midlet.display.callSerially(new Runnable() {
            public void run()
            {
                done.countDown();
            }
        });
        try
        {
            done.await();
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    Displayable current()
    {
        return midlet.display.getCurrent();
    }

    void press(int key)
    {
        // Keys go to the game screen only while it is current; any other screen, forms included,
        // passes them to the main canvas.
        if (current() == midlet.gameScreen)
            midlet.gameScreen.keyPressed(key);
        else
            midlet.mainCanvas.keyPressed(key);
        settle();
    }

    void release(int key)
    {
        // Releases always go to the game screen.
        midlet.gameScreen.keyReleased(key);
        settle();
    }

    // Paints n frames of the canvas on screen.
    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            if (current() == midlet.gameScreen)
                midlet.gameScreen.paint(g);
            else
                midlet.mainCanvas.paint(g);
            settle();
        }
    }

    // The colour of the last painted frame at this point.
    int pixel(int x, int y)
    {
        int rgb[] = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, leaving 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    static int state()
    {
        return THE_INFILTRATOR_N60.screenState;
    }

    // Through the loading bar and the intro to the main menu.
    static Harness menu(String... extra)
    {
        return start(extra).toMenu();
    }

    Harness toMenu()
    {
        // State 0 is loading, so frames are painted until it moves on; then select passes the
        // intro.
        while (state() == 0)
            frames(1);
        press(-5);
        return this;
    }

    // From the main menu: Start Game, past the story, level list row, on to the level's intro.
    Harness level(int row)
    {
        // The first select opens Start Game and the second leaves the story; each down press moves
        // one row in the level list.
        press(-5);
        press(-5);
        for (int i = 0; i < row; i++)
            press(-2);
        press(-5);
        return this;
    }

    // Scrolls the map so the player's sprite stands at this point of the map.
    void place(int mapX, int mapY)
    {
        GameScreen s = midlet.gameScreen;
        // The sprite stands at map point plus scroll, so scroll is sprite minus map point: with
        // playerX 88 and mapX 100, scrollX is -12.
        s.scrollX = s.playerX - mapX;
        s.scrollY = s.playerY - mapY;
    }
}
