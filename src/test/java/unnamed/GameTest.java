/*
 * Plays levels through Harness. Each test reaches a level from the main menu and stands the player
 * somewhere by setting the map scroll with place. It then checks the game screen's fields after a
 * counted number of painted frames, since the MIDlet's own frame loop is paused. Select is -5, and
 * -2 and -4 walk down and right; the other key codes are named where they are used.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** The game screen, played from the menu with keys and painted frames. */
public class GameTest
{
    private Harness h;
    private GameScreen s;

    // The level list's row, reached so far, past its intro.
    private void play(int row)
    {
        // Each call starts a fresh emulator. nrOfOptions is raised to the row first so the level
        // list lets the row be chosen.
        h = Harness.menu();
        h.midlet.mainCanvas.nrOfOptions = row;
        h.level(row);
        s = h.midlet.gameScreen;
        // Select leaves the level's intro, levelState 2, and starts play.
        h.press(-5);
    }

    // Holds a key for some frames; returns the move code it leaves before the key comes up.
    private int walk(int key, int frames)
    {
        h.press(key);
        h.frames(frames);
        // The direction is read before the release, because releasing changes the code: walking
        // right reads 1 while held and 5 afterwards.
        int direction = s.direction;
        h.release(key);
        return direction;
    }

    private void touchSwitch()
    {
        // The player stands 30 above the switch's map point, the same offset the pick-up tests use
        // to stand on an object.
        h.place(s.switchX[0], s.switchY[0] - 30);
        h.frames(1);
    }

    @Test
    public void levelIntroThenSelectStartsPlay()
    {
        h = Harness.menu().level(0);
        s = h.midlet.gameScreen;
        assertSame(s, h.current());
        assertEquals(1, s.level);
        assertEquals(2, s.levelState);
        // The intro text is wrapped on the first painted frame, not on entry.
        h.frames(1);
        assertEquals(MainCanvas.wrapText(s.level1Intro), s.textLines);
        h.press(-5);
        assertEquals(0, s.levelState);
        // Level 1 starts with 160 units on the countdown; levels 2 and 3 start with 250 and 300.
        assertEquals(160, s.timeLeft);
    }

    @Test
    public void eachLevelRowLoadsItsOwnLayoutAndIntro()
    {
        play(1);
        assertEquals(2, s.level);
        assertArrayEquals(s.level2WallX, s.wallX);
        assertArrayEquals(s.level2GuardY, s.guardY);
        assertEquals(250, s.timeLeft);
        play(2);
        assertEquals(3, s.level);
        assertArrayEquals(s.level3DoorX, s.doorX);
        assertArrayEquals(s.level3SwitchX, s.switchX);
        assertEquals(300, s.timeLeft);
    }

    @Test
    public void walkingScrollsTheMapWhileCentredThenStops()
    {
        play(0);
        // One frame walking right scrolls the map 6 to the left, while the sprite stays at x 88,
        // half the 176-wide screen.
        assertEquals(1, walk(-4, 1));
        assertEquals(-6, s.scrollX);
        assertEquals(88, s.playerX);
        assertEquals(5, s.direction);
        // With no key held the map stays put.
        h.frames(3);
        assertEquals(-6, s.scrollX);
        walk(56, 1);
        assertEquals(92, s.playerY);
        // Down the open left edge, the map scrolls to its bottom edge and no further.
        walk(-3, 20);
        walk(-2, 30);
        // For level 1's map, scrolling down stops at -30.
        assertEquals(-30, s.scrollY);
    }

    @Test
    public void wallsBlocksCratesObstaclesAndGuardsPushBack()
    {
        play(0);
        // Each stands clear beside one object and walks into it: down onto the wall, which lies in
        // a wall row, right into the others. The closed door has its own test below.
        int at[][] = { { s.wallX[3] + 4, s.wallY[3] - 50, -2 }, { s.blockX[20] - 4, s.blockY[20] - 34, -4 },
            { s.crateX[3] - 28, s.crateY[3] - 34, -4 }, { s.obstacleX[3] - 8, s.obstacleY[3] - 42, -4 },
            { s.obstacle2X[1], s.obstacle2Y[1] - 34, -4 }, { s.guardX[3] - 32, s.guardY[3] - 30, -4 } };
        for (int i = 0; i < at.length; i++)
        {
            h.place(at[i][0], at[i][1]);
            // After the push-back, walking down leaves code 12 and walking right leaves code 9,
            // both read while the key is still held.
            assertEquals("object " + i, at[i][2] == -2 ? 12 : 9, walk(at[i][2], 4));
        }
    }

    @Test
    public void pickUpsCountAndSlideTheirBanner()
    {
        play(0);
        h.place(s.keyCardX[0], s.keyCardY[0] - 30);
        h.frames(1);
        assertEquals(1, s.keyCardCount);
        assertEquals(0, s.keyCardAvailable[0]);
        assertEquals(s.keyCardFoundText, s.pickupText);
        assertEquals(Player.STARTED, h.midlet.sounds[2].getState());
        // The banner slides to 194 six frames after the pick-up. Forty frames later it is back at
        // 208, the screen's bottom edge, and pickupMessage is cleared.
        h.frames(6);
        assertEquals(194, s.messageBannerY);
        h.frames(40);
        assertEquals(208, s.messageBannerY);
        assertEquals(0, s.pickupMessage);
        h.place(s.shurikenX[0], s.shurikenY[0] - 30);
        h.frames(1);
        // 10 shuriken at the start plus the one picked up make 11.
        assertEquals(11, s.shurikenCount);
        assertEquals(s.shurikenFoundText, s.pickupText);
        s.health = 50;
        h.place(s.medkitX[1], s.medkitY[1] - 30);
        h.frames(1);
        // A medkit adds 10, so 50 becomes 60.
        assertEquals(60, s.health);
        assertEquals(s.medicalKitFoundText, s.pickupText);
    }

    @Test
    public void medkitIsTakenOnlyBelowFullHealthAndFillsItUpToIt()
    {
        play(0);
        h.place(s.medkitX[1], s.medkitY[1] - 30);
        h.frames(1);
        // At 80 the medkit stays available. At 75 it is taken and health stops at 80 instead of
        // reaching 85.
        assertEquals(80, s.health);
        assertEquals(1, s.medkitAvailable[1]);
        s.health = 75;
        h.frames(1);
        assertEquals(80, s.health);
        assertEquals(0, s.medkitAvailable[1]);
    }

    @Test
    public void lockedDoorOpensWithAKeycard()
    {
        play(0);
        s.keyCardCount = 1;
        h.place(s.doorX[3] + 4, s.doorY[3] - 50);
        walk(-2, 4);
        // Opening the door moves it to x -9000, off the map, and uses up the one keycard. Sound 1
        // is the door.
        assertEquals(-9000, s.doorX[3]);
        assertEquals(0, s.keyCardCount);
        assertEquals(Player.STARTED, h.midlet.sounds[1].getState());
    }

    @Test
    public void lockedDoorWithoutKeycardStaysShutAndSaysSo()
    {
        play(0);
        h.place(s.doorX[3] + 4, s.doorY[3] - 50);
        // The door pushes back like a wall (code 12), keeps its x of 291 and sets the no-keycard
        // text.
        assertEquals(12, walk(-2, 4));
        assertEquals(291, s.doorX[3]);
        assertEquals(s.noKeyCardText, s.pickupText);
    }

    @Test
    public void shurikenAndSwordKillGuardsWhichAreCounted()
    {
        play(0);
        h.place(s.guardX[3] - 14, s.guardY[3] - 35);
        h.press(-5);
        // Select throws on the press itself, so 10 shuriken become 9.
        assertEquals(9, s.shurikenCount);
        h.frames(1);
        h.release(-5);
        // The guard is in state 2 after one frame. Fifteen frames later it is in state 0, moved to
        // x -5000 and counted.
        assertEquals(2, s.guardState[3]);
        h.frames(15);
        assertEquals(0, s.guardState[3]);
        assertEquals(-5000, s.guardX[3]);
        assertEquals(1, s.enemiesKilled);
        h.place(s.guardX[1] - 14, s.guardY[1] - 35);
        // Key 51 swings the sword at the guard beside the player.
        h.press(51);
        h.frames(1);
        h.release(51);
        assertEquals(2, s.guardState[1]);
    }

    @Test
    public void lastShurikenBringsTheBannerAndThenNoneIsThrown()
    {
        play(0);
        s.shurikenCount = 1;
        h.press(-5);
        h.release(-5);
        h.frames(1);
        // Throwing the last shuriken shows the used-up alert and the sword hint on the next frame.
        assertEquals(s.shurikenUsedUpText, s.alertText);
        assertEquals(s.swordHintText, s.alertHintText);
        // With none left, select throws nothing: the count stays 0 and so does throwState.
        h.press(-5);
        assertEquals(0, s.shurikenCount);
        assertEquals(0, s.throwState);
    }

    @Test
    public void guardsPatrolAndHurtEveryFifthFrameInContact()
    {
        play(0);
        int patrol = s.patrolTimer;
        h.frames(1);
        assertNotEquals(patrol, s.patrolTimer);
        h.place(s.guardX[3] - 14, s.guardY[3] - 35);
        // After four frames in contact, five more cost at least one hit, and every hit costs 3.
        h.frames(4);
        int health = s.health;
        h.frames(5);
        assertTrue(health - s.health >= 3);
        assertEquals(0, (health - s.health) % 3);
        assertTrue(s.playerHurt);
    }

    @Test
    public void switchTurnsTheAlarmOnAndSoldiersFight()
    {
        play(0);
        h.place(s.soldierX[1] - 14, s.soldierY[1] - 35);
        // Before the switch, ten frames beside a soldier leave health at its full 80.
        h.frames(10);
        assertEquals(80, s.health);
        touchSwitch();
        // Touching the switch sets switchState 0 at once. The alert texts and sound 4, the alarm,
        // follow on the next frame.
        assertEquals(0, s.switchState);
        h.frames(1);
        assertEquals(s.selfDestructOnText, s.alertText);
        assertEquals(s.escapeHintText, s.alertHintText);
        assertEquals(Player.STARTED, h.midlet.sounds[4].getState());
        h.place(s.soldierX[1] - 14, s.soldierY[1] - 35);
        h.frames(10);
        assertTrue(s.health < 80);
        h.press(-5);
        h.frames(1);
        assertEquals(2, s.soldierState[1]);
    }

    @Test
    public void countdownLosesOneUnitEveryFifteenFramesThenTheGameIsOver()
    {
        play(0);
        h.frames(30);
        // 30 frames take 2 units off 160, one every 15.
        assertEquals(158, s.timeLeft);
        s.timeLeft = 1;
        h.frames(15);
        assertEquals(0, s.timeLeft);
        assertTrue(s.gameOver);
        // Select on the game-over screen leads to state 13, the submit prompt, on the menu canvas.
        h.press(-5);
        assertEquals(13, Harness.state());
        assertSame(h.midlet.mainCanvas, h.current());
    }

    @Test
    public void noHealthLeftEndsTheGameAfterTheDeathSequence()
    {
        play(0);
        s.health = 0;
        // Health 0 marks the player dead and the game over on the same frame. The countdown is
        // zeroed only on the 22nd frame.
        h.frames(1);
        assertTrue(s.playerDead);
        assertTrue(s.gameOver);
        h.frames(20);
        assertTrue(s.timeLeft > 0);
        h.frames(1);
        assertEquals(0, s.timeLeft);
    }

    @Test
    public void gameOverKeepsTheScoreOfFinishedLevels()
    {
        play(1);
        // Running out of time on level 2 keeps level 1's 1500 in the total, which also gains 20
        // and 100 with two keycards held.
        s.level1Score = 1500;
        s.keyCardCount = 2;
        s.timeLeft = 0;
        h.frames(3);
        assertEquals(1500 + 20 + 100, s.totalScore);
    }

    @Test
    public void exitAfterTheSwitchCompletesTheLevelAndSelectLoadsTheNext()
    {
        play(0);
        touchSwitch();
        h.place(s.exitDoorX, s.exitDoorY - 35);
        // Three frames at the exit after the switch complete the level: levelState 1, with a total
        // of 1000 + 100 + 10 per unit left. For example, 150 units left give 2600.
        h.frames(3);
        assertEquals(1, s.levelState);
        assertEquals(s.level1Score, s.totalScore);
        assertEquals(1000 + 100 + 10 * s.timeLeft, s.level1Score);
        // Select on the completed level loads level 2's layout and its intro.
        h.press(-5);
        assertEquals(2, s.level);
        assertEquals(2, s.levelState);
        assertArrayEquals(s.level2WallX, s.wallX);
    }

    @Test
    public void exitBeforeTheSwitchOnlyHoldsTheCountdown()
    {
        play(0);
        h.place(s.exitDoorX, s.exitDoorY - 35);
        // Without the switch the exit is not used, and the countdown stays at 160 through 30
        // frames.
        h.frames(30);
        assertEquals(0, s.exitUsed);
        assertEquals(0, s.levelState);
        assertEquals(160, s.timeLeft);
    }

    @Test
    public void lastExitShowsTheMissionThenTheEndScreens()
    {
        play(2);
        touchSwitch();
        h.place(s.exitDoorX, s.exitDoorY - 35);
        // On level 3 the exit ends the mission on the first frame. 80 frames later the end screens
        // lead to state 10, with Play Again as the first row.
        h.frames(1);
        assertTrue(s.missionComplete);
        assertEquals(s.level3Score, s.totalScore);
        h.frames(80);
        assertEquals(10, Harness.state());
        assertSame(h.midlet.mainCanvas, h.current());
        assertEquals("Play Again", h.midlet.mainCanvas.menuItems[0]);
    }

    @Test
    public void selectEndsTheMissionScreenEarly()
    {
        play(2);
        touchSwitch();
        h.place(s.exitDoorX, s.exitDoorY - 35);
        h.frames(1);
        h.press(-5);
        assertEquals(10, Harness.state());
    }

    @Test
    public void poundOrRightSoftKeyPausesAndResumes()
    {
        play(0);
        // Key 35 pauses, and frameCount stays still while paused; -7 resumes.
        h.press(35);
        assertTrue(s.paused);
        int frame = s.frameCount;
        h.frames(5);
        assertEquals(frame, s.frameCount);
        h.press(-7);
        h.frames(1);
        assertTrue(s.frameCount > frame);
    }

    @Test
    public void starGoesToTheMenuWhoseContinueResumes()
    {
        play(0);
        walk(-4, 2);
        int scrollX = s.scrollX;
        // Key 42 switches to the menu canvas, whose first row reads Continue. Select there brings
        // back the same game screen with its scroll kept.
        h.press(42);
        assertSame(h.midlet.mainCanvas, h.current());
        h.frames(1);
        assertEquals(2, Harness.state());
        assertEquals("Continue", h.midlet.mainCanvas.menuItems[0]);
        h.press(-5);
        h.frames(1);
        assertSame(s, h.current());
        assertEquals(scrollX, s.scrollX);
        assertEquals(0, s.levelState);
    }
}
