/*
 * Builds the game once, reading the stored scores and the highest level reached. It then runs a
 * frame thread that, every 80 milliseconds, ticks the menu canvas or repaints the game screen,
 * whichever is shown. Pausing clears frames, which ends that thread; resuming starts a new one
 * without rebuilding anything. initialize makes the fonts and MIDI players that both canvases
 * share. The single-record stores scores and progress go through readRecord and writeRecord.
 */
package unnamed;

import navigation.Navigator;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet that owns both canvases, the fonts, the sounds and the stored records, and drives the
 * frames: the menu canvas ticks and the game screen repaints once every FRAME milliseconds while
 * it is shown.
 */
public final class THE_INFILTRATOR_N60 extends MIDlet implements Runnable
{

    // Milliseconds between two frames.
    public static final int FRAME = 80;
    // 0 loading, 1 intro, 2 main menu, 3 level list, 10 game over, 13 submit prompt, 15 back from
    // the game, 20 to 26 the menu rows.
    public static int screenState;
    public int screenWidth, screenHeight;
    public Font fontSmall, fontMedium, fontLarge, fontTitle, fontScore;
    public Display display;
    public MainCanvas mainCanvas;
    public GameScreen gameScreen;
    // 0 intro music, 1 door, 2 pick-up, 3 hit, 4 alarm
    public Player sounds[];
    // 1 while the menu's Sound row reads "Sound Off"
    public int soundOff;
    // set while a wrapped text is on screen, so up and down scroll it
    public boolean scrollable;
    public boolean debugEnabled;
    public String playerName = "";
    public NameForm scoreNameForm, scorecardNameForm;
    public ScoresForm scoresForm;
    private Thread frames;

    public void startApp()
    {
        // display is null only on the first start. A resume after pauseApp skips the setup and
        // only starts a new frame thread.
        if (display == null)
        {
            // This is set before anything can call Navigator.go(4).
            Navigator.midlet = this;
            display = Display.getDisplay(this);
            mainCanvas = new MainCanvas(this);
            screenWidth = mainCanvas.getWidth();
            screenHeight = mainCanvas.getHeight();
            gameScreen = new GameScreen(this);
            // The records are read after the canvases exist, since the scores and the level count
            // go into mainCanvas.
            String s = readRecord("scores");
            if (s != null)
                mainCanvas.loadScores(s);
            s = readRecord("progress");
            if (s != null)
                mainCanvas.nrOfOptions = Integer.parseInt(s);
            // The forms are made after the scores are read, so each name field starts with the
            // stored player name.
            scoreNameForm = new NameForm(this, 0);
            scorecardNameForm = new NameForm(this, 1);
            scoresForm = new ScoresForm(this);
            screenState = 0;
            Navigator.show(display, mainCanvas);
        }
        frames = new Thread(this);
        frames.start();
    }

    public void pauseApp()
    {
        // The frame thread sees that frames no longer points to it and ends after its current
        // sleep.
        frames = null;
    }

    public void destroyApp(boolean unconditional)
    {
        frames = null;
        for (int i = 0; sounds != null && i < sounds.length; i++)
            if (sounds[i] != null)
                sounds[i].close();
    }

    public void run()
    {
        Thread self = Thread.currentThread();
        // Comparing against its own thread means a thread from an earlier start ends even after a
        // later one was stored.
        while (frames == self)
        {
            // Only the shown canvas advances; while a form is current the thread just sleeps.
            if (display.getCurrent() == mainCanvas)
                mainCanvas.tick();
            else if (display.getCurrent() == gameScreen)
                gameScreen.requestRepaint();
            try
            {
                Thread.sleep(FRAME);
            }
            catch (InterruptedException e) { }
        }
    }

    // Fonts and sound players, shared by both canvases; GameScreen's constructor calls it.
    public void initialize()
    {
        fontSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontMedium = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        fontLarge = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        fontTitle = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        fontScore = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        String names[] = {
            "/intro.mid", "/door.mid", "/pickup.mid", "/hit.mid", "/alarm.mid"
        };
        // A sound whose resource or player fails keeps a null slot, and the other sounds still
        // load.
        sounds = new Player[names.length];
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                InputStream in = getClass().getResourceAsStream(names[i]);
                // Each player is realized and prefetched here, so a later start plays without
                // loading.
                sounds[i] = Manager.createPlayer(in, "audio/midi");
                sounds[i].realize();
                sounds[i].prefetch();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // Starts sound i unless sound is off or it is already playing.
    public void playSound(int i)
    {
        // A sound already started is not restarted, but the other sounds can still play alongside
        // it.
        if (soundOff == 0 && sounds[i].getState() != Player.STARTED)
        {
            try
            {
                sounds[i].start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // Stores the highest level reached, which the level list offers from the next start on.
    public void saveProgress()
    {
        writeRecord("progress", String.valueOf(mainCanvas.nrOfOptions));
    }

    // The only record of the store with this name, or null when there is none.
    private String readRecord(String store)
    {
        try
        {
            // With false, a missing store throws and gives null instead of being created.
            RecordStore rs = RecordStore.openRecordStore(store, false);
            // Record 1 is the one writeRecord writes.
            String s = new String(rs.getRecord(1));
            rs.closeRecordStore();
            return s;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public void writeRecord(String store, String s)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            byte b[] = s.getBytes();
            // A new store's first record gets id 1, and later writes overwrite it.
            if (rs.getNumRecords() == 0)
                rs.addRecord(b, 0, b.length);
            else
                rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            // A failed write is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
