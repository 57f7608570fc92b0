/*
 * Runs a three-level scrolling action game on one full-screen canvas, where each paint call both
 * draws a frame and advances play. paint draws the current level's floor, walls, items, enemies
 * and player at the scroll offset, then applies movement, pickups, enemy blocking and attacks,
 * wall and obstacle pushback, the HUD, the banners and the overlay screens, in that order, all
 * through shared public fields. keyPressed and keyReleased only set fields such as direction,
 * throwState, slashState, paused and levelState, which the next paint acts on. init restores the
 * first layout from the *Src arrays, while initLevelOne and initLevelTwo copy the second and third
 * layouts into the same working arrays that paint draws and tests. The static collide helpers each
 * test five sample points of one sprite against an offset box around another, and endGame and
 * completeGame hand control to the menu canvas.
 */
package unnamed;

import navigation.Navigator;

import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends Nokia's FullCanvas, so the whole screen is drawable and no command bar is shown.
 * Softkeys reach the class as key events, and adding a Command to a FullCanvas throws
 * IllegalStateException. All state is held in public mutable fields with no accessors, so any code
 * holding the instance can change it directly. Every paint draws one frame of the current level
 * and also advances its state.
 */
public final class GameScreen extends FullCanvas {
    /**
     * Painted frames since start, not counted while paused.
     */
    // ------------------- frame and level counters ----------------
    public int frameCount;
    // score of all finished levels
    public int totalScore;
    /**
     * Field initializers run on every new instance, after the superclass constructor and before
     * the constructor body. A fresh GameScreen therefore always starts with messageBannerY and bottomBannerY
     * equal at 208, and messageBannerStage and bottomBannerStage at 1.
     */
    // --------- one-line message banner at the bottom of the screen ----------
    public int messageBannerY = 208;
    /**
     * Frames the one-line banner has rested at y 194. It counts up to 19, which starts the slide
     * down, and drops back to 0 as soon as closing begins, so every banner holds for the same
     * number of frames.
     */
    public int messageBannerDelay;
    /**
     * Banner phase: 1 means rising and then holding, and 0 together with messageBannerClosing
     * means sliding back down. Going back to 1 at y 208 also clears pickupMessage, which stops
     * paint from calling the banner.
     */
    public int messageBannerStage = 1;
    // --------- two-line banner at the bottom of the screen ----------
    public int bottomBannerStage = 1;
    /**
     * This is fixed at 208 whatever the device is. screenWidth holds the width the game reports.
     */
    public int bottomBannerY = 208;
    /**
     * Same role as messageBannerDelay for the two-line banner, which holds at y 178 until this
     * reaches 19 and then slides back down.
     */
    public int bottomBannerDelay;
    /**
     * Counts alarm frames up to 21 while the switch is on during play, and the alarm sound is
     * stopped on every frame it sits at exactly 21. A select press that starts a level resets it
     * to 0, and the debug selection steps on the up and down keys need it to be exactly 1.
     */
    public int alarmTimer;
    /**
     * Set to 1 when the exit is taken after the switch in any level, and again by completeGame.
     */
    public int exitState;
    /**
     * Explicit zero and false initializers here match the language defaults, so removing them
     * changes no starting value.
     */
    // 1 shuriken, 2 keycard, 3 medkit, 4 no keycard
    public int pickupMessage = 0;
    // 1 no shuriken left, 2 self-destruction switched
    public int alertMessage = 0;
    /**
     * While true, paint draws only the PAUSED band, so no counter, timer or position advances.
     * Most key cases test it and then do nothing, and '#' or -7 flips it back.
     */
    public boolean paused;
    /**
     * Set when the last level's exit is reached with the switch on, and cleared just before
     * completeGame runs. While it is set, movement, menu, throw and slash presses are ignored and
     * direction releases change nothing.
     */
    public boolean missionComplete;
    public boolean messageBannerClosing;
    /**
     * Once set, paint stops clearing the screen to black, the game-over score is not computed
     * again, attacks no longer remove health, and the next unpaused select press calls endGame.
     */
    public boolean gameOver = false;
    public boolean bottomBannerClosing;
    // text of the one-line banner
    public String pickupText;
    // first line of the two-line banner
    public String alertText;
    // second line of the two-line banner
    public String alertHintText;
    /**
     * Holds the lines MainCanvas.wrapText returned for an intro or the mission text. It is rebuilt
     * on every frame one of those screens is shown, and the list drawer reads it from there.
     */
    public Vector textLines;
    /**
     * Owning game object. This class reads its screen size, fonts, sounds, display, menu canvas
     * and debug flag, and the constructor calls its initialize method.
     */
    public THE_INFILTRATOR_N60 game;
    /**
     * Wrapped into textLines and scrolled beneath the mission-success image while the final exit
     * screen is shown.
     */
    public String missionAccomplishedText = "Mission Accomplished,the Yongbyon nuclear complex no longer poses a threat to humankind.The UDC has promoted you to lead your own saboteur squad for the next mission.However,like the UDC itself,this has to be kept a secret";
    /**
     * Shown by the intro screen of level 1 while levelState is 2; level2Intro and level3Intro
     * serve levels 2 and 3 in the same way.
     */
    public String level1Intro = "2:00am.You've been Para-dropped into the high security Yongbyon complex that reportedly houses the refining machinery to take reactor uranium rods and generate weapon grade plutonium. Its a labyrinth of hidden walls and secret chambers swarming with enemy soldiers and laser traps. To destroy the core reactor, you have to switch on the self -destruction key and escape through the trap door before the place blows up. Kill All! Leave no survivors!.. ";
    public String level2Intro = "4:00 am. You have successfully cleared the first hurdle and are now entering the laboratories where North Korean scientists applying training received in Soviet-era nuclear facilities are working towards plutonium enrichment. Beware, the guards are highly trained in martial arts. Switch on the self -destruction key and escape through the trap door before the place blows up.";
    public String level3Intro = "5:00 am. You are now in the nuclear core. To destroy the reactor, you need to shut down uranium rods used for enrichment to cause a meltdown. The country's best forces have been detailed to guard this facility. Infiltrate and Destroy";
    /**
     * pickupMessage values 1, 2 and 3 copy this string and the next two into pickupText for the
     * one-line banner.
     */
    public String shurikenFoundText = "You have got a Shuriken";
    public String keyCardFoundText = "You have got a KeyCard";
    public String medicalKitFoundText = "You have got a medicial kit";
    /**
     * alertMessage 1 shows this line above swordHintText in the two-line banner. The select press
     * that spends the last shuriken sets it.
     */
    public String shurikenUsedUpText = "You have used all your Shuriken";
    public String swordHintText = "Use key 3 to kill by sword";
    /**
     * alertMessage 2, set whenever the switch is touched, shows this line above escapeHintText.
     */
    public String selfDestructOnText = "You switched the self-destruction";
    public String escapeHintText = "Escape through the trap door now";
    /**
     * pickupMessage 4, set when a locked door is touched while no keycard is held.
     */
    public String noKeyCardText = "No Keycard";
    /**
     * Copied once from the game in the constructor. Centring, screen clears, the HUD row and the
     * player's start position use it, while the banners, intros and mission screen draw fixed 176
     * by 208 areas.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Result of the latest switch test. It is cleared as soon as a touch is handled, so it never
     * carries into the next frame as true.
     */
    public boolean switchTouched;
    /**
     * Steps through 1 to 6 on each alarm frame; 1 to 3 draw alarmOnImage and 4 to 6 alarmOffImage,
     * so the HUD icon flips every three frames.
     */
    public int alarmBlink;
    /**
     * Same 1 to 6 cycle for the switch sprite while it waits to be touched: three frames of the
     * first image, then three of the second.
     */
    public int switchBlink;
    // walking animation step of the patrolling guards (1..250)
    public int patrolTimer;
    /**
     * Full health is 80, which is also the width in pixels of the red bar. Each landed attack
     * removes 3, a medkit adds up to 10, and a value of 0 or less sets playerDead on the next
     * frame.
     */
    public int health;
    /**
     * Map scroll offset, changed in steps of 6 by walking and by pushback.
     */
    // camera offset by X
    public int scrollX;
    // camera offset by Y
    public int scrollY;
    /**
     * Scroll offset captured while the walls were drawn. Wall tops are drawn after pushback may
     * have moved scrollX and scrollY, so using these keeps each top over the wall drawn earlier in
     * the same frame.
     */
    public int wallScrollX;
    public int wallScrollY;
    /**
     * Scroll offset captured while the doors were drawn, used the same way for the door tops.
     */
    public int doorScrollX;
    public int doorScrollY;
    /**
     * While true, direction presses are ignored and a direction already set can only scroll the
     * map, never move the sprite. Every reset sets it back to false.
     */
    public boolean actionLocked;
    /**
     * Result of the latest keycard or shuriken test; a true result is acted on at once and the
     * loop stops.
     */
    public boolean itemTouched;
    /**
     * The hit flags from here on are recomputed by the attack checks near the end of paint. The
     * pose updates read guardWideHit, guardLeftHit, guardTopHit and guardUpperHit, and the
     * matching soldier flags, on the following frame.
     */
    public boolean guardWideHit;
    public boolean guardSmallHit;
    public boolean soldierSmallHit;
    public boolean guardLowerHit;
    public boolean guardMidHit;
    public boolean soldierLowerHit;
    public boolean soldierMidHit;
    public boolean soldierWideHit;
    public boolean medkitTouched;
    /**
     * Set at the start of any frame on which health is 0 or less. The death branch clears it after
     * its 21-frame count and sets timeLeft to 0 instead, which keeps the game over.
     */
    public boolean playerDead;
    /**
     * Recomputed each frame by the exit test. The timer step runs earlier in paint, so it sees the
     * previous frame's value, and time stops while the player stands at the exit.
     */
    public boolean exitReached;
    /**
     * The images from here on are loaded once in the constructor; no other method loads or
     * replaces them.
     */
    public Image doorSideImage;
    public Image level1BlockImage;
    public Image level3BlockImage;
    public Image level2BlockImage;
    public Image level1WallImage;
    public Image level1WallTopImage;
    public Image level2WallImage;
    public Image level2WallTopImage;
    public Image level3WallImage;
    public Image level3WallTopImage;
    public Image level1FloorImage;
    public Image level2FloorImage;
    public Image level3FloorImage;
    public Image hudImage;
    public Image doorFrameImage;
    public Image doorTopImage;
    public Image crateImage;
    public Image keyCardIcon;
    /**
     * These three are reset to the first level's images at the top of every paint and replaced in
     * the level 2 and 3 branches, so drawing and tests later in the same frame use the current
     * level's images; level 3 replaces only the first two.
     */
    public Image currentWallTopImage;
    public Image currentObstacleImage;
    public Image currentObstacleImage2;
    public Image playerDownImage;
    public Image playerDownWalkImage1;
    public Image playerDownWalkImage2;
    public Image playerUpImage;
    public Image playerUpWalkImage1;
    public Image playerUpWalkImage2;
    public Image playerRightWalkImage1;
    public Image playerRightWalkImage2;
    public Image playerRightImage;
    public Image playerLeftWalkImage1;
    public Image playerLeftWalkImage2;
    public Image playerLeftImage;
    public Image swordRightImage;
    public Image swordLeftImage;
    public Image swordVerticalImage;
    public Image throwLeftImage;
    public Image throwRightImage;
    public Image doorLeftImage;
    public Image doorRightImage;
    public Image pickupImage;
    public Image exitDoorLeftImage;
    public Image exitDoorRightImage;
    public Image medkitImage;
    // ------------------- guard sprites ----------------
    public Image guardStandImage;
    public Image guardPose3Image;
    public Image guardDeadImage;
    public Image guardWalkLeftImage1;
    public Image guardPose1Image;
    public Image guardWalkRightImage1;
    public Image guardPose2Image;
    public Image guardWalkLeftImage2;
    public Image guardWalkRightImage2;
    public Image bloodImage;
    public Image level1ObstacleImage;
    public Image level1ObstacleImage2;
    public Image level2ObstacleImage;
    public Image level2ObstacleImage2;
    public Image level3ObstacleImage;
    public Image playerDeadImage;
    public Image missionSuccessImage;
    public Image alarmFlashImage;
    public Image alarmOnImage;
    public Image alarmOffImage;
    public Image shurikenIcon;
    public Image killIcon;
    public Image enemyAttackImage;
    public Image gameOverImage;
    public Image level1SwitchImage;
    public Image level1SwitchImage2;
    public Image level2SwitchImage;
    public Image level2SwitchImage2;
    public Image level3SwitchImage;
    public Image level3SwitchImage2;
    /**
     * Each walking direction toggles its own counter between 1 and 2 on every frame it is drawn,
     * so its two walking images alternate frame by frame.
     */
    public int downWalkFrame;
    public int upWalkFrame;
    public int leftWalkFrame;
    public int rightWalkFrame;
    // blink counters: while 1..10 the guard is not drawn
    public int guardPose2Blink;
    public int guardPose1Blink;
    /**
     * Holds the last code written into every guardPose entry; soldierPoseCode plays the same role
     * for soldiers.
     */
    public int guardPoseCode;
    public int guardPose3Blink;
    public int guardPose4Blink;
    /**
     * Counts frames of the death display; after 21 increments the following frame ends it.
     */
    public int deathTimer;
    /**
     * Drops by one on every 15th frame of play while the exit is neither used nor touched. Levels
     * start it at 160, 250 and 300; at 0 the game is over and no level is drawn.
     */
    public int timeLeft;
    /**
     * Steps through 1 to 6 while the alarm is on; 1 to 3 draw the red full-screen image.
     */
    public int flashCounter;
    public int soldierPose2Blink;
    /**
     * Latest results of the crate or obstacle, door, wall, wall-top and block tests. Each is set
     * back to false right after its pushback, before the loop breaks.
     */
    public boolean obstacleTouched;
    public boolean doorTouched;
    public boolean wallTouched;
    public boolean wallTopTouched;
    public boolean blockTouched;
    public int soldierPose1Blink;
    /**
     * Keycards held. Opening a door spends one and each card still held adds 10 to the score. init
     * resets it, but the level loads do not, so held cards carry into the next level.
     */
    public int keyCardCount;
    /**
     * Score of each finished level, computed on the completion screen. The game-over step adds
     * level1Score and level2Score into totalScore and then sets both to 0.
     */
    public int level1Score;
    public int level2Score;
    public int soldierPoseCode;
    public int level3Score;
    public int soldierPose3Blink;
    /**
     * Rewritten at the top of every paint from level, 12, 18 or 20, and shown after the kill count
     * in the HUD.
     */
    public int enemyTotal;
    /**
     * Rises by one each time a dying guard or soldier is removed, and is reset by init and the
     * level loads.
     */
    public int enemiesKilled;
    /**
     * Values 1, 2 and 3 choose the level branch in paint and the switch image size; a select press
     * on a completion screen loads the next layout and raises it by one.
     */
    public byte level;
    // 0 playing, 1 level completed, 2 level intro
    public byte levelState;
    /**
     * Set to 1 by the exit in the first two levels; the next frame's level branch then moves the
     * exit far away and sets levelState to 1.
     */
    public byte exitUsed;
    /**
     * 1 while the select key is held after spending a shuriken, and cleared on release. While it
     * is 1, any live enemy whose attack box matches the player is set to dying.
     */
    public byte throwState;
    /**
     * 1 while '3' is held during play. Unlike a throw, a slash kills only when the smaller inner
     * box of an attack check also matches.
     */
    public byte slashState;
    /**
     * Clip rectangle used by the level 2 and 3 branches. Before the switch it is the full screen;
     * after it, origin moves by -10 and size grows by 10 while each value is still inside the
     * screen, so a 176 by 208 screen ends at -10, -10, 186, 218 after one step.
     */
    public int clipX;
    public int clipY;
    public int clipWidth;
    public int clipHeight;
    /**
     * Map coordinates. Each item is drawn at the scroll offset plus its own position.
     */
    // -------- level objects: working coordinates and their initial copies ----------
    public int[] wallX = { 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 318, 63, 86, 110, 6, 6, 32, 57, 83, 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247, 264, 318, 72, 98, 124, 149, 220, 246, 272, 297, 317, 6, 27, 53, 79, 104, 117, 175, 190, 215, 269, 294, 318, 58, 84, 110, 171, 197, 223, 249, 6, 27, 52, 78, 104, 222, 247, 273, 299, 318, 41, 67, 70, 98, 152, 206, 229, 255, 261, 6, 8, 34, 60, 66, 99, 112, 138, 144, 177, 190, 216, 242, 267, 321, 109, 110 };
    public int[] wallY = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95, 95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46, -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175, -175, -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
            -218, 96, 96 };
    /**
     * This table holds exactly the same values as wallX, but the initializer makes a
     * separate array. Writing to one element never changes the other, so an edit to the values
     * must be made in both.
     */
    public int[] wallSrcX = { 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 318, 63, 86, 110, 6, 6, 32, 57, 83, 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247, 264, 318, 72, 98, 124, 149, 220, 246, 272, 297, 317, 6, 27, 53, 79, 104, 117, 175, 190, 215, 269, 294, 318, 58, 84, 110, 171, 197, 223, 249, 6, 27, 52, 78, 104, 222, 247, 273, 299, 318, 41, 67, 70, 98, 152, 206, 229, 255, 261, 6, 8, 34, 60, 66, 99, 112, 138, 144, 177, 190, 216, 242, 267, 321, 109, 110 };
    /**
     * This holds the same values as wallY but is a separate array, so an edit to one does
     * not carry over to the other.
     */
    public int[] wallSrcY = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95, 95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46, -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175, -175, -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
            -218, 96, 96 };
    /**
     * Second level's walls, copied into wallX and wallY by initLevelOne and never written during
     * play, so each load starts from the same layout.
     */
    public int[] level2WallX = { 6, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 293, 318, 40, 66, 91, 117, 143, 6, 7, 32, 57, 83, 6, 26, 51, 105, 129, 41, 67, 41, 93, 119, 6, 13, 40, 64, 118, 33, 49, 76, 83, 109, 6, 8, 34, 60, 86, 138, 164, 190, 216, 242, 267, 294, 318, 221, 247, 264, 318, 195, 272, 291, 318, 159, 154, 187, 213, 240, 264, 245, 270, 296, 318, 181, 207, 227, 253, 264, 318, 143, 169, 280, 293, 318, 135, 161, 249, 275, 228, 252, 306, 318 };
    public int[] level2WallY = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 143, 143, 143, 143, 143, 96, 96, 96, 96, 96, 51, 51, 51, 51, 51, 6, 6, -39, -39, -39, -91, -91, -91, -91, -91, -145, -145, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, 142, 142, 142, 142, 96, 96, 96, 96, 51, 51, 51, 51, 51, 51, 5, 5, 5, 5, -42, -42, -42, -42, -42, -42, -91, -91, -100, -100, -100, -145, -145, -139, -139, -181, -181, -181,
            -181 };
    /**
     * Third level's walls, copied into the working arrays by initLevelTwo.
     */
    public int[] level3WallX = { 6, 8, 34, 60, 86, 111, 138, 164, 190, 216, 241, 267, 293, 318, 6, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 267, 318, 39, 65, 91, 117, 143, 169, 195, 264, 318, 6, 29, 55, 77, 131, 40, 50, 76, 102, 128, 204, 230, 256, 281, 144, 170, 248, 254, 270, 296, 322, 46, 93, 117, 254, 264, 318, 46, 63, 117, 280, 293, 318, 33, 48, 76, 83, 109, 135, 161, 186, 200, 253, 274, 221, 254, 264, 318, 272, 291, 318 };
    public int[] level3WallY = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, 143, 143, 143, 143, 143, 143, 143, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 10, 10, 5, 5, 5, 5, 5, -40, -40, -40, -42, -42, -42, -91, -91, -91, -101, -101, -101, -145, -145, -172, -172, -172, -155, -155, -135, -135, -139, -139, -181, -181, -181, -181, 96, 96, 96 };
    /**
     * Positions of the level's block image, drawn and tested with collideTl every frame; init
     * restores them from blockSrcX and blockSrcY.
     */
    public int[] blockX = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 138, 163, 169, 169, 169, 138, 138, 138, 171, 171, 171, 171, 171, 93, 93, 0, 0, 138, 163, 163, 138 };
    /**
     * The line breaks group the entries: 16 in the first group, 18 in the second, 17 in the third
     * and 4 in the last, for 55 in all. blockX has the same length.
     */
    public int[] blockY = { 146, 120, 95,

            68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 188,

            170, 146, 120, 95, 69, 43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96,

            95, -20, -46, -14, -73, -58, -54, -119, -144, -165, -202, -218, -218, -202, 171, 188,

            114, 114, 136, 136 };
    /**
     * This holds the same values as blockX but is its own array.
     */
    public int[] blockSrcX = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 138, 163, 169, 169, 169, 138, 138, 138, 171, 171, 171, 171, 171, 93, 93, 0, 0, 138, 163, 163, 138 };
    /**
     * This holds the same values as blockY but is its own array.
     */
    public int[] blockSrcY = { 146, 120, 95,

            68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 188,

            170, 146, 120, 95, 69, 43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96,

            95, -20, -46, -14, -73, -58, -54, -119, -144, -165, -202, -218, -218, -202, 171, 188,

            114, 114, 136, 136 };
    /**
     * Second level's blocks, copied by initLevelOne; blockX is reallocated to this length, so the
     * count may differ from the first level.
     */
    public int[] level2BlockX = { 170, 170, 157, 157, 157, 157, 222, 222, 266, 266, 41, 41, 142, 142, 181, 181, 181, 181, 243, 243, 243, 243, 136, 136, 136, 136, 136, 70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 181, 70 };
    public int[] level2BlockY = { 170, 143, 115, 96, 71, 62, 115,

            96, 115, 96, -29, -21, -66, -80, 24, 0, -5, -29,

            -110, -130, -155, -171, -135, -135, -115, -172, -175, -172, 188, 171,

            146, 121, 95, 69, 44, 18, -8, -33, -59, -85, -110, -137,

            -155, -167, -192, -218, 188, 170, 146, 121, 95, 69, 44, 18,

            -8, -33, -59, -85, -110, -136, -162, -187, -213, 13, -175

    };
    /**
     * Third level's blocks, copied by initLevelTwo.
     */
    public int[] level3BlockX = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 35, 35, 158, 158, 155, 155, 266, 266, 198, 198, 198, 198, 198, 198, 198, 198, 198, 198, 198, 144, 144, 144, 144, 144, 248, 248, 248, 248, 248, 248, 72, 40, 40, 40, 40, 40, 40, 40, 198 };
    public int[] level3BlockY = { 188, 171,

            146, 122, 95, 69, 43, 18, -8, -33, -59, -85, -111,

            -137, -155, -167, -193, -218, 188, 170, 146,

            120, 95, 69, 43, 18, -8, -33, -59,

            -85, -111, -136, -162, -188, -213, -218, 169, 143,

            122, 96, 71, 52, 96, 115, 116, 107,

            80, 53, 26, -1, -26, -62, -85, -112,

            -134, -17, -26, -52, -78, -91, -42, -22,

            -103, -129, -155, -181, -172, 6, -20, -46,

            -72, -91, 2, 25, -47 };
    /**
     * doorFrameX, doorFrameSrcX, doorX, doorSrcX, doorSideX and doorSideSrcX all start with identical
     * values, and so do their matching Y arrays. Each is a distinct array, so changing one at run
     * time leaves the others as they were.
     */
    public int[] doorFrameX = { 125, 179, 242, 291 };
    public int[] doorFrameY = { -175, -175, -46, 95 };
    public int[] doorFrameSrcX = { 125, 179, 242, 291 };
    public int[] doorFrameSrcY = { -175, -175, -46, 95 };
    /**
     * level2DoorFrameX, level2DoorX and level2DoorSideX start identical, as do the matching Y and
     * level3 arrays. Each is still a separate array object.
     */
    public int[] level2DoorFrameX = { 291, 78, 291, 91, 6, 279 };
    public int[] level2DoorFrameY = { 142, 51, -42, -91, -145, -181 };
    public int[] level3DoorFrameX = { 104, 90, 6, 291, 291, 291 };
    public int[] level3DoorFrameY = { 96, -91, -146, 142, -42, -181 };
    /**
     * Positions of the first obstacle kind, drawn with the level's obstacle image and tested with
     * collideWallF using currentObstacleImage.
     */
    public int[] obstacleX = { 325, 326, 307, 326, 307, 288 };
    public int[] obstacleY = { 141, 10, 10, -175, -175, -175 };
    /**
     * Positions of the second obstacle kind, tested with currentObstacleImage2.
     */
    public int[] obstacle2X = { 6, 175 };
    public int[] obstacle2Y = { 110, -35 };
    /**
     * obstacleSrcX to obstacle2SrcY repeat obstacleX, obstacleY, obstacle2X and obstacle2Y value for value, but as
     * independent arrays.
     */
    public int[] obstacleSrcX = { 325, 326, 307, 326, 307, 288 };
    public int[] obstacleSrcY = { 141, 10, 10, -175, -175, -175 };
    public int[] obstacle2SrcX = { 6, 175 };
    public int[] obstacle2SrcY = { 110, -35 };
    /**
     * Second level's obstacles, copied by initLevelOne; the two kinds have 4 and 3 entries.
     */
    public int[] level2ObstacleX = { 242, 261, 247, 228 };
    public int[] level2ObstacleY = { -100, -100, 115, 115 };
    public int[] level2Obstacle2X = { 143, 165, 124 };
    public int[] level2Obstacle2Y = { -130, -130, -28 };
    /**
     * Third level's obstacles of the first kind, copied by initLevelTwo.
     */
    public int[] level3ObstacleX = { 94, 124, 50, 249, 204 };
    public int[] level3ObstacleY = { 63, 63, -75, -101, 23 };
    /**
     * Empty, so after initLevelTwo obstacle2X and obstacle2Y are empty too and the third level
     * neither draws nor tests the second obstacle kind.
     */
    public int[] level3Obstacle2X = {};
    public int[] level3Obstacle2Y = {};
    /**
     * Positions of the locked door halves. Opening a door with a keycard moves its entry to -9000,
     * while the frame and side arrays keep their values, so the frame and side image still draw
     * there.
     */
    public int[] doorX = { 125, 179, 242, 291 };
    public int[] doorY = { -175, -175, -46, 95 };
    public int[] doorSrcX = { 125, 179, 242, 291 };
    public int[] doorSrcY = { -175, -175, -46, 95 };
    public int[] level2DoorX = { 291, 78, 291, 91, 6, 279 };
    public int[] level2DoorY = { 142, 51, -42, -91, -145, -181 };
    public int[] level3DoorX = { 104, 90, 6, 291, 291, 291 };
    public int[] level3DoorY = { 96, -91, -146, 142, -42, -181 };
    /**
     * Position of the image drawn beside each door, at 28 right and 10 down from its entry.
     */
    public int[] doorSideX = { 125, 179, 242, 291 };
    public int[] doorSideY = { -175, -175, -46, 95 };
    public int[] doorSideSrcX = { 125, 179, 242, 291 };
    public int[] doorSideSrcY = { -175, -175, -46, 95 };
    public int[] level2DoorSideX = { 291, 78, 291, 91, 6, 279 };
    public int[] level2DoorSideY = { 142, 51, -42, -91, -145, -181 };
    public int[] level3DoorSideX = { 104, 90, 6, 291, 291, 291 };
    public int[] level3DoorSideY = { 96, -91, -146, 142, -42, -181 };
    /**
     * A non-zero entry draws that door's frame. Its 6 entries match the largest door count, and
     * init and the level loads set the used entries to 1.
     */
    public int[] doorFrameVisible = { 1, 1, 1, 1, 1, 1 };
    /**
     * Crates drawn with crateImage and tested with collideWallF; the first-level branch draws them
     * one pixel lower than its test assumes.
     */
    public int[] crateX = { 329, 315, 322, 220, 234, 248, 6, 20, 13, 6, 20, 13, 275, 289, 73, 87, 307, 293 };
    public int[] crateY = { -20, -20, -34, 9, 9, 9, 34, 34, 20, -45, -45, -61, 66, 66, -105, -105, -110, -110 };
    /**
     * crateSrcX and crateSrcY copy crateX and crateY value for value. All four have 18 entries, so
     * the X and Y arrays pair up index by index.
     */
    public int[] crateSrcX = { 329, 315, 322, 220, 234, 248, 6, 20, 13, 6, 20, 13, 275, 289, 73, 87, 307, 293 };
    public int[] crateSrcY = { -20, -20, -34, 9, 9, 9, 34, 34, 20, -45, -45, -61, 66, 66, -105, -105, -110, -110 };
    /**
     * Second level's 5 crates, copied by initLevelOne.
     */
    public int[] level2CrateX = { 15, 29, 153, 167, 160 };
    public int[] level2CrateY = { 70, 70, 35, 35, 19 };
    /**
     * level3CrateX and level3CrateY both have 8 entries and must stay the same length.
     */
    public int[] level3CrateX = { 150, 204, 218, 232, 211, 225, 6, 322 };
    public int[] level3CrateY = { -7, 82, 82, 82, 68, 68, 80, -197 };
    /**
     * Keycards of the first level, drawn with pickupImage. A taken card moves to -5000 and its
     * keyCardAvailable entry becomes 0, so it is neither drawn nor touched again.
     */
    public int[] keyCardX = { 38, 82, 243, 110 };
    public int[] keyCardY = { -185, -40, -15, 125 };
    /**
     * These start equal to keyCardX and keyCardY but are separate arrays, so later writes to the
     * keycard arrays leave these values as they were.
     */
    public int[] keyCardSrcX = { 38, 82, 243, 110 };
    public int[] keyCardSrcY = { -185, -40, -15, 125 };
    /**
     * Second level's 6 keycards, copied by initLevelOne.
     */
    public int[] level2KeyCardX = { 75, 26, 310, 96, 282, 50 };
    public int[] level2KeyCardY = { 172, -52, 170, -5, -63, -195 };
    /**
     * Third level's 6 keycards, copied by initLevelTwo.
     */
    public int[] level3KeyCardX = { 20, 113, 280, 168, 295, 240 };
    public int[] level3KeyCardY = { 175, 170, -150, -10, -60, -190 };
    /**
     * Medkits of the first level. A taken kit moves to -10000, 10000, off the screen in both axes,
     * and its medkitAvailable entry becomes 0.
     */
    public int[] medkitX = { 250, 45, 196 };
    public int[] medkitY = { 128, -45, -110 };
    /**
     * These start equal to medkitX and medkitY, and they are separate arrays.
     */
    public int[] medkitSrcX = { 250, 45, 196 };
    public int[] medkitSrcY = { 128, -45, -110 };
    /**
     * Second level's medkits; level3MedkitX holds the third level's. Both have 3, the size of
     * medkitAvailable.
     */
    public int[] level2MedkitX = { 223, 219, 296 };
    public int[] level2MedkitY = { 80, -90, -155 };
    public int[] level3MedkitX = { 275, 63, 50 };
    public int[] level3MedkitY = { -15, 6, -188 };
    /**
     * medkitAvailable has 3 entries, the same count as medkitX and level2MedkitX.
     */
    public byte[] medkitAvailable = { 1, 1, 1 };
    /**
     * Counts medkits taken; init and the level loads reset it.
     */
    public int medkitsUsed;
    /**
     * All 6 entries start at 1, one for each of the 6 entries in level2ShurikenX.
     */
    public byte[] keyCardAvailable = { 1, 1, 1, 1, 1, 1 };
    /**
     * Shuriken pickups, each adding one to shurikenCount when touched; they are drawn with the
     * same pickupImage as the keycards.
     */
    public int[] shurikenX = { 26, 220, 135, 248, 80, 198 };
    public int[] shurikenY = { -150, -150, -108, 29, 75, 120 };
    /**
     * These start equal to shurikenX and shurikenY, and they are separate arrays.
     */
    public int[] shurikenSrcX = { 26, 220, 135, 248, 80, 198 };
    public int[] shurikenSrcY = { -150, -150, -108, 29, 75, 120 };
    public int[] level2ShurikenX = { 128, 250, 220, 305, 139, 85 };
    public int[] level2ShurikenY = { 79, 174, -60, -116, -194, -65 };
    /**
     * level3ShurikenX and level3ShurikenY have 7 entries, the same count as shurikenAvailable.
     */
    public int[] level3ShurikenX = { 255, 318, 152, 222, 168, 297, 100 };
    public int[] level3ShurikenY = { 164, 67, 32, -46, -175, 32, -62 };
    public byte[] shurikenAvailable = { 1, 1, 1, 1, 1, 1, 1 };
    /**
     * Starts at 10 on every load. A select press during play spends one, a pickup adds one, and
     * each one left is worth 10 points.
     */
    public int shurikenCount = 10;
    /**
     * The first level's 8 guards. A removed guard is parked at -5000, far outside every drawn and
     * tested position.
     */
    public int[] guardX = { 320, 35, 222, 150, 325, 15, 280, 80 };
    public int[] guardY = { -77, -85, 64, 160, 176, -198, 20, -155 };
    /**
     * These start equal to guardX and guardY, and they are separate arrays.
     */
    public int[] guardSrcX = { 320, 35, 222, 150, 325, 15, 280, 80 };
    public int[] guardSrcY = { -77, -85, 64, 160, 176, -198, 20, -155 };
    /**
     * Second level's 12 guards, copied by initLevelOne.
     */
    public int[] level2GuardX = { 20, 89, 54, 268, 298, 120, 20, 250, 70, 200, 290, 225 };
    public int[] level2GuardY = { 20, -134, -202, -202, 70, 75, 160, 166, -50, -195, -60, 23 };
    /**
     * level3GuardX, level3GuardY, guardState and guardPose each have 13 entries. A new entry must go into all
     * four to keep their indexes in step.
     */
    public int[] level3GuardX = { 295, 310, 15, 15, 100, 196, 15, 50, 168, 168, 90, 298, 323 };
    public int[] level3GuardY = { 166, 65, 20, -69, -115, -184, 155, -200, 48, -30, 5, -200, -150 };
    /**
     * Every entry starts at 1, and the matching guardPose counter starts at 0.
     */
    /**
     * A guard in state 1 deals damage and can be struck. Striking it sets it to 2.
     */
    // 1 - alive, 2 - dying, 0 - removed
    public byte[] guardState = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    // 1..4 - fixed pose, otherwise patrolling
    public int[] guardPose = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Soldiers are drawn, block the player and can attack only after the switch has set
     * switchState to 0.
     */
    public int[] soldierX = { 15, 150, 15, 320 };
    public int[] soldierY = { 64, -80, -10, 25 };
    /**
     * This matches soldierX except for the last entry: 284 here against 320 there. soldierSrcY
     * likewise differs only in its last value, 18 against 25.
     */
    public int[] soldierSrcX = { 15, 150, 15, 284 };
    public int[] soldierSrcY = { 64, -80, -10, 18 };
    /**
     * Second level's 6 soldiers, copied by initLevelOne.
     */
    public int[] level2SoldierX = { 90, 215, 245, 295, 225, 240 };
    public int[] level2SoldierY = { 20, -85, 166, -70, -10, 75 };
    /**
     * level3SoldierX, level3SoldierY, soldierState and soldierPose each have 7 entries, so one
     * index selects one entry from each.
     */
    public int[] level3SoldierX = { 260, 313, 295, 105, 230, 15, 10 };
    public int[] level3SoldierY = { 161, 33, -60, -200, 18, -155, 120 };
    public int[] soldierState = { 1, 1, 1, 1, 1, 1, 1 };
    public int[] soldierPose = { 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Map position of the exit door. Using the exit in the first two levels moves it to -9000, and
     * each load sets its own value.
     */
    public int exitDoorX;
    public int exitDoorY;
    // 1-4 walking right/left/up/down, 5-8 standing, 9-12 blocked
    // 1-4: direction key pressed, 5-8: direction key released
    public int direction;
    /**
     * Cursor for the floor grid. Each row restarts tileX at 0 and the rows wrap tileY back to 156,
     * so every frame draws the grid from the same start.
     */
    public int tileX;
    public int tileY;
    /**
     * Screen position of the player sprite, not a map coordinate; the map moves under it through
     * scrollX and scrollY. It stays the screen centre plus a multiple of 6, since every change is
     * 6.
     */
    public int playerX;
    public int playerY;
    public int ladderFlag;
    /**
     * Switch positions, created in the constructor rather than here; each level has a single
     * switch entry.
     */
    public int[] switchX;
    public int[] switchY;
    public int[] switchSrcX;
    public int[] switchSrcY;
    public int[] level2SwitchX;
    public int[] level2SwitchY;
    /**
     * 1 while the switch waits, 0 once it is touched. At 0 soldiers act, the alarm and red flash
     * run and the exit works; only init and the level loads set it back to 1.
     */
    public byte switchState;
    public int[] level3SwitchX;
    public int[] level3SwitchY;
    /**
     * Frames the final exit screen has been shown; init resets it to 0.
     */
    public int missionEndTimer;
    /**
     * Cleared at the top of each paint and set by attack checks later in the same paint.
     */
    public boolean playerHurt;
    /**
     * Latest guard or soldier blocking result; only the first blocking enemy in a loop is acted
     * on.
     */
    public boolean enemyBlocking;
    /**
     * Further directional hit flags from the attack checks; the soldier flags are recomputed only
     * while switchState is 0 and otherwise keep their last values.
     */
    public boolean guardLeftHit;
    public boolean guardRightHit;
    public boolean soldierLeftHit;
    public boolean soldierRightHit;
    public boolean guardTopHit;
    public boolean guardUpperHit;
    public boolean soldierTopHit;
    public boolean soldierUpperHit;


    /**
     * The constructor sets many fields again to the same values their declarations already give,
     * such as bottomBannerY 208 and bottomBannerStage 1. If you change a starting value, change it in both
     * places or they will disagree.
     */
    public GameScreen(THE_INFILTRATOR_N60 game) {

        // patrolTimer and the blink cycles start at 1, so their first step moves them to 2.
        alarmBlink = 1;
        patrolTimer = 1;
        switchBlink = 1;
        // 80 is full health, the same width as the HUD bar in pixels.
        health = 80;
        scrollX = 0;
        scrollY = 0;
        downWalkFrame = 1;
        upWalkFrame = 1;
        leftWalkFrame = 1;
        rightWalkFrame = 1;
        guardPose2Blink = 0;
        guardPose1Blink = 0;
        guardPoseCode = 0;
        guardPose3Blink = 0;
        enemyTotal = 0;
        guardPose4Blink = 0;
        deathTimer = 0;
        // 160 is the first level's time, the same value init uses.
        timeLeft = 160;
        flashCounter = 1;
        enemiesKilled = 0;
        keyCardCount = 0;
        bottomBannerY = 208;
        bottomBannerDelay = 0;
        bottomBannerStage = 1;
        soldierPose2Blink = 0;
        soldierPose1Blink = 0;
        soldierPoseCode = 0;
        soldierPose3Blink = 0;
        level3Score = 0;
        throwState = 0;
        slashState = 0;
        tileX = 0;
        direction = 0;
        // 156 is the floor grid's first row, which each frame returns to.
        tileY = 156;
        // These hold the first level's switch; init copies switchSrcX and switchSrcY back into new
        // arrays.
        switchX = new int[]{130};
        switchY = new int[]{-195};
        switchSrcX = new int[]{130};
        switchSrcY = new int[]{-195};
        level2SwitchX = new int[]{303};
        level2SwitchY = new int[]{118};
        // 1 means the switch has not been touched yet.
        switchState = 1;
        level3SwitchX = new int[]{300};
        level3SwitchY = new int[]{118};
        playerHurt = false;
        enemyBlocking = false;
        guardRightHit = false;
        soldierRightHit = false;
        this.game = game;
        // The screen size is copied here, before game.initialize() runs below. Any size change
        // made during initialize is not seen by screenWidth or screenHeight.
        screenWidth = game.screenWidth;
        screenHeight = game.screenHeight;
        // This second assignment is the one that takes effect, so direction leaves the
        // constructor as 7, not the 0 set above.
        direction = 7;

        // The first level's exit position; init sets the same coordinates.
        exitDoorX = 294;

        // -218 is also the lowest value that appears in the wall and block tables above.
        exitDoorY = -218;

        // Runs before any image is loaded, with the game reference already stored.
        game.initialize();
        // One try covers every load, so the first failure leaves that image and all later ones
        // null, and the exception is only printed.
        try {

            // Each path starts with '/', so it is looked up from the root of the application's
            // resources.
            gameOverImage = Image.createImage("/ob.png");

            throwLeftImage = Image.createImage("/FL2.png");

            throwRightImage = Image.createImage("/FR2.png");

            missionSuccessImage = Image.createImage("/ms.png");

            alarmFlashImage = Image.createImage("/red_img.png");

            alarmOnImage = Image.createImage("/alarm_on.png");

            alarmOffImage = Image.createImage("/alarm_off.png");

            doorLeftImage = Image.createImage("/door_left.png");

            doorRightImage = Image.createImage("/door_right.png");

            doorFrameImage = Image.createImage("/doorcase.png");

            doorTopImage = Image.createImage("/doorcase2.png");

            crateImage = Image.createImage("/b.png");

            level1WallImage = Image.createImage("/c1.png");

            level1WallTopImage = Image.createImage("/c1l.png");

            level2WallImage = Image.createImage("/c2.png");

            level2WallTopImage = Image.createImage("/c2l.png");

            level3WallImage = Image.createImage("/c3.png");

            level3WallTopImage = Image.createImage("/c3l.png");

            exitDoorLeftImage = Image.createImage("/door_left_RED.png");

            exitDoorRightImage = Image.createImage("/door_right_RED.png");

            bloodImage = Image.createImage("/blood.png");

            enemyAttackImage = Image.createImage("/firing.png");

            level1BlockImage = Image.createImage("/vw1.png");

            level2BlockImage = Image.createImage("/vw2.png");

            level3BlockImage = Image.createImage("/vw3.png");

            level1ObstacleImage = Image.createImage("/z1a.png");

            level1ObstacleImage2 = Image.createImage("/z1b.png");

            level2ObstacleImage = Image.createImage("/z2a.png");

            level2ObstacleImage2 = Image.createImage("/z2b.png");

            level3ObstacleImage = Image.createImage("/z3a.png");

            level1SwitchImage = Image.createImage("/hw1.png");

            level1SwitchImage2 = Image.createImage("/hw11.png");

            level2SwitchImage = Image.createImage("/hw2.png");

            level2SwitchImage2 = Image.createImage("/hw22.png");

            level3SwitchImage = Image.createImage("/hw3.png");

            level3SwitchImage2 = Image.createImage("/hw33.png");

            doorSideImage = Image.createImage("/leader.png");

            level1FloorImage = Image.createImage("/F1.png");

            level2FloorImage = Image.createImage("/F2.png");

            level3FloorImage = Image.createImage("/F3.png");

            hudImage = Image.createImage("/PANAL.png");

            playerDownImage = Image.createImage("/J.png");

            playerDownWalkImage1 = Image.createImage("/J1.png");

            playerDownWalkImage2 = Image.createImage("/J2.png");

            playerUpImage = Image.createImage("/JBACK.png");

            swordVerticalImage = Image.createImage("/FB.png");

            playerUpWalkImage2 = Image.createImage("/JB2.png");

            pickupImage = Image.createImage("/wk.png");

            keyCardIcon = Image.createImage("/key.png");

            playerLeftWalkImage1 = Image.createImage("/JL1.png");

            playerLeftWalkImage2 = Image.createImage("/JL2.png");

            playerLeftImage = Image.createImage("/jrstand2.png");

            playerRightWalkImage2 = Image.createImage("/JR2.png");

            playerRightWalkImage1 = Image.createImage("/JR1.png");

            playerRightImage = Image.createImage("/jrstand.png");

            swordLeftImage = Image.createImage("/HL2.png");

            swordRightImage = Image.createImage("/HR2.png");

            playerDeadImage = Image.createImage("/j5.png");

            guardPose3Image = Image.createImage("/Y8.png");

            guardStandImage = Image.createImage("/Y1.png");

            guardWalkLeftImage1 = Image.createImage("/Y3.png");

            guardPose1Image = Image.createImage("/Y4.png");

            guardWalkLeftImage2 = Image.createImage("/Y33.png");

            guardWalkRightImage1 = Image.createImage("/Y6.png");

            guardPose2Image = Image.createImage("/Y7.png");

            guardWalkRightImage2 = Image.createImage("/Y66.png");

            guardDeadImage = Image.createImage("/Y5.png");

            playerUpWalkImage1 = Image.createImage("/JB1.png");

            medkitImage = Image.createImage("/life.png");

            shurikenIcon = Image.createImage("/bullet.png");

            killIcon = Image.createImage("/enepan.png");
        } catch (Exception e) {
            System.out.println("Error in image loading" + e);
        }
        // player starts at the screen centre, raised by 18 pixels
        playerX = screenWidth / 2;
        playerY = screenHeight / 2 - 18;
    }

	
	// Each collision check tests five sample points of the moving sprite (corners and centre)
	// against the target box; the helpers differ only in the box and point offsets.
	private static boolean collideO(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// All bounds are inclusive, so a point lying exactly on the box edge counts as a hit. The
    	// sample points assume a 6x4 footprint whatever the size of mover. For example, targetX=10
    	// and w=20 give a box spanning x 10..30, so any moverX from 4 to 30 reaches it with at
    	// least one point.
    	boolean dirO1=moverX>=targetX && moverX<=targetX+w && moverY>=targetY && moverY<=targetY+h;
    	boolean dirO2=moverX+6>=targetX && moverX+6<=targetX+w && moverY>=targetY && moverY<=targetY+h;
    	boolean dir5=moverX+6>=targetX && moverX+6<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h;
    	boolean dir3=moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h;
    	boolean dir6=moverX+3>=targetX && moverX+3<=targetX+w && moverY+2>=targetY && moverY+2<=targetY+h;
    	// One point inside the box is enough for a hit.
    	return (dirO1 || dirO2 || dir5 || dir3 || dir6);
	}

	
	/**
	 * The box is only two pixels tall (targetY..targetY+1) and the height of target is ignored, so
	 * this detects a point resting on the top edge of the platform, not one inside it.
	 */
	private static boolean collidePF(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
		// Example: targetY=50 gives rows 50 and 51, so a point at row 52 misses even though it
		// lies inside the image.
		boolean dir1= moverX>=targetX && moverX<=targetX+w && moverY>=targetY && moverY<=targetY+1;
    	boolean dir2= moverX+6>=targetX && moverX+6<=targetX+w && moverY>=targetY && moverY<=targetY+1;
    	boolean dir4= moverX+6>=targetX && moverX+6<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+1;
    	boolean dir3= moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+1;
    	boolean dir6= moverX+3>=targetX && moverX+3<=targetX+w && moverY+2>=targetY && moverY+2<=targetY+1;
    	return (dir1 || dir2 || dir4 || dir3 || dir6);
	}

	
	/**
	 * The box loses its bottom 11 pixels. For example, h=30 leaves y targetY..targetY+19.
	 */
	private static boolean collideT(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w && moverY>=targetY && moverY<=targetY+h-11);
    	boolean dir2=(moverX+6>=targetX && moverX+6<=targetX+w && moverY>=targetY && moverY<=targetY+h-11);
    	boolean dir4=(moverX+6>=targetX && moverX+6<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h-11);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h-11);
    	boolean dir6=(moverX+3>=targetX && moverX+3<=targetX+w && moverY+2>=targetY && moverY+2<=targetY+h-11);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box is twice the width of target and 6 pixels shorter. For example, w=16 and h=20 give x
	 * targetX..targetX+32 and y targetY..targetY+14.
	 */
	private static boolean collideD(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w*2 && moverY>=targetY && moverY<=targetY+h-6);
    	boolean dir2=(moverX+6>=targetX && moverX+6<=targetX+w*2 && moverY>=targetY && moverY<=targetY+h-6);
    	boolean dir4=(moverX+6>=targetX && moverX+6<=targetX+w*2 && moverY+4>=targetY && moverY+4<=targetY+h-6);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w*2 && moverY+4>=targetY && moverY+4<=targetY+h-6);
    	boolean dir6=(moverX+3>=targetX && moverX+3<=targetX+w*2 && moverY+2>=targetY && moverY+2<=targetY+h-6);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box starts 5 pixels below targetY. The moving footprint is 8x4 here, with its centre
	 * point at (4,2).
	 */
	private static boolean collideTl(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w && moverY>=targetY+5 && moverY<=targetY+5+h);
    	boolean dir2=(moverX+8>=targetX && moverX+8<=targetX+w && moverY>=targetY+5 && moverY<=targetY+5+h);
    	boolean dir4=(moverX+8>=targetX && moverX+8<=targetX+w && moverY+4>=targetY+5 && moverY+4<=targetY+5+h);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY+5 && moverY+4<=targetY+5+h);
    	boolean dir6=(moverX+4>=targetX && moverX+4<=targetX+w && moverY+2>=targetY+5 && moverY+2<=targetY+5+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}


	/**
	 * Like collideD but only 4 pixels short instead of 6: w=16 and h=20 give x targetX..targetX+32
	 * and y targetY..targetY+16. The switch test uses it.
	 */
	private static boolean collideUD(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w*2 && moverY>=targetY && moverY<=targetY+h-4);
    	boolean dir2=(moverX+6>=targetX && moverX+6<=targetX+w*2 && moverY>=targetY && moverY<=targetY+h-4);
    	boolean dir4=(moverX+6>=targetX && moverX+6<=targetX+w*2 && moverY+4>=targetY && moverY+4<=targetY+h-4);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w*2 && moverY+4>=targetY && moverY+4<=targetY+h-4);
    	boolean dir6=(moverX+3>=targetX && moverX+3<=targetX+w*2 && moverY+2>=targetY && moverY+2<=targetY+h-4);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	// Uses the full size of the moving sprite for its sample points.
	private static boolean collide(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// Corners use the full width and height, so they sample one column and row past the last
    	// pixel. Example: w1=10 and h1=20 test columns +0, +10 and +5 and rows +0, +20 and +10.
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w && moverY>=targetY && moverY<=targetY+h);
    	boolean dir2=(moverX+w1>=targetX && moverX+w1<=targetX+w && moverY>=targetY && moverY<=targetY+h);
    	boolean dir4=(moverX+w1>=targetX && moverX+w1<=targetX+w && moverY+h1>=targetY && moverY+h1<=targetY+h);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w && moverY+h1>=targetY && moverY+h1<=targetY+h);
    	// Integer division rounds the centre down for odd sizes. For example, w1=7 places the
    	// centre column at moverX+3.
    	boolean dir6=(moverX+w1/2>=targetX && moverX+w1/2<=targetX+w && moverY+h1/2>=targetY && moverY+h1/2<=targetY+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The sample rows start 4 pixels below moverY, at +4 and +14. The footprint is 5 wide, with its
	 * centre at (2,9).
	 */
	private static boolean collideNarrow(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h);
    	boolean dir2=(moverX+5>=targetX && moverX+5<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h);
    	boolean dir4=(moverX+5>=targetX && moverX+5<=targetX+w && moverY+4+10>=targetY && moverY+4+10<=targetY+h);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w && moverY+4+10>=targetY && moverY+4+10<=targetY+h);
    	boolean dir6=(moverX+2>=targetX && moverX+2<=targetX+w && moverY+4+5>=targetY && moverY+4+5<=targetY+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * Points sit at rows moverY+4 and moverY+16 and 6 pixels across, with the centre at (3,10).
	 * Example: moverY=100 samples rows 104, 110 and 116. The blocking tests use it with the guard
	 * sprite as the mover.
	 */
	private static boolean collideTall(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h);
    	boolean dir2=(moverX+6>=targetX && moverX+6<=targetX+w && moverY+4>=targetY && moverY+4<=targetY+h);
    	boolean dir4=(moverX+6>=targetX && moverX+6<=targetX+w && moverY+4+12>=targetY && moverY+4+12<=targetY+h);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w && moverY+4+12>=targetY && moverY+4+12<=targetY+h);
    	boolean dir6=(moverX+3>=targetX && moverX+3<=targetX+w && moverY+4+6>=targetY && moverY+4+6<=targetY+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box drops 4 pixels on the right, x targetX..targetX+w-4. Points use the mover's last
	 * column w1-1 and row h1: w1=11 and h1=20 test columns +0, +5 and +10 and rows +0, +10 and
	 * +20.
	 */
	private static boolean collideWallF(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	boolean dir1=(moverX>=targetX && moverX<=targetX+w-4 && moverY>=targetY && moverY<=targetY+h);
    	boolean dir2=(moverX+w1-1>=targetX && moverX+w1-1<=targetX+w-4 && moverY>=targetY && moverY<=targetY+h);
    	boolean dir4=(moverX+w1-1>=targetX && moverX+w1-1<=targetX+w-4 && moverY+h1>=targetY && moverY+h1<=targetY+h);
    	boolean dir3=(moverX>=targetX && moverX<=targetX+w-4 && moverY+h1>=targetY && moverY+h1<=targetY+h);
		boolean dir6=(moverX+(w1-1)/2>=targetX && moverX+(w1-1)/2<=targetX+w-4 && moverY+h1/2>=targetY && moverY+h1/2<=targetY+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box width is fixed at 10 (targetX+1..targetX+11) whatever the width of target. Its height
	 * runs from targetY+5 to targetY+h-7. The points are shifted 2 left and span only 2 pixels
	 * across.
	 */
	private static boolean collideTS(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// Example: h=30 gives y targetY+5..targetY+23, and the two columns reach the box for any
    	// moverX from targetX+1 to targetX+13.
    	boolean dir1=(moverX-2>=targetX+1 && moverX-2<=targetX+1+10 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir2=(moverX-2+2>=targetX+1 && moverX-2+2<=targetX+1+10 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir4=(moverX-2+2>=targetX+1 && moverX-2+2<=targetX+1+10 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir3=(moverX-2>=targetX+1 && moverX-2<=targetX+1+10 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir6=(moverX-2+1>=targetX+1 && moverX-2+1<=targetX+1+10 && moverY+h1/2>=targetY+5 && moverY+h1/2<=targetY+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box width here depends on the moving sprite: w1+35 wide from targetX+1. A wider mover
	 * therefore widens the target.
	 */
	private static boolean collideM(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// Example: a 12-wide mover gives x targetX+1..targetX+48.
    	boolean dir1=(moverX-2>=targetX+1 && moverX-2<=targetX+1+w1+35 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir2=(moverX-2+2>=targetX+1 && moverX-2+2<=targetX+1+w1+35 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir4=(moverX-2+2>=targetX+1 && moverX-2+2<=targetX+1+w1+35 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir3=(moverX-2>=targetX+1 && moverX-2<=targetX+1+w1+35 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir6=(moverX-2+1>=targetX+1 && moverX-2+1<=targetX+1+w1+35 && moverY+h1/2>=targetY+5 && moverY+h1/2<=targetY+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * This tests a fixed 10-wide strip at targetX+20..targetX+30 against points 14..16 pixels right
	 * of moverX.
	 */
	private static boolean collideL(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// moverX from targetX+4 to targetX+16 puts at least one column in the strip.
    	boolean dir1=(moverX+14>=targetX+20 && moverX+14<=targetX+20+10 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir2=(moverX+14+2>=targetX+20 && moverX+14+2<=targetX+20+10 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir4=(moverX+14+2>=targetX+20 && moverX+14+2<=targetX+20+10 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir3=(moverX+14>=targetX+20 && moverX+14<=targetX+20+10 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir6=(moverX+14+1>=targetX+20 && moverX+14+1<=targetX+20+10 && moverY+h1/2>=targetY+5 && moverY+h1/2<=targetY+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}


	/**
	 * The box starts 22 left of targetX and ends at targetX+15+w1. For example, w1=10 gives x
	 * targetX-22..targetX+25.
	 */
	private static boolean collideR(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
		boolean dir1=(moverX+14>=targetX-22 && moverX+14<=targetX-22+w1+37 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir2=(moverX+14+2>=targetX-22 && moverX+14+2<=targetX-22+w1+37 && moverY>=targetY+5 && moverY<=targetY+5+h-12);
    	boolean dir4=(moverX+14+2>=targetX-22 && moverX+14+2<=targetX-22+w1+37 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir3=(moverX+14>=targetX-22 && moverX+14<=targetX-22+w1+37 && moverY+h1>=targetY+5 && moverY+h1<=targetY+5+h-12);
    	boolean dir6=(moverX+14+1>=targetX-22 && moverX+14+1<=targetX-22+w1+37 && moverY+h1/2>=targetY+5 && moverY+h1/2<=targetY+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box mostly lies above targetY: y runs from targetY-h+4 to targetY+5. For example, h=20
	 * gives targetY-16..targetY+5. The moving points sit 13 below moverY and span h1-11 rows.
	 */
	private static boolean collideU(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// Horizontally the box is targetX+24..targetX+37, against columns moverX+4 to moverX+9.
    	boolean dir1=(moverX+4>=targetX+24 && moverX+4<=targetX+24+13 && moverY+13>=targetY-h+4 && moverY+13<=targetY-h+4+h+1);
    	boolean dir2=(moverX+4+5>=targetX+24 && moverX+4+5<=targetX+24+13 && moverY+13>=targetY-h+4 && moverY+13<=targetY-h+4+h+1);
    	boolean dir4=(moverX+4+5>=targetX+24 && moverX+4+5<=targetX+24+13 && moverY+13+h1-11>=targetY-h+4 && moverY+13+h1-11<=targetY-h+4+h+1);
    	boolean dir3=(moverX+4>=targetX+24 && moverX+4<=targetX+24+13 && moverY+13+h1-11>=targetY-h+4 && moverY+13+h1-11<=targetY-h+4+h+1);
    	boolean dir6=(moverX+4+2>=targetX+24 && moverX+4+2<=targetX+24+13 && moverY+13+(h1-11)/2>=targetY-h+4 && moverY+13+(h1-11)/2<=targetY-h+4+h+1);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box runs from one pixel above targetY to targetY+h-21. If h is below 21, the box is empty
	 * and nothing collides.
	 */
	private static boolean collideDown(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
    	// Example: h=30 gives y targetY-1..targetY+9; columns sit at moverX+6 and +7 against
    	// targetX+24..targetX+37.
    	boolean dir1=(moverX+6>=targetX+24 && moverX+6<=targetX+24+13 && moverY+13>=targetY-1 && moverY+13<=targetY-1+h-20);
    	boolean dir2=(moverX+6+1>=targetX+24 && moverX+6+1<=targetX+24+13 && moverY+13>=targetY-1 && moverY+13<=targetY-1+h-20);
    	boolean dir4=(moverX+6+1>=targetX+24 && moverX+6+1<=targetX+24+13 && moverY+13+h1-8>=targetY-1 && moverY+13+h1-8<=targetY-1+h-20);
    	boolean dir3=(moverX+6>=targetX+24 && moverX+6<=targetX+24+13 && moverY+13+h1-8>=targetY-1 && moverY+13+h1-8<=targetY-1+h-20);
    	boolean dir6=(moverX+6+0>=targetX+24 && moverX+6+0<=targetX+24+13 && moverY+13+(h1-8)/2>=targetY-1 && moverY+13+(h1-8)/2<=targetY-1+h-20);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * The box starts 19 below targetY and keeps the full height of target. The points start 4 above
	 * moverY.
	 */
	private static boolean collideDShadow(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
		// Example: h=20 gives y targetY+19..targetY+39.
		boolean dir1=(moverX+4>=targetX+24 && moverX+4<=targetX+24+13 && moverY-4>=targetY+19 && moverY-4<=targetY+19+h);
    	boolean dir2=(moverX+4+5>=targetX+24 && moverX+4+5<=targetX+24+13 && moverY-4>=targetY+19 && moverY-4<=targetY+19+h);
    	boolean dir4=(moverX+4+5>=targetX+24 && moverX+4+5<=targetX+24+13 && moverY-4+h1-8>=targetY+19 && moverY-4+h1-8<=targetY+19+h);
    	boolean dir3=(moverX+4>=targetX+24 && moverX+4<=targetX+24+13 && moverY-4+h1-8>=targetY+19 && moverY-4+h1-8<=targetY+19+h);
    	boolean dir6=(moverX+4+2>=targetX+24 && moverX+4+2<=targetX+24+13 && moverY-4+(h1-8)/2>=targetY+19 && moverY-4+(h1-8)/2<=targetY+19+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	
	/**
	 * This is like collideDShadow, but the box is 18 pixels shorter and the points start 6 above
	 * moverY, spanning h1-2 rows.
	 */
	private static boolean collideDShadow2(Image target, Image mover, int targetX, int targetY, int moverX, int moverY)
	{
		int w=target.getWidth(), h=target.getHeight(), w1=mover.getWidth(), h1=mover.getHeight();
		// Example: h=20 gives y targetY+19..targetY+21, only three rows.
		boolean dir1=(moverX+6>=targetX+24 && moverX+6<=targetX+24+13 && moverY-6>=targetY+19 && moverY-6<=targetY+19+h-18);
    	boolean dir2=(moverX+6+1>=targetX+24 && moverX+6+1<=targetX+24+13 && moverY-6>=targetY+19 && moverY-6<=targetY+19+h-18);
    	boolean dir4=(moverX+6+1>=targetX+24 && moverX+6+1<=targetX+24+13 && moverY-6+h1-2>=targetY+19 && moverY-6+h1-2<=targetY+19+h-18);
    	boolean dir3=(moverX+6>=targetX+24 && moverX+6<=targetX+24+13 && moverY-6+h1-2>=targetY+19 && moverY-6+h1-2<=targetY+19+h-18);
    	boolean dir6=(moverX+6+0>=targetX+24 && moverX+6+0<=targetX+24+13 && moverY-6+(h1-2)/2>=targetY+19 && moverY-6+(h1-2)/2<=targetY+19+h-18);
    	return (dir1||dir2||dir4||dir3||dir6);	
	}

	
	// Every fifth frame, stores the current state code in each slot.
	private void updateGuardPoses()
	{
		// guardTopHit gives 3, even if other flags are also set. Otherwise the order is
		// guardWideHit 1, guardLeftHit 2, guardUpperHit 4, and 0 if none apply. guardPoseCode also
		// ends up holding the same code. guardPose must be at least as long as guardX, or the loop
		// throws.
		if (frameCount % 5 == 0)
			for (int i = 0; i < guardX.length; i++)
				guardPose[i] = (guardPoseCode=(guardTopHit)? 3:(guardWideHit)? 1:(guardLeftHit)? 2:(guardUpperHit)?4:0);
	}

	
	/**
	 * Soldier counterpart of updateGuardPoses; paint calls it only while switchState is 0, and
	 * before the attack checks, so it reads the previous frame's flags.
	 */
	private void updateSoldierPoses()
	{
		// The priority order is soldierTopHit 3, then soldierWideHit 1, soldierLeftHit 2,
		// soldierUpperHit 4, else 0. soldierPoseCode receives the same code. soldierPose must be at
		// least as long as soldierX. Nothing is written on frames that are not multiples of 5.
		if (frameCount % 5 == 0)
			for (int i = 0; i < soldierX.length; i++)
				soldierPose[i] = (soldierPoseCode=(soldierTopHit)? 3:(soldierWideHit)? 1:(soldierLeftHit)? 2:(soldierUpperHit)?4:0);
	}


   /**
    * Order matters: level drawing, then movement, pickups and collisions that may push the scroll
    * back, then wall and door tops at the scroll captured while drawing, then the flash, HUD,
    * banners and overlay screens so they sit on top of the map.
    */
   public final void paint(Graphics g) {
      // Default to the first level's images; the level 2 and 3 branches replace them before any
      // use in the same frame.
      currentObstacleImage = level1ObstacleImage;
      currentObstacleImage2 = level1ObstacleImage2;
      currentWallTopImage = level1WallTopImage;

      // Cleared before the pose is drawn and set again only by the attack checks near the end, so
      // a true value lasts from those checks to this point of the next paint.
      if (playerHurt) {
         playerHurt = false;
      }

      // enemies to defeat per level
      switch (level) {
      case 1:
         enemyTotal = 12;
         break;
      case 2:
         enemyTotal = 18;
         break;
      case 3:
         enemyTotal = 20;
         break;
      // Any other level value leaves enemyTotal as it was.
      default:
         break;
      }

      // All game progress is inside this block, so while paused no counter, timer or position
      // moves.
      if (!paused) {
         // frameCount paces the periodic steps: multiples of 5 for pose updates and damage,
         // multiples of 15 for the timer and for removing bodies.
         frameCount++;

         // After game over nothing is cleared before drawing, so the game-over text goes over
         // whatever this frame draws.
         if (!gameOver) {
            g.setColor(0x00, 0x00, 0x00); // clear screen to black
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x00, 0xff, 0x00);
         }

         // Hits are applied later in paint, so a hit that ends health shows up here, and in the
         // game-over test, on the next frame.
         if (health <= 0) {
            playerDead = true;
         }

         // Level 1 gameplay
         if ((level == 1) && (levelState == 0) && (timeLeft > 0)) {
            // Each level branch runs only during play (levelState 0) with time left; the
            // completion screen further down needs levelState 1.
            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth;
               clipHeight = screenHeight;
            }

            if (switchState != 1) {
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight) {
                  clipHeight += 10;
               }
            }

            // floor tiles
            for (int row = 0; row < 8; row++) {
               // tileX restarts at 0 for each row; the 8 columns land at x 0, 44, ..., 308 and
               // tileX ends the row at 352.
               tileX = 0;
               for (int col = 0; col < 8; col++) {
                  g.drawImage(level1FloorImage, scrollX + tileX, scrollY + tileY, Graphics.TOP | Graphics.LEFT);
                  if (tileX < 352) {
                     tileX += 44;
                  }
               }
               // Rows run 156, 104, 52, 0, -52, -104, -156, -208; after the row at -208 tileY
               // wraps to 156, so the next frame starts from the same row.
               if (tileY > -208) {
                  tileY -= 52;
               } else {
                  tileY = 156;
               }
            }

            // walls
            for (int i = 0; i < wallX.length; i++) {
               g.drawImage(level1WallImage, scrollX + wallX[i], scrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
               // Captured on every iteration; if wallX were empty the values from the previous
               // frame would stay.
               wallScrollX = scrollX;
               wallScrollY = scrollY;
            }

            for (int i = 0; i < blockX.length; i++) {
               g.drawImage(level1BlockImage, scrollX + blockX[i], scrollY + blockY[i], Graphics.TOP | Graphics.LEFT);
            }

            // medical kits still lying around
            for (int i = 0; i < 3; i++) {
               // The first level always draws exactly 3 kits and 4 doors and keycards by fixed
               // counts; the other levels loop over the arrays' own lengths.
               if (medkitAvailable[i] == 1) {
                  g.drawImage(medkitImage, scrollX + medkitX[i], scrollY + medkitY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            // doors
            for (int i = 0; i < 4; i++) {
               // An opened door has its halves moved far away, but its frame and side image still
               // draw here from their own arrays.
               if (doorFrameVisible[i] != 0) {
                  g.drawImage(doorFrameImage, scrollX + doorFrameX[i], scrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
               }
               g.drawImage(doorLeftImage, scrollX + doorX[i] + 2, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorRightImage, scrollX + doorX[i] + 14, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorSideImage, scrollX + doorSideX[i] + 28, scrollY + doorSideY[i] + 10, Graphics.TOP | Graphics.LEFT);
               doorScrollX = scrollX;
               doorScrollY = scrollY;
            }

            for (int i = 0; i < crateX.length; i++) {
               // Crates sit one pixel lower in this level's drawing only; the crate collision test
               // uses crateY unchanged.
               g.drawImage(crateImage, scrollX + crateX[i], scrollY + crateY[i] + 1, Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < obstacleX.length; i++) {
               g.drawImage(level1ObstacleImage, scrollX + obstacleX[i], scrollY + obstacleY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < obstacle2X.length; i++) {
               g.drawImage(level1ObstacleImage2, scrollX + obstacle2X[i], scrollY + obstacle2Y[i], Graphics.TOP | Graphics.LEFT);
            }

            // keycards not yet picked up
            for (int i = 0; i < 4; i++) {
               // A taken card is skipped through its keyCardAvailable flag and also parked at
               // -5000.
               if (keyCardAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + keyCardX[i], scrollY + keyCardY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            // shurikens not yet picked up
            for (int i = 0; i < shurikenX.length; i++) {
               if (shurikenAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + shurikenX[i], scrollY + shurikenY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            // exit door
            g.drawImage(doorFrameImage, scrollX + exitDoorX, scrollY + exitDoorY, Graphics.TOP | Graphics.LEFT);
            // The exit's red halves use the same offsets as the locked doors, 2 and 14 right and 6
            // down.
            g.drawImage(exitDoorLeftImage, scrollX + exitDoorX + 2, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorRightImage, scrollX + exitDoorX + 14, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);

            // Guards are drawn before the player, so the player sprite overlaps them; their pose
            // codes come from flags left by the previous frame's attack checks.
            updateGuardPoses();
            drawGuards(g);

            // After the switch, its sprite stops blinking and soldiers appear. The first level's
            // switch is three copies at -9, 0 and +9 from switchX.
            if (switchState == 0) {
               g.drawImage(level1SwitchImage, scrollX + switchX[0] - 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               g.drawImage(level1SwitchImage, scrollX + switchX[0], scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               g.drawImage(level1SwitchImage, scrollX + switchX[0] + 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               updateSoldierPoses();
               drawSoldiers(g);
            } else if (switchState == 1) {
               // switchBlink runs 2, 3, 4, 5, 6, 1, ...: the first image shows on 1 to 3 and the
               // second on 4 to 6.
               switchBlink = switchBlink < 6 ? switchBlink + 1 : 1;

               if ((switchBlink > 0) && (switchBlink <= 3)) {
                  g.drawImage(level1SwitchImage, scrollX + switchX[0] - 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
                  g.drawImage(level1SwitchImage, scrollX + switchX[0], scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
                  g.drawImage(level1SwitchImage, scrollX + switchX[0] + 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }

               if ((switchBlink > 3) && (switchBlink <= 6)) {
                  g.drawImage(level1SwitchImage2, scrollX + switchX[0] - 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
                  g.drawImage(level1SwitchImage2, scrollX + switchX[0], scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
                  g.drawImage(level1SwitchImage2, scrollX + switchX[0] + 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }
            }

            // player pose
            if (!playerDead && throwState == 0 && slashState == 0 && !playerHurt) {
               // Walking codes 1 to 4 animate; released codes 5 to 8 and blocked codes 9 to 12
               // show the standing image for that side. Code 0 matches nothing and draws no
               // player.
               if (direction == 4) {
                  // Toggles 1, 2, 1, 2 on each frame, so the two walking images alternate every
                  // frame.
                  downWalkFrame = (downWalkFrame < 2) ? downWalkFrame + 1 : 1;

                  if (downWalkFrame == 1) {
                     g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (downWalkFrame == 2) {
                     g.drawImage(playerDownWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 3) {
                  upWalkFrame = (upWalkFrame < 2) ? upWalkFrame + 1 : 1;

                  if (upWalkFrame == 1) {
                     g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (upWalkFrame == 2) {
                     g.drawImage(playerUpWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 2) {
                  leftWalkFrame = (leftWalkFrame < 2) ? leftWalkFrame + 1 : 1;

                  if (leftWalkFrame == 1) {
                     g.drawImage(playerLeftWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (leftWalkFrame == 2) {
                     g.drawImage(playerLeftWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 6) || (direction == 10)) {
                  g.drawImage(playerLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 1) {
                  rightWalkFrame = (rightWalkFrame < 2) ? rightWalkFrame + 1 : 1;

                  if (rightWalkFrame == 1) {
                     g.drawImage(playerRightWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (rightWalkFrame == 2) {
                     g.drawImage(playerRightWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 5) || (direction == 9)) {
                  g.drawImage(playerRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (throwState == 1) {
               // Black is set for the dashes below. This level tests the throw before the slash,
               // so holding both shows the throw; levels 2 and 3 test the slash first.
               g.setColor(0x00, 0x00, 0x00);

               // Left and right draw three 6-pixel dashes ahead of the player; up and down draw
               // one 9-pixel line above or below.
               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(throwLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX - 4, playerY + 40, playerX - 10, playerY + 40);
                  g.drawLine(playerX - 13, playerY + 40, playerX - 19, playerY + 40);
                  g.drawLine(playerX - 22, playerY + 40, playerX - 28, playerY + 40);
               } else if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(throwRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 14, playerY + 40, playerX + 20, playerY + 40);
                  g.drawLine(playerX + 23, playerY + 40, playerX + 29, playerY + 40);
                  g.drawLine(playerX + 32, playerY + 40, playerX + 38, playerY + 40);
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 8, playerY + 30, playerX + 8, playerY + 21);
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 3, playerY + 50, playerX + 3, playerY + 59);
               }
            } else if (slashState == 1) {
               // Up and down share swordVerticalImage.
               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(swordLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(swordRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (!playerHurt) {
               // Reached when the player is dead and no action flag is set. deathTimer counts 1 to
               // 21 over 21 frames while direction is held at 0; the 22nd frame resets it, clears
               // playerDead and sets timeLeft to 0, which stops level drawing.
               if (deathTimer > 20) {
                  deathTimer = 0;
                  playerDead = false;
                  timeLeft = 0;
               } else {
                  deathTimer++;
                  direction = 0;
               }

               g.drawImage(playerDeadImage, playerX, playerY + 40, Graphics.TOP | Graphics.HCENTER);
            }

            // timer decrement
            if ((exitUsed == 0) && ((frameCount % 15) == 0) && (timeLeft > 0) && !exitReached) {
               // Example: 160 units last 2400 frames of play at one step per 15 frames; a used
               // exit, or standing at the exit, holds the value.
               timeLeft--;
            }

            // level completed through the exit door
            if (exitUsed == 1) {
               // -9000 moves the exit off the map so it is neither drawn on the screen nor touched
               // again; levelState 1 shows the completion screen from the next frame.
               exitDoorX = -9000;
               exitDoorY = -9000;
               levelState = 1;
            }
         } else if ((level == 2) && (levelState == 0) && (timeLeft > 0)) {
            // Same structure as the first level with the second level's images and the array
            // lengths as loop bounds, and here the clip is applied.
            currentObstacleImage = level2ObstacleImage;
            currentObstacleImage2 = level2ObstacleImage2;
            currentWallTopImage = level2WallTopImage;

            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth;
               clipHeight = screenHeight;
            } else if (switchState != 1) {
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight) {
                  clipHeight += 10;
               }
            }

            // With the switch untouched this is the full screen; after it the one growth step
            // leaves a rectangle that still covers the screen.
            g.setClip(clipX, clipY, clipWidth, clipHeight);

            // floor tiles
            for (int row = 0; row < 8; row++) {
               tileX = 0;
               for (int col = 0; col < 8; col++) {
                  g.drawImage(level2FloorImage, scrollX + tileX, scrollY + tileY, Graphics.TOP | Graphics.LEFT);
                  if (tileX < 352) {
                     tileX += 44;
                  }
               }
               if (tileY > -208) {
                  tileY -= 52;
               } else {
                  tileY = 156;
               }
            }

            for (int i = 0; i < wallX.length; i++) {
               g.drawImage(level2WallImage, scrollX + wallX[i], scrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
               wallScrollX = scrollX;
               wallScrollY = scrollY;
            }

            for (int i = 0; i < blockX.length; i++) {
               g.drawImage(level2BlockImage, scrollX + blockX[i], scrollY + blockY[i], Graphics.TOP | Graphics.LEFT);
            }

            // Loops run over the working arrays' own lengths here, unlike the fixed counts of the
            // first-level branch.
            for (int i = 0; i < medkitX.length; i++) {
               if (medkitAvailable[i] == 1) {
                  g.drawImage(medkitImage, scrollX + medkitX[i], scrollY + medkitY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            for (int i = 0; i < doorX.length; i++) {
               if (doorFrameVisible[i] != 0) {
                  g.drawImage(doorFrameImage, scrollX + doorFrameX[i], scrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
               }
               g.drawImage(doorLeftImage, scrollX + doorX[i] + 2, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorRightImage, scrollX + doorX[i] + 14, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorSideImage, scrollX + doorSideX[i] + 28, scrollY + doorSideY[i] + 10, Graphics.TOP | Graphics.LEFT);
               doorScrollX = scrollX;
               doorScrollY = scrollY;
            }

            for (int i = 0; i < crateX.length; i++) {
               g.drawImage(crateImage, scrollX + crateX[i], scrollY + crateY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < obstacleX.length; i++) {
               g.drawImage(level2ObstacleImage, scrollX + obstacleX[i], scrollY + obstacleY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < obstacle2X.length; i++) {
               g.drawImage(level2ObstacleImage2, scrollX + obstacle2X[i], scrollY + obstacle2Y[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < keyCardX.length; i++) {
               if (keyCardAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + keyCardX[i], scrollY + keyCardY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            for (int i = 0; i < shurikenX.length; i++) {
               if (shurikenAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + shurikenX[i], scrollY + shurikenY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            g.drawImage(doorFrameImage, scrollX + exitDoorX, scrollY + exitDoorY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorLeftImage, scrollX + exitDoorX + 2, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorRightImage, scrollX + exitDoorX + 14, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);

            updateGuardPoses();
            drawGuards(g);

            // The second level's switch is a single sprite 10 left of switchX.
            if (switchState == 0) {
               g.drawImage(level2SwitchImage, scrollX + switchX[0] - 10, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               updateSoldierPoses();
               drawSoldiers(g);
            } else if (switchState == 1) {
               switchBlink = switchBlink < 6 ? switchBlink + 1 : 1;

               if ((switchBlink > 0) && (switchBlink <= 3)) {
                  g.drawImage(level2SwitchImage, scrollX + switchX[0] - 10, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }
               if ((switchBlink > 3) && (switchBlink <= 6)) {
                  g.drawImage(level2SwitchImage2, scrollX + switchX[0] - 10, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }
            }

            // player pose
            if (!playerDead && throwState == 0 && slashState == 0 && !playerHurt) {
               if (direction == 4) {
                  downWalkFrame = (downWalkFrame < 2) ? downWalkFrame + 1 : 1;

                  if (downWalkFrame == 1) {
                     g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (downWalkFrame == 2) {
                     g.drawImage(playerDownWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 3) {
                  upWalkFrame = (upWalkFrame < 2) ? upWalkFrame + 1 : 1;

                  if (upWalkFrame == 1) {
                     g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (upWalkFrame == 2) {
                     g.drawImage(playerUpWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 2) {
                  leftWalkFrame = (leftWalkFrame < 2) ? leftWalkFrame + 1 : 1;

                  if (leftWalkFrame == 1) {
                     g.drawImage(playerLeftWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (leftWalkFrame == 2) {
                     g.drawImage(playerLeftWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 6) || (direction == 10)) {
                  g.drawImage(playerLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 1) {
                  rightWalkFrame = (rightWalkFrame < 2) ? rightWalkFrame + 1 : 1;

                  if (rightWalkFrame == 1) {
                     g.drawImage(playerRightWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (rightWalkFrame == 2) {
                     g.drawImage(playerRightWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 5) || (direction == 9)) {
                  g.drawImage(playerRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (slashState == 1) {
               // Slash is tested before throw in this level, and the walking codes 3 and 4 also
               // show the vertical sword.
               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(swordLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(swordRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 7) || (direction == 11) || (direction == 3)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 8) || (direction == 12) || (direction == 4)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (throwState == 1) {
               g.setColor(0x00, 0x00, 0x00);

               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(throwLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX - 4, playerY + 40, playerX - 10, playerY + 40);
                  g.drawLine(playerX - 13, playerY + 40, playerX - 19, playerY + 40);
                  g.drawLine(playerX - 22, playerY + 40, playerX - 28, playerY + 40);
               }

               if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(throwRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 14, playerY + 40, playerX + 20, playerY + 40);
                  g.drawLine(playerX + 23, playerY + 40, playerX + 29, playerY + 40);
                  g.drawLine(playerX + 32, playerY + 40, playerX + 38, playerY + 40);
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 8, playerY + 30, playerX + 8, playerY + 21);
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 3, playerY + 50, playerX + 3, playerY + 59);
               }
            } else if (!playerHurt) {
               if (deathTimer > 20) {
                  deathTimer = 0;
                  playerDead = false;
                  timeLeft = 0;
               } else {
                  deathTimer++;
                  direction = 0;
               }

               g.drawImage(playerDeadImage, playerX, playerY + 40, Graphics.TOP | Graphics.HCENTER);
            }

            // level2 count the main timer
            if ((exitUsed == 0) && ((frameCount % 15) == 0) && (timeLeft > 0) && !exitReached) {
               timeLeft--;
            }
            // check win condition
            if (exitUsed == 1) {
               exitDoorX = -9000;
               exitDoorY = -9000;
               levelState = 1;
            }
         } else if ((level == 3) && (levelState == 0) && (timeLeft > 0)) {
            // currentObstacleImage2 keeps the first-level image, but obstacle2X is empty after
            // initLevelTwo, so it is never drawn or tested in this level.
            currentObstacleImage = level3ObstacleImage;
            currentWallTopImage = level3WallTopImage;

            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth;
               clipHeight = screenHeight;
            } else if (switchState != 1) {
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight) {
                  clipHeight += 10;
               }
            }

            g.setClip(clipX, clipY, clipWidth, clipHeight);

            // floor tiles
            for (int row = 0; row < 8; row++) {
               tileX = 0;
               for (int col = 0; col < 8; col++) {
                  g.drawImage(level3FloorImage, scrollX + tileX, scrollY + tileY, Graphics.TOP | Graphics.LEFT);
                  if (tileX < 352) {
                     tileX += 44;
                  }
               }
               if (tileY > -208) {
                  tileY -= 52;
               } else {
                  tileY = 156;
               }
            }

            // Blocks are drawn before walls here, the reverse of the other two levels, so walls
            // overlap blocks.
            for (int i = 0; i < blockX.length; i++) {
               g.drawImage(level3BlockImage, scrollX + blockX[i], scrollY + blockY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < wallX.length; i++) {
               g.drawImage(level3WallImage, scrollX + wallX[i], scrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
               wallScrollX = scrollX;
               wallScrollY = scrollY;
            }

            for (int i = 0; i < medkitX.length; i++) {
               if (medkitAvailable[i] == 1) {
                  g.drawImage(medkitImage, scrollX + medkitX[i], scrollY + medkitY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            for (int i = 0; i < doorX.length; i++) {
               if (doorFrameVisible[i] != 0) {
                  g.drawImage(doorFrameImage, scrollX + doorFrameX[i], scrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
               }
               g.drawImage(doorLeftImage, scrollX + doorX[i] + 2, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorRightImage, scrollX + doorX[i] + 14, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorSideImage, scrollX + doorSideX[i] + 28, scrollY + doorSideY[i] + 10, Graphics.TOP | Graphics.LEFT);
               doorScrollX = scrollX;
               doorScrollY = scrollY;
            }

            for (int i = 0; i < crateX.length; i++) {
               g.drawImage(crateImage, scrollX + crateX[i], scrollY + crateY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < obstacleX.length; i++) {
               g.drawImage(level3ObstacleImage, scrollX + obstacleX[i], scrollY + obstacleY[i], Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < keyCardX.length; i++) {
               if (keyCardAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + keyCardX[i], scrollY + keyCardY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            for (int i = 0; i < shurikenX.length; i++) {
               if (shurikenAvailable[i] == 1) {
                  g.drawImage(pickupImage, scrollX + shurikenX[i], scrollY + shurikenY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            g.drawImage(doorFrameImage, scrollX + exitDoorX, scrollY + exitDoorY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorLeftImage, scrollX + exitDoorX + 2, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorRightImage, scrollX + exitDoorX + 14, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);

            updateGuardPoses();
            drawGuards(g);

            if (switchState == 0) {
               // The third level's switch is a single sprite 15 left of switchX.
               g.drawImage(level3SwitchImage, scrollX + switchX[0] - 15, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               updateSoldierPoses();
               drawSoldiers(g);
            } else if (switchState == 1) {
               switchBlink = switchBlink < 6 ? switchBlink + 1 : 1;

               if ((switchBlink > 0) && (switchBlink <= 3)) {
                  g.drawImage(level3SwitchImage, scrollX + switchX[0] - 15, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }

               if ((switchBlink > 3) && (switchBlink <= 6)) {
                  g.drawImage(level3SwitchImage2, scrollX + switchX[0] - 15, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               }
            }

            // player pose
            if (!playerDead && throwState == 0 && slashState == 0 && !playerHurt) {
               if (direction == 4) {
                  downWalkFrame = (downWalkFrame < 2) ? downWalkFrame + 1 : 1;

                  if (downWalkFrame == 1) {
                     g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (downWalkFrame == 2) {
                     g.drawImage(playerDownWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 3) {
                  upWalkFrame = (upWalkFrame < 2) ? upWalkFrame + 1 : 1;

                  if (upWalkFrame == 1) {
                     g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (upWalkFrame == 2) {
                     g.drawImage(playerUpWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 2) {
                  leftWalkFrame = (leftWalkFrame < 2) ? leftWalkFrame + 1 : 1;

                  if (leftWalkFrame == 1) {
                     g.drawImage(playerLeftWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (leftWalkFrame == 2) {
                     g.drawImage(playerLeftWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 6) || (direction == 10)) {
                  g.drawImage(playerLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if (direction == 1) {
                  rightWalkFrame = (rightWalkFrame < 2) ? rightWalkFrame + 1 : 1;

                  if (rightWalkFrame == 1) {
                     g.drawImage(playerRightWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  } else if (rightWalkFrame == 2) {
                     g.drawImage(playerRightWalkImage2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  }
               } else if ((direction == 5) || (direction == 9)) {
                  g.drawImage(playerRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (slashState == 1) {
               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(swordLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(swordRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 7) || (direction == 11) || (direction == 3)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               } else if ((direction == 8) || (direction == 12) || (direction == 4)) {
                  g.drawImage(swordVerticalImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
               }
            } else if (throwState == 1) {
               g.setColor(0x00, 0x00, 0x00);

               if ((direction == 2) || (direction == 6) || (direction == 10)) {
                  g.drawImage(throwLeftImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX - 4, playerY + 40, playerX - 10, playerY + 40);
                  g.drawLine(playerX - 13, playerY + 40, playerX - 19, playerY + 40);
                  g.drawLine(playerX - 22, playerY + 40, playerX - 28, playerY + 40);
               } else if ((direction == 1) || (direction == 5) || (direction == 9)) {
                  g.drawImage(throwRightImage, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 14, playerY + 40, playerX + 20, playerY + 40);
                  g.drawLine(playerX + 23, playerY + 40, playerX + 29, playerY + 40);
                  g.drawLine(playerX + 32, playerY + 40, playerX + 38, playerY + 40);
               } else if ((direction == 7) || (direction == 11)) {
                  g.drawImage(playerUpWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 8, playerY + 30, playerX + 8, playerY + 21);
               } else if ((direction == 8) || (direction == 12)) {
                  g.drawImage(playerDownWalkImage1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.HCENTER);
                  g.drawLine(playerX + 3, playerY + 50, playerX + 3, playerY + 59);
               }
            } else if (!playerHurt) {
               if (deathTimer > 20) {
                  deathTimer = 0;
                  playerDead = false;
                  timeLeft = 0;
               } else {
                  deathTimer++;
                  direction = 0;
               }

               g.drawImage(playerDeadImage, playerX, playerY + 40, Graphics.TOP | Graphics.HCENTER);
            }

            // level3 main timer count check
            if ((exitUsed == 0) && ((frameCount % 15) == 0) && (timeLeft > 0) && !exitReached) {
               timeLeft--;
            }
            // level completion system
            if (exitUsed == 1) {
               // Unlike the other levels, the exit coordinates are left in place.
               levelState = 1;
            }
         } else if ((levelState == 1) && (timeLeft > 0)) {
            // Completion screen. It fills the screen black and recomputes the finished level's
            // score on every frame it is shown.
            g.setFont(game.fontScore);
            g.setColor(0x00, 0x00, 0x00);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0xff, 0xff, 0x00);
            g.drawString("Level " + level + " Completed", screenWidth / 2, screenHeight / 2 - 50,
                  Graphics.TOP | Graphics.HCENTER);

            // score per level
            switch (level) {
            case 1:
               // Example: 2 keycards, 5 shurikens, 8 kills and 100 time give 20 + 50 + 80 + 1000 +
               // 1000 = 2150. Levels 2 and 3 count each unit of time as 100 instead of 10.
               level1Score = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + (timeLeft * 10) + 1000;
               break;
            case 2:
               level2Score = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + (timeLeft * 100) + 2000;
               break;
            case 3:
               level3Score = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + (timeLeft * 100) + 3000;
               break;
            default:
               break;
            }

            // Sums all three, so a level's score counts once its completion screen has been shown.
            totalScore = level1Score + level2Score + level3Score;

            g.drawString("Score  " + totalScore, game.screenWidth / 2, 100, Graphics.TOP | Graphics.HCENTER);

            g.setFont(game.fontMedium);
            // Concatenation adds no space: after level 1 it prints PRESS JOYSTICK FOR LEVEL2.
            g.drawString("PRESS JOYSTICK FOR LEVEL" + (level + 1), game.screenWidth / 2, game.screenHeight - 40,
                  Graphics.BOTTOM | Graphics.HCENTER);
         }

         if ((timeLeft <= 0) || (health <= 0) || playerDead) {
            // Any of these ends the game on this frame. Because the level branches need timeLeft
            // above 0, running out of time also stops the level from being drawn. The score is
            // counted on that first frame, before the finished levels' scores are cleared.
            if (!gameOver) {
               // Example: 1 keycard, 3 shurikens, 4 kills and a level1Score of 2150 give 10 + 30 +
               // 40 + 2150 = 2230; time left and level3Score are not part of this sum.
               totalScore = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + level1Score + level2Score;
               level1Score = 0;
               level2Score = 0;
            }
            gameOver = true;

            g.setColor(0xff, 0xff, 0xff);
            g.setFont(game.fontLarge);
            g.drawImage(gameOverImage, game.screenWidth / 2, game.screenHeight / 2 - 28, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Score:", game.screenWidth / 2, game.screenHeight / 2 - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString("" + totalScore, game.screenWidth / 2, game.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

            // The next unpaused select press then calls endGame.
            g.drawImage(game.mainCanvas.pressKeyImage, game.screenWidth / 2, game.screenHeight / 2 + 20, Graphics.TOP | Graphics.HCENTER);
         }

         // walking scrolls the map while the player is centred, else moves the player
         if (direction == 1) {
            // Right: the map scrolls while the player is centred and scrollX is at least -176, so
            // from 0 it steps to -180 and stops. After that, on a 176-wide screen, the sprite
            // walks right from 88 up to 154.
            if ((scrollX >= -176) && (playerX == (screenWidth / 2))) {
               scrollX -= 6;
            } else if (!actionLocked && (playerX <= 148) && (direction != 5)) {
               playerX += 6;
            }
         } else if (direction == 2) {
            // Left: scrolling back needs scrollX non-zero, and steps of 6 from 0 land exactly on
            // 0. An off-centre sprite first walks back to the centre, since both move by 6, and
            // the sprite alone can go down to x 4.
            if ((scrollX != 0) && (playerX == (screenWidth / 2))) {
               scrollX += 6;
            } else if (!actionLocked && (playerX >= 10) && (direction != 6)) {
               playerX -= 6;
            }
         } else if (direction == 3) {
            // Up: scrolls while playerY is at its start height, screenHeight/2 - 18, and scrollY
            // is at most 244, so from 0 it stops at 246.
            if ((scrollY <= 244) && (playerY == ((screenHeight / 2) - 18))) {
               scrollY += 6;
            } else if (!actionLocked && (playerY >= 5) && (direction != 7)) {
               playerY -= 6;
            }
         } else if (direction == 4) {
            // Scrolling down stops once scrollY passes -28. Starting from 0, scrollY stops at
            // -30, because -24 still passes the test.
            if ((scrollY > -28) && (playerY == ((screenHeight / 2) + 12))) {
               scrollY -= 6;
            } else if (!actionLocked && (playerY < 112) && (direction != 8)) {
               // Scrolling down needs playerY at screenHeight/2 + 12, 30 below the start height,
               // so the sprite first walks five steps, 86 to 116 on a 208 screen. Walking up moves
               // it back to 86 before the map scrolls up again.
               playerY += 6;
            }
         }

         // keycard pickups
         for (int i = 0; i < keyCardX.length; i++) {
            // The player's point is playerX+2, playerY+30 against each card's screen position. The
            // break takes at most one card per frame.
            itemTouched = collideO(pickupImage, playerDownImage, scrollX + keyCardX[i], scrollY + keyCardY[i],
                  playerX + 2, playerY + 30);

            if (itemTouched) {
               game.playSound(2);
               // Starts the one-line keycard banner through pickupMessage 2.
               pickupMessage = 2;
               keyCardAvailable[i] = 0;
               keyCardX[i] = -5000;
               keyCardY[i] = -5000;
               keyCardCount++;
               break;
            }
         }

         // exit door
         exitReached = collideNarrow(exitDoorLeftImage, playerDownImage, scrollX + exitDoorX, scrollY + exitDoorY + 6,
               playerX, playerY + 43);

         // The exit works only after the switch (switchState 0) and while alive; before that,
         // touching it only holds the timer.
         if (exitReached) {
            if ((level == 1) && (switchState == 0) && (health > 0)) {
               exitUsed = 1;
               exitState = 1;
            }
            if ((level == 2) && (switchState == 0) && (health > 0)) {
               exitUsed = 1;
               exitState = 1;
            }
            if ((level == 3) && (switchState == 0) && (health > 0)) {
               // Final exit. The keyReleased calls run before missionComplete is set, so on the
               // first such frame they leave direction at 6, the left release running last; on
               // later frames missionComplete makes them do nothing.
               exitState = 1;
               keyReleased(54);
               keyReleased(-4);
               keyReleased(50);
               keyReleased(-1);
               keyReleased(52);
               keyReleased(-3);
               // Example: 3 keycards, 2 shurikens, 15 kills and 50 time give 30 + 20 + 150 + 500 +
               // 3000 = 3700.
               level3Score = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + (timeLeft * 10) + 3000;
               totalScore = level1Score + level2Score + level3Score;
               missionComplete = true;
               textLines = new Vector();

               g.setColor(0x00, 0x00, 0x00);
               // This screen fills a fixed 176 by 208 area and is drawn again on each frame the
               // exit test still matches.
               g.fillRect(0, 0, 176, 208);
               g.setColor(0xff, 0xff, 0xff);
               g.drawImage(missionSuccessImage, game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
               g.setFont(game.fontMedium);
               g.drawString("Mission Successful", game.screenWidth / 2, 110, Graphics.TOP | Graphics.HCENTER);
               g.drawString("Your Score: " + totalScore, game.screenWidth / 2, 122, Graphics.TOP | Graphics.HCENTER);
               g.setFont(game.fontSmall);

               textLines = MainCanvas.wrapText(missionAccomplishedText);
               game.scrollable = true;
               // The returned offset is stored back, so the list's scroll position carries from
               // frame to frame.
               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 4, 134, 190, 12, game.mainCanvas.scrollOffset);

               // The mission-complete screen is redrawn each frame. Counting from 0, completeGame
               // runs on the 81st frame.
               if (missionEndTimer < 80) {
                  missionEndTimer++;
               } else {
                  missionComplete = false;
                  completeGame();
               }
            }
         }

         // medical kit pickups
         for (int i = 0; i < medkitX.length; i++) {
            // Uses collide, which samples the whole player sprite rather than the small footprint
            // used for keycards and shurikens.
            medkitTouched = collide(medkitImage, playerDownImage, scrollX + medkitX[i], scrollY + medkitY[i],
                  playerX + 2, playerY + 30);

            if (medkitTouched && (health < 80)) {
               game.playSound(2);
               pickupMessage = 3;
               medkitX[i] = -10000;
               // The kit goes to -10000, 10000, off the screen in both axes, and the break takes
               // at most one kit per frame.
               medkitY[i] = 10000;
               medkitsUsed++;
               medkitAvailable[i] = 0;

               // Health rises by 10 when it is 70 or less, for example from 50 to 60, and to the
               // full 80 above that. The kit is taken only while health is below 80.
               if (health <= 70) {
                  health += 10;
               } else {
                  health = 80;
               }
               break;
            }
         }

         // guards block the way
         for (int i = 0; i < guardY.length; i++) {
            // Roles are swapped here: the player sprite is the box and the guard sprite gives the
            // sample points at the guard's screen position. Dying guards still block, while
            // removed ones sit at -5000.
            enemyBlocking = collideTall(playerDownImage, guardPose1Image, playerX, playerY + 30, scrollX + guardX[i],
                  scrollY + guardY[i]);

            if (enemyBlocking) {
               // Pushback undoes one 6-pixel step, scrolling the map back if the player is centred
               // or moving the sprite otherwise, then sets blocked code 9 to 12. Blocked codes are
               // not pushed again, so pressing into an enemy walks 6 and is pushed 6, with no net
               // movement.
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               // Only the first blocking guard is handled on each frame.
               break;
            }
         }

         // soldiers block the way once the alarm is on
         if (switchState == 0) {
            // Soldiers block only after the switch, with the same pushback as guards.
            for (int i = 0; i < soldierY.length; i++) {
               enemyBlocking = collideTall(playerDownImage, guardPose1Image, playerX, playerY + 30, scrollX + soldierX[i],
                     scrollY + soldierY[i]);

               if (enemyBlocking) {
                  if ((direction == 1) || (direction == 5)) {
                     if (playerX == (screenWidth / 2)) {
                        scrollX += 6;
                     } else {
                        playerX -= 6;
                     }
                     direction = 9;
                  } else if ((direction == 2) || (direction == 6)) {
                     if (playerX == (screenWidth / 2)) {
                        scrollX -= 6;
                     } else {
                        playerX += 6;
                     }
                     direction = 10;
                  } else if ((direction == 3) || (direction == 7)) {
                     if (playerY == ((screenHeight / 2) - 10)) {
                        scrollY -= 6;
                     } else {
                        playerY += 6;
                     }
                     direction = 11;
                  } else if ((direction == 4) || (direction == 8)) {
                     if (playerY == ((screenHeight / 2) - 10)) {
                        scrollY += 6;
                     } else {
                        playerY -= 6;
                     }
                     direction = 12;
                  }
                  break;
               }
            }
         }

         // guard attacks and player strikes
         for (int i = 0; i < guardY.length; i++) {
            // guardWideHit uses the wide collideM box and guardSmallHit the narrow collideTS box,
            // both with the player as the box. A throw kills a live guard in the wide box, while a
            // slash kills only inside the narrow one.
            guardWideHit = collideM(playerDownImage, guardPose1Image, playerX + 5, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardSmallHit = collideTS(playerDownImage, guardPose1Image, playerX + 5, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            if (guardWideHit) {
               if ((frameCount % 1) == 0) {
                  if (((throwState == 1) && (guardState[i] == 1))
                        || (guardSmallHit && (guardState[i] == 1) && (slashState == 1))) {
                     guardState[i] = 2;
                  }

                  // A live guard in range removes 3 health on every 5th frame and sets playerHurt
                  // on every frame. Example: from 80, 27 hits take health to -1, about 135 frames
                  // under one attacker.
                  if (!gameOver && (guardState[i] == 1)) {
                     if ((frameCount % 5) == 0) {
                        game.playSound(3);
                        g.drawImage(enemyAttackImage, scrollX + guardX[i] - 2, scrollY + guardY[i] + 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                        health -= 3;
                     }
                     playerHurt = true;
                  }
               }
               // Only the first guard whose wide box matches is handled; the four guard loops are
               // separate, so up to four guard attacks can land on one frame.
               break;
            }
         }

         for (int i = 0; i < guardY.length; i++) {
            // Uses the player shifted 25 left. It applies for every code except the right-facing
            // 1, 5 and 9 and the 0 of the death branch, and a slash kills only when the collideL
            // strip also matches.
            guardLeftHit = collideR(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardRightHit = collideL(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            if (guardLeftHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 3)
                  || (direction == 7) || (direction == 11) || (direction == 4) || (direction == 8)
                  || (direction == 12))) {
               if ((frameCount % 1) == 0) {
                  if ((throwState == 1) && (guardState[i] == 1)) {
                     guardState[i] = 2;
                  }

                  if ((guardState[i] == 1) && guardRightHit && (slashState == 1)) {
                     guardState[i] = 2;
                  }

                  if (!gameOver && (guardState[i] == 1)) {
                     if ((frameCount % 5) == 0) {
                        game.playSound(3);
                        g.drawImage(enemyAttackImage, scrollX + guardX[i] + 15, scrollY + guardY[i] + 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                        health -= 3;
                     }
                     playerHurt = true;
                  }
               }
               break;
            }
         }

         for (int i = 0; i < guardY.length; i++) {
            // The twelve listed codes leave out only 0, which the death branch sets, so this loop
            // applies in every other state; collideDShadow2 gives the slash box.
            guardTopHit = collideDown(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardMidHit = collideDShadow2(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            if (guardTopHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 1)
                  || (direction == 5) || (direction == 9) || (direction == 4) || (direction == 8)
                  || (direction == 12) || (direction == 3) || (direction == 7) || (direction == 11))) {
               if ((frameCount % 1) == 0) {
                  if ((throwState == 1) && (guardState[i] == 1)) {
                     guardState[i] = 2;
                  }

                  if (guardMidHit && (guardState[i] == 1) && (slashState == 1)) {
                     guardState[i] = 2;
                  }

                  if (!gameOver && (guardState[i] == 1)) {
                     if ((frameCount % 5) == 0) {
                        game.playSound(3);
                        g.drawImage(enemyAttackImage, scrollX + guardX[i] + 4, scrollY + guardY[i] + 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                        health -= 3;
                     }
                     playerHurt = true;
                  }
               }
               break;
            }
         }

         for (int i = 0; i < guardY.length; i++) {
            // Same pattern with collideU as the attack box and collideDShadow as the slash box.
            guardUpperHit = collideU(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardLowerHit = collideDShadow(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            if (guardUpperHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 1)
                  || (direction == 5) || (direction == 9) || (direction == 4) || (direction == 8)
                  || (direction == 12) || (direction == 3) || (direction == 7) || (direction == 11))) {
               if ((frameCount % 1) == 0) {
                  if ((throwState == 1) && (guardState[i] == 1)) {
                     guardState[i] = 2;
                  }

                  if (guardLowerHit && (guardState[i] == 1) && (slashState == 1)) {
                     guardState[i] = 2;
                  }

                  if (!gameOver && (guardState[i] == 1)) {
                     if ((frameCount % 5) == 0) {
                        game.playSound(3);
                        g.drawImage(enemyAttackImage, scrollX + guardX[i] + 4, scrollY + guardY[i] + 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                        health -= 3;
                     }
                     playerHurt = true;
                  }
               }
               break;
            }
         }

         // soldier attacks once the alarm is on
         if (switchState == 0) {
            // Soldier checks mirror the guard checks using soldierState, but only after the
            // switch. This first loop leaves out the left-facing 2, 6 and 10, while the matching
            // guard loop has no direction test.
            for (int i = 0; i < soldierX.length; i++) {
               soldierSmallHit = collideTS(playerDownImage, guardPose1Image, playerX + 5, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierWideHit = collideM(playerDownImage, guardPose1Image, playerX + 5, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               if (soldierWideHit && ((direction == 1) || (direction == 5) || (direction == 9) || (direction == 3)
                     || (direction == 7) || (direction == 11) || (direction == 4) || (direction == 8)
                     || (direction == 12))) {
                  if ((frameCount % 1) == 0) {
                     if ((throwState == 1) && (soldierState[i] == 1)) {
                        soldierState[i] = 2;
                     }

                     if ((soldierState[i] == 1) && soldierSmallHit && (slashState == 1)) {
                        soldierState[i] = 2;
                     }

                     if (!gameOver && (soldierState[i] == 1)) {
                        if ((frameCount % 5) == 0) {
                           game.playSound(3);
                           g.drawImage(enemyAttackImage, scrollX + soldierX[i] - 2, scrollY + soldierY[i] + 2,
                                 Graphics.TOP | Graphics.HCENTER);
                           g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                           health -= 3;
                        }
                        playerHurt = true;
                     }
                  }
                  break;
               }
            }

            for (int i = 0; i < soldierX.length; i++) {
               soldierLeftHit = collideR(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierRightHit = collideL(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               if (soldierLeftHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 3)
                     || (direction == 7) || (direction == 11) || (direction == 4) || (direction == 8)
                     || (direction == 12))) {
                  if ((frameCount % 1) == 0) {
                     if ((throwState == 1) && (soldierState[i] == 1)) {
                        soldierState[i] = 2;
                     }

                     if ((soldierState[i] == 1) && soldierRightHit && (slashState == 1)) {
                        soldierState[i] = 2;
                     }

                     if (!gameOver && (soldierState[i] == 1)) {
                        if ((frameCount % 5) == 0) {
                           game.playSound(3);
                           g.drawImage(enemyAttackImage, scrollX + soldierX[i] + 14, scrollY + soldierY[i] + 2,
                                 Graphics.TOP | Graphics.HCENTER);
                           g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                           health -= 3;
                        }
                        playerHurt = true;
                     }
                  }
                  break;
               }
            }

            for (int i = 0; i < soldierY.length; i++) {
               soldierTopHit = collideDown(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierMidHit = collideDShadow2(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               if (soldierTopHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 1)
                     || (direction == 5) || (direction == 9) || (direction == 4) || (direction == 8)
                     || (direction == 12) || (direction == 3) || (direction == 7) || (direction == 11))) {
                  if ((frameCount % 1) == 0) {
                     if ((throwState == 1) && (soldierState[i] == 1)) {
                        soldierState[i] = 2;
                     }

                     if (soldierMidHit && (soldierState[i] == 1) && (slashState == 1)) {
                        soldierState[i] = 2;
                     }

                     if (!gameOver) {
                        if ((soldierState[i] == 1) && ((frameCount % 5) == 0)) {
                           game.playSound(3);
                           g.drawImage(enemyAttackImage, scrollX + soldierX[i] + 4, scrollY + soldierY[i] + 2,
                                 Graphics.TOP | Graphics.HCENTER);
                           g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                           health -= 3;
                        }
                        playerHurt = true;
                     }
                  }
                  break;
               }
            }

            for (int i = 0; i < soldierY.length; i++) {
               soldierUpperHit = collideU(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierLowerHit = collideDShadow(playerDownImage, guardPose1Image, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               if (soldierUpperHit && ((direction == 2) || (direction == 6) || (direction == 10) || (direction == 1)
                     || (direction == 5) || (direction == 9) || (direction == 4) || (direction == 8)
                     || (direction == 12) || (direction == 3) || (direction == 7) || (direction == 11))) {
                  if ((frameCount % 1) == 0) {
                     if ((throwState == 1) && (soldierState[i] == 1)) {
                        soldierState[i] = 2;
                     }

                     if (soldierLowerHit && (soldierState[i] == 1) && (slashState == 1)) {
                        soldierState[i] = 2;
                     }

                     if (!gameOver) {
                        if ((soldierState[i] == 1) && ((frameCount % 5) == 0)) {
                           game.playSound(3);
                           g.drawImage(enemyAttackImage, scrollX + soldierX[i] + 4, scrollY + soldierY[i] + 2,
                                 Graphics.TOP | Graphics.HCENTER);
                           g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                           health -= 3;
                        }
                        playerHurt = true;
                     }
                  }
                  break;
               }
            }
         }

         // shuriken pickups
         for (int i = 0; i < shurikenX.length; i++) {
            // Each shuriken taken adds one to shurikenCount and starts banner 1; at most one is
            // taken per frame.
            itemTouched = collideO(pickupImage, playerDownImage, scrollX + shurikenX[i], scrollY + shurikenY[i],
                  playerX + 2, playerY + 30);

            if (itemTouched) {
               game.playSound(2);
               pickupMessage = 1;
               shurikenAvailable[i] = 0;
               shurikenX[i] = -5000;
               shurikenY[i] = -5000;
               shurikenCount++;
               break;
            }
         }

         // self-destruction switch
         switch (level) {
         // All three levels test the same switchX entry with their own switch image's size, at
         // playerX+2, playerY+30. A touch sets switchState 0 for the rest of the level and shows
         // the two-line banner.
         case 1:
            for (int i = 0; i < switchX.length; i++) {
               switchTouched = collideUD(level1SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
                     playerX + 2, playerY + 30);

               if (switchTouched) {
                  alertMessage = 2;
                  switchState = 0;
                  switchTouched = false;
                  break;
               }
            }
            break;
         case 2:
            for (int i = 0; i < switchX.length; i++) {
               switchTouched = collideUD(level2SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
                     playerX + 2, playerY + 30);

               if (switchTouched) {
                  alertMessage = 2;
                  switchState = 0;
                  switchTouched = false;
                  break;
               }
            }
            break;
         case 3:
            for (int i = 0; i < switchX.length; i++) {
               switchTouched = collideUD(level3SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
                     playerX + 2, playerY + 30);

               if (switchTouched) {
                  alertMessage = 2;
                  switchState = 0;
                  switchTouched = false;
                  break;
               }
            }
            break;
         default:
            break;
         }

         // locked doors open with a keycard
         for (int i = 0; i < doorX.length; i++) {
            // collideD makes the box twice the left half's width and 6 pixels short of its height;
            // the player's footprint is taken 43 below playerY.
            doorTouched = collideD(doorLeftImage, playerDownImage, scrollX + doorX[i],
                  scrollY + doorY[i] + 6, playerX, playerY + 43);

            // The player is pushed back first. With a card held the door then moves to -9000 and
            // one card is spent; with none banner 4 shows. Only the first touched door per frame
            // is handled.
            if (doorTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }

               if (keyCardCount > 0) {
                  game.playSound(1);
                  doorX[i] = -9000;
                  doorY[i] = -9000;
                  keyCardCount--;
               } else if (keyCardCount == 0) {
                  pickupMessage = 4;
               }
               doorTouched = false;
               break;
            }
         }

         // walls block the way; their tops are drawn over the player
         for (int i = 0; i < wallX.length; i++) {
            // Every level uses level3WallImage's size here. collidePF gives a 2-pixel band 3 below
            // each wall's top, tested against the player's footprint at playerY+43.
            wallTouched = collidePF(level3WallImage, playerDownImage, scrollX + wallX[i],
                  scrollY + wallY[i] + 3, playerX + 2, playerY + 43);

            if (wallTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               wallTouched = false;
               break;
            } else if ((levelState != 1) && !missionComplete && !gameOver) {
               // Tops are drawn only during play without game over, one per wall tested before any
               // collision, at wallScrollX and wallScrollY rather than the current scroll.
               g.drawImage(currentWallTopImage, wallScrollX + wallX[i], wallScrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
            }
         }

         // Door tops use doorScrollX and doorScrollY in the same way, so they stay over the doors
         // drawn earlier this frame.
         for (int i = 0; i < doorFrameX.length; i++) {
            if ((levelState != 1) && !missionComplete && !gameOver) {
               g.drawImage(doorTopImage, doorScrollX + doorFrameX[i], doorScrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
            }
         }

         // red flash while the alarm is on
         if ((switchState == 0) && (levelState == 0) && !missionComplete && !gameOver) {
            // The flash goes over the map and tops but before the HUD, so the HUD drawn afterwards
            // sits on top.
            flashCounter = flashCounter < 6 ? flashCounter + 1 : 1;

            if ((flashCounter > 0) && (flashCounter <= 3)) {
               g.drawImage(alarmFlashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
         }

         for (int i = 0; i < wallX.length; i++) {
            // Second wall test: collideT at wallY+7 covers the wall's body from wallY+7 to
            // wallY+h-4, catching the footprint where the 2-pixel band would not.
            wallTopTouched = collideT(level3WallImage, playerDownImage, scrollX + wallX[i],
                  scrollY + wallY[i] + 7, playerX + 2, playerY + 43);

            if (wallTopTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               wallTopTouched = false;
               break;
            }
         }

         for (int i = 0; i < blockX.length; i++) {
            // The -5 here cancels the +5 inside collideTl, so the box runs from blockY to
            // blockY+h, tested with the 8 by 4 footprint at playerX, playerY+43.
            blockTouched = collideTl(level3BlockImage, playerDownImage, scrollX + blockX[i],
                  scrollY + blockY[i] - 5, playerX, playerY + 43);

            if (blockTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               blockTouched = false;
               break;
            }
         }

         for (int i = 0; i < crateX.length; i++) {
            // collideWallF with the whole player sprite 43 below playerY; the box is 4 pixels
            // narrower than the crate.
            obstacleTouched = collideWallF(crateImage, playerDownImage, scrollX + crateX[i], scrollY + crateY[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               obstacleTouched = false;
               break;
            }
         }

         for (int i = 0; i < obstacleX.length; i++) {
            // Uses currentObstacleImage, so the box size follows the current level's obstacle
            // image.
            obstacleTouched = collideWallF(currentObstacleImage, playerDownImage, scrollX + obstacleX[i], scrollY + obstacleY[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               obstacleTouched = false;
               break;
            }
         }

         for (int i = 0; i < obstacle2X.length; i++) {
            // Uses currentObstacleImage2; in the third level obstacle2X is empty and this loop
            // does not run.
            obstacleTouched = collideWallF(currentObstacleImage2, playerDownImage, scrollX + obstacle2X[i], scrollY + obstacle2Y[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               obstacleTouched = false;
               break;
            }
         }

         // hud draw
         g.drawImage(hudImage, 0, 0, Graphics.TOP | Graphics.LEFT);

         // Before the switch the alarm icon shows steadily off.
         if (switchState == 1) {
            g.drawImage(alarmOffImage, screenWidth - 7, 6, Graphics.TOP | Graphics.RIGHT);
         }

         if ((switchState == 0) && (levelState == 0) && !missionComplete) {
            // playSound(4) is called on every alarm frame; once alarmTimer holds at 21, the sound
            // is also stopped on each later alarm frame, any exception from stop being ignored.
            game.playSound(4);
            alarmBlink = alarmBlink < 6 ? alarmBlink + 1 : 1;

            if ((alarmBlink > 0) && (alarmBlink <= 3)) {
               g.drawImage(alarmOnImage, screenWidth - 7, 6, Graphics.TOP | Graphics.RIGHT);
            }

            if ((alarmBlink > 3) && (alarmBlink <= 6)) {
               g.drawImage(alarmOffImage, screenWidth - 7, 6, Graphics.TOP | Graphics.RIGHT);
            }
            if (alarmTimer <= 20) {
               alarmTimer++;
            }
            // to stop alarm sound
            if (alarmTimer == 21) {
               try {
                  game.sounds[4].stop();
               } catch (Exception e) {
               }
            }
         }

         // shuriken count / keycards / kills / timer / health
         g.setFont(game.fontMedium);
         g.setColor(255, 255, 255);

         // Counts are drawn as plain strings at fixed x positions; the kills read as killed/total,
         // for example 5/12.
         g.drawImage(shurikenIcon, 4, 3, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + shurikenCount, 24, 5, Graphics.TOP | Graphics.LEFT);
         g.drawImage(keyCardIcon, 41, 6, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + keyCardCount, 56, 5, Graphics.TOP | Graphics.LEFT);
         g.drawImage(killIcon, 65, 5, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + enemiesKilled + "/" + enemyTotal, 72, 5, Graphics.TOP | Graphics.LEFT);
         g.drawString("Time:" + timeLeft, 106, 5, Graphics.TOP | Graphics.LEFT);

         g.setColor(255, 255, 255);
         // White 80-pixel background, a red bar as wide as health, then a black outline. Health 50
         // shows 50 of the 80 pixels in red.
         g.fillRect(91, screenHeight - 11, 80, 8);

         g.setColor(255, 0, 0);
         g.fillRect(91, screenHeight - 11, health, 8);

         g.setColor(0, 0, 0);
         g.drawRect(91, screenHeight - 11, 80, 8);

         g.setColor(0, 0, 0);
         g.setFont(game.fontSmall);

         // The banner runs over many frames; pickupMessage stays set until the banner closes and
         // clears it, and a new pickup meanwhile only changes the text.
         if (pickupMessage > 0) {
            switch (pickupMessage) {
            case 1:
               pickupText = shurikenFoundText;
               break;
            case 2:
               pickupText = keyCardFoundText;
               break;
            case 3:
               pickupText = medicalKitFoundText;
               break;
            case 4:
               pickupText = noKeyCardText;
               break;
            default:
               break;
            }

            showMessageBanner(g);
         }

         // alertMessage likewise stays set until the two-line banner has slid back down.
         if (alertMessage > 0) {
            switch (alertMessage) {
            case 1:
               alertText = shurikenUsedUpText;
               alertHintText = swordHintText;
               break;
            case 2:
               alertText = selfDestructOnText;
               alertHintText = escapeHintText;
               break;
            default:
               break;
            }
            showBottomBanner(g);
         }

         // level intro screens
         if ((levelState == 2) && (timeLeft > 0)) {
            // Intros are drawn last so they cover the map and HUD. Movement and collision checks
            // above still ran this frame, but the level branch and its timer were skipped because
            // levelState is not 0.
            if (level == 1) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Uranium House", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               textLines = MainCanvas.wrapText(level1Intro);
               game.scrollable = true;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 8, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pressKeyImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               return;
            }

            if (level == 2) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Laboratory", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               textLines = MainCanvas.wrapText(level2Intro);
               game.scrollable = true;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 5, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pressKeyImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               return;
            }

            if (level == 3) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Core", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               textLines = MainCanvas.wrapText(level3Intro);
               game.scrollable = true;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 5, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pressKeyImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               return;
            }
         }
      } else {
         // Only the band is drawn while paused; nothing else on the screen is redrawn by this
         // frame.
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

         g.setColor(255, 255, 255);
         g.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);

         g.setColor(0, 0, 0);
         g.drawString("PAUSED", screenWidth / 2, screenHeight / 2 - 5, Graphics.TOP | Graphics.HCENTER);
      }
   }


   /**
    * Presses only change fields, which paint applies on its next frame. The negative codes share
    * cases with the number keys.
    */
   public final void keyPressed(int keyCode) {
      switch (keyCode) {
         // Flipping pause asks for a repaint so the PAUSED band or the game appears.
         case -7:
         case KEY_POUND:
            this.paused = !this.paused;
            this.repaint();
            break;
         case -6:
         // The left soft key or '*' opens the menu, but not while paused or while missionComplete is
         // set.
         case KEY_STAR:
            if (!this.paused && !this.missionComplete) {
               // Screen state 15 is set on the game class before the menu canvas is shown.
               THE_INFILTRATOR_N60.screenState = 15;
               Navigator.show(this.game.display, this.game.mainCanvas);
               return;
            }
            break;
         case -5:
         case KEY_NUM5:
            if (!this.paused && !this.missionComplete) {
               // A bonus is spent only while levelState is 0 and timeLeft is positive.
               // alertMessage becomes 1 when this press uses the last bonus (shurikenCount drops from
               // 1 to 0), and 0 otherwise.
               if (!this.playerDead && this.levelState == 0 && this.timeLeft > 0 && this.shurikenCount > 0 && !this.missionComplete) {
                  // throwState stays 1 until the key is released; one press spends one shuriken
                  // however long it is held.
                  this.throwState = 1;
                  --this.shurikenCount;
                  if (this.throwState == 1 && this.shurikenCount == 0) {
                     this.alertMessage = 1;
                  } else if (this.throwState == 1 && this.shurikenCount > 0) {
                     this.alertMessage = 0;
                  }
               }

               // Select drives a small state machine in levelState. A value of 1 loads a level and
               // moves to 2, and the next select press moves 2 to 0, so a freshly loaded level
               // takes a second press before play starts. level picks the level that state 1
               // loads: 1 gives the second level, 2 the third.
               if (this.levelState == 1 && this.level == 1) {
                  this.initLevelOne();
                  this.level = 2;
                  this.levelState = 2;
                  // Each of these transitions also resets the menu canvas's selection to 0.
                  this.game.mainCanvas.selection = 0;
               } else if (this.levelState == 1 && this.level == 2) {
                  this.initLevelTwo();
                  this.level = 3;
                  this.levelState = 2;
                  this.game.mainCanvas.selection = 0;
               } else if (this.levelState == 2) {
                  // Starting play resets alarmTimer, so after the next switch the alarm counts
                  // another 21 frames before the sound is stopped.
                  this.levelState = 0;
                  this.alarmTimer = 0;
                  this.game.mainCanvas.selection = 0;
               }

               // nrOfOptions, the last level unlocked, only ever rises here, and progress is saved
               // only when it does. Loading the second level leaves level at 2, so nrOfOptions
               // becomes at least 1, and loading the third leaves 3, giving 2.
               if (this.level - 1 > this.game.mainCanvas.nrOfOptions) {
                  this.game.mainCanvas.nrOfOptions = this.level - 1;
                  this.game.saveProgress();
               }
            }

            // This runs even when the level block above was skipped because missionComplete was set.
            // gameOver is tested first, so when both flags are set endGame wins and
            // missionComplete stays set.
            if (!this.paused && this.gameOver) {
               this.gameOver = false;
               this.endGame();
               return;
            } else if (!this.paused && this.missionComplete) {
               this.missionComplete = false;
               this.completeGame();
               return;
            }
            break;
         case -4:
         case KEY_NUM6:
            // A right press sets walking code 1 and returns; paused, locked, dead and finished
            // states fall through to break and change nothing.
            if (!this.paused && !this.actionLocked && !this.playerDead && !this.missionComplete) {
               this.direction = 1;
               return;
            }
            break;
         case -3:
         case KEY_NUM4:
            if (!this.paused && !this.actionLocked && !this.playerDead && !this.missionComplete) {
               this.direction = 2;
               return;
            }
            break;
         case -2:
            // With alarmTimer at 1 and debugging enabled, down steps mainCanvas.selection up by one. There
            // is no break, so control falls into the '8' case and the key still issues the down
            // move.
            if (!this.paused && this.alarmTimer == 1 && this.game.debugEnabled) {
               ++this.game.mainCanvas.selection;
            }
         case KEY_NUM8:
            if (!this.paused && !this.actionLocked && !this.playerDead && !this.missionComplete) {
               this.direction = 4;
               return;
            }
            break;
         case -1:
            if (!this.paused && this.alarmTimer == 1 && this.game.debugEnabled) {
               --this.game.mainCanvas.selection;
            }
         case KEY_NUM2:
            if (!this.paused && !this.actionLocked && !this.playerDead && !this.missionComplete) {
               this.direction = 3;
               return;
            }
            break;
         // '3' sets slashState only during play, that is with levelState at 0 and timeLeft
         // positive.
         case KEY_NUM3:
            if (!this.paused && !this.playerDead && !this.missionComplete && this.levelState == 0 && this.timeLeft > 0) {
               this.slashState = 1;
               return;
            }
            break;
         case KEY_NUM0:
         case KEY_NUM1:
         case KEY_NUM7:
         case KEY_NUM9:
            // Keys 0, 1, 7 and 9 change nothing on either path.
            if (!this.paused) {
               return;
            }
            break;
         default:
            break;
      }

   }


   /**
    * Releases are not gated on actionLocked or playerDead, so a direction held while input was
    * locked still delivers its release code once the key comes up. Pause and missionComplete do
    * swallow the release.
    */
   public final void keyReleased(int keyCode) {
      switch (keyCode) {
         case -5:
         case KEY_NUM5:
            // A release while paused leaves throwState at 1 until the next unpaused release.
            if (!this.paused) {
               this.throwState = 0;
            }
            break;
         case -4:
         case KEY_NUM6:
            // A release stores its side's standing code, the walking code plus 4: right 5, left 6,
            // down 8, up 7. It does not check which key was walking, so releasing any direction
            // key sets that key's facing.
            if (!this.paused && !this.missionComplete) {
               this.direction = 5;
               return;
            }
            break;
         case -3:
         case KEY_NUM4:
            if (!this.paused && !this.missionComplete) {
               this.direction = 6;
               return;
            }
            break;
         case -2:
         case KEY_NUM8:
            if (!this.paused && !this.missionComplete) {
               this.direction = 8;
               return;
            }
            break;
         case -1:
         case KEY_NUM2:
            if (!this.paused && !this.missionComplete) {
               this.direction = 7;
               return;
            }
            break;
         case KEY_NUM0:
         case KEY_NUM1:
            if (!this.paused) {
               return;
            }
            break;
         case KEY_NUM3:
            // slashState is cleared only if the release arrives unpaused. A '3' released during
            // pause leaves slashState at 1 until the next unpaused release.
            if (!this.paused) {
               this.slashState = 0;
            }
            break;
         default:
            break;
      }

   }


   // Resets all working arrays and state from the second level's layout.
   public final void initLevelOne() {
      // Working arrays are newly allocated and filled by copying, so play never writes into the
      // level2* layout and a restart always begins from the same positions. Each pair is copied
      // using the X array's length, so its Y partner must be at least that long.
      this.health = 80;
      // Each working array is sized from its source, so the second level may have different counts
      // from the first.
      this.wallX = new int[this.level2WallX.length];
      this.wallY = new int[this.level2WallY.length];
      this.blockX = new int[this.level2BlockX.length];
      this.blockY = new int[this.level2BlockY.length];
      this.doorX = new int[this.level2DoorX.length];
      this.doorY = new int[this.level2DoorY.length];
      this.guardX = new int[this.level2GuardX.length];
      this.guardY = new int[this.level2GuardY.length];
      this.soldierX = new int[this.level2SoldierX.length];
      this.soldierY = new int[this.level2SoldierY.length];
      this.keyCardX = new int[this.level2KeyCardX.length];
      this.keyCardY = new int[this.level2KeyCardY.length];
      this.shurikenX = new int[this.level2ShurikenX.length];
      this.shurikenY = new int[this.level2ShurikenY.length];
      this.doorSideX = new int[this.level2DoorSideX.length];
      this.doorSideY = new int[this.level2DoorSideY.length];
      // Crates come from level2CrateX here and from level3CrateX in the third level, so the two levels
      // may have different crate counts.
      this.crateX = new int[this.level2CrateX.length];
      this.crateY = new int[this.level2CrateY.length];
      this.obstacleX = new int[this.level2ObstacleX.length];
      this.obstacleY = new int[this.level2ObstacleY.length];
      this.obstacle2X = new int[this.level2Obstacle2X.length];
      this.obstacle2Y = new int[this.level2Obstacle2Y.length];
      this.doorFrameX = new int[this.level2DoorFrameX.length];
      this.doorFrameY = new int[this.level2DoorFrameY.length];
      this.switchX = new int[this.level2SwitchX.length];
      this.switchY = new int[this.level2SwitchY.length];
      this.medkitX = new int[this.level2MedkitX.length];
      this.medkitY = new int[this.level2MedkitY.length];

      for(int i = 0; i < this.level2WallX.length; ++i) {
         this.wallX[i] = this.level2WallX[i];
         this.wallY[i] = this.level2WallY[i];
      }

      for(int i = 0; i < this.level2BlockX.length; ++i) {
         this.blockX[i] = this.level2BlockX[i];
         this.blockY[i] = this.level2BlockY[i];
      }

      for(int i = 0; i < this.level2DoorX.length; ++i) {
         this.doorX[i] = this.level2DoorX[i];
         this.doorY[i] = this.level2DoorY[i];
         // doorFrameVisible, medkitAvailable, guardState, guardPose, soldierState, soldierPose, keyCardAvailable and
         // shurikenAvailable are not reallocated. They must be at least as long as the matching layout
         // arrays of either level, or these loops throw ArrayIndexOutOfBoundsException.
         this.doorFrameVisible[i] = 1;
      }

      for(int i = 0; i < this.level2MedkitX.length; ++i) {
         this.medkitX[i] = this.level2MedkitX[i];
         this.medkitY[i] = this.level2MedkitY[i];
         this.medkitAvailable[i] = 1;
         // Set inside the loop, so an empty level2MedkitX would leave medkitsUsed unchanged.
         this.medkitsUsed = 0;
      }

      for(int i = 0; i < this.level2GuardX.length; ++i) {
         this.guardX[i] = this.level2GuardX[i];
         this.guardY[i] = this.level2GuardY[i];
         // Only the first 12 entries of guardState and guardPose are rewritten; the 13th keeps its
         // value, but no loop reaches it while guardX has 12 entries.
         this.guardState[i] = 1;
         this.guardPose[i] = 0;
      }

      for(int i = 0; i < this.level2SoldierX.length; ++i) {
         this.soldierX[i] = this.level2SoldierX[i];
         this.soldierY[i] = this.level2SoldierY[i];
         this.soldierState[i] = 1;
         this.soldierPose[i] = 0;
      }

      for(int i = 0; i < this.level2KeyCardX.length; ++i) {
         this.keyCardX[i] = this.level2KeyCardX[i];
         this.keyCardY[i] = this.level2KeyCardY[i];
         this.keyCardAvailable[i] = 1;
      }

      for(int i = 0; i < this.level2ShurikenX.length; ++i) {
         this.shurikenX[i] = this.level2ShurikenX[i];
         this.shurikenY[i] = this.level2ShurikenY[i];
         this.shurikenAvailable[i] = 1;
      }

      // Every level load restores exactly 10 shurikens, whatever was held before.
      this.shurikenCount = 10;

      for(int i = 0; i < this.level2CrateX.length; ++i) {
         this.crateX[i] = this.level2CrateX[i];
         this.crateY[i] = this.level2CrateY[i];
      }

      for(int i = 0; i < this.level2ObstacleX.length; ++i) {
         this.obstacleX[i] = this.level2ObstacleX[i];
         this.obstacleY[i] = this.level2ObstacleY[i];
      }

      for(int i = 0; i < this.level2Obstacle2X.length; ++i) {
         this.obstacle2X[i] = this.level2Obstacle2X[i];
         this.obstacle2Y[i] = this.level2Obstacle2Y[i];
      }

      for(int i = 0; i < this.level2SwitchX.length; ++i) {
         this.switchX[i] = this.level2SwitchX[i];
         this.switchY[i] = this.level2SwitchY[i];
      }

      for(int i = 0; i < this.level2DoorSideX.length; ++i) {
         this.doorSideX[i] = this.level2DoorSideX[i];
         this.doorSideY[i] = this.level2DoorSideY[i];
      }

      for(int i = 0; i < this.level2DoorFrameX.length; ++i) {
         this.doorFrameX[i] = this.level2DoorFrameX[i];
         this.doorFrameY[i] = this.level2DoorFrameY[i];
      }

      this.switchState = 1;
      this.downWalkFrame = 1;
      this.upWalkFrame = 1;
      this.leftWalkFrame = 1;
      this.rightWalkFrame = 1;
      this.guardPose2Blink = 0;
      this.guardPose1Blink = 0;
      this.guardPoseCode = 0;
      this.guardPose3Blink = 0;
      this.deathTimer = 0;
      // timeLeft must stay positive for select to spend bonuses and for '3' to set slashState.
      // The second level starts it at 250 and the third at 300.
      this.timeLeft = 250;
      this.scrollX = 0;
      this.scrollY = 0;
      this.actionLocked = false;
      this.guardWideHit = false;
      this.guardLowerHit = false;
      this.soldierSmallHit = false;
      this.guardSmallHit = false;
      this.guardMidHit = false;
      this.medkitTouched = false;
      this.playerDead = false;
      this.exitReached = false;
      this.ladderFlag = 0;
      this.tileX = 0;
      this.tileY = 156;
      this.switchState = 1;
      // 7 is the up-facing standing code, so the player is drawn facing up on the first frame.
      this.direction = 7;
      this.soldierPose2Blink = 0;
      this.soldierPose1Blink = 0;
      this.soldierPoseCode = 0;
      this.soldierPose3Blink = 0;
      this.enemiesKilled = 0;
      this.exitUsed = 0;
      this.throwState = 0;
      this.slashState = 0;
      // The player starts horizontally centred and 18 pixels above the vertical centre. With
      // screenHeight at 208, playerY is 104 - 18 = 86.
      this.playerX = this.screenWidth / 2;
      this.playerY = this.screenHeight / 2 - 18;
      // exitDoorX differs per level (112 here, 293 in the third), while exitDoorY is -218 in
      // both.
      this.exitDoorX = 112;
      this.exitDoorY = -218;
   }


   // Resets all working arrays and state from the third level's layout.
   public final void initLevelTwo() {
      // Same reset as initLevelOne, but taken from the level3* arrays.
      this.health = 80;
      // Sizes and values come from level3*. Its 13 guards, 7 soldiers and 7 shurikens exactly fill
      // guardState, soldierState and shurikenAvailable.
      this.medkitX = new int[this.level3MedkitX.length];
      this.medkitY = new int[this.level3MedkitY.length];
      this.wallX = new int[this.level3WallX.length];
      this.wallY = new int[this.level3WallY.length];
      this.blockX = new int[this.level3BlockX.length];
      this.blockY = new int[this.level3BlockY.length];
      this.doorX = new int[this.level3DoorX.length];
      this.doorY = new int[this.level3DoorY.length];
      this.guardX = new int[this.level3GuardX.length];
      this.guardY = new int[this.level3GuardY.length];
      this.soldierX = new int[this.level3SoldierX.length];
      this.soldierY = new int[this.level3SoldierY.length];
      this.keyCardX = new int[this.level3KeyCardX.length];
      this.keyCardY = new int[this.level3KeyCardY.length];
      this.shurikenX = new int[this.level3ShurikenX.length];
      this.shurikenY = new int[this.level3ShurikenY.length];
      this.doorSideX = new int[this.level3DoorSideX.length];
      this.doorSideY = new int[this.level3DoorSideY.length];
      this.doorFrameX = new int[this.level3DoorFrameX.length];
      this.doorFrameY = new int[this.level3DoorFrameY.length];
      this.crateX = new int[this.level3CrateX.length];
      this.crateY = new int[this.level3CrateY.length];
      this.obstacleX = new int[this.level3ObstacleX.length];
      this.obstacleY = new int[this.level3ObstacleY.length];
      this.obstacle2X = new int[this.level3Obstacle2X.length];
      this.obstacle2Y = new int[this.level3Obstacle2Y.length];
      this.switchX = new int[this.level3SwitchX.length];
      this.switchY = new int[this.level3SwitchY.length];

      for(int i = 0; i < this.level3WallX.length; ++i) {
         this.wallX[i] = this.level3WallX[i];
         this.wallY[i] = this.level3WallY[i];
      }

      for(int i = 0; i < this.level3BlockX.length; ++i) {
         this.blockX[i] = this.level3BlockX[i];
         this.blockY[i] = this.level3BlockY[i];
      }

      for(int i = 0; i < this.level3MedkitX.length; ++i) {
         this.medkitX[i] = this.level3MedkitX[i];
         this.medkitY[i] = this.level3MedkitY[i];
         this.medkitAvailable[i] = 1;
      }

      // Reset once here, outside the loop.
      this.medkitsUsed = 0;

      for(int i = 0; i < this.level3DoorX.length; ++i) {
         this.doorX[i] = this.level3DoorX[i];
         this.doorY[i] = this.level3DoorY[i];
         this.doorFrameVisible[i] = 1;
      }

      for(int i = 0; i < this.level3GuardX.length; ++i) {
         this.guardX[i] = this.level3GuardX[i];
         this.guardY[i] = this.level3GuardY[i];
         this.guardState[i] = 1;
         this.guardPose[i] = 0;
      }

      for(int i = 0; i < this.level3SoldierX.length; ++i) {
         this.soldierX[i] = this.level3SoldierX[i];
         this.soldierY[i] = this.level3SoldierY[i];
         this.soldierState[i] = 1;
         this.soldierPose[i] = 0;
      }

      // The bound is level2KeyCardX.length, while keyCardX was sized from level3KeyCardX; both
      // have 6 entries, and the copy relies on them staying equal.
      for(int i = 0; i < this.level2KeyCardX.length; ++i) {
         this.keyCardX[i] = this.level3KeyCardX[i];
         this.keyCardY[i] = this.level3KeyCardY[i];
         this.keyCardAvailable[i] = 1;
      }

      for(int i = 0; i < this.level3ShurikenX.length; ++i) {
         this.shurikenX[i] = this.level3ShurikenX[i];
         this.shurikenY[i] = this.level3ShurikenY[i];
         this.shurikenAvailable[i] = 1;
      }

      this.shurikenCount = 10;

      for(int i = 0; i < this.level3CrateX.length; ++i) {
         this.crateX[i] = this.level3CrateX[i];
         this.crateY[i] = this.level3CrateY[i];
      }

      for(int i = 0; i < this.level3ObstacleX.length; ++i) {
         this.obstacleX[i] = this.level3ObstacleX[i];
         this.obstacleY[i] = this.level3ObstacleY[i];
      }

      for(int i = 0; i < this.level3Obstacle2X.length; ++i) {
         this.obstacle2X[i] = this.level3Obstacle2X[i];
         this.obstacle2Y[i] = this.level3Obstacle2Y[i];
      }

      for(int i = 0; i < this.level3SwitchX.length; ++i) {
         this.switchX[i] = this.level3SwitchX[i];
         this.switchY[i] = this.level3SwitchY[i];
      }

      for(int i = 0; i < this.level3DoorSideX.length; ++i) {
         this.doorSideX[i] = this.level3DoorSideX[i];
         this.doorSideY[i] = this.level3DoorSideY[i];
      }

      for(int i = 0; i < this.level3DoorFrameX.length; ++i) {
         this.doorFrameX[i] = this.level3DoorFrameX[i];
         this.doorFrameY[i] = this.level3DoorFrameY[i];
      }

      this.switchState = 1;
      this.downWalkFrame = 1;
      this.upWalkFrame = 1;
      this.leftWalkFrame = 1;
      this.rightWalkFrame = 1;
      this.guardPose2Blink = 0;
      this.guardPose1Blink = 0;
      this.guardPoseCode = 0;
      this.guardPose3Blink = 0;
      this.deathTimer = 0;
      // 300 units of time for the third level, against 250 for the second.
      this.timeLeft = 300;
      this.scrollX = 0;
      this.scrollY = 0;
      this.actionLocked = false;
      this.guardWideHit = false;
      this.guardLowerHit = false;
      this.soldierSmallHit = false;
      this.guardSmallHit = false;
      this.guardMidHit = false;
      this.medkitTouched = false;
      this.playerDead = false;
      this.exitReached = false;
      this.ladderFlag = 0;
      this.tileX = 0;
      this.tileY = 156;
      this.switchState = 1;
      this.direction = 7;
      this.soldierPose2Blink = 0;
      this.soldierPose1Blink = 0;
      this.soldierPoseCode = 0;
      this.soldierPose3Blink = 0;
      this.enemiesKilled = 0;
      this.exitUsed = 0;
      this.throwState = 0;
      this.playerX = this.screenWidth / 2;
      this.playerY = this.screenHeight / 2 - 18;
      // The third level's exit position.
      this.exitDoorX = 293;
      this.exitDoorY = -218;
   }


   /**
    * Draws every soldier at its position shifted by scrollX and scrollY, anchored top-left (20
    * is Graphics.TOP | Graphics.LEFT). Drawing also advances the animation timers and the removal
    * state, so extra repaints speed these up.
    */
   private void drawSoldiers(Graphics graphics) {
      for(int sx = 0; sx < this.soldierX.length; ++sx) {
         if (this.soldierState[sx] == 1) {
            if (this.soldierPose[sx] == 2) {
               // Each kind shares one timer across all its entries. While the timer is between 1
               // and 10 the sprite is hidden, and every hidden entry advances it, so two soldiers
               // starting at 1 reach 11 after 5 frames instead of 10. At 0 or at 11 and above the
               // sprite is drawn and the timer no longer moves.
               if (this.soldierPose2Blink >= 1 && this.soldierPose2Blink <= 10) {
                  ++this.soldierPose2Blink;
               } else {
                  graphics.drawImage(this.guardPose2Image, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               }
            } else if (this.soldierPose[sx] == 1) {
               if (this.soldierPose1Blink >= 1 && this.soldierPose1Blink <= 10) {
                  ++this.soldierPose1Blink;
               } else {
                  graphics.drawImage(this.guardPose1Image, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               }
            } else if (this.soldierPose[sx] == 3) {
               if (this.soldierPose3Blink >= 1 && this.soldierPose3Blink <= 10) {
                  ++this.soldierPose3Blink;
               } else {
                  graphics.drawImage(this.guardPose3Image, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               }
            } else if (this.soldierPose[sx] == 4) {
               // Pose 4 uses guardPose4Blink, the same counter as pose 4 guards.
               if (this.guardPose4Blink >= 1 && this.guardPose4Blink <= 10) {
                  ++this.guardPose4Blink;
               } else {
                  graphics.drawImage(this.guardStandImage, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               }
            } else {
               // Patrol animation cycles through 250 steps, swaying left and right
               this.patrolTimer = this.patrolTimer < 250 ? this.patrolTimer + 1 : 1;
               // patrolTimer is shared by every patrol-kind entry, so with n such entries the cycle
               // runs n times faster. One cycle shows the sprite in place, then a step at -3 and
               // the sprite at -7. The standing image follows at -7 for 50 steps. The right-walking
               // images then move from -7 to +7, followed by the standing image at +7. The cycle ends with the
               // sprite at +7 for 50 steps and a step at +3 before wrapping to 1.
               if (this.patrolTimer >= 1 && this.patrolTimer <= 15) {
                  graphics.drawImage(this.guardWalkLeftImage1, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 15 && this.patrolTimer <= 30) {
                  graphics.drawImage(this.guardWalkLeftImage2, this.scrollX + this.soldierX[sx] - 3, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer >= 30 && this.patrolTimer <= 45) {
                  // A patrolTimer of exactly 30 is caught by the branch above, so this branch covers
                  // 31 to 45.
                  graphics.drawImage(this.guardWalkLeftImage1, this.scrollX + this.soldierX[sx] - 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 45 && this.patrolTimer <= 95) {
                  graphics.drawImage(this.guardStandImage, this.scrollX + this.soldierX[sx] - 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 95 && this.patrolTimer <= 110) {
                  graphics.drawImage(this.guardWalkRightImage1, this.scrollX + this.soldierX[sx] - 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 110 && this.patrolTimer <= 125) {
                  graphics.drawImage(this.guardWalkRightImage2, this.scrollX + this.soldierX[sx] - 3, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer >= 125 && this.patrolTimer <= 140) {
                  // A patrolTimer of exactly 125 is caught by the branch above, so this branch covers
                  // 126 to 140.
                  graphics.drawImage(this.guardWalkRightImage1, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 140 && this.patrolTimer <= 155) {
                  graphics.drawImage(this.guardWalkRightImage2, this.scrollX + this.soldierX[sx] + 3, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 155 && this.patrolTimer <= 170) {
                  graphics.drawImage(this.guardWalkRightImage1, this.scrollX + this.soldierX[sx] + 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 170 && this.patrolTimer <= 185) {
                  graphics.drawImage(this.guardStandImage, this.scrollX + this.soldierX[sx] + 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 185 && this.patrolTimer <= 235) {
                  graphics.drawImage(this.guardWalkLeftImage1, this.scrollX + this.soldierX[sx] + 7, this.scrollY + this.soldierY[sx], 20);
               } else if (this.patrolTimer > 235 && this.patrolTimer <= 250) {
                  graphics.drawImage(this.guardWalkLeftImage2, this.scrollX + this.soldierX[sx] + 3, this.scrollY + this.soldierY[sx], 20);
               }
            }
         } else if (this.soldierState[sx] == 2) {
            // A dying soldier's body draws 5 pixels lower and stays until a frame number divisible
            // by 15, so it shows for 1 to 15 frames.
            graphics.drawImage(this.guardDeadImage, this.scrollX + this.soldierX[sx], this.scrollY + this.soldierY[sx] + 5, 20);
            if (this.frameCount % 15 == 0) {
               this.soldierState[sx] = 0;
               // Moving the entry to -5000 places it far off-screen. State 0 means it is neither
               // drawn nor counted again, so enemiesKilled rises exactly once per entry.
               this.soldierX[sx] = -5000;
               this.soldierY[sx] = -5000;
               ++this.enemiesKilled;
            }
         }
      }

   }



    // ----------- one-line banner: slides up, waits, slides back down ------------
    private void showMessageBanner(Graphics g) {
        // Example from the starting values: the banner rises 208, 206, ..., 194 over 7 frames,
        // holds at 194 until the delay reaches 19, then drops by 2 a frame back to 208 and clears
        // pickupMessage, about 31 frames in all.
        if (messageBannerStage == 1) {
            // Steps of 2 from 208 land exactly on 194, and on 208 again coming down, which the
            // equality tests below need.
            if (messageBannerY >= 195) messageBannerY -= 2;

            g.setColor(0, 0, 0);
            g.fillRect(0, messageBannerY, 176, 15);
            g.setColor(255, 255, 255);
            g.drawString(pickupText, game.screenWidth / 2, 2 + messageBannerY, Graphics.HCENTER | Graphics.TOP);

            if (messageBannerY == 194) {
                if (messageBannerDelay <= 18) messageBannerDelay++;
                if (messageBannerDelay == 19) {
                    messageBannerStage = 0;
                    messageBannerClosing = true;
                }
            }
        }

        if (messageBannerStage == 0 && messageBannerClosing) {
            messageBannerDelay = 0;
            // Below 207 it moves and draws; the step from 206 reaches 208, where the test below
            // resets the banner.
            if (messageBannerY <= 206) {
                messageBannerY += 2;
                g.setColor(0, 0, 0);
                g.fillRect(0, messageBannerY, 176, 15);
                g.setColor(255, 255, 255);
                g.drawString(pickupText, game.screenWidth / 2, 2 + messageBannerY, Graphics.HCENTER | Graphics.TOP);
            }
            if (messageBannerY == 208) {
                messageBannerClosing = false;
                pickupMessage = 0;
                messageBannerStage = 1;
            }
        }
    }



    // ----------- two-line banner: slides up, waits, slides back down ------------
    private void showBottomBanner(Graphics g) {
        if (bottomBannerStage == 1) {
            // Steps of 3 from 208 land exactly on 178 and back on 208, the values the two equality
            // tests wait for.
            if (bottomBannerY >= 181) bottomBannerY -= 3;

            g.setColor(0, 0, 0);
            g.fillRect(0, bottomBannerY, 176, 30);

            g.setColor(255, 255, 255);
            g.drawString(alertText, game.screenWidth / 2, 2 + bottomBannerY, Graphics.HCENTER | Graphics.TOP);
            g.drawString(alertHintText, game.screenWidth / 2, 2 + bottomBannerY + 14, Graphics.HCENTER | Graphics.TOP);

            if (bottomBannerY == 178) {
                if (bottomBannerDelay <= 18) bottomBannerDelay++;
                if (bottomBannerDelay == 19) {
                    bottomBannerStage = 0;
                    bottomBannerClosing = true;
                }
            }
        }

        if (bottomBannerStage == 0 && bottomBannerClosing) {
            bottomBannerDelay = 0;
            if (bottomBannerY <= 206) {
                bottomBannerY += 3;
                g.setColor(0, 0, 0);
                g.fillRect(0, bottomBannerY, 176, 30);
                g.setColor(255, 255, 255);
                g.drawString(alertText, game.screenWidth / 2, 2 + bottomBannerY, Graphics.HCENTER | Graphics.TOP);
                g.drawString(alertHintText, game.screenWidth / 2, 2 + bottomBannerY + 14, Graphics.HCENTER | Graphics.TOP);
            }
            if (bottomBannerY == 208) {
                bottomBannerClosing = false;
                alertMessage = 0;
                bottomBannerStage = 1;
            }
        }
    }



    // ----------- guards: fixed poses, patrol animation and dying ------------
    private void drawGuards(Graphics g) {
        // Guard counterpart of drawSoldiers, run on every level frame. Its patrol branch advances
        // the same patrolTimer as the soldier patrol, so once soldiers appear the shared cycle
        // runs faster still.
        for (int i = 0; i < guardX.length; i++) {
            if (guardState[i] == 1) {
                if (guardPose[i] == 2) {
                    if (guardPose2Blink >= 1 && guardPose2Blink <= 10) {
                        guardPose2Blink++;
                    } else {
                        g.drawImage(guardPose2Image, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                } else if (guardPose[i] == 1) {
                    if (guardPose1Blink >= 1 && guardPose1Blink <= 10) {
                        guardPose1Blink++;
                    } else {
                        g.drawImage(guardPose1Image, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                } else if (guardPose[i] == 3) {
                    if (guardPose3Blink >= 1 && guardPose3Blink <= 10) {
                        guardPose3Blink++;
                    } else {
                        g.drawImage(guardPose3Image, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                } else if (guardPose[i] == 4) {
                    if (guardPose4Blink >= 1 && guardPose4Blink <= 10) {
                        guardPose4Blink++;
                    } else {
                        g.drawImage(guardStandImage, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    // walks left, stands, walks back right and stands again
                    if (patrolTimer < 250) {
                        patrolTimer++;
                    } else {
                        patrolTimer = 1;
                    }
                    // As in drawSoldiers, 30 and 125 fall into the earlier range. The sprite's x
                    // offset runs 0, -3, -7 (standing), then -7, -3, 0, +3, +7 (standing) and +7,
                    // +3.
                    if (patrolTimer >= 1 && patrolTimer <= 15) {
                        g.drawImage(guardWalkLeftImage1, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 15 && patrolTimer <= 30) {
                        g.drawImage(guardWalkLeftImage2, scrollX + guardX[i] - 3, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer >= 30 && patrolTimer <= 45) {
                        g.drawImage(guardWalkLeftImage1, scrollX + guardX[i] - 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 45 && patrolTimer <= 95) {
                        g.drawImage(guardStandImage, scrollX + guardX[i] - 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 95 && patrolTimer <= 110) {
                        g.drawImage(guardWalkRightImage1, scrollX + guardX[i] - 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 110 && patrolTimer <= 125) {
                        g.drawImage(guardWalkRightImage2, scrollX + guardX[i] - 3, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer >= 125 && patrolTimer <= 140) {
                        g.drawImage(guardWalkRightImage1, scrollX + guardX[i], scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 140 && patrolTimer <= 155) {
                        g.drawImage(guardWalkRightImage2, scrollX + guardX[i] + 3, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 155 && patrolTimer <= 170) {
                        g.drawImage(guardWalkRightImage1, scrollX + guardX[i] + 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 170 && patrolTimer <= 185) {
                        g.drawImage(guardStandImage, scrollX + guardX[i] + 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 185 && patrolTimer <= 235) {
                        g.drawImage(guardWalkLeftImage1, scrollX + guardX[i] + 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 235 && patrolTimer <= 250) {
                        g.drawImage(guardWalkLeftImage2, scrollX + guardX[i] + 3, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else if (guardState[i] == 2) {
                // The dying body draws 5 pixels lower until a frame number divisible by 15.
                // drawGuards runs before the attack checks, so a guard struck this frame first
                // shows as dying on the next frame.
                g.drawImage(guardDeadImage, scrollX + guardX[i], scrollY + guardY[i] + 5, Graphics.TOP | Graphics.LEFT);
                // the body disappears on the next 15th frame and counts as a kill
                if (frameCount % 15 == 0) {
                    guardState[i] = 0;
                    // -5000 puts a removed guard far from any drawn or scrolled position. State 0
                    // keeps it out of both branches, so each guard adds to enemiesKilled only once.
                    guardX[i] = -5000;
                    guardY[i] = -5000;
                    enemiesKilled++;
                }
            }
        }
    }



    // ---------------------------- resets the level to its initial state --------
    public final void init() {
        // Restores the first level from the *Src arrays and resets counters, but leaves level,
        // levelState, frameCount, alarmTimer and missionComplete as they are.
        messageBannerY = 208;
        messageBannerDelay = 0;
        messageBannerStage = 1;
        pickupMessage = 0;
        alertMessage = 0;
        gameOver = false;
        health = 80;
        totalScore = 0;
        // 0 here means the first flash step makes it 1.
        flashCounter = 0;
        soldierPose2Blink = 0;
        soldierPose1Blink = 0;
        scrollX = 0;
        scrollY = 0;
        actionLocked = false;
        itemTouched = false;
        guardWideHit = false;
        guardSmallHit = false;
        soldierSmallHit = false;
        playerDead = false;
        exitReached = false;
        paused = false;
        downWalkFrame = 1;
        upWalkFrame = 1;
        leftWalkFrame = 1;
        rightWalkFrame = 1;
        guardPose2Blink = 0;
        guardPose1Blink = 0;
        guardPoseCode = 0;
        guardPose3Blink = 0;
        deathTimer = 0;
        timeLeft = 160;
        keyCardCount = 0;
        level1Score = 0;
        level2Score = 0;
        level3Score = 0;
        enemyTotal = 0;
        enemiesKilled = 0;
        exitUsed = 0;
        clipX = 0;
        clipY = 0;
        // A zero clip is replaced on the first play frame, since switchState 1 makes each level
        // branch reset the clip to the full screen.
        clipWidth = 0;
        clipHeight = 0;
        shurikenCount = 10;
        exitDoorX = 294;
        exitDoorY = -218;
        direction = 0;
        tileX = 0;
        tileY = 156;
        playerX = screenWidth / 2;
        playerY = screenHeight / 2 - 18;
        ladderFlag = 0;
        switchState = 1;
        missionEndTimer = 0;
        // Overrides the direction = 0 set above; 7 is the up-facing standing code.
        direction = 7;

        // Fresh arrays filled from the *Src copies undo everything play changed: taken pickups,
        // opened doors and removed enemies.
        wallX = new int[wallSrcX.length];
        wallY = new int[wallSrcY.length];
        blockX = new int[blockSrcX.length];
        blockY = new int[blockSrcY.length];
        doorX = new int[doorSrcX.length];
        doorY = new int[doorSrcY.length];
        guardX = new int[guardSrcX.length];
        guardY = new int[guardSrcY.length];
        soldierX = new int[soldierSrcX.length];
        soldierY = new int[soldierSrcY.length];
        keyCardX = new int[keyCardSrcX.length];
        keyCardY = new int[keyCardSrcY.length];
        shurikenX = new int[shurikenSrcX.length];
        shurikenY = new int[shurikenSrcY.length];
        doorSideX = new int[doorSideSrcX.length];
        doorSideY = new int[doorSideSrcY.length];
        crateX = new int[crateSrcX.length];
        crateY = new int[crateSrcY.length];
        switchX = new int[switchSrcX.length];
        switchY = new int[switchSrcY.length];
        medkitX = new int[medkitSrcX.length];
        medkitY = new int[medkitSrcY.length];
        doorFrameX = new int[doorFrameSrcX.length];
        doorFrameY = new int[doorFrameSrcY.length];
        obstacleX = new int[obstacleSrcX.length];
        obstacleY = new int[obstacleSrcY.length];
        obstacle2X = new int[obstacle2SrcX.length];
        obstacle2Y = new int[obstacle2SrcY.length];
        switchX = new int[switchSrcX.length];
        switchY = new int[switchSrcY.length];

        for (int i = 0; i < wallSrcX.length; i++) {
            wallX[i] = wallSrcX[i];
            wallY[i] = wallSrcY[i];
        }
        for (int i = 0; i < blockSrcX.length; i++) {
            blockX[i] = blockSrcX[i];
            blockY[i] = blockSrcY[i];
        }
        // doorFrameVisible is set only for the first 4 entries, the first level's door count.
        for (int i = 0; i < doorSrcX.length; i++) {
            doorX[i] = doorSrcX[i];
            doorY[i] = doorSrcY[i];
            doorFrameVisible[i] = 1;
        }
        for (int i = 0; i < medkitSrcX.length; i++) {
            medkitX[i] = medkitSrcX[i];
            medkitY[i] = medkitSrcY[i];
            medkitAvailable[i] = 1;
            medkitsUsed = 0;
        }
        for (int i = 0; i < obstacleSrcX.length; i++) {
            obstacleX[i] = obstacleSrcX[i];
            obstacleY[i] = obstacleSrcY[i];
        }
        for (int i = 0; i < obstacle2SrcX.length; i++) {
            obstacle2X[i] = obstacle2SrcX[i];
            obstacle2Y[i] = obstacle2SrcY[i];
        }
        for (int i = 0; i < doorSideSrcX.length; i++) {
            doorSideX[i] = doorSideSrcX[i];
            doorSideY[i] = doorSideSrcY[i];
        }
        for (int i = 0; i < doorFrameSrcX.length; i++) {
            doorFrameX[i] = doorFrameSrcX[i];
            doorFrameY[i] = doorFrameSrcY[i];
        }
        for (int i = 0; i < guardSrcX.length; i++) {
            guardX[i] = guardSrcX[i];
            guardY[i] = guardSrcY[i];
            // guardSrcX has 8 entries, so only the first 8 states and poses are reset; later
            // entries are not reached while guardX has 8.
            guardState[i] = 1;
            guardPose[i] = 0;
        }
        for (int i = 0; i < soldierSrcX.length; i++) {
            soldierX[i] = soldierSrcX[i];
            soldierY[i] = soldierSrcY[i];
            soldierState[i] = 1;
            soldierPose[i] = 0;
        }
        for (int i = 0; i < keyCardSrcX.length; i++) {
            keyCardX[i] = keyCardSrcX[i];
            keyCardY[i] = keyCardSrcY[i];
            keyCardAvailable[i] = 1;
        }
        for (int i = 0; i < shurikenSrcX.length; i++) {
            shurikenX[i] = shurikenSrcX[i];
            shurikenY[i] = shurikenSrcY[i];
            shurikenAvailable[i] = 1;
        }
        for (int i = 0; i < crateSrcX.length; i++) {
            crateX[i] = crateSrcX[i];
            crateY[i] = crateSrcY[i];
        }
        for (int i = 0; i < switchSrcX.length; i++) {
            switchX[i] = switchSrcX[i];
            switchY[i] = switchSrcY[i];
        }
    }



    // ----------- leaves the level and opens the menu with "Play Again" ------------
    private void endGame() {
        // Screen state 13 is set on the game class and the first menu entry is relabelled before
        // the menu canvas is shown; selectedIndex 0 is that entry's index.
        flashCounter = 0;
        soldierPose2Blink = 0;
        soldierPose1Blink = 0;
        THE_INFILTRATOR_N60.screenState = 13;
        game.mainCanvas.selectedIndex = 0;
        game.mainCanvas.menuItems[0] = "Play Again";
        Navigator.show(game.display, game.mainCanvas);
    }


    /**
     * Works like endGame, but also sets exitState to 1 and uses screen state 10 instead of 13.
     */
    private void completeGame() {
        exitState = 1;
        flashCounter = 0;
        soldierPose2Blink = 0;
        soldierPose1Blink = 0;
        THE_INFILTRATOR_N60.screenState = 10;
        game.mainCanvas.selectedIndex = 0;
        game.mainCanvas.menuItems[0] = "Play Again";
        Navigator.show(game.display, game.mainCanvas);
    }


    public final void requestRepaint() {
        // repaint only queues a request for the whole screen; paint runs later on the platform's
        // event thread.
        repaint(0, 0, screenWidth, screenHeight);
    }
}
