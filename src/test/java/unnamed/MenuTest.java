/*
 * Checks the main menu with a fresh emulator for each test, since JUnit makes a new instance, and
 * so a new Harness, per test method. open presses down until the row is highlighted, which relies
 * on the rows wrapping. restart keeps the record store, which is how stored scores and progress
 * are read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu, its rows and the stored progress. */
public class MenuTest
{
    private Harness h = Harness.menu();
    private MainCanvas m = h.midlet.mainCanvas;

    // Moves the highlight to a row and selects it.
    private void open(int row)
    {
        // Down wraps from the last row to the first, so any row can be reached.
        while (m.selectedIndex != row)
            h.press(-2);
        h.press(-5);
    }

    @Test
    public void sevenRowsWrapBothWaysAndOpenScreensThatReturn()
    {
        assertEquals(7, m.menuItems.length);
        // Up from row 0 wraps to row 6, and key 56 from row 6 wraps back to 0.
        h.press(-1);
        assertEquals(6, m.selectedIndex);
        h.press(56);
        assertEquals(0, m.selectedIndex);
        // Instructions and About return on select, Global Scorecard on its Back soft key.
        int rows[] = { 1, 5, 4 }, back[] = { -5, 53, -7 };
        for (int i = 0; i < rows.length; i++)
        {
            open(rows[i]);
            // Each opened row sets state 20 plus its index: 21, 25 and 24.
            assertEquals(20 + rows[i], Harness.state());
            h.frames(1);
            h.press(back[i]);
            assertEquals(2, Harness.state());
        }
    }

    @Test
    public void soundRowFlipsAndSilencesTheGame()
    {
        open(2);
        // The first select turns sound off. The next two flip it on and off again, so the game
        // below starts silent.
        assertEquals("Sound Off", m.menuItems[2]);
        assertEquals(1, h.midlet.soundOff);
        h.press(-5);
        assertEquals("Sound On", m.menuItems[2]);
        h.press(-5);
        h.press(-1);
        h.press(-1);
        h.level(0);
        GameScreen s = h.midlet.gameScreen;
        h.press(-5);
        h.place(s.keyCardX[0], s.keyCardY[0] - 30);
        h.frames(1);
        assertEquals(1, s.keyCardCount);
        // The pick-up still counts, but sound 2 stays prefetched and never starts.
        assertEquals(Player.PREFETCHED, h.midlet.sounds[2].getState());
    }

    @Test
    public void topScoreListsTheStoredFiveBest() throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore("scores", true);
        // The record holds six slots of name, delimiter, score, delimiter in NameForm's layout,
        // then the player name. Slot 5, Fay with 40, is the latest run.
        byte record[] = "Ann@900/Bob*700~Cy^500(Di)300!Ed#100%Fay&40$Fay".getBytes();
        rs.addRecord(record, 0, record.length);
        rs.closeRecordStore();
        // Restarting makes startApp read the record back.
        h = Harness.restart().toMenu();
        m = h.midlet.mainCanvas;
        assertEquals("Ann", m.highScoreNames[0]);
        assertEquals(100, m.highScores[4]);
        assertEquals("Fay", h.midlet.playerName);
        open(3);
        assertEquals(23, Harness.state());
        h.frames(1);
        h.press(-5);
        assertEquals(2, Harness.state());
    }

    @Test
    public void exitEndsTheProgram()
    {
        open(6);
        // One frame after Exit the players are closed and the MIDlet is no longer current.
        h.frames(1);
        assertEquals(Player.CLOSED, h.midlet.sounds[1].getState());
        assertNotSame(h.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void startGameScrollsTheStoryThenListsTheLevelsReached()
    {
        open(0);
        h.frames(1);
        assertTrue(h.midlet.scrollable);
        // Up at the story's top keeps scrollOffset at 0. One down press per line stops at lines
        // minus 6, so 20 lines stop at 14.
        h.press(-1);
        h.frames(1);
        assertEquals(0, m.scrollOffset);
        int lines = MainCanvas.wrapText(m.storyText).size();
        for (int i = 0; i < lines; i++)
            h.press(-2);
        h.frames(1);
        assertEquals(lines - 6, m.scrollOffset);
        // Select leaves the story for the level list, state 3.
        h.press(-5);
        assertEquals(3, Harness.state());
        h.press(-2);
        // Before nrOfOptions is raised, down stays on row 0. At 1, down moves to row 1 and then
        // wraps to 0.
        assertEquals(0, m.selection);
        m.nrOfOptions = 1;
        h.press(-2);
        assertEquals(1, m.selection);
        h.press(-2);
        assertEquals(0, m.selection);
    }

    @Test
    public void reachingTheNextLevelIsStoredForTheNextStart()
    {
        h.level(0);
        GameScreen s = h.midlet.gameScreen;
        h.press(-5);
        h.place(s.switchX[0], s.switchY[0] - 30);
        h.frames(1);
        h.place(s.exitDoorX, s.exitDoorY - 35);
        h.frames(3);
        // Select on the completed level 1 starts level 2 and raises nrOfOptions to 1, which
        // restart reads back from the progress record.
        h.press(-5);
        assertEquals(2, s.level);
        assertEquals(1, m.nrOfOptions);
        h = Harness.restart();
        assertEquals(1, h.midlet.mainCanvas.nrOfOptions);
    }
}
