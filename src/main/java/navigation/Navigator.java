/*
 * Holds the running MIDlet in a static field and switches the display: show sets a screen only
 * when it differs from the current one, and go ends the program through that MIDlet.
 */
package navigation;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

// Switches between the game's screens; go(4) leaves the program.
public final class Navigator
{
    // The running MIDlet, which go(4) destroys.
    public static MIDlet midlet;

    // Showing the screen already shown changes nothing, as on the phone; the host would hide, show
    // and repaint it again, and a screen that shows itself on every paint would never settle.
    public static void show(Display display, Displayable d)
    {
        if (display.getCurrent() != d)
            display.setCurrent(d);
    }

    /**
     * Only 4 has an effect and every other value returns at once. go(4) needs midlet set first,
     * which startApp does.
     */
    public static void go(int screen)
    {
        // 4 is the exit: the MIDlet tells the host it is destroyed and the program ends.
        if (screen == 4)
            midlet.notifyDestroyed();
    }
}
