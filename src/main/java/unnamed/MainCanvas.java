/*
 * Draws the loading, intro, menu, level-select, score, instructions and about screens on a Nokia
 * full-screen canvas, and turns key presses into screen changes. The shared static
 * THE_INFILTRATOR_N60.screenState picks what paint draws. keyPressed and activateSelection change
 * it, and paint itself moves some states on, such as the loading bar and the continue handoff.
 * Once a level is chosen, control passes to game.gameScreen through Navigator.show, and menuMode 2
 * records that handoff. The top score table lives in two six-slot arrays filled by loadScores from
 * one delimited string, with slot 5 holding the latest run.
 */
package unnamed;

import navigation.Navigator;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Extends FullCanvas, so the soft keys arrive in keyPressed as the negative codes -6 and -7 rather
 * than being taken by commands.
 */
public final class MainCanvas extends FullCanvas
{

    /**
     * Upper bound of selection on the level menu: up and down wrap selection within 0 to
     * nrOfOptions inclusive.
     */
    public int nrOfOptions;
    public Image loadingImage;
    public Image introImage;
    public Image arrowImage;
    public Image logoImage;
    public Image gameOverImage;
    public Image menuImage;
    public Image buttonImage;
    public Image selectedButtonImage;
    public Image pressKeyImage;
    public int tickCount;
    /**
     * First visible line of the wrapped intro text. The up and down keys move it by one,
     * drawScrollableList clamps it back into range, and a level start resets it to 0.
     */
    public int scrollOffset;
    public byte text_head;
    /**
     * Width in pixels of the red loading bar. Being a byte, it stays below its limit of 127 only
     * because it is reset on reaching 120.
     */
    public byte loadingW;
    /**
     * While true, fire and the navigation keys do nothing and the intro sound is not started.
     */
    public boolean mMI;
    /**
     * submitScore is set true when the player picks the submit paths and false on declining;
     * canContinue switches state 20 from the intro text to a direct return to the game screen.
     */
    public boolean submitScore, canContinue;
    /**
     * Slots 0 to 4 form the ranked table drawn in state 23; slot 5 holds the latest run. Both
     * arrays must keep six entries, since loadScores and the score check index them directly.
     */
    public String highScoreNames[];
    public int highScores[];
    /**
     * Row order fixes which state each row opens (20 + row). Entries 0 and 2 are relabeled at run
     * time, and code compares those labels as strings.
     */
    public String menuItems[];
    public String levels[];
    public Vector textList;
    public THE_INFILTRATOR_N60 game;
    public String storyText;
    /**
     * selectedIndex is the highlighted main-menu row, selection the highlighted level row;
     * menuMode 0 means menu screens draw, 2 means a level has been handed to the game screen.
     */
    public int selectedIndex, menuMode, selection;

    /**
     * Sets the fixed texts and score defaults before any image loads, so those stay usable even if
     * an image fails.
     */
    public MainCanvas(THE_INFILTRATOR_N60 game)
    {
        levels = new String[3];
        levels[0] = "The Uranium House";
        levels[1] = "The Laboratory";
        levels[2] = "The Core";
        storyText = "Late 2005,the nuclear standoff in North Korea is coming to a boil. Satellite images show work at the nuclear site at Yongbyon continues unabated. If unchecked,this 50 mega-watt nuclear reactor is capable of producing enough plutonium each year to create a dozen nuclear weapons. The UDC(United Defence Council) has been convened and has decided to infiltrate the Yongbyon complex with a simple mission... Find the nuclear core and DESTROY...";
        highScoreNames = new String[] {
            "A", "B", "C", "D", "E", "F"
        };
        highScores = new int[] {
            0, 0, 0, 0, 0, 0
        };
        menuItems = new String[] {
            "Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Examplesoft", "Exit"
        };
        this.game = game;
        // All images load in one try block: if one fails, it and every image after it stay null
        // and only the stack trace is printed.
        try
        {
            textList = new Vector();
            introImage = Image.createImage("/intro.png");
            menuImage = Image.createImage("/menu.png");
            logoImage = Image.createImage("/M.png");
            gameOverImage = Image.createImage("/gameover.png");
            loadingImage = Image.createImage("/loading.gif");
            arrowImage = Image.createImage("/arrowr.png");
            pressKeyImage = Image.createImage("/p.png");
            buttonImage = Image.createImage("/btns2.png");
            selectedButtonImage = Image.createImage("/btns3.png");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Draws one frame for the current screenState. States 0, 15 and 20 also change shared state
     * while painting, so how often paint runs sets their pace.
     */
    public final void paint(Graphics g)
    {
        g.setFont(game.fontSmall);
        switch (THE_INFILTRATOR_N60.screenState)
        {
            default:
                return;

            case 0:
                loadingW++;
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                // Anchor 3 is HCENTER | VCENTER, so the image is centred on the screen middle.
                g.drawImage(loadingImage, game.screenWidth / 2, game.screenHeight / 2, 3);
                g.setColor(255, 255, 255);
                g.fillRect(game.screenWidth / 2 - 60, game.screenHeight - 20, 120, 10);
                g.setColor(255, 0, 0);
                // With the increment above, loadingW grows by 6 per paint: 6, 12, and so on up to
                // 120 on the twentieth paint, which fills the 120-pixel frame.
                loadingW += 5;
                g.fillRect(game.screenWidth / 2 - 60, game.screenHeight - 20, loadingW, 10);
                g.setColor(0, 0, 0);
                g.drawRect(game.screenWidth / 2 - 60, game.screenHeight - 20, 120, 10);
                g.setColor(0xffffff);
                g.setFont(game.fontLarge);
                // Resetting to 0 lets a later return to state 0 start with an empty bar.
                if (loadingW >= 120)
                {
                    loadingW = 0;
                    THE_INFILTRATOR_N60.screenState = 1;
                }
                return;

            case 1:
                loadingW++;
                // playSound is called on each paint that meets all four conditions: the player is
                // not closed, soundOff is 0, mMI is false and text_head is not 15.
                if (game.sounds[0].getState() != Player.CLOSED && !mMI && game.soundOff == 0 && text_head != 15)
                {
                    game.playSound(0);
                }
                // Anchor 20 is TOP | LEFT, so the full-screen image is placed from the corner.
                g.drawImage(introImage, 0, 0, 20);
                g.setColor(0, 0, 0);
                g.fillRect(game.screenWidth / 2 - 52, game.screenHeight - 17, 104, 12);
                g.drawImage(pressKeyImage, game.screenWidth / 2, game.screenHeight - 15, 17);
                return;

            case 2:
                // Main Menu
                try
                {
                    // Stops the intro sound on each menu paint. The empty catch also absorbs the
                    // call once state 20 has closed sounds[0] and set it to null.
                    game.sounds[0].stop();
                }
                catch (Exception ignored) { }
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(menuImage, 0, 0, 20);
                // Rows sit 25 pixels apart from screenHeight / 6 - 8, with the label 5 pixels
                // lower. On a 208-pixel-high screen that is 26 for row 0 and 176 for row 6.
                for (int j = 0; j < menuItems.length; j++)
                {
                    if (j == selectedIndex)
                    {
                        g.drawImage(selectedButtonImage, game.screenWidth / 2, game.screenHeight / 6 - 8 + j * 25, 17);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.setColor(255, 255, 255);
                    }
                    else
                    {
                        g.drawImage(buttonImage, game.screenWidth / 2, game.screenHeight / 6 - 8 + j * 25, 17);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.setColor(60, 60, 60);
                    }
                    g.drawString(menuItems[j], game.screenWidth / 2, game.screenHeight / 6 - 3 + j * 25, 17);
                }
                return;

            // Level select: drawMenu lists the three level names and highlights the row at
            // selection.
            case 3:
                g.drawImage(menuImage, 0, 0, 20);
                g.setFont(game.fontTitle);
                drawMenu(g, levels, selection);
                return;

            case 10:
                // Anchor 17 is TOP | HCENTER, centring the image horizontally at the top edge; the
                // fire key moves this screen to state 13.
                g.drawImage(gameOverImage, game.screenWidth / 2, 0, 17);
                g.setColor(0, 0, 0);
                g.fillRect(game.screenWidth / 2 - 52, game.screenHeight - 20, 104, 12);
                g.drawImage(pressKeyImage, game.screenWidth / 2, game.screenHeight - 18, 17);
                return;

            // Submit prompt. It breaks rather than returns, so the frame ends at the
            // Navigator.show call after the switch.
            case 13:
                g.setColor(0xffffff);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.setColor(0, 0, 0);
                g.setFont(game.fontSmall);
                g.drawString("Submit your score to", game.screenWidth / 2, game.screenHeight / 2 - 60, 17);
                g.drawString("compete with gamers", game.screenWidth / 2, game.screenHeight / 2 - 45, 17);
                g.drawString("all round the globe.", game.screenWidth / 2, game.screenHeight / 2 - 30, 17);
                g.drawString("(This feature will", game.screenWidth / 2, game.screenHeight / 2 - 15, 17);
                g.drawString("depend on carrier", game.screenWidth / 2, game.screenHeight / 2, 17);
                g.drawString("networks and handset", game.screenWidth / 2, game.screenHeight / 2 + 15, 17);
                g.drawString("compatibility.)", game.screenWidth / 2, game.screenHeight / 2 + 30, 17);
                // Yes sits over the left soft key (-6, submit) and No over the right (-7,
                // decline), matching keyPressed.
                g.drawString("Yes", 5, game.screenHeight - 12, 20);
                g.drawString("No", game.screenWidth - 15, game.screenHeight - 12, 20);
                break;

            case 15:
                // Relabels the first row "Continue" and sets canContinue, so choosing it again
                // skips the intro text and goes straight to the game screen through case 20.
                menuItems[0] = "Continue";
                canContinue = true;
                THE_INFILTRATOR_N60.screenState = 2;
                menuMode = 0;
                break;

            case 20:
                if (!canContinue)
                {
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, 176, 208);
                    g.drawImage(logoImage, game.screenWidth / 2, 10, 17);
                    g.setColor(0, 0, 0);
                    g.setColor(255, 255, 255);
                    g.setFont(game.fontSmall);
                    // The intro text is rewrapped on every paint. scrollOffset takes back the
                    // clamped offset, so repeated scroll key presses cannot push it out of range.
                    textList = wrapText(storyText);
                    game.scrollable = true;
                    scrollOffset = drawScrollableList(g, textList, 4, 103, 190, 14, scrollOffset);
                    g.drawImage(pressKeyImage, game.screenWidth / 2, game.screenHeight - 18, 17);
                    return;
                }
                // Reached only once canContinue is set. The intro player is closed and dropped
                // once before the game screen is shown, and menuMode 2 makes the fall-through into
                // case 23 draw nothing.
                menuMode = 2;
                if (game.sounds[0] != null)
                {
                    game.sounds[0].close();
                    game.sounds[0] = null;
                    System.gc();
                }
                Navigator.show(game.display, game.gameScreen);
                // falls through

            case 23:
                // Drawn only when menuMode is 0; arriving through case 20 with menuMode 2 returns
                // at once.
                if (menuMode == 0)
                {
                    g.drawImage(menuImage, 0, 0, 20);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.setColor(0);
                    g.setFont(game.fontTitle);
                    // A black copy 1 pixel right and 2 pixels above the red title gives it a
                    // shadow.
                    g.drawString("Top Score", game.screenWidth / 2 + 1, 28, 17);
                    g.setColor(0xff2200);
                    g.setFont(game.fontMedium);
                    g.drawString("Top Score", game.screenWidth / 2, 30, 17);
                    g.setColor(0xffffff);
                    g.drawRoundRect(10, 45, game.screenWidth - 20, game.screenHeight - 55, 30, 25);
                    // Table rows start at y 80 and step 22, giving 80, 102, 124, 146 and 168 for
                    // the five entries.
                    int i = 80;
                    g.drawString("TOP 5", 20, 55, 20);
                    g.drawString("Name", 55, 55, 20);
                    g.drawString("Score", 125, 55, 20);
                    // Draws highScores.length - 1 = 5 rows, so slot 5, which holds the latest run's
                    // score, is never listed.
                    for (int l = 0; l < highScores.length - 1; l++)
                    {
                        g.drawLine(10, i - 3, game.screenWidth - 10, i - 3);
                        g.drawString(String.valueOf(l + 1), 20, i + 3, 20);
                        g.drawString(highScoreNames[l], 55, i + 3, 20);
                        g.drawString(String.valueOf(highScores[l]), 125, i + 3, 20);
                        i += 22;
                    }

                }
                return;

            // Static page; fire or the left soft key returns to the menu through
            // activateSelection.
            case 21:
                g.drawImage(menuImage, 0, 0, 20);
                g.setColor(0xff0000);
                g.setFont(game.fontTitle);
                g.drawString("Instructions", game.screenWidth / 2, 24, 17);
                g.setColor(0xffffff);
                g.setFont(game.fontMedium);
                g.drawString("You can control the Infiltrator", game.screenWidth / 2, 40, 17);
                g.drawString("using the following keys", game.screenWidth / 2, 51, 17);
                g.setFont(game.fontSmall);
                g.drawString("Movements:", game.screenWidth / 2, 67, 17);
                g.drawString("UP/DOWN/LEFT/RIGHT", game.screenWidth / 2, 81, 17);
                g.drawString("Weapon Usage:", game.screenWidth / 2, 96, 17);
                g.drawString("FIRE/Key 5 - Shuriken", game.screenWidth / 2, 110, 17);
                g.drawString("Key 3 - Use Sword", game.screenWidth / 2, 124, 17);
                g.drawString("Activate the self-destruction", game.screenWidth / 2, 139, 17);
                g.drawString("control and kill all enemy soldiers", game.screenWidth / 2, 153, 17);
                g.drawString("before escaping through the", game.screenWidth / 2, 167, 17);
                g.drawString("trap door", game.screenWidth / 2, 181, 17);
                return;

            case 24:
                g.drawImage(menuImage, 0, 0, 20);
                g.setColor(0xff0000);
                g.setFont(game.fontTitle);
                g.drawString("Global Scorecard", game.screenWidth / 2, 25, 17);
                g.setColor(0xffffff);
                g.setFont(game.fontMedium);
                g.drawString("Retrieval of Global Scorecard", game.screenWidth / 2, game.screenHeight / 2 - 20, 17);
                g.drawString("will depend on carrier networks", game.screenWidth / 2, game.screenHeight / 2 - 5, 17);
                g.drawString("and handset compatibility", game.screenWidth / 2, game.screenHeight / 2 + 10, 17);
                // Anchor 24 is TOP | RIGHT. Back matches the right soft key (to state 2), and
                // Continue matches the left one (state 12 with scorecardNameForm in mode 1).
                g.drawString("Back", game.screenWidth - 2, game.screenHeight - 13, 24);
                g.drawString("Continue", 2, game.screenHeight - 13, 20);
                return;

            case 25:
                g.drawImage(menuImage, 0, 0, 20);
                g.setColor(0xff0000);
                g.setFont(game.fontTitle);
                g.drawString("About Examplesoft", game.screenWidth / 2, 30, 17);
                g.setColor(0xffffff);
                g.setFont(game.fontMedium);
                g.drawString("Did you know that Fugu", game.screenWidth / 2, game.screenHeight / 2 - 50, 17);
                g.drawString("is a fatal delicacy?", game.screenWidth / 2, game.screenHeight / 2 - 35, 17);
                g.drawString("Now experience the same", game.screenWidth / 2, game.screenHeight / 2 - 20, 17);
                g.drawString("heart pounding but yet", game.screenWidth / 2, game.screenHeight / 2 - 5, 17);
                g.drawString("deliciously prepared", game.screenWidth / 2, game.screenHeight / 2 + 10, 17);
                g.drawString("menu of games @", game.screenWidth / 2, game.screenHeight / 2 + 25, 17);
                g.drawString("www.examplesoft.example.", game.screenWidth / 2, game.screenHeight / 2 + 40, 17);
                g.drawString("What r u waiting for?", game.screenWidth / 2, game.screenHeight / 2 + 55, 17);
                g.drawString("Get Hooked!", game.screenWidth / 2, game.screenHeight / 2 + 70, 17);
                return;

            // Exit row: destroyApp(false) runs first, then Navigator.go(4).
            case 26:
                game.destroyApp(false);
                Navigator.go(4);
                return;
        }
        // Only cases that break rather than return reach this line, namely 13 and 15; it shows
        // this canvas on game.display again.
        Navigator.show(game.display, game.mainCanvas);
    }

    public final void tick()
    {
        // tickCount counts 0 to 100 and wraps to 0, one step per tick; every tick also repaints.
        tickCount = tickCount < 100 ? tickCount + 1 : 0;
        repaint();
    }

    /**
     * Maps a key to an action for the current screenState. The negative codes are the full-canvas
     * codes for the soft keys, fire and arrows, and the KEY_NUM codes share their branches.
     */
    public final void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
            case -7: // right soft key
                if (THE_INFILTRATOR_N60.screenState == 24)
                {
                    THE_INFILTRATOR_N60.screenState = 2;
                    return;
                }
                if (THE_INFILTRATOR_N60.screenState == 13)
                {
                    submitScore = false;
                    // Slot 5 takes the current run's score before it is compared against the five
                    // stored entries.
                    highScores[5] = game.gameScreen.totalScore;
                    // A lower score than every stored entry goes back to the menu
                    if (game.gameScreen.totalScore < highScores[0] && game.gameScreen.totalScore < highScores[1] && game.gameScreen.totalScore < highScores[2]
                            && game.gameScreen.totalScore < highScores[3] && game.gameScreen.totalScore < highScores[4])
                    {
                        THE_INFILTRATOR_N60.screenState = 2;
                        Navigator.show(game.display, game.mainCanvas);
                    }
                    else
                    {
                        // Ties count: a score equal to any stored entry also opens scoreNameForm,
                        // with submitScore left false.
                        Navigator.show(game.display, game.scoreNameForm);
                    }
                }
                break;

            case -6: // left soft key
                if (THE_INFILTRATOR_N60.screenState == 24)
                {
                    THE_INFILTRATOR_N60.screenState = 12;
                    game.scorecardNameForm.mode = 1;
                    Navigator.show(game.display, game.scorecardNameForm);
                }
                else if (THE_INFILTRATOR_N60.screenState == 11)
                {
                    submitScore = true;
                    Navigator.show(game.display, game.scoresForm);
                }
                else if (THE_INFILTRATOR_N60.screenState == 13)
                {
                    submitScore = true;
                    Navigator.show(game.display, game.scoreNameForm);
                }
                // The left soft key also acts like fire, except on the game over screen, state 7
                // and the submit prompt. In states 11 and 12, set just above, that call matches no
                // branch of activateSelection and does nothing.
                if (THE_INFILTRATOR_N60.screenState != 10 && THE_INFILTRATOR_N60.screenState != 7 && THE_INFILTRATOR_N60.screenState != 13)
                {
                    activateSelection();
                }
                break;

            case -5: // fire
            case KEY_NUM5:
                if (!mMI)
                {
                    // States 7 and 13 ignore fire; in state 10 it moves on to the submit prompt.
                    if (THE_INFILTRATOR_N60.screenState != 10 && THE_INFILTRATOR_N60.screenState != 7 && THE_INFILTRATOR_N60.screenState != 13)
                    {
                        activateSelection();
                    }
                    else if (THE_INFILTRATOR_N60.screenState == 10)
                    {
                        THE_INFILTRATOR_N60.screenState = 13;
                        Navigator.show(game.display, game.mainCanvas);
                    }
                }
                break;

            case -4: // right
            case KEY_NUM6:
            case -3: // left
            case KEY_NUM4:
                // Left and right have no effect on these screens.
                if (!mMI)
                {
                }
                break;

            case -2: // down
                // Down scrolls only where game.scrollable is set, then falls through to the menu
                // handling. In state 3 one press therefore changes both scrollOffset and
                // selection.
                if ((THE_INFILTRATOR_N60.screenState == 20 || THE_INFILTRATOR_N60.screenState == 3) && game.scrollable)
                {
                    scrollOffset++;
                }
                // falls through
            case KEY_NUM8:
                if (!mMI)
                {
                    if (THE_INFILTRATOR_N60.screenState == 2)
                    {
                        // Wraps over 0 to menuItems.length - 1; down from Exit (6) goes back to 0.
                        selectedIndex = selectedIndex >= menuItems.length - 1 ? 0 : selectedIndex + 1;
                    }
                    else
                    if (THE_INFILTRATOR_N60.screenState == 3)
                    {
                        // Wraps past nrOfOptions: with nrOfOptions 2, repeated presses give 0, 1,
                        // 2, 0.
                        selection = selection >= nrOfOptions ? 0 : selection + 1;
                    }
                }
                break;

            case -1: // up
                if ((THE_INFILTRATOR_N60.screenState == 20 || THE_INFILTRATOR_N60.screenState == 3) && game.scrollable)
                {
                    scrollOffset--;
                }
                // falls through
            case KEY_NUM2:
                if (!mMI)
                {
                    if (THE_INFILTRATOR_N60.screenState == 2)
                    {
                        // From 0, up jumps to menuItems.length - 1, which is 6.
                        selectedIndex = selectedIndex <= 0 ? selectedIndex + (menuItems.length - 1) : selectedIndex - 1;
                    }
                    else
                    if (THE_INFILTRATOR_N60.screenState == 3)
                    {
                        // Up from 0 jumps to nrOfOptions, mirroring the wrap of the down key.
                        selection = selection <= 0 ? selection + nrOfOptions : selection - 1;
                    }
                }
                break;

            // These keys are consumed with no action.
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM3:
            case KEY_NUM7:
            case KEY_NUM9:
            case KEY_STAR:
                break;
        }
    }

    /**
     * Performs the fire action for the current screen. Branches are tested in order and each
     * returns or ends the method. States 1, 23 and 25 are caught by the first test, so among the
     * last branch's four states only 22 reaches it.
     */
    private void activateSelection()
    {
        if (THE_INFILTRATOR_N60.screenState == 1 || THE_INFILTRATOR_N60.screenState == 21 || THE_INFILTRATOR_N60.screenState == 23 || THE_INFILTRATOR_N60.screenState == 25)
        {
            // Only the state changes here; the next repaint of this canvas draws the menu.
            THE_INFILTRATOR_N60.screenState = 2;
            return;
        }
        if (THE_INFILTRATOR_N60.screenState == 2 && selectedIndex == 2)
        {
            // The label itself stores the toggle state. soundOff 1 stops paint state 1 from
            // starting the intro tune.
            if (menuItems[2].equals("Sound On"))
            {
                menuItems[2] = "Sound Off";
                game.soundOff = 1;
            }
            else
            if (menuItems[2].equals("Sound Off"))
            {
                menuItems[2] = "Sound On";
                game.soundOff = 0;
            }
            return;
        }
        else
        if (THE_INFILTRATOR_N60.screenState == 2)
        {
            // Menu rows map to states 20 to 26 by position: Start Game 20, Instructions 21, Top
            // Score 23, Global Scorecard 24, About 25, Exit 26. Row 2, the sound toggle, returns
            // above, so reordering menuItems means reordering these paint cases too.
            THE_INFILTRATOR_N60.screenState = 20 + selectedIndex;
            // A level start left menuMode at 2; the row's screen draws again.
            menuMode = 0;
            // The first row's label picks the start mode: "Play Again" resets the game screen,
            // "Start Game" clears the score, and "Continue" does neither.
            if (menuItems[0].equals("Play Again"))
            {
                canContinue = false;
                game.gameScreen.init();
            }
            if (menuItems[0].equals("Start Game"))
            {
                game.gameScreen.totalScore = 0;
            }
            return;
        }
        else if (THE_INFILTRATOR_N60.screenState == 20)
        {
            selectedIndex = 0;
            THE_INFILTRATOR_N60.screenState = 3;
            return;
        }
        else if (THE_INFILTRATOR_N60.screenState == 3)
        {
            // Row 0 sets level 1 without an init call; rows 1 and 2 call initLevelOne or
            // initLevelTwo before setting level 2 or 3. A selection outside 0 to 2 sets none of
            // these, yet the game screen still starts.
            if (selection == 0)
            {
                game.gameScreen.level = 1;
                game.gameScreen.levelState = 2;
            }
            if (selection == 1)
            {
                game.gameScreen.initLevelOne();
                game.gameScreen.level = 2;
                game.gameScreen.levelState = 2;
            }
            if (selection == 2)
            {
                game.gameScreen.initLevelTwo();
                game.gameScreen.level = 3;
                game.gameScreen.levelState = 2;
            }
            // Every level starts with alarmTimer 1 and the scroll offset back at 0.
            game.gameScreen.alarmTimer = 1;
            menuMode = 2;
            scrollOffset = 0;
            Navigator.show(game.display, game.gameScreen);
        }
        else if (THE_INFILTRATOR_N60.screenState == 1 || THE_INFILTRATOR_N60.screenState == 22 || THE_INFILTRATOR_N60.screenState == 23 || THE_INFILTRATOR_N60.screenState == 25)
        {
            THE_INFILTRATOR_N60.screenState = 2;
            Navigator.show(game.display, game.mainCanvas);
        }
    }

    // Splits the text into lines, breaking at the first space at or past column 24
    public static Vector wrapText(String s)
    {
        // Trace: "The quick brown fox jumps over the lazy dog" has spaces at 3, 9, 15, 19 and 25.
        // The line breaks at 25, giving "The quick brown fox jumps". The remainder "over the lazy
        // dog" has no space at or past 24, so it becomes the last line whole.
        Vector vector = new Vector();
        int i = 0;
        byte maxLineLength = 24;
        do
        {
            // This check runs before each line, so a remainder with no space, such as a single
            // last word, ends the loop without being added. Text with no space at all gives an
            // empty Vector.
            if (s.indexOf(" ") == -1)
                break;
            // Walks from space to space until one lies at index 24 or beyond, so lines can run
            // longer than 24 characters.
            while (i < maxLineLength && i != -1)
            {
                if (i == 0)
                {
                    i = s.indexOf(" ", i);
                } else
                {
                    i = s.indexOf(" ", i + 1);
                }
            }

            // No space is left at or past column 24, so the whole remainder becomes the final
            // line.
            if (i == -1)
            {
                String rest = s.substring(0);
                vector.addElement(rest);
                break;
            }
            String line = s.substring(0, i);
            vector.addElement(line);
            // Skips the space at i so the next line does not start with it; i goes back to 0 so
            // the search starts over on the shorter string.
            s = s.substring(i + 1);
            i = 0;
        } while (true);
        return vector;
    }

    /**
     * Draws up to (bottom - y) / lineHeight lines starting at offset and returns the clamped first
     * line, which the caller stores back. For the intro, y 103, bottom 190 and lineHeight 14 give
     * 87 / 14 = 6 visible lines.
     */
    public final int drawScrollableList(Graphics g, Vector vector, int x, int y, int bottom, int lineHeight, int offset)
    {
        DirectGraphics directgraphics = DirectUtils.getDirectGraphics(g);
        int visibleLines = (bottom - y) / lineHeight;
        int first = offset;
        if (!vector.isEmpty())
        {
            int count = visibleLines < vector.size() ? visibleLines : vector.size();
            // Clamps so the last page stays full: with 20 lines, 6 visible and offset 18, 18 + 6
            // >= 20 sets first to 14. A negative offset becomes 0 below.
            if (first + count >= vector.size())
                first = vector.size() - count;
            if (first <= 0)
                first = 0;
            else
                directgraphics.drawImage(arrowImage, game.screenWidth - 16, bottom - 22, 20, 90);
            if (vector.size() - count > first)
                directgraphics.drawImage(arrowImage, game.screenWidth - 16, bottom - 14, 20, 270);
            for (int n = 0; n < count && n + offset <= vector.size(); n++)
            {
                String s = (String)vector.elementAt(n + first);
                g.drawString(s, x, y + n * lineHeight, 20);
            }

        }
        // For an empty vector nothing is drawn and the offset comes back unchanged.
        return first;
    }

    private void drawMenu(Graphics g, String[] sequence, int selected)
    {
        // Same button layout as the main menu, but starting at screenHeight / 3 with the label 4
        // pixels lower; the last row's font and colour stay set on g afterwards.
        for (int j = 0; j < sequence.length; j++)
        {
            if (j == selected)
            {
                g.drawImage(selectedButtonImage, game.screenWidth / 2, game.screenHeight / 3 + j * 25, 17);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
            }
            else
            {
                g.drawImage(buttonImage, game.screenWidth / 2, game.screenHeight / 3 + j * 25, 17);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(60, 60, 60);
            }
            g.drawString(sequence[j], game.screenWidth / 2, game.screenHeight / 3 + 4 + j * 25, 17);
        }

    }

    // Record layout: name@score/name*score~name^score(name)score!name#score%name&score[$playerName]
    public final void loadScores(String toLoad)
    {
        // Every delimiter is found with indexOf, which returns its first occurrence. A name
        // containing any of @ / * ~ ^ ( ) ! # % & $ therefore shifts every later field. A parse
        // error stops at that field: earlier slots keep the new values, later ones keep the old
        // ones, and the exception is only printed. Example: "A@10/B*20~C^30(D)40!E#50%F&60" fills
        // highScores with 10, 20, 30, 40, 50, 60 and leaves playerName unchanged.
        try
        {
               highScoreNames[0] = toLoad.substring(0, toLoad.indexOf('@'));
               highScores[0] = Integer.parseInt(toLoad.substring(toLoad.indexOf('@') + 1, toLoad.indexOf('/')));
               highScoreNames[1] = toLoad.substring(toLoad.indexOf('/') + 1, toLoad.indexOf('*'));
               highScores[1] = Integer.parseInt(toLoad.substring(toLoad.indexOf('*') + 1, toLoad.indexOf('~')));
               highScoreNames[2] = toLoad.substring(toLoad.indexOf('~') + 1, toLoad.indexOf('^'));
               highScores[2] = Integer.parseInt(toLoad.substring(toLoad.indexOf('^') + 1, toLoad.indexOf('(')));
               highScoreNames[3] = toLoad.substring(toLoad.indexOf('(') + 1, toLoad.indexOf(')'));
               highScores[3] = Integer.parseInt(toLoad.substring(toLoad.indexOf(')') + 1, toLoad.indexOf('!')));
               highScoreNames[4] = toLoad.substring(toLoad.indexOf('!') + 1, toLoad.indexOf('#'));
               highScores[4] = Integer.parseInt(toLoad.substring(toLoad.indexOf('#') + 1, toLoad.indexOf('%')));
               highScoreNames[5] = toLoad.substring(toLoad.indexOf('%') + 1, toLoad.indexOf('&'));
               // With a '$', slot 5's score ends there and the rest of the string becomes
               // game.playerName. Without one, the score runs to the end of the string.
               if(toLoad.indexOf("$")!=-1){
               highScores[5] = Integer.parseInt(toLoad.substring(toLoad.indexOf('&') + 1, toLoad.indexOf('$')));
               game.playerName = toLoad.substring(toLoad.indexOf('$') + 1, toLoad.length());   
               }
               else{
               highScores[5] = Integer.parseInt(toLoad.substring(toLoad.indexOf('&') + 1, toLoad.length()));
               }
            
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
