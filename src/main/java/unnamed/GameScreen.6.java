package unnamed;

import ui.Navigator;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen game canvas built on Nokia's FullCanvas. The drawing routines here read and update
 * the public fields as shared game state.
 */
public final class GameScreen extends FullCanvas {

    // ------------------- frame and level counters ----------------
    public int     frameCounter;
    public int     levelTicks;

    // --------- one-line message banner at the bottom of the screen ----------
    public int     messageBannerY = 208;
    public int     messageBannerDelay;
    public int     messageBannerStage = 1;

    // --------- two-line banner at the bottom of the screen ----------
    public int     bottomBannerStage = 1;
    public int     bottomBannerY = 208;
    public int     bottomBannerDelay;

    public int     gameCompleted;
    /**
     * The banner routine sets its request back to 0 when the closing slide reaches 208.
     */
    public int     messageBannerRequest = 0;
    public int     bottomBannerRequest = 0;
    public boolean paused;
    public boolean messageBannerClosing;
    public boolean gameOver = false;
    public boolean bottomBannerClosing;
    public String  bottomLine;         // text of the one-line banner
    public String  bottomTopRow;       // first line of the two-line banner
    public String  bottomBottomRow;    // second line of the two-line banner
    public THE_INFILTRATOR_N60 game;
    public int     screenWidth;
    public int     screenHeight;
    public int     patrolTimer;        // walking animation step of the patrolling guards (1..250)
    public int     energy;
    public int     scrollX;            // camera offset by X
    public int     scrollY;            // camera offset by Y
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean upPressed;
    public boolean downPressed;
    public boolean firePressed;
    public boolean jumping;
    public boolean falling;

    // ------------------- guard sprites ----------------
    public Image   guardStandImage;
    public Image   guardPose3Image;
    public Image   guardDeadImage;
    public Image   guardWalkLeftImage1;
    public Image   guardPose1Image;
    public Image   guardWalkRightImage1;
    public Image   guardPose2Image;
    public Image   guardWalkLeftImage2;
    public Image   guardWalkRightImage2;

    public int     doorFrame1;
    public int     doorFrame2;
    public int     doorFrame3;
    public int     doorFrame4;
    // blink counters: while 1..10 the guard is not drawn
    public int     guardPose2Blink;
    public int     guardPose1Blink;
    public int     playerBlink;
    public int     guardPose3Blink;
    public int     guardPose4Blink;
    public int     jumpTimer;
    public int     groundLevel;
    public int     pendingMoveX;
    public int     pendingMoveY;
    public int     pendingAction;
    public int     collectedKeys;
    public int     collectedAmmo;
    public int     collectedBonuses;
    public int     alarmTimer;
    public int     shotTimer;
    public int     killCount;
    public byte    bulletDirection;
    public int     bulletX;
    public int     bulletY;
    public int     bulletRange;
    public int     hitTimer;

    // -------- level objects: working coordinates and their initial copies ----------
    public int[]   platformX;
    public int[]   platformY;
    public int[]   platformSrcX;
    public int[]   platformSrcY;
    public int[]   ladderX;
    public int[]   ladderY;
    public int[]   ladderSrcX;
    public int[]   ladderSrcY;
    public int[]   laserX;
    public int[]   laserY;
    public int[]   laserSrcX;
    public int[]   laserSrcY;
    public int[]   wallX;
    public int[]   wallY;
    public int[]   spikeX;
    public int[]   spikeY;
    public int[]   wallSrcX;
    public int[]   wallSrcY;
    public int[]   spikeSrcX;
    public int[]   spikeSrcY;
    public int[]   crateX;
    public int[]   crateY;
    public int[]   crateSrcX;
    public int[]   crateSrcY;
    public int[]   doorX;
    public int[]   doorY;
    public int[]   doorSrcX;
    public int[]   doorSrcY;
    public int[]   crateActive;
    public int[]   liftX;
    public int[]   liftY;
    public int[]   liftSrcX;
    public int[]   liftSrcY;
    public int[]   keyX;
    public int[]   keyY;
    public int[]   keySrcX;
    public int[]   keySrcY;
    public int[]   bonusX;
    public int[]   bonusY;
    public int[]   bonusSrcX;
    public int[]   bonusSrcY;
    public byte[]  bonusActive;
    public int     bonusCollected;
    public byte[]  keyActive;
    public int[]   ammoX;
    public int[]   ammoY;
    public int[]   ammoSrcX;
    public int[]   ammoSrcY;
    public byte[]  ammoActive;
    public int     bonusCounter;
    public int[]   guardX;
    public int[]   guardY;
    public int[]   guardSrcX;
    public int[]   guardSrcY;
    public byte[]  guardState;         // 1 - alive, 2 - dying, 0 - removed
    public int[]   guardPose;          // 1..4 - fixed pose, otherwise patrolling
    public int[]   cameraX;
    public int[]   cameraY;
    public int[]   cameraSrcX;
    public int[]   cameraSrcY;
    public int[]   cameraActive;
    public int[]   cameraPose;
    public int     gravityLimit;
    public int     gravityFloor;
    public int     levelOffset;
    public int     jumpCount;
    public int     groundLimit;
    public int     playerScreenX;
    public int     playerScreenY;
    public int     comboCount;
    public int[]   switchX;
    public int[]   switchY;
    public int[]   switchSrcX;
    public int[]   switchSrcY;
    public byte    facing;
    public int     attackTimer;


    // ----------- one-line banner: slides up, waits, slides back down ------------
    private void showMessageBanner(Graphics g) {
        // Stage 1 slides up and holds, and stage 0 with closing set slides back down. Each call
        // moves one step, so the slide advances only as often as this is called.
        if (messageBannerStage == 1) {
            // The step of 2 from 208 lands exactly on 194 (208 - 7*2) once the test at 196 passes.
            // The equality checks below rely on this, so changing the start or the step can leave
            // the banner stuck open.
            if (messageBannerY >= 195) messageBannerY -= 2;

            g.setColor(0, 0, 0);
            g.fillRect(0, messageBannerY, 176, 15);
            g.setColor(255, 255, 255);
            g.drawString(bottomLine, game.screenWidth / 2, 2 + messageBannerY, Graphics.HCENTER | Graphics.TOP);

            // The delay counts only while the banner rests at 194. It climbs from 1 to 19, about
            // 19 calls of display, and then closing starts.
            if (messageBannerY == 194) {
                if (messageBannerDelay <= 18) messageBannerDelay++;
                if (messageBannerDelay == 19) {
                    messageBannerStage = 0;
                    messageBannerClosing = true;
                }
            }
        }

        // With stage 0 but closing false, neither branch runs and nothing is drawn.
        if (messageBannerStage == 0 && messageBannerClosing) {
            messageBannerDelay = 0;
            // From 194, seven steps of 2 reach 206 and the eighth reaches 208. That ends the slide
            // and clears the request.
            if (messageBannerY <= 206) {
                messageBannerY += 2;
                g.setColor(0, 0, 0);
                g.fillRect(0, messageBannerY, 176, 15);
                g.setColor(255, 255, 255);
                g.drawString(bottomLine, game.screenWidth / 2, 2 + messageBannerY, Graphics.HCENTER | Graphics.TOP);
            }
            if (messageBannerY == 208) {
                messageBannerClosing = false;
                messageBannerRequest = 0;
                messageBannerStage = 1;
            }
        }
    }


    // ----------- two-line banner: slides up, waits, slides back down ------------
    private void showBottomBanner(Graphics g) {
        if (bottomBannerStage == 1) {
            // Steps of 3 from 208 stop at 178 (208 - 10*3), so the 30-pixel box ends flush at 208.
            // The start and the step must keep 208 - 178 a multiple of 3 for the equality checks
            // to match.
            if (bottomBannerY >= 181) bottomBannerY -= 3;

            g.setColor(0, 0, 0);
            g.fillRect(0, bottomBannerY, 176, 30);

            g.setColor(255, 255, 255);
            g.drawString(bottomTopRow, game.screenWidth / 2, 2 + bottomBannerY, Graphics.HCENTER | Graphics.TOP);
            g.drawString(bottomBottomRow, game.screenWidth / 2, 2 + bottomBannerY + 14, Graphics.HCENTER | Graphics.TOP);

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
            // Ten steps of 3 take the box from 178 back to 208.
            if (bottomBannerY <= 206) {
                bottomBannerY += 3;
                g.setColor(0, 0, 0);
                g.fillRect(0, bottomBannerY, 176, 30);
                g.setColor(255, 255, 255);
                g.drawString(bottomTopRow, game.screenWidth / 2, 2 + bottomBannerY, Graphics.HCENTER | Graphics.TOP);
                g.drawString(bottomBottomRow, game.screenWidth / 2, 2 + bottomBannerY + 14, Graphics.HCENTER | Graphics.TOP);
            }
            if (bottomBannerY == 208) {
                bottomBannerClosing = false;
                bottomBannerRequest = 0;
                bottomBannerStage = 1;
            }
        }
    }


    // ----------- guards: fixed poses, patrol animation and dying ------------
    private void drawGuards(Graphics g) {
        for (int i = 0; i < guardX.length; i++) {
            if (guardState[i] == 1) {
                if (guardPose[i] == 2) {
                    // All guards in pose 2 share this counter, and it advances once per such guard
                    // each frame, so several guards in that pose shorten the hidden stretch. At 0,
                    // or anything above 10, the guard is drawn.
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
                    // guardX itself never changes. The patrol is drawn as offsets of 0, -3, -7, +3
                    // and +7 pixels around it, a span of 14 pixels.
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
                        // For values 186..235 the walk-left frame is held in place at +7 for 50
                        // steps before the last step back.
                        g.drawImage(guardWalkLeftImage1, scrollX + guardX[i] + 7, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    } else if (patrolTimer > 235 && patrolTimer <= 250) {
                        g.drawImage(guardWalkLeftImage2, scrollX + guardX[i] + 3, scrollY + guardY[i], Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else if (guardState[i] == 2) {
                // A dying body is drawn 5 pixels lower than a living guard.
                g.drawImage(guardDeadImage, scrollX + guardX[i], scrollY + guardY[i] + 5, Graphics.TOP | Graphics.LEFT);
                // the body disappears on the next 15th frame and counts as a kill
                if (frameCounter % 15 == 0) {
                    guardState[i] = 0;
                    // -5000 puts a removed guard far from any drawn or scrolled position. State 0
                    // keeps it out of both branches, so each guard adds to killCount only once.
                    guardX[i] = -5000;
                    guardY[i] = -5000;
                    killCount++;
                }
            }
        }
    }


    // ---------------------------- resets the level to its initial state --------
    public final void init() {
        messageBannerY = 208;
        messageBannerDelay = 0;
        messageBannerStage = 1;
        messageBannerRequest = 0;
        bottomBannerRequest = 0;
        gameOver = false;
        energy = 80;
        levelTicks = 0;
        pendingMoveX = 0;
        pendingMoveY = 0;
        pendingAction = 0;
        scrollX = 0;
        scrollY = 0;
        leftPressed = false;
        rightPressed = false;
        upPressed = false;
        downPressed = false;
        firePressed = false;
        jumping = false;
        falling = false;
        paused = false;
        doorFrame1 = 1;
        doorFrame2 = 1;
        doorFrame3 = 1;
        doorFrame4 = 1;
        guardPose2Blink = 0;
        guardPose1Blink = 0;
        playerBlink = 0;
        guardPose3Blink = 0;
        jumpTimer = 0;
        groundLevel = 160;
        collectedKeys = 0;
        collectedAmmo = 0;
        collectedBonuses = 0;
        alarmTimer = 0;
        shotTimer = 0;
        killCount = 0;
        bulletDirection = 0;
        bulletX = 0;
        bulletY = 0;
        bulletRange = 0;
        hitTimer = 0;
        bonusCounter = 10;
        gravityLimit = 294;
        gravityFloor = -218;
        levelOffset = 0;
        jumpCount = 0;
        groundLimit = 156;
        playerScreenX = screenWidth / 2;
        playerScreenY = screenHeight / 2 - 18;
        comboCount = 0;
        facing = 1;
        attackTimer = 0;
        levelOffset = 7;

        // Working arrays are freshly allocated and refilled from the Src arrays, so positions
        // changed during play never alter the layout and every init restarts from it. Each Y array
        // takes its length from its SrcY, but the copy loops run over SrcX, so the two must be
        // equally long.
        platformX = new int[platformSrcX.length];
        platformY = new int[platformSrcY.length];
        ladderX = new int[ladderSrcX.length];
        ladderY = new int[ladderSrcY.length];
        crateX = new int[crateSrcX.length];
        crateY = new int[crateSrcY.length];
        guardX = new int[guardSrcX.length];
        guardY = new int[guardSrcY.length];
        cameraX = new int[cameraSrcX.length];
        cameraY = new int[cameraSrcY.length];
        keyX = new int[keySrcX.length];
        keyY = new int[keySrcY.length];
        ammoX = new int[ammoSrcX.length];
        ammoY = new int[ammoSrcY.length];
        doorX = new int[doorSrcX.length];
        doorY = new int[doorSrcY.length];
        liftX = new int[liftSrcX.length];
        liftY = new int[liftSrcY.length];
        switchX = new int[switchSrcX.length];
        switchY = new int[switchSrcY.length];
        bonusX = new int[bonusSrcX.length];
        bonusY = new int[bonusSrcY.length];
        laserX = new int[laserSrcX.length];
        laserY = new int[laserSrcY.length];
        wallX = new int[wallSrcX.length];
        wallY = new int[wallSrcY.length];
        spikeX = new int[spikeSrcX.length];
        spikeY = new int[spikeSrcY.length];
        switchX = new int[switchSrcX.length];
        switchY = new int[switchSrcY.length];

        for (int i = 0; i < platformSrcX.length; i++) {
            platformX[i] = platformSrcX[i];
            platformY[i] = platformSrcY[i];
        }
        for (int i = 0; i < ladderSrcX.length; i++) {
            ladderX[i] = ladderSrcX[i];
            ladderY[i] = ladderSrcY[i];
        }
        for (int i = 0; i < crateSrcX.length; i++) {
            crateX[i] = crateSrcX[i];
            crateY[i] = crateSrcY[i];
            crateActive[i] = 1;
        }
        for (int i = 0; i < bonusSrcX.length; i++) {
            bonusX[i] = bonusSrcX[i];
            bonusY[i] = bonusSrcY[i];
            bonusActive[i] = 1;
            bonusCollected = 0;
        }
        for (int i = 0; i < wallSrcX.length; i++) {
            wallX[i] = wallSrcX[i];
            wallY[i] = wallSrcY[i];
        }
        for (int i = 0; i < spikeSrcX.length; i++) {
            spikeX[i] = spikeSrcX[i];
            spikeY[i] = spikeSrcY[i];
        }
        for (int i = 0; i < doorSrcX.length; i++) {
            doorX[i] = doorSrcX[i];
            doorY[i] = doorSrcY[i];
        }
        for (int i = 0; i < laserSrcX.length; i++) {
            laserX[i] = laserSrcX[i];
            laserY[i] = laserSrcY[i];
        }
        for (int i = 0; i < guardSrcX.length; i++) {
            guardX[i] = guardSrcX[i];
            guardY[i] = guardSrcY[i];
            guardState[i] = 1;
            // Pose 0 is outside 1..4, so every guard starts out patrolling.
            guardPose[i] = 0;
        }
        for (int i = 0; i < cameraSrcX.length; i++) {
            cameraX[i] = cameraSrcX[i];
            cameraY[i] = cameraSrcY[i];
            cameraActive[i] = 1;
            cameraPose[i] = 0;
        }
        for (int i = 0; i < keySrcX.length; i++) {
            keyX[i] = keySrcX[i];
            keyY[i] = keySrcY[i];
            keyActive[i] = 1;
        }
        for (int i = 0; i < ammoSrcX.length; i++) {
            ammoX[i] = ammoSrcX[i];
            ammoY[i] = ammoSrcY[i];
            ammoActive[i] = 1;
        }
        for (int i = 0; i < liftSrcX.length; i++) {
            liftX[i] = liftSrcX[i];
            liftY[i] = liftSrcY[i];
        }
        for (int i = 0; i < switchSrcX.length; i++) {
            switchX[i] = switchSrcX[i];
            switchY[i] = switchSrcY[i];
        }
    }


    // ----------- leaves the level and opens the menu with "Play Again" ------------
    private void endGame() {
        pendingMoveX = 0;
        pendingMoveY = 0;
        pendingAction = 0;
        THE_INFILTRATOR_N60.screenState = 13;
        game.menu.selectedIndex = 0;
        game.menu.labels[0] = "Play Again";
        Navigator.show(game.display, game.menu);
    }

    /**
     * Works like endGame, but also sets gameCompleted to 1 and uses screen state 10 instead of 13.
     */
    private void completeGame() {
        gameCompleted = 1;
        pendingMoveX = 0;
        pendingMoveY = 0;
        pendingAction = 0;
        THE_INFILTRATOR_N60.screenState = 10;
        game.menu.selectedIndex = 0;
        game.menu.labels[0] = "Play Again";
        Navigator.show(game.display, game.menu);
    }

    /**
     * Requests a repaint of the full screenWidth by screenHeight area. While both are 0 the
     * requested area is empty.
     */
    public final void requestRepaint() {
        repaint(0, 0, screenWidth, screenHeight);
    }
}
