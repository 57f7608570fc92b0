/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only the member this
 * game uses. The manipulation turns the image counter-clockwise by 90 or 270 degrees, done with
 * MIDP 2.0's drawRegion, whose rotations turn clockwise.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectGraphics
{
    private final Graphics g;

    DirectGraphics(Graphics g)
    {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation)
    {
        // Anything but 90, even 0 or a flip, turns 270 degrees here; Nokia's honours each.
        int transform = manipulation == 90 ? Sprite.TRANS_ROT270 : Sprite.TRANS_ROT90;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
