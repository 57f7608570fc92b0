package unnamed;

import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas. Every paint draws one frame of the current level and also advances its state.
 */
public final class GameScreen extends FullCanvas {
   /**
    * Painted frames since start, not counted while paused.
    */
   public int                 frameCount;
   // score of all finished levels
   public int                 totalScore;
   public int                 canvasHeight   = 208;
   public int                 stateCounter;
   public int                 mode           = 1;
   public int                 viewHeight     = 208;
   public int                 holdCounter;
   public int                 alarmTimer;
   public int                 exitState;
   // 1 shuriken, 2 keycard, 3 medkit, 4 no keycard
   public int                 pickupMessage  = 0;
   // 1 no shuriken left, 2 self-destruction switched
   public int                 alertMessage   = 0;
   public boolean             paused;
   public boolean             missionComplete;
   public boolean             pendingAction;
   public boolean             gameOver       = false;
   public String              currentText;
   public String              pickupText;
   public String              alertText;
   public String              alertHintText;
   public Vector              textLines;
   public THE_INFILTRATOR_N60 game;

   /**
    * Shown on the mission-complete screen after being wrapped into lines.
    */
   public String              missionCompleteText = "Mission Accomplished,the Yongbyon nuclear complex no longer poses a threat to humankind.The UDC has promoted you to lead your own saboteur squad for the next mission.However,like the UDC itself,this has to be kept a secret";
   public String              laboratoryIntroText = "4:00 am. You have successfully cleared the first hurdle and are now entering the laboratories where North Korean scientists applying training received in Soviet-era nuclear facilities are working towards plutonium enrichment. Beware, the guards are highly trained in martial arts. Switch on the self -destruction key and escape through the trap door before the place blows up.";
   public String              coreIntroText       = "5:00 am. You are now in the nuclear core. To destroy the reactor, you need to shut down uranium rods used for enrichment to cause a meltdown. The country's best forces have been detailed to guard this facility. Infiltrate and Destroy";
   /**
    * Banner texts chosen by pickupMessage.
    */
   public String              shurikenPickupText  = "You have got a Shuriken";
   public String              keyCardPickupText   = "You have got a KeyCard";
   public String              medkitPickupText    = "You have got a medicial kit";
   /**
    * Alert texts and their hints, chosen by alertMessage.
    */
   public String              noShurikenText      = "You have used all your Shuriken";
   public String              swordHintText       = "Use key 3 to kill by sword";
   public String              selfDestructText    = "You switched the self-destruction";
   public String              trapDoorText        = "Escape through the trap door now";
   public String              noKeycardText       = "No Keycard";

   public int                 screenWidth2;
   public int                 screenHeight2;
   public boolean             switchTouched;
   public int                 alarmBlink;
   public int                 switchBlink;
   public int                 health;
   /**
    * Map scroll offset, changed in steps of 6 by walking and by pushback.
    */
   public int                 scrollX;
   public int                 scrollY;
   /**
    * Scroll offset saved while the walls are drawn, used later for the wall tops.
    */
   public int                 wallScrollX;
   public int                 wallScrollY;
   public int                 doorScrollX;
   public int                 doorScrollY;
   public boolean             actionLocked;
   public boolean             itemTouched;
   public boolean             guardWideHit;
   public boolean             guardSmallHit;
   public boolean             soldierSmallHit;
   public boolean             guardLowerHit;
   public boolean             guardMidHit;
   public boolean             soldierLowerHit;
   public boolean             soldierMidHit;
   public boolean             soldierWideHit;
   public boolean             medkitTouched;
   public boolean             playerDead;
   public boolean             exitReached;

   public Image               doorSideImage;
   public Image               level1BlockImage;
   public Image               level3BlockImage;
   public Image               level2BlockImage;
   public Image               level1WallImage;
   public Image               level1WallTopImage;
   public Image               level2WallImage;
   public Image               level2WallTopImage;
   public Image               level3WallImage;
   public Image               level3WallTopImage;
   public Image               level1FloorImage;
   public Image               level2FloorImage;
   public Image               level3FloorImage;
   public Image               hudImage;
   public Image               doorFrameImage;
   public Image               doorTopImage;
   public Image               crateImage;
   public Image               keyCardIcon;
   public Image               currentWallTopImage;
   public Image               currentObstacleImage;
   public Image               currentObstacleImage2;
   public Image               playerDownImage;
   public Image               playerDownWalkImage1;
   public Image               playerDownWalkImage2;
   public Image               playerUpImage;
   public Image               playerUpWalkImage1;
   public Image               playerUpWalkImage2;
   public Image               playerRightWalkImage1;
   public Image               playerRightWalkImage2;
   public Image               playerRightImage;
   public Image               playerLeftWalkImage1;
   public Image               playerLeftWalkImage2;
   public Image               playerLeftImage;
   public Image               swordRightImage;
   public Image               swordLeftImage;
   public Image               swordVerticalImage;
   public Image               throwLeftImage;
   public Image               throwRightImage;
   public Image               doorLeftImage;
   public Image               doorRightImage;
   public Image               pickupImage;
   public Image               exitDoorLeftImage;
   public Image               exitDoorRightImage;
   public Image               medkitImage;
   public Image               enemyImage;
   public Image               bloodImage;
   public Image               level1ObstacleImage;
   public Image               level1ObstacleImage2;
   public Image               level2ObstacleImage;
   public Image               level2ObstacleImage2;
   public Image               level3ObstacleImage;
   public Image               playerDeadImage;
   public Image               missionSuccessImage;
   public Image               alarmFlashImage;
   public Image               alarmOnImage;
   public Image               alarmOffImage;
   public Image               shurikenIcon;
   public Image               killIcon;
   public Image               enemyAttackImage;
   public Image               gameOverImage;
   public Image               level1SwitchImage;
   public Image               level1SwitchImage2;
   public Image               level2SwitchImage;
   public Image               level2SwitchImage2;
   public Image               level3SwitchImage;
   public Image               level3SwitchImage2;

   public int                 downWalkFrame;
   public int                 upWalkFrame;
   public int                 leftWalkFrame;
   public int                 rightWalkFrame;
   public int                 deathTimer;
   /**
    * Countdown units, one lost every 15 painted frames. The level branches run only while it is
    * above 0.
    */
   public int                 timeLeft;
   public int                 flashCounter;
   public boolean             obstacleTouched;
   public boolean             doorTouched;
   public boolean             wallTouched;
   public boolean             wallTopTouched;
   public boolean             blockTouched;
   public int                 level1Score;
   public int                 level2Score;
   public int                 level3Score;
   public int                 enemyTotal;
   public int                 enemiesKilled;
   public byte                level;
   // 0 playing, 1 level completed, 2 level intro
   public byte                levelState;
   /**
    * Set to 1 when the player leaves level 1 or 2 through the exit. It stops the countdown.
    */
   public byte                exitUsed;
   /**
    * 1 while throwing or slashing. It selects the attack pose and lets contact defeat an enemy.
    */
   public byte                throwState;
   public byte                slashState;
   public int                 clipX;
   public int                 clipY;
   public int                 clipWidth;
   public int                 clipHeight;

   /**
    * Map coordinates. Each item is drawn at the scroll offset plus its own position.
    */
   public int[]               wallX;
   public int[]               wallY;
   public int[]               blockX;
   public int[]               blockY;
   public int[]               doorFrameX;
   public int[]               doorFrameY;
   public int[]               obstacleX;
   public int[]               obstacleY;
   public int[]               obstacle2X;
   public int[]               obstacle2Y;
   public int[]               doorX;
   public int[]               doorY;
   public int[]               doorSideX;
   public int[]               doorSideY;
   /**
    * A door frame is drawn only for entries that are not 0.
    */
   public int[]               doorFrameVisible;
   public int[]               crateX;
   public int[]               crateY;
   public int[]               keyCardX;
   public int[]               keyCardY;
   public int[]               medkitX;
   public int[]               medkitY;
   /**
    * 1 while the kit is still on the map.
    */
   public byte[]              medkitAvailable;
   public int                 medkitsUsed;
   public byte[]              keyCardAvailable;
   public int[]               shurikenX;
   public int[]               shurikenY;
   public byte[]              shurikenAvailable;
   public int                 shurikenCount;
   public int[]               guardX;
   public int[]               guardY;
   /**
    * A guard in state 1 deals damage and can be struck. Striking it sets it to 2.
    */
   public byte[]              guardState;
   public int[]               soldierX;
   public int[]               soldierY;
   public int[]               soldierState;
   public int                 exitDoorX;
   public int                 exitDoorY;
   // 1-4 walking right/left/up/down, 5-8 standing, 9-12 blocked
   public int                 direction;
   /**
    * Floor drawing cursor. tileY carries over between frames and must start on a multiple of 52
    * between -208 and 156.
    */
   public int                 tileX;
   public int                 tileY;
   public int                 playerX;

   /**
    * Each call both draws a frame and advances the game: movement, pickups, enemy damage, the
    * countdown and the alarm all change here. The game therefore runs at the repaint rate. Nothing
    * advances while paused.
    */
   public final void paint(Graphics g) {
      // Every frame starts from the level 1 images. The level 2 and 3 branches overwrite them
      // before the collision loops read currentObstacleImage and currentWallTopImage further down,
      // so this reset must stay above the level branches. Level 3 does not replace
      // currentObstacleImage2, so it keeps the level 1 image there.
      currentObstacleImage = level1ObstacleImage;
      currentObstacleImage2 = level1ObstacleImage2;
      currentWallTopImage = level1WallTopImage;

      // playerHurt is cleared at the start of every frame. Only an enemy contact later in this
      // same frame sets it again.
      if (playerHurt) {
         playerHurt = false;
      }

      // enemies to defeat per level
      switch (level) {
      // This total is shown in the HUD as kills out of total.
      case 1:
         enemyTotal = 12;
         break;
      case 2:
         enemyTotal = 18;
         break;
      case 3:
         enemyTotal = 20;
         break;
      default:
         break;
      }

      if (!paused) {
         // Counts only unpaused frames. The countdown uses every 15th and damage every 5th.
         frameCount++;

         if (!gameOver) {
            // Skipped once gameOver is set.
            g.setColor(0x00, 0x00, 0x00); // clear screen to black
            g.fillRect(0, 0, screenWidth2, screenHeight2);
            g.setColor(0x00, 0xff, 0x00);
         }

         // Checked before the level branches so the dead pose is drawn on this same frame.
         if (health <= 0) {
            playerDead = true;
         }

         // Level 1 gameplay
         if ((level == 1) && (levelState == 0) && (timeLeft > 0)) {
            // Before the switch is thrown, the clip is reset to the full screen on every frame.
            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth2;
               clipHeight = screenHeight2;
            }

            if (switchState != 1) {
               // Until the switch is thrown, the clip origin moves 10 up and left and its size
               // grows by 10, each only while still inside the screen. For example, (0, 0, 176,
               // 208) becomes (-10, -10, 186, 218) on the next frame and then stays there.
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth2) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight2) {
                  clipHeight += 10;
               }
            }

            // floor tiles
            for (int row = 0; row < 8; row++) {
               // Each row draws 8 floor tiles 44 pixels apart, at x from 0 to 308.
               tileX = 0;
               for (int col = 0; col < 8; col++) {
                  g.drawImage(level1FloorImage, scrollX + tileX, scrollY + tileY, Graphics.TOP | Graphics.LEFT);
                  if (tileX < 352) {
                     tileX += 44;
                  }
               }
               // tileY is not reset between frames and walks a fixed cycle instead. Starting at 0,
               // the rows land at 0, -52, -104, -156 and -208, then wrap to 156, 104 and 52, and
               // tileY ends the frame back at 0. Each frame draws the same eight rows only while
               // tileY starts on one of those eight values.
               if (tileY > -208) {
                  tileY -= 52;
               } else {
                  tileY = 156;
               }
            }

            // walls
            for (int i = 0; i < wallX.length; i++) {
               g.drawImage(level1WallImage, scrollX + wallX[i], scrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
               // The scroll offset used for the walls is saved here. Wall tops are drawn later in
               // the frame, after the collision pushback may have moved scrollX and scrollY by 6.
               // Drawing the tops with the saved offset keeps them lined up with the walls already
               // drawn this frame.
               wallScrollX = scrollX;
               wallScrollY = scrollY;
            }

            for (int i = 0; i < blockX.length; i++) {
               g.drawImage(level1BlockImage, scrollX + blockX[i], scrollY + blockY[i], Graphics.TOP | Graphics.LEFT);
            }

            // medical kits still lying around
            for (int i = 0; i < 3; i++) {
               // Level 1 reads exactly 3 medkits, 4 doors and 4 keycards here, so those arrays
               // need at least that many entries.
               if (medkitAvailable[i] == 1) {
                  g.drawImage(medkitImage, scrollX + medkitX[i], scrollY + medkitY[i], Graphics.TOP | Graphics.LEFT);
               }
            }

            // doors
            for (int i = 0; i < 4; i++) {
               if (doorFrameVisible[i] != 0) {
                  g.drawImage(doorFrameImage, scrollX + doorFrameX[i], scrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
               }
               // Each door is drawn as two halves, 12 pixels apart, plus a side piece.
               g.drawImage(doorLeftImage, scrollX + doorX[i] + 2, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorRightImage, scrollX + doorX[i] + 14, scrollY + doorY[i] + 6, Graphics.TOP | Graphics.LEFT);
               g.drawImage(doorSideImage, scrollX + doorSideX[i] + 28, scrollY + doorSideY[i] + 10, Graphics.TOP | Graphics.LEFT);
               // As with the walls, the door tops drawn near the end of the frame use this saved
               // offset rather than a scrollX that collision handling may have changed since.
               doorScrollX = scrollX;
               doorScrollY = scrollY;
            }

            for (int i = 0; i < crateX.length; i++) {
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
            g.drawImage(exitDoorLeftImage, scrollX + exitDoorX + 2, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitDoorRightImage, scrollX + exitDoorX + 14, scrollY + exitDoorY + 6, Graphics.TOP | Graphics.LEFT);

            updateStatesA();
            drawEntities(g);

            if (switchState == 0) {
               g.drawImage(level1SwitchImage, scrollX + switchX[0] - 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               g.drawImage(level1SwitchImage, scrollX + switchX[0], scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);
               g.drawImage(level1SwitchImage, scrollX + switchX[0] + 9, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               // These two calls run only once the switch has set switchState to 0.
               updateStatesB();
               drawSprites(g);
            } else if (switchState == 1) {
               // switchBlink cycles 1 to 6. Each switch image is held for three frames, so the
               // switch blinks until it is thrown.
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
               // Walking codes 1 to 4 alternate between two frames on every paint. Standing and
               // blocked codes show the still image.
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
            } else if (throwState == 1) {
               // A throw draws three 6-pixel dashes, 9 pixels apart, trailing in the facing
               // direction.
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
            } else if (slashState == 1) {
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
               // Counting from 0, the dead sprite shows for 22 frames. Setting timeLeft to 0 then
               // stops the level branch from running again and keeps the game-over condition true
               // after playerDead is cleared.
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
               // The countdown loses one unit every 15 painted frames, so 120 units last 1800
               // frames. It stops once the exit has been used or while the player stands at the
               // exit.
               timeLeft--;
            }

            // level completed through the exit door
            if (exitUsed == 1) {
               // Moving the exit door far off the map keeps it off-screen and out of reach of the
               // exit test. levelState 1 then shows the completion screen from the next frame.
               exitDoorX = -9000;
               exitDoorY = -9000;
               levelState = 1;
            }
         } else if ((level == 2) && (levelState == 0) && (timeLeft > 0)) {
            // Level 2 replaces both obstacle images and the wall top before the collision loops
            // read them.
            currentObstacleImage = level2ObstacleImage;
            currentObstacleImage2 = level2ObstacleImage2;
            currentWallTopImage = level2WallTopImage;

            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth2;
               clipHeight = screenHeight2;
            } else if (switchState != 1) {
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth2) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight2) {
                  clipHeight += 10;
               }
            }

            // Applies the clip rectangle computed just above.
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

            updateStatesA();
            drawEntities(g);

            if (switchState == 0) {
               g.drawImage(level2SwitchImage, scrollX + switchX[0] - 10, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               updateStatesB();
               drawSprites(g);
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
            currentObstacleImage = level3ObstacleImage;
            currentWallTopImage = level3WallTopImage;

            if (switchState == 1) {
               clipX = 0;
               clipY = 0;
               clipWidth = screenWidth2;
               clipHeight = screenHeight2;
            } else if (switchState != 1) {
               if (clipX >= 0) {
                  clipX -= 10;
               }
               if (clipY >= 0) {
                  clipY -= 10;
               }
               if (clipWidth <= screenWidth2) {
                  clipWidth += 10;
               }
               if (clipHeight <= screenHeight2) {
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

            updateStatesA();
            drawEntities(g);

            if (switchState == 0) {
               g.drawImage(level3SwitchImage, scrollX + switchX[0] - 15, scrollY + switchY[0], Graphics.TOP | Graphics.LEFT);

               updateStatesB();
               drawSprites(g);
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
               levelState = 1;
            }
         } else if ((levelState == 1) && (timeLeft > 0)) {
            // Shown only while time is left. If the countdown had reached 0, the game-over block
            // takes over instead.
            g.setFont(game.fontScore);
            g.setColor(0x00, 0x00, 0x00);
            g.fillRect(0, 0, screenWidth2, screenHeight2);
            g.setColor(0xff, 0xff, 0x00);
            g.drawString("Level " + level + " Completed", screenWidth2 / 2, screenHeight2 / 2 - 50,
                  Graphics.TOP | Graphics.HCENTER);

            // score per level
            switch (level) {
            // Score per level. For example, level 1 with 1 keycard, 2 shuriken, 12 kills and 40
            // time left gives 10+20+120+400+1000 = 1550. The same counts on level 2, with time
            // worth 100 per unit, give 6150.
            case 1:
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

            // This is recomputed on every frame of the completion screen. The inputs stay fixed
            // because the countdown is held once exitUsed is set.
            totalScore = level1Score + level2Score + level3Score;

            g.drawString("Score  " + totalScore, game.screenWidth / 2, 100, Graphics.TOP | Graphics.HCENTER);

            g.setFont(game.fontMedium);
            // The level number is appended with no space, for example "LEVEL2" after level 1.
            g.drawString("PRESS JOYSTICK FOR LEVEL" + (level + 1), game.screenWidth / 2, game.screenHeight - 40,
                  Graphics.BOTTOM | Graphics.HCENTER);
         }

         if ((timeLeft <= 0) || (health <= 0) || playerDead) {
            // Any of these ends the game on this frame. Because the level branches need timeLeft
            // above 0, running out of time also stops the level from being drawn.
            gameOver = true;
            totalScore = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + level1Score + level2Score;
            level1Score = 0;
            level2Score = 0;

            g.setColor(0xff, 0xff, 0xff);
            g.setFont(game.fontLarge);
            g.drawImage(gameOverImage, game.screenWidth / 2, game.screenHeight / 2 - 28, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Score:", game.screenWidth / 2, game.screenHeight / 2 - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString("" + totalScore, game.screenWidth / 2, game.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

            g.drawImage(game.mainCanvas.pointerImage, game.screenWidth / 2, game.screenHeight / 2 + 20, Graphics.TOP | Graphics.HCENTER);
         }

         // walking scrolls the map while the player is centred, else moves the player
         if (direction == 1) {
            // The map scrolls only while the player stands exactly on the screen centre; otherwise
            // the player sprite moves inside its bounds. With a 176-wide screen the centre is 88,
            // and playerX must reach it in steps of 6. Starting from 0, scrollX stops at -180:
            // -174 still passes the -176 test, and the next step goes to -180.
            if ((scrollX >= -176) && (playerX == (screenWidth2 / 2))) {
               scrollX -= 6;
            } else if (!actionLocked && (playerX <= 148) && (direction != 5)) {
               playerX += 6;
            }
         } else if (direction == 2) {
            // Scrolling left stops only at exactly 0. Every change to scrollX is a step of 6, so
            // scrollX has to stay a multiple of 6.
            if ((scrollX != 0) && (playerX == (screenWidth2 / 2))) {
               scrollX += 6;
            } else if (!actionLocked && (playerX >= 10) && (direction != 6)) {
               playerX -= 6;
            }
         } else if (direction == 3) {
            // Vertical scrolling uses a different centre row for up (half height minus 18) and
            // down (half height plus 12). Starting from 0, scrollY stops at 246, because 240 still
            // passes the 244 test.
            if ((scrollY <= 244) && (playerY == ((screenHeight2 / 2) - 18))) {
               scrollY += 6;
            } else if (!actionLocked && (playerY >= 5) && (direction != 7)) {
               playerY -= 6;
            }
         } else if (direction == 4) {
            // Scrolling down stops only when scrollY lands exactly on -28. Every step and every
            // pushback moves scrollY by 6, so scrollY must stay on the same 6-step grid as -28 or
            // this branch keeps scrolling.
            if ((scrollY != -28) && (playerY == ((screenHeight2 / 2) + 12))) {
               scrollY -= 6;
            } else if (!actionLocked && (playerY < 112) && (direction != 8)) {
               playerY += 6;
            }
         }

         // keycard pickups
         for (int i = 0; i < keyCardX.length; i++) {
            itemTouched = collidesOffset4(pickupImage, playerDownImage, scrollX + keyCardX[i], scrollY + keyCardY[i],
                  playerX + 2, playerY + 30);

            if (itemTouched) {
               game.playSound(2);
               pickupMessage = 2;
               keyCardAvailable[i] = 0;
               // Picked items are moved far off the map so they cannot be collected twice. The
               // break allows at most one keycard per frame.
               keyCardX[i] = -5000;
               keyCardY[i] = -5000;
               keyCardCount++;
               break;
            }
         }

         // exit door
         exitReached = collidesDoorPanel(exitDoorLeftImage, playerDownImage, scrollX + exitDoorX, scrollY + exitDoorY + 6,
               playerX, playerY + 43);

         if (exitReached) {
            // A level ends at the exit only after the switch has been thrown and while health is
            // above 0. Touching the exit earlier just holds the countdown, which skips while
            // exitReached is set.
            if ((level == 1) && (switchState == 0) && (health > 0)) {
               exitUsed = 1;
               exitState = 1;
            }
            if ((level == 2) && (switchState == 0) && (health > 0)) {
               exitUsed = 1;
               exitState = 1;
            }
            if ((level == 3) && (switchState == 0) && (health > 0)) {
               exitState = 1;
               // Passes KEY_NUM6, KEY_NUM2, KEY_NUM4 and three negative key codes to keyReleased.
               // This repeats on every frame the player stands at the level 3 exit.
               keyReleased(54);
               keyReleased(-4);
               keyReleased(50);
               keyReleased(-1);
               keyReleased(52);
               keyReleased(-3);
               // Level 3 at the exit scores time at 10 per unit. For example, 1 keycard, 2
               // shuriken, 20 kills and 30 time left give 10+20+200+300+3000 = 3530.
               level3Score = (keyCardCount * 10) + (shurikenCount * 10) + (enemiesKilled * 10) + (timeLeft * 10) + 3000;
               totalScore = level1Score + level2Score + level3Score;
               missionComplete = true;
               textLines = new Vector();

               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);
               g.setColor(0xff, 0xff, 0xff);
               g.drawImage(missionSuccessImage, game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
               g.setFont(game.fontMedium);
               g.drawString("Mission Successful", game.screenWidth / 2, 110, Graphics.TOP | Graphics.HCENTER);
               g.drawString("Your Score: " + totalScore, game.screenWidth / 2, 122, Graphics.TOP | Graphics.HCENTER);
               g.setFont(game.fontSmall);

               currentText = missionCompleteText;
               textLines = MainCanvas.wrapText(currentText);
               game.textActive = true;
               currentText = null;
               // drawScrollableList returns the new scroll offset, so it is stored back for the
               // next frame.
               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 4, 134, 190, 12, game.mainCanvas.scrollOffset);

               // The mission-complete screen is redrawn each frame. Counting from 0, finishMission
               // runs on the 81st frame.
               if (missionEndTimer < 80) {
                  missionEndTimer++;
               } else {
                  missionComplete = false;
                  finishMission();
               }
            }
         }

         // medical kit pickups
         for (int i = 0; i < medkitX.length; i++) {
            // The medkit pickup allows at most one kit per frame.
            medkitTouched = collidesBothSizes(medkitImage, playerDownImage, scrollX + medkitX[i], scrollY + medkitY[i],
                  playerX + 2, playerY + 30);

            if (medkitTouched && (health < 80)) {
               game.playSound(2);
               pickupMessage = 3;
               // The used kit is moved far outside the map so the touch test cannot find it again.
               medkitX[i] = -10000;
               medkitY[i] = 10000;
               medkitsUsed++;
               medkitAvailable[i] = 0;

               // Health rises by 10 when it is 70 or less, for example from 50 to 60. The kit is
               // taken only while health is below 80.
               if (health <= 70) {
                  health += 10;
               } else {
                  health = 70;
               }
               break;
            }
         }

         // guards block the way
         for (int i = 0; i < guardY.length; i++) {
            enemyBlocking = collidesWideSide(playerDownImage, enemyImage, playerX, playerY + 30, scrollX + guardX[i],
                  scrollY + guardY[i]);

            if (enemyBlocking) {
               // The push of 6 in the opposite direction cancels this frame's walking step. It
               // scrolls the map back when the player sits on the centre line and moves the player
               // otherwise.
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  // Directions 9 to 12 mark a blocked walk. The movement code above acts only on 1
                  // to 4, so the player stays put until input sets a walking direction again.
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               // Only the first blocking guard is handled each frame.
               break;
            }
         }

         // soldiers block the way once the alarm is on
         if (switchState == 0) {
            // Soldiers block and attack only after the switch has set switchState to 0.
            for (int i = 0; i < soldierY.length; i++) {
               enemyBlocking = collidesWideSide(playerDownImage, enemyImage, playerX, playerY + 30, scrollX + soldierX[i],
                     scrollY + soldierY[i]);

               if (enemyBlocking) {
                  if ((direction == 1) || (direction == 5)) {
                     if (playerX == (screenWidth2 / 2)) {
                        scrollX += 6;
                     } else {
                        playerX -= 6;
                     }
                     direction = 9;
                  } else if ((direction == 2) || (direction == 6)) {
                     if (playerX == (screenWidth2 / 2)) {
                        scrollX -= 6;
                     } else {
                        playerX += 6;
                     }
                     direction = 10;
                  } else if ((direction == 3) || (direction == 7)) {
                     if (playerY == ((screenHeight2 / 2) - 10)) {
                        scrollY -= 6;
                     } else {
                        playerY += 6;
                     }
                     direction = 11;
                  } else if ((direction == 4) || (direction == 8)) {
                     if (playerY == ((screenHeight2 / 2) - 10)) {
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
            // Four separate contact zones are checked against each guard, each with its own
            // offsets. Each loop can take 3 health on the same fifth frame, so overlapping zones
            // add up to as much as 12 at once.
            guardWideHit = collidesWidePlusLeft(playerDownImage, enemyImage, playerX + 5, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardSmallHit = collidesSmallLeft(playerDownImage, enemyImage, playerX + 5, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            if (guardWideHit) {
               if ((frameCount % 1) == 0) {
                  // A throw defeats any guard in state 1 inside the wide zone. A sword slash also
                  // needs the smaller zone. Only a guard still in state 1 is moved to 2.
                  if (((throwState == 1) && (guardState[i] == 1))
                        || (guardSmallHit && (guardState[i] == 1) && (slashState == 1))) {
                     guardState[i] = 2;
                  }

                  if (!gameOver && (guardState[i] == 1)) {
                     // A live guard in contact takes 3 health on every fifth frame. Starting at
                     // 80, one zone alone ends the game after 27 hits, about 135 frames.
                     if ((frameCount % 5) == 0) {
                        game.playSound(3);
                        g.drawImage(enemyAttackImage, scrollX + guardX[i] - 2, scrollY + guardY[i] + 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(bloodImage, playerX + 5, playerY + 35, Graphics.TOP | Graphics.HCENTER);
                        health -= 3;
                     }
                     playerHurt = true;
                  }
               }
               break;
            }
         }

         // This zone ignores the right-facing codes 1, 5 and 9, so it acts only while the player
         // faces left, up or down.
         for (int i = 0; i < guardY.length; i++) {
            guardLeftHit = collidesLeftOffset(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardRightHit = collidesRightOffset(playerDownImage, enemyImage, playerX - 25, playerY + 30,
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
            guardTopHit = collidesNarrowTop(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardMidHit = collidesMidBottom(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            // This accepts every code from 1 to 12, so the zone is skipped only for direction 0.
            // The death sequence sets direction to 0.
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
            guardUpperHit = collidesUpper(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                  scrollX + guardX[i], scrollY + guardY[i]);

            guardLowerHit = collidesLower(playerDownImage, enemyImage, playerX - 25, playerY + 30,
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
            for (int i = 0; i < soldierX.length; i++) {
               soldierSmallHit = collidesSmallLeft(playerDownImage, enemyImage, playerX + 5, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierWideHit = collidesWidePlusLeft(playerDownImage, enemyImage, playerX + 5, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               // The soldier's wide zone ignores the left-facing codes 2, 6 and 10, the mirror of
               // the guard side check.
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
               soldierLeftHit = collidesLeftOffset(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierRightHit = collidesRightOffset(playerDownImage, enemyImage, playerX - 25, playerY + 30,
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
               soldierTopHit = collidesNarrowTop(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierMidHit = collidesMidBottom(playerDownImage, enemyImage, playerX - 25, playerY + 30,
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
               soldierUpperHit = collidesUpper(playerDownImage, enemyImage, playerX - 25, playerY + 30,
                     scrollX + soldierX[i], scrollY + soldierY[i]);

               soldierLowerHit = collidesLower(playerDownImage, enemyImage, playerX - 25, playerY + 30,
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
            itemTouched = collidesOffset4(pickupImage, playerDownImage, scrollX + shurikenX[i], scrollY + shurikenY[i],
                  playerX + 2, playerY + 30);

            if (itemTouched) {
               game.playSound(2);
               pickupMessage = 1;
               shurikenAvailable[i] = 0;
               shurikenX[i] = -5000;
               shurikenY[i] = -5000;
               shurikenCount++;
               // The break allows at most one shuriken pickup per frame.
               break;
            }
         }

         // self-destruction switch
         switch (level) {
         case 1:
            for (int i = 0; i < switchX.length; i++) {
               // Any switch on the level turns the alarm on and shows the self-destruction
               // message.
               switchTouched = collidesOffset4Wide(level1SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
                     playerX + 2, playerY + 30);

               if (switchTouched) {
                  alertMessage = 2;
                  // Setting switchState to 0 turns the alarm on. It enables the soldiers, the red
                  // flash, the alarm sound and the static switch image, and it is required before
                  // any exit works.
                  switchState = 0;
                  switchTouched = false;
                  break;
               }
            }
            break;
         case 2:
            for (int i = 0; i < switchX.length; i++) {
               switchTouched = collidesOffset4Wide(level2SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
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
               switchTouched = collidesOffset4Wide(level3SwitchImage, playerDownImage, scrollX + switchX[i], scrollY + switchY[i],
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
            // A locked door blocks like a wall. The keycard check follows the pushback.
            doorTouched = collidesDoubleWide(doorLeftImage, playerDownImage, scrollX + doorX[i],
                  scrollY + doorY[i] + 6, playerX, playerY + 43);

            if (doorTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }

               // Opening a door uses up one keycard and moves the door off the map. keyCardCount
               // never goes below 0 because it is decreased only when positive.
               if (keyCardCount > 0) {
                  game.playSound(1);
                  doorX[i] = -9000;
                  doorY[i] = -9000;
                  keyCardCount--;
               } else if (keyCardCount == 0) {
                  // With no keycard the player is pushed back and the "No Keycard" banner is
                  // requested.
                  pickupMessage = 4;
               }
               doorTouched = false;
               break;
            }
         }

         // walls block the way; their tops are drawn over the player
         for (int i = 0; i < wallX.length; i++) {
            // Walls on every level use level3WallImage for this test.
            wallTouched = collidesFloorLine(level3WallImage, playerDownImage, scrollX + wallX[i],
                  scrollY + wallY[i] + 3, playerX + 2, playerY + 43);

            if (wallTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY += 6;
                  } else {
                     playerY -= 6;
                  }
                  direction = 12;
               }
               wallTouched = false;
               break;
            } else if ((levelState != 1) && !missionComplete && !gameOver) {
               // Wall tops are drawn after the player, so the player passes behind the upper edge
               // of a wall. They are skipped on the completion, mission and game-over screens.
               g.drawImage(currentWallTopImage, wallScrollX + wallX[i], wallScrollY + wallY[i], Graphics.TOP | Graphics.LEFT);
            }
         }

         for (int i = 0; i < doorFrameX.length; i++) {
            if ((levelState != 1) && !missionComplete && !gameOver) {
               // Door tops are drawn after the player for the same reason as wall tops.
               g.drawImage(doorTopImage, doorScrollX + doorFrameX[i], doorScrollY + doorFrameY[i], Graphics.TOP | Graphics.LEFT);
            }
         }

         // red flash while the alarm is on
         if ((switchState == 0) && (levelState == 0) && !missionComplete && !gameOver) {
            // flashCounter cycles 1 to 6, so the red overlay is on for three frames and off for
            // three.
            flashCounter = flashCounter < 6 ? flashCounter + 1 : 1;

            if ((flashCounter > 0) && (flashCounter <= 3)) {
               g.drawImage(alarmFlashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
         }

         for (int i = 0; i < wallX.length; i++) {
            // A second test against each wall, shifted 7 pixels down, which pushes the player back
            // the same way.
            wallTopTouched = collidesTrimmed(level3WallImage, playerDownImage, scrollX + wallX[i],
                  scrollY + wallY[i] + 7, playerX + 2, playerY + 43);

            if (wallTopTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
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
            // Blocks are tested 5 pixels above their drawn position.
            blockTouched = collidesOffsetY5(level3BlockImage, playerDownImage, scrollX + blockX[i],
                  scrollY + blockY[i] - 5, playerX, playerY + 43);

            if (blockTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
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
            obstacleTouched = collidesFull(crateImage, playerDownImage, scrollX + crateX[i], scrollY + crateY[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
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
            // Uses the obstacle image chosen by the current level branch above.
            obstacleTouched = collidesFull(currentObstacleImage, playerDownImage, scrollX + obstacleX[i], scrollY + obstacleY[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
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
            // On level 3 this still uses the level 1 second obstacle image, since that branch does
            // not replace it.
            obstacleTouched = collidesFull(currentObstacleImage2, playerDownImage, scrollX + obstacle2X[i], scrollY + obstacle2Y[i],
                  playerX, playerY + 43);

            if (obstacleTouched) {
               if ((direction == 1) || (direction == 5)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX += 6;
                  } else {
                     playerX -= 6;
                  }
                  direction = 9;
               } else if ((direction == 2) || (direction == 6)) {
                  if (playerX == (screenWidth2 / 2)) {
                     scrollX -= 6;
                  } else {
                     playerX += 6;
                  }
                  direction = 10;
               } else if ((direction == 3) || (direction == 7)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
                     scrollY -= 6;
                  } else {
                     playerY += 6;
                  }
                  direction = 11;
               } else if ((direction == 4) || (direction == 8)) {
                  if (playerY == ((screenHeight2 / 2) - 10)) {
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

         // The HUD is drawn after the level and its overlays so it stays on top. The alarm lamp
         // shows off until the switch is thrown.
         if (switchState == 1) {
            g.drawImage(alarmOffImage, screenWidth2 - 7, 6, Graphics.TOP | Graphics.RIGHT);
         }

         if ((switchState == 0) && (levelState == 0) && !missionComplete) {
            // The alarm sound is started every frame while the alarm is on. From the 21st frame
            // on, it is stopped again in the same frame.
            game.playSound(4);
            alarmBlink = alarmBlink < 6 ? alarmBlink + 1 : 1;

            if ((alarmBlink > 0) && (alarmBlink <= 3)) {
               g.drawImage(alarmOnImage, screenWidth2 - 7, 6, Graphics.TOP | Graphics.RIGHT);
            }

            if ((alarmBlink > 3) && (alarmBlink <= 6)) {
               g.drawImage(alarmOffImage, screenWidth2 - 7, 6, Graphics.TOP | Graphics.RIGHT);
            }
            if (alarmTimer <= 20) {
               alarmTimer++;
            }
            // to stop alarm sound
            if (alarmTimer == 21) {
               // A failure to stop the sound is ignored so the frame still finishes drawing.
               try {
                  game.sounds[4].stop();
               } catch (Exception e) {
               }
            }
         }

         // shuriken count / keycards / kills / timer / health
         g.setFont(game.fontMedium);
         g.setColor(255, 255, 255);

         g.drawImage(shurikenIcon, 4, 3, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + shurikenCount, 24, 5, Graphics.TOP | Graphics.LEFT);
         g.drawImage(keyCardIcon, 41, 6, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + keyCardCount, 56, 5, Graphics.TOP | Graphics.LEFT);
         g.drawImage(killIcon, 65, 5, Graphics.TOP | Graphics.LEFT);
         g.drawString("" + enemiesKilled + "/" + enemyTotal, 72, 5, Graphics.TOP | Graphics.LEFT);
         g.drawString("Time:" + timeLeft, 106, 5, Graphics.TOP | Graphics.LEFT);

         g.setColor(255, 255, 255);
         // The health bar is 80 pixels wide, and its red part is exactly health pixels wide. For
         // example, 40 health fills half of it.
         g.fillRect(91, screenHeight2 - 11, 80, 8);

         g.setColor(255, 0, 0);
         g.fillRect(91, screenHeight2 - 11, health, 8);

         g.setColor(0, 0, 0);
         g.drawRect(91, screenHeight2 - 11, 80, 8);

         g.setColor(0, 0, 0);
         g.setFont(game.fontSmall);

         // Values outside 1 to 4 keep the previous banner text.
         if (pickupMessage > 0) {
            switch (pickupMessage) {
            case 1:
               pickupText = shurikenPickupText;
               break;
            case 2:
               pickupText = keyCardPickupText;
               break;
            case 3:
               pickupText = medkitPickupText;
               break;
            case 4:
               pickupText = noKeycardText;
               break;
            default:
               break;
            }

            drawPickupBanner(g);
         }

         if (alertMessage > 0) {
            switch (alertMessage) {
            case 1:
               alertText = noShurikenText;
               alertHintText = swordHintText;
               break;
            case 2:
               alertText = selfDestructText;
               alertHintText = trapDoorText;
               break;
            default:
               break;
            }
            drawAlertBanner(g);
         }

         // level intro screens
         if ((levelState == 2) && (timeLeft > 0)) {
            // The intro screen is drawn last, over everything else in the frame. The text is
            // wrapped again on each frame.
            if (level == 1) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Uranium House", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               // wrap text
               currentText = level1IntroText;
               textLines = MainCanvas.wrapText(currentText);
               game.textActive = true;

               // clear text memory
               currentText = null;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 8, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pointerImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               // Returning here skips nothing that would draw on top of the intro.
               return;
            }

            if (level == 2) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Laboratory", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               // wrap text
               currentText = laboratoryIntroText;
               textLines = MainCanvas.wrapText(currentText);
               game.textActive = true;

               // clear text memory
               currentText = null;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 5, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pointerImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               return;
            }

            if (level == 3) {
               g.setColor(0x00, 0x00, 0x00);
               g.fillRect(0, 0, 176, 208);

               g.setColor(0xff, 0xff, 0xff);
               g.setFont(game.fontTitle);
               g.drawString("The Core", 10, 10, Graphics.TOP | Graphics.LEFT);

               g.setFont(game.fontSmall);

               // wrap text
               currentText = coreIntroText;
               textLines = MainCanvas.wrapText(currentText);
               game.textActive = true;

               // clear text memory
               currentText = null;

               game.mainCanvas.scrollOffset = game.mainCanvas.drawScrollableList(g, textLines, 5, 28, 190, 14, game.mainCanvas.scrollOffset);

               g.drawImage(game.mainCanvas.pointerImage, game.screenWidth / 2, game.screenHeight - 18, Graphics.TOP | Graphics.HCENTER);
               return;
            }
         }
      } else {
         // While paused, frameCount does not advance, so the countdown, blinking and damage all
         // stop. Only the PAUSED band is drawn.
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

         g.setColor(255, 255, 255);
         g.fillRect(0, screenHeight2 / 2 - 10, screenWidth2, 20);

         g.setColor(0, 0, 0);
         g.drawString("PAUSED", screenWidth2 / 2, screenHeight2 / 2 - 5, Graphics.TOP | Graphics.HCENTER);
      }
   }
}
