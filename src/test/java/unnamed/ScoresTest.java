/*
 * Plays the game MIDlet through the Harness against a local scorecard HTTP server, which is
 * started once for the class on a free port, so scores posted by one test stay listed in the
 * others. Each test writes a temporary JAD whose Scorecard-URL points at that server. It then
 * loses a level or walks the menu, types a name into a name form, and checks the state number, the
 * high-score arrays or the server's list. Sends and fetches finish in the background, so those
 * checks poll before asserting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import scorecard.ScorecardServer;

/** The end screens, the top five and the global scorecard on its stand-in server. */
public class ScoresTest
{
    private static HttpServer server;
    private static String url;
    private Harness h;
    private MainCanvas m;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 lets the system choose a free port; the real port is read back from the bound
        // address to build url.
        server = ScorecardServer.start(0);
        url = "http://localhost:" + server.getAddress().getPort() + "/scores";
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop(0);
    }

    // The settings file that points the MIDlet at a scorecard address.
    private static String jad(String address) throws Exception
    {
        File f = File.createTempFile("game", ".jad");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("MIDlet-1: Game, , unnamed.THE_INFILTRATOR_N60\nMIDlet-Name: Game\nMIDlet-Vendor: unnamed\n"
            + "MIDlet-Version: 1.0\nScorecard-URL: " + address + "\n");
        w.close();
        return f.getPath();
    }

    private static String serverList() throws Exception
    {
        InputStream in = new URL(url).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole answer
        // as one token; an empty answer has no token and gives "".
        Scanner sc = new Scanner(in).useDelimiter("\\A");
        String list = sc.hasNext() ? sc.next() : "";
        in.close();
        return list;
    }

    // A first level lost with this score, on the submit prompt; the top five hold 500 down to 100.
    private void lose(int score) throws Exception
    {
        h = Harness.menu("--propertiesjad", jad(url));
        m = h.midlet.mainCanvas;
        for (int i = 0; i < 5; i++)
            m.highScores[i] = 500 - 100 * i;
        h.level(0);
        GameScreen s = h.midlet.gameScreen;
        h.press(-5);
        // One frame with no time left ends the level, and the assertion requires totalScore to
        // come out 100 above level1Score: for lose(350), 250 becomes 350.
        s.level1Score = score - 100;
        s.timeLeft = 0;
        h.frames(1);
        assertEquals(score, s.totalScore);
        h.press(-5);
        assertEquals(13, Harness.state());
    }

    private void enterName(NameForm form, String name)
    {
        // The form must already be current; field 0 gets the name, and the form's command fires
        // with a null Command.
        assertSame(form, h.current());
        ((TextField)form.get(0)).setString(name);
        form.commandAction(null, form);
        h.settle();
    }

    private String waitForText(Form form, String text) throws Exception
    {
        // Polls up to 100 times at 50 ms, about five seconds, joining every item's text; each item
        // must be a StringItem or the cast throws.
        for (int i = 0; i < 100; i++)
        {
            StringBuffer all = new StringBuffer();
            for (int k = 0; k < form.size(); k++)
                all.append(((StringItem)form.get(k)).getText());
            if (all.toString().indexOf(text) != -1)
                return all.toString();
            Thread.sleep(50);
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void submittedScoreIsStoredShownByTopScoreAndSent() throws Exception
    {
        lose(350);
        // With -6 the score also reaches the server, which the polling below waits for.
        h.press(-6);
        enterName(h.midlet.scoreNameForm, "Zed");
        assertEquals(2, Harness.state());
        assertSame(m, h.current());
        assertEquals("Play Again", m.menuItems[0]);
        // Top Score draws its frame, with the new score in it.
        h.press(-2);
        h.press(-2);
        h.press(-2);
        // Three -2 presses and then -5 open the fourth menu item, Top Score.
        h.press(-5);
        h.frames(1);
        assertEquals(0xffffff, h.pixel(10, 100));
        assertEquals(350, m.highScores[2]);
        for (int i = 0; i < 50 && serverList().indexOf("Zed 350") == -1; i++)
            Thread.sleep(50);
        assertTrue(serverList().indexOf("Zed 350") != -1);
        // A restart must bring back the names, the scores and the player name, so they outlive the
        // running MIDlet.
        h = Harness.restart().toMenu();
        assertEquals("Zed", h.midlet.mainCanvas.highScoreNames[2]);
        assertEquals(350, h.midlet.mainCanvas.highScores[2]);
        assertEquals("Zed", h.midlet.playerName);
    }

    @Test
    public void aRankingScoreTakesItsPlaceAndPushesTheRestDown() throws Exception
    {
        lose(350);
        h.press(-7);
        enterName(h.midlet.scoreNameForm, "Zed");
        // With -7 a ranking score is still stored: 350 goes in at index 2, 300 and 200 shift down,
        // 100 drops out, and the sixth slot holds the new score.
        assertArrayEquals(new int[] { 500, 400, 350, 300, 200, 350 }, m.highScores);
        assertEquals("Zed", m.highScoreNames[2]);
        assertEquals("D", m.highScoreNames[4]);
    }

    @Test
    public void noWithAScoreOutsideTheFiveReturnsToTheMenu() throws Exception
    {
        // 50 is below the fifth score, 100, so no name is asked for.
        lose(50);
        h.press(-7);
        assertEquals(2, Harness.state());
        assertSame(m, h.current());
    }

    @Test
    public void globalScorecardListsTheServersScoresBestFirst() throws Exception
    {
        h = Harness.menu("--propertiesjad", jad(url));
        // Posted straight to the server; a Zed 350 from another test may be listed as well, below
        // both.
        h.midlet.scoresForm.send("Amy\n30000");
        h.midlet.scoresForm.send("Bob\n40000");
        for (int i = 0; i < 4; i++)
            h.press(-2);
        h.press(-5);
        assertEquals(24, Harness.state());
        h.press(-6);
        assertEquals(1, h.midlet.scorecardNameForm.mode);
        enterName(h.midlet.scorecardNameForm, "Cy");
        String shown = waitForText(h.midlet.scoresForm, "Amy 30000");
        assertTrue(shown.indexOf("1. Bob 40000") < shown.indexOf("2. Amy 30000"));
        h.midlet.scoresForm.commandAction(null, h.midlet.scoresForm);
        assertEquals(2, Harness.state());
    }

    @Test
    public void unreachableScorecardSaysSo() throws Exception
    {
        HttpServer closed = ScorecardServer.start(0);
        // Stopping frees the port, so the JAD points at an address with nothing listening.
        closed.stop(0);
        h = Harness.menu("--propertiesjad", jad("http://localhost:" + closed.getAddress().getPort() + "/scores"));
        h.midlet.scoresForm.fetch();
        waitForText(h.midlet.scoresForm, "Connection failed.");
    }
}
