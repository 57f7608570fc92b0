/*
 * Takes the player's name. On OK the name loses the score record's delimiters and is copied into
 * both forms. In mode 1 the scores form then fetches the list. In mode 0 the finished game's total
 * is ranked into the five best, all six slots go to the scores store and the menu returns, with a
 * background send when submitScore is set.
 */
package unnamed;

import navigation.Navigator;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the player's name. As scoreNameForm (mode 0) it puts the finished game's score among
 * the five best, stores them in loadScores' layout and, when the player chose to submit the score,
 * sends it to the global scorecard. As scorecardNameForm (mode 1) it fetches the global scores,
 * which scoresForm lists.
 */
public final class NameForm extends Form implements CommandListener, Runnable
{
    // The record's delimiters after each name and each score, slot by slot.
    private static final String LAYOUT = "@/*~^()!#%&$";
    public int mode;
    private THE_INFILTRATOR_N60 game;
    private TextField name;
    private int score;

    public NameForm(THE_INFILTRATOR_N60 game, int mode)
    {
        super("Your Name");
        this.game = game;
        this.mode = mode;
        // Holds up to 10 characters and starts from the current player name.
        name = new TextField("Name", game.playerName, 10, TextField.ANY);
        append(name);
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        // The record's delimiters are left out of the name, so loadScores reads every slot back.
        StringBuffer typed = new StringBuffer(name.getString());
        // Walking backwards keeps the indices of the characters not yet checked valid after a
        // deletion.
        for (int i = typed.length() - 1; i >= 0; i--)
            if (LAYOUT.indexOf(typed.charAt(i)) != -1)
                typed.deleteCharAt(i);
        game.playerName = typed.toString();
        // Both forms show the same name the next time either is opened.
        game.scoreNameForm.name.setString(game.playerName);
        game.scorecardNameForm.name.setString(game.playerName);
        if (mode == 1)
        {
            game.scoresForm.fetch();
            return;
        }
        MainCanvas m = game.mainCanvas;
        score = game.gameScreen.totalScore;
        // The five best stay ordered, highest first; slot 5 holds the latest run.
        for (int i = 0; i < 5; i++)
        {
            // The test is strictly greater, so a tie ranks below the stored score. With 900, 700,
            // 500, 300, 100, a score of 600 takes slot 2, 500 and 300 move down and 100 drops out.
            if (score > m.highScores[i])
            {
                for (int j = 4; j > i; j--)
                {
                    m.highScores[j] = m.highScores[j - 1];
                    m.highScoreNames[j] = m.highScoreNames[j - 1];
                }
                m.highScores[i] = score;
                m.highScoreNames[i] = game.playerName;
                break;
            }
        }
        m.highScores[5] = score;
        m.highScoreNames[5] = game.playerName;
        StringBuffer record = new StringBuffer();
        // Each slot is name, LAYOUT char 2i, score, then char 2i+1, so slot 0 reads Ann@900/. The
        // name after the last delimiter restores playerName on the next start.
        for (int i = 0; i < 6; i++)
            record.append(m.highScoreNames[i]).append(LAYOUT.charAt(2 * i)).append(m.highScores[i]).append(LAYOUT.charAt(2 * i + 1));
        game.writeRecord("scores", record.append(game.playerName).toString());
        THE_INFILTRATOR_N60.screenState = 2;
        Navigator.show(game.display, m);
        // The score is kept in the field for run, and the request runs off the event thread after
        // the menu is shown.
        if (m.submitScore)
            new Thread(this).start();
    }

    // Sends name and score to the global scorecard; a failed connection says so over the menu.
    public void run()
    {
        try
        {
            game.scoresForm.send(game.playerName + "\n" + score);
        }
        catch (Exception e)
        {
            game.display.setCurrent(new Alert("Global Scorecard", "Your score could not be sent.", null, AlertType.ERROR), game.mainCanvas);
        }
    }
}
