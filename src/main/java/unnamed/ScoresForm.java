/*
 * Fetches and shows the global score list. fetch shows a Connecting message and starts a thread
 * whose run calls send with no body, then fills the form with one ranked row per line. NameForm
 * also uses send to post a score; send opens the Scorecard-URL application property and throws
 * IOException on any answer but 200.
 */
package unnamed;

import navigation.Navigator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Lists the global scores, best first, as the scorecard server at the MIDlet's Scorecard-URL
 * returns them: one "name score" line each. A failed connection says so. Back returns to the menu.
 */
public final class ScoresForm extends Form implements CommandListener, Runnable
{
    private THE_INFILTRATOR_N60 game;

    public ScoresForm(THE_INFILTRATOR_N60 game)
    {
        super("Global Scorecard");
        this.game = game;
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    // Shows the form and fetches the scores in the background.
    public void fetch()
    {
        // Clearing first drops an earlier list or failure message.
        deleteAll();
        append("Connecting...");
        Navigator.show(game.display, this);
        new Thread(this).start();
    }

    public void run()
    {
        String list;
        try
        {
            list = send(null);
        }
        catch (Exception e)
        {
            list = null;
        }
        // This clears the Connecting message for either outcome.
        deleteAll();
        if (list == null)
        {
            append("Connection failed.");
            return;
        }
        int rank = 1;
        // The answer Ann 900\nBob 700 gives the rows 1. Ann 900 and 2. Bob 700. A trailing newline
        // ends the loop without an empty row, and an empty answer leaves the form empty.
        for (int start = 0, end; start < list.length(); start = end + 1, rank++)
        {
            end = list.indexOf('\n', start);
            if (end == -1)
                end = list.length();
            append(rank + ". " + list.substring(start, end) + "\n");
        }
    }

    // One request to the scorecard: a POST of body when there is one, else a GET. Returns the answer.
    public String send(String body) throws IOException
    {
        HttpConnection c = (HttpConnection)Connector.open(game.getAppProperty("Scorecard-URL"));
        try
        {
            if (body != null)
            {
                c.setRequestMethod(HttpConnection.POST);
                OutputStream out = c.openOutputStream();
                out.write(body.getBytes());
                out.close();
            }
            // Any status but 200 fails, with the code in the message.
            if (c.getResponseCode() != HttpConnection.HTTP_OK)
                throw new IOException("HTTP " + c.getResponseCode());
            InputStream in = c.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // The answer is read byte by byte to the end, then decoded with the platform's default
            // encoding.
            for (int b = in.read(); b != -1; b = in.read())
                answer.write(b);
            in.close();
            return new String(answer.toByteArray());
        }
        finally
        {
            // This runs on success and on every throw, so the connection is closed either way.
            c.close();
        }
    }

    public void commandAction(Command c, Displayable d)
    {
        // Back is the only command, so any command returns to the menu.
        THE_INFILTRATOR_N60.screenState = 2;
        Navigator.show(game.display, game.mainCanvas);
    }
}
