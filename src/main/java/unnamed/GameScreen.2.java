package unnamed;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * FullCanvas, from the Nokia UI API, draws over the whole display. The screen's state lives in
 * public fields, which other classes can read and write directly.
 */
public final class GameScreen extends FullCanvas {

    public int timer;

    public int gravityLimit;

    public int gravityFloor;

    public THE_INFILTRATOR_N60 game;

    public Image currentWallImg;

    public Image attackFrameImg;

    public Image attackFrameImg2;

    public Image idleImg;

    public Image splashImage;

    public Image c1Image;

    public Image c1LeftImage;

    public Image c2Image;

    public Image c2LeftImage;

    public Image c3Image;

    public Image c3LeftImage;

    public Image jeepBack1Image;

    public Image jeepBackImage;

    public Image jeepLeft1Image;

    public Image jeepLeft2Image;

    public Image jrStand2Image;

    public Image heroLeft2Image;

    public Image heroRight2Image;

    public Image flameBurstImage;

    public Image fireLeft2Image;

    public Image fireRight2Image;

    public Image missileImage;

    public Image redImage;

    public Image alarmOnImage;

    public Image alarmOffImage;

    public Image patrolGuardImg;

    public Image patrolGuardImg2;

    public Image patrolGuardHitImg;

    public Image healthIcon;

    public Image spriteWall;

    public Image guardImgA;

    public Image guardImgB;

    public Image guardImgC;

    public Image guardImgD;

    public Image leaderImage;

    public Image crateImgLeft;

    public Image crateImgRight;

    public Image ammoImg;

    public Image doorLeftRedImage;

    public Image doorRightRedImage;

    public Image doorCaseImage;

    public Image doorCase2Image;

    public Image bloodImage;

    public Image coinImage;

    public Image spikeImg;

    public Image spriteTile24;

    public Image spriteTile25;

    public Image spriteTile26;

    public Image spikeImgAlt;

    public Image hazardImg;

    public Image hazardImg2;

    public Image hazardImg3;

    public Image hazardImg4;

    public Image hazardImg5;

    public Image heavy3bImage;

    public Image y3Image;

    public Image enemyImage;

    public Image y33Image;

    public Image y6Image;

    public Image flame1Image;

    public Image flame2Image;

    public Image flame3Image;

    public Image hudImg;

    public Image bulletImage;

    public Image enemyPanImage;

    public Image gemImage;

    public Image y66Image;

    public Image explosionImage;

    public Image gameOverImg;

    public Image bulletHitImg;

    public Image lifeImage;

    public int screenWidth2;

    public int screenHeight2;

    public int guardX;

    public int bulletCount;

    public int bulletX;

    public int health;

    public int animFrame;

    public int scrollX;

    public int scrollY;

    public int fallVelocity;

    public int guardDirection;

    public int guardState;

    public int comboCount;

    public int guardSpeed;

    public int deathCount;

    public int guardHealth;

    public int guardAnimFrame;

    public int explodeTimer;

    public int ammoCount;

    public int groundLevel;

    public int flashCounter;

    public int kills;

    public int hits;

    /**
     * This is fixed at 208 whatever the device is. screenWidth2 holds the width the game reports.
     */
    public int screenWidth = 208;

    public int cooldown;

    public int stage = 1;

    public int animTick;

    public int animPhase;

    public int animDelay;

    public int animStep;

    public int animIndex;

    public byte bonusFlag;

    public byte fireHeld;

    public int[] frameOffsetsX = { 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 318, 63, 86, 110, 6, 6, 32, 57, 83, 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247, 264, 318, 72, 98, 124, 149, 220, 246, 272, 297, 317, 6, 27, 53, 79, 104, 117, 175, 190, 215, 269, 294, 318, 58, 84, 110, 171, 197, 223, 249, 6, 27, 52, 78, 104, 222, 247, 273, 299, 318, 41, 67, 70, 98, 152, 206, 229, 255, 261, 6, 8, 34, 60, 66, 99, 112, 138, 144, 177, 190, 216, 242, 267, 321, 109, 110 };

    public int[] frameHeights = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95, 95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46, -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175, -175, -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
            -218, 96, 96 };

    /**
     * This table holds exactly the same values as frameOffsetsX, but the initializer makes a
     * separate array. Writing to one element never changes the other, so an edit to the values
     * must be made in both.
     */
    public int[] frameOffsetsY = { 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 318, 63, 86, 110, 6, 6, 32, 57, 83, 6, 9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247, 264, 318, 72, 98, 124, 149, 220, 246, 272, 297, 317, 6, 27, 53, 79, 104, 117, 175, 190, 215, 269, 294, 318, 58, 84, 110, 171, 197, 223, 249, 6, 27, 52, 78, 104, 222, 247, 273, 299, 318, 41, 67, 70, 98, 152, 206, 229, 255, 261, 6, 8, 34, 60, 66, 99, 112, 138, 144, 177, 190, 216, 242, 267, 321, 109, 110 };

    /**
     * This holds the same values as frameHeights but is a separate array, so an edit to one does
     * not carry over to the other.
     */
    public int[] frameHeightsB = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95, 95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46, -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175, -175, -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
            -218, 96, 96 };

    public int[] frameTableE = { 6, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 293, 318, 40, 66, 91, 117, 143, 6, 7, 32, 57, 83, 6, 26, 51, 105, 129, 41, 67, 41, 93, 119, 6, 13, 40, 64, 118, 33, 49, 76, 83, 109, 6, 8, 34, 60, 86, 138, 164, 190, 216, 242, 267, 294, 318, 221, 247, 264, 318, 195, 272, 291, 318, 159, 154, 187, 213, 240, 264, 245, 270, 296, 318, 181, 207, 227, 253, 264, 318, 143, 169, 280, 293, 318, 135, 161, 249, 275, 228, 252, 306, 318 };

    public int[] frameTableF = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 143, 143, 143, 143, 143, 96, 96, 96, 96, 96, 51, 51, 51, 51, 51, 6, 6, -39, -39, -39, -91, -91, -91, -91, -91, -145, -145, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, 142, 142, 142, 142, 96, 96, 96, 96, 51, 51, 51, 51, 51, 51, 5, 5, 5, 5, -42, -42, -42, -42, -42, -42, -91, -91, -100, -100, -100, -145, -145, -139, -139, -181, -181, -181,
            -181 };

    public int[] frameTableG = { 6, 8, 34, 60, 86, 111, 138, 164, 190, 216, 241, 267, 293, 318, 6, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 267, 318, 39, 65, 91, 117, 143, 169, 195, 264, 318, 6, 29, 55, 77, 131, 40, 50, 76, 102, 128, 204, 230, 256, 281, 144, 170, 248, 254, 270, 296, 322, 46, 93, 117, 254, 264, 318, 46, 63, 117, 280, 293, 318, 33, 48, 76, 83, 109, 135, 161, 186, 200, 253, 274, 221, 254, 264, 318, 272, 291, 318 };

    public int[] frameTableH = { 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, 143, 143, 143, 143, 143, 143, 143, 141, 141, 96, 96, 96, 96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 10, 10, 5, 5, 5, 5, 5, -40, -40, -40, -42, -42, -42, -91, -91, -91, -101, -101, -101, -145, -145, -172, -172, -172, -155, -155, -135, -135, -139, -139, -181, -181, -181, -181, 96, 96, 96 };

    public int[] frameTableI = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 138, 163, 169, 169, 169, 138, 138, 138, 171, 171, 171, 171, 171, 93, 93, 0, 0, 138, 163, 163, 138 };

    /**
     * The line breaks group the entries: 16 in the first group, 18 in the second, 17 in the third
     * and 4 in the last, for 55 in all. frameTableI has the same length.
     */
    public int[] jumpArcX = { 146, 120, 95,

            68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 188,

            170, 146, 120, 95, 69, 43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96,

            95, -20, -46, -14, -73, -58, -54, -119, -144, -165, -202, -218, -218, -202, 171, 188,

            114, 114, 136, 136 };

    /**
     * This holds the same values as frameTableI but is its own array.
     */
    public int[] frameTableK = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 138, 163, 169, 169, 169, 138, 138, 138, 171, 171, 171, 171, 171, 93, 93, 0, 0, 138, 163, 163, 138 };

    /**
     * This holds the same values as jumpArcX but is its own array.
     */
    public int[] jumpArcY = { 146, 120, 95,

            68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 188,

            170, 146, 120, 95, 69, 43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96,

            95, -20, -46, -14, -73, -58, -54, -119, -144, -165, -202, -218, -218, -202, 171, 188,

            114, 114, 136, 136 };

    public int[] frameTableM = { 170, 170, 157, 157, 157, 157, 222, 222, 266, 266, 41, 41, 142, 142, 181, 181, 181, 181, 243, 243, 243, 243, 136, 136, 136, 136, 136, 70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 181, 70 };

    public int[] frameTableN = { 170, 143, 115, 96, 71, 62, 115,

            96, 115, 96, -29, -21, -66, -80, 24, 0, -5, -29,

            -110, -130, -155, -171, -135, -135, -115, -172, -175, -172, 188, 171,

            146, 121, 95, 69, 44, 18, -8, -33, -59, -85, -110, -137,

            -155, -167, -192, -218, 188, 170, 146, 121, 95, 69, 44, 18,

            -8, -33, -59, -85, -110, -136, -162, -187, -213, 13, -175

    };

    public int[] frameTableO = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 35, 35, 158, 158, 155, 155, 266, 266, 198, 198, 198, 198, 198, 198, 198, 198, 198, 198, 198, 144, 144, 144, 144, 144, 248, 248, 248, 248, 248, 248, 72, 40, 40, 40, 40, 40, 40, 40, 198 };

    public int[] frameTableP = { 188, 171,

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
     * colACopy, colASrc, coinX, doorPathX2, ladderX and levelLayoutAY all start with identical
     * values, and so do their matching Y arrays. Each is a distinct array, so changing one at run
     * time leaves the others as they were.
     */
    public int[] colACopy = { 125, 179, 242, 291 };

    public int[] colBCopy = { -175, -175, -46, 95 };

    public int[] colASrc = { 125, 179, 242, 291 };

    public int[] colBSrc = { -175, -175, -46, 95 };

    /**
     * initialPlatformX, initialCoinX and initialLadderX start identical, as do the matching Y and
     * levelLayout arrays. Each is still a separate array object.
     */
    public int[] initialPlatformX = { 291, 78, 291, 91, 6, 279 };

    public int[] initialPlatformY = { 142, 51, -42, -91, -145, -181 };

    public int[] levelLayoutW = { 104, 90, 6, 291, 291, 291 };

    public int[] levelLayoutX = { 96, -91, -146, 142, -42, -181 };

    public int[] crateX = { 325, 326, 307, 326, 307, 288 };

    public int[] crateY = { 141, 10, 10, -175, -175, -175 };

    public int[] batX = { 6, 175 };

    public int[] batY = { 110, -35 };

    /**
     * levelLayoutAC to AF repeat crateX, crateY, batX and batY value for value, but as independent
     * arrays.
     */
    public int[] levelLayoutAC = { 325, 326, 307, 326, 307, 288 };

    public int[] levelLayoutAD = { 141, 10, 10, -175, -175, -175 };

    public int[] levelLayoutAE = { 6, 175 };

    public int[] levelLayoutAF = { 110, -35 };

    public int[] hitXA = { 242, 261, 247, 228 };

    public int[] hitYA = { -100, -100, 115, 115 };

    public int[] hitXB = { 143, 165, 124 };

    public int[] hitYB = { -130, -130, -28 };

    public int[] hitXC = { 94, 124, 50, 249, 204 };

    public int[] hitYC = { 63, 63, -75, -101, 23 };

    /**
     * Both lists are empty, so any loop over them does nothing, and indexing any element throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] emptyListA = {};

    public int[] emptyListB = {};

    public int[] coinX = { 125, 179, 242, 291 };

    public int[] coinY = { -175, -175, -46, 95 };

    public int[] doorPathX2 = { 125, 179, 242, 291 };

    public int[] doorPathY2 = { -175, -175, -46, 95 };

    public int[] initialCoinX = { 291, 78, 291, 91, 6, 279 };

    public int[] initialCoinY = { 142, 51, -42, -91, -145, -181 };

    public int[] levelLayoutAU = { 104, 90, 6, 291, 291, 291 };

    public int[] levelLayoutAV = { 96, -91, -146, 142, -42, -181 };

    public int[] ladderX = { 125, 179, 242, 291 };

    public int[] ladderY = { -175, -175, -46, 95 };

    public int[] levelLayoutAY = { 125, 179, 242, 291 };

    public int[] levelLayoutAZ = { -175, -175, -46, 95 };

    public int[] initialLadderX = { 291, 78, 291, 91, 6, 279 };

    public int[] initialLadderY = { 142, 51, -42, -91, -145, -181 };

    public int[] levelLayoutBC = { 104, 90, 6, 291, 291, 291 };

    public int[] levelLayoutBD = { 96, -91, -146, 142, -42, -181 };

    public int[] activeFlags = { 1, 1, 1, 1, 1, 1 };

    public int[] hitBoxX = { 329, 315, 322, 220, 234, 248, 6, 20, 13, 6, 20, 13, 275, 289, 73, 87, 307, 293 };

    public int[] hitBoxY = { -20, -20, -34, 9, 9, 9, 34, 34, 20, -45, -45, -61, 66, 66, -105, -105, -110, -110 };

    /**
     * hitBoxX2 and hitBoxY2 copy hitBoxX and hitBoxY value for value. All four have 18 entries, so
     * the X and Y arrays pair up index by index.
     */
    public int[] hitBoxX2 = { 329, 315, 322, 220, 234, 248, 6, 20, 13, 6, 20, 13, 275, 289, 73, 87, 307, 293 };

    public int[] hitBoxY2 = { -20, -20, -34, 9, 9, 9, 34, 34, 20, -45, -45, -61, 66, 66, -105, -105, -110, -110 };

    public int[] bulletXTable = { 15, 29, 153, 167, 160 };

    public int[] bulletYTable = { 70, 70, 35, 35, 19 };

    /**
     * jumpXTable and jumpYTable both have 8 entries and must stay the same length.
     */
    public int[] jumpXTable = { 150, 204, 218, 232, 211, 225, 6, 322 };

    public int[] jumpYTable = { -7, 82, 82, 82, 68, 68, 80, -197 };

    public int[] beaconX = { 38, 82, 243, 110 };

    public int[] beaconY = { -185, -40, -15, 125 };

    /**
     * These start equal to beaconX and beaconY but are separate arrays, so later writes to the
     * beacon arrays leave these values as they were.
     */
    public int[] initialBeaconX = { 38, 82, 243, 110 };

    public int[] initialBeaconY = { -185, -40, -15, 125 };

    public int[] initialTrapX = { 75, 26, 310, 96, 282, 50 };

    public int[] initialTrapY = { 172, -52, 170, -5, -63, -195 };

    public int[] levelLayoutBT = { 20, 113, 280, 168, 295, 240 };

    public int[] levelLayoutBU = { 175, 170, -150, -10, -60, -190 };

    public int[] pickupX = { 250, 45, 196 };

    public int[] pickupY = { 128, -45, -110 };

    /**
     * These start equal to pickupX and pickupY, and they are separate arrays.
     */
    public int[] initialPickupX = { 250, 45, 196 };

    public int[] initialPickupY = { 128, -45, -110 };

    public int[] bossX = { 223, 219, 296 };

    public int[] bossY = { 80, -90, -155 };

    public int[] bossXB = { 275, 63, 50 };

    public int[] bossYB = { -15, 6, -188 };

    /**
     * doorFlags has 3 entries, the same count as pickupX and bossX.
     */
    public byte[] doorFlags = { 1, 1, 1 };

    public int doorCount;

    /**
     * All 6 entries start at 1, one for each of the 6 entries in initialGemX.
     */
    public byte[] bonusTaken = { 1, 1, 1, 1, 1, 1 };

    public int[] itemX = { 26, 220, 135, 248, 80, 198 };

    public int[] itemY = { -150, -150, -108, 29, 75, 120 };

    /**
     * These start equal to itemX and itemY, and they are separate arrays.
     */
    public int[] initialItemX = { 26, 220, 135, 248, 80, 198 };

    public int[] initialItemY = { -150, -150, -108, 29, 75, 120 };

    public int[] initialGemX = { 128, 250, 220, 305, 139, 85 };

    public int[] initialGemY = { 79, 174, -60, -116, -194, -65 };

    /**
     * levelLayoutCJ and levelLayoutCK have 7 entries, the same count as ammoTaken.
     */
    public int[] levelLayoutCJ = { 255, 318, 152, 222, 168, 297, 100 };

    public int[] levelLayoutCK = { 164, 67, 32, -46, -175, 32, -62 };

    public byte[] ammoTaken = { 1, 1, 1, 1, 1, 1, 1 };

    public int bonusCount = 10;

    public int[] blockX = { 320, 35, 222, 150, 325, 15, 280, 80 };

    public int[] blockY = { -77, -85, 64, 160, 176, -198, 20, -155 };

    /**
     * These start equal to blockX and blockY, and they are separate arrays.
     */
    public int[] crateX2 = { 320, 35, 222, 150, 325, 15, 280, 80 };

    public int[] crateY2 = { -77, -85, 64, 160, 176, -198, 20, -155 };

    public int[] initialBlockX = { 20, 89, 54, 268, 298, 120, 20, 250, 70, 200, 290, 225 };

    public int[] initialBlockY = { 20, -134, -202, -202, 70, 75, 160, 166, -50, -195, -60, 23 };

    /**
     * gunX, gunY, blockActive and blockHits each have 13 entries. A new entry must go into all
     * four to keep their indexes in step.
     */
    public int[] gunX = { 295, 310, 15, 15, 100, 196, 15, 50, 168, 168, 90, 298, 323 };

    public int[] gunY = { 166, 65, 20, -69, -115, -184, 155, -200, 48, -30, 5, -200, -150 };

    /**
     * Every entry starts at 1, and the matching blockHits counter starts at 0.
     */
    public byte[] blockActive = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

    public int[] blockHits = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    public int[] panelX = { 15, 150, 15, 320 };

    public int[] panelY = { 64, -80, -10, 25 };

    /**
     * This matches panelX except for the last entry: 284 here against 320 there. panelYAlt
     * likewise differs only in its last value, 18 against 25.
     */
    public int[] panelXAlt = { 15, 150, 15, 284 };

    public int[] panelYAlt = { 64, -80, -10, 18 };

    public int[] alarmX = { 90, 215, 245, 295, 225, 240 };

    public int[] alarmY = { 20, -85, 166, -70, -10, 75 };

    /**
     * levelLayoutDA, levelLayoutDB, sentryFlags and sentryCounters each have 7 entries, so one
     * index selects one entry from each.
     */
    public int[] levelLayoutDA = { 260, 313, 295, 105, 230, 15, 10 };

    public int[] levelLayoutDB = { 161, 33, -60, -200, 18, -155, 120 };

    public int[] sentryFlags = { 1, 1, 1, 1, 1, 1, 1 };

    public int[] sentryCounters = { 0, 0, 0, 0, 0, 0, 0 };

    /**
     * The constructor sets many fields again to the same values their declarations already give,
     * such as screenWidth 208 and stage 1. If you change a starting value, change it in both
     * places or they will disagree.
     */
    public GameScreen(THE_INFILTRATOR_N60 game) {

        bulletCount = 1;
        bulletX = 1;
        animFrame = 1;
        health = 80;
        scrollX = 0;
        scrollY = 0;
        guardX = 1;
        fallVelocity = 1;
        guardDirection = 1;
        guardState = 1;
        comboCount = 0;
        guardSpeed = 0;
        deathCount = 0;
        guardHealth = 0;
        guardAnimFrame = 0;
        explodeTimer = 0;
        ammoCount = 0;
        groundLevel = 160;
        flashCounter = 1;
        kills = 0;
        hits = 0;
        screenWidth = 208;
        cooldown = 0;
        stage = 1;
        animTick = 0;
        animPhase = 0;
        animDelay = 0;
        animStep = 0;
        animIndex = 0;
        bonusFlag = 0;
        fireHeld = 0;
        stateValue = 0;
        levelOffsetZ = 0;
        groundLimit = 156;
        targetX = new int[]{130};
        targetY = new int[]{-195};
        initialTargetX = new int[]{130};
        initialTargetY = new int[]{-195};
        markerX = new int[]{303};
        markerY = new int[]{118};
        facing = 1;
        markerXAlt = new int[]{300};
        markerYAlt = new int[]{118};
        isKeyPressedRight = false;
        isKeyPressedUp = false;
        isKeyPressedDown = false;
        isKeyPressedLeft = false;
        // The game reference is stored before game.screenWidth and game.initialize() are used
        // below, so a null argument fails on the next line with a NullPointerException.
        this.game = game;
        // The screen size is copied here, before game.initialize() runs below. Any size change
        // made during initialize is not seen by screenWidth2 or screenHeight2.
        screenWidth2 = game.screenWidth;
        screenHeight2 = game.screenHeight;
        // This second assignment is the one that takes effect, so levelOffsetZ leaves the
        // constructor as 7, not the 0 set above.
        levelOffsetZ = 7;

        new Random();

        gravityLimit = 294;

        // -218 is also the lowest value that appears in the frame and jump tables above.
        gravityFloor = -218;

        game.initialize();
        // Every image loads inside this single try block, so the first failing load skips all the
        // loads after it and leaves those fields null. The exception is only printed, so the
        // constructor still returns normally with those images missing.
        try {

            gameOverImg = Image.createImage("/ob.png");

            fireLeft2Image = Image.createImage("/FL2.png");

            fireRight2Image = Image.createImage("/FR2.png");

            missileImage = Image.createImage("/ms.png");

            redImage = Image.createImage("/red_img.png");

            alarmOnImage = Image.createImage("/alarm_on.png");

            alarmOffImage = Image.createImage("/alarm_off.png");

            crateImgLeft = Image.createImage("/door_left.png");

            crateImgRight = Image.createImage("/door_right.png");

            doorCaseImage = Image.createImage("/doorcase.png");

            doorCase2Image = Image.createImage("/doorcase2.png");

            ammoImg = Image.createImage("/b.png");

            c1Image = Image.createImage("/c1.png");

            c1LeftImage = Image.createImage("/c1l.png");

            c2Image = Image.createImage("/c2.png");

            c2LeftImage = Image.createImage("/c2l.png");

            c3Image = Image.createImage("/c3.png");

            c3LeftImage = Image.createImage("/c3l.png");

            doorLeftRedImage = Image.createImage("/door_left_RED.png");

            doorRightRedImage = Image.createImage("/door_right_RED.png");

            bloodImage = Image.createImage("/blood.png");

            bulletHitImg = Image.createImage("/firing.png");

            patrolGuardImg = Image.createImage("/vw1.png");

            patrolGuardHitImg = Image.createImage("/vw2.png");

            patrolGuardImg2 = Image.createImage("/vw3.png");

            spikeImg = Image.createImage("/z1a.png");

            spriteTile24 = Image.createImage("/z1b.png");

            spriteTile25 = Image.createImage("/z2a.png");

            spriteTile26 = Image.createImage("/z2b.png");

            spikeImgAlt = Image.createImage("/z3a.png");

            hazardImg = Image.createImage("/hw1.png");

            hazardImg2 = Image.createImage("/hw11.png");

            hazardImg3 = Image.createImage("/hw2.png");

            hazardImg4 = Image.createImage("/hw22.png");

            hazardImg5 = Image.createImage("/hw3.png");

            heavy3bImage = Image.createImage("/hw33.png");

            leaderImage = Image.createImage("/leader.png");

            flame1Image = Image.createImage("/F1.png");

            flame2Image = Image.createImage("/F2.png");

            flame3Image = Image.createImage("/F3.png");

            hudImg = Image.createImage("/PANAL.png");

            Image.createImage("/door_left.png");

            currentWallImg = Image.createImage("/J.png");

            attackFrameImg = Image.createImage("/J1.png");

            attackFrameImg2 = Image.createImage("/J2.png");

            jeepBackImage = Image.createImage("/JBACK.png");

            flameBurstImage = Image.createImage("/FB.png");

            guardImgA = Image.createImage("/JB2.png");

            spriteWall = Image.createImage("/wk.png");

            healthIcon = Image.createImage("/key.png");

            jeepLeft1Image = Image.createImage("/JL1.png");

            jeepLeft2Image = Image.createImage("/JL2.png");

            jrStand2Image = Image.createImage("/jrstand2.png");

            guardImgB = Image.createImage("/JR2.png");

            guardImgC = Image.createImage("/JR1.png");

            guardImgD = Image.createImage("/jrstand.png");

            heroLeft2Image = Image.createImage("/HL2.png");

            heroRight2Image = Image.createImage("/HR2.png");

            idleImg = Image.createImage("/j5.png");

            coinImage = Image.createImage("/Y8.png");

            explosionImage = Image.createImage("/Y1.png");

            y3Image = Image.createImage("/Y3.png");

            enemyImage = Image.createImage("/Y4.png");

            y33Image = Image.createImage("/Y33.png");

            y6Image = Image.createImage("/Y6.png");

            gemImage = Image.createImage("/Y7.png");

            y66Image = Image.createImage("/Y66.png");

            splashImage = Image.createImage("/Y5.png");

            jeepBack1Image = Image.createImage("/JB1.png");

            lifeImage = Image.createImage("/life.png");

            bulletImage = Image.createImage("/bullet.png");

            enemyPanImage = Image.createImage("/enepan.png");
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Error in image loading").append(e).toString());
        }
        // player starts at the screen centre, raised by 18 pixels
        playerX = screenWidth2 / 2;
        // Integer division rounds down. For a screen 208 pixels tall this gives 104 - 18 = 86, and
        // for 175 pixels it gives 87 - 18 = 69.
        centerY = screenHeight2 / 2 - 18;
    }

}
