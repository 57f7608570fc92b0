package unnamed;

import menu.Navigator;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen game canvas holding both level layouts (initial* for level one, levelTwo* for level
 * two) and the working copies reset from them. It turns keys into moveCommand and flags, and draws
 * the alarm entries.
 */
public final class GameScreen extends FullCanvas {
   public int frameCount;
   public int tickCount;
   public int screenHeight = 208;
   public int menuState;
   public int ammo;
   public int bannerPhase2 = 0;
   public boolean paused;
   public boolean bannerPending;
   public boolean levelLoaded;
   public boolean confirmPending = false;
   public THE_INFILTRATOR_N60 game;
   public int screenWidth2;
   public int screenHeight2;
   public int bulletX;
   public int health;
   public int scrollX;
   public int scrollY;
   public boolean actionLocked;
   public boolean bonusHitB;
   public boolean hitFromRight;
   public boolean bonusActive;
   public boolean bonusHitA;
   public boolean hitFromLeft;
   public boolean knockedDown;
   public boolean inputBlocked;
   public boolean exitReached;
   public Image explosionImage;
   public Image coinImage;
   public Image splashImage;
   public Image patrolImage;
   public Image enemyImage;
   public Image patrolBackImage;
   public Image gemImage;
   public Image patrolStepImage;
   public Image patrolBackStepImage;
   public int guardX;
   public int fallVelocity;
   public int guardDirection;
   public int guardState;
   public int comboCount;
   public int guardSpeed;
   public int deathCount;
   public int guardHealth;
   public int explodeTimer;
   public int ammoCount;
   public int groundLevel;
   public int gemAnimTimer;
   public int enemyAnimTimer;
   public int extraAnimTimer;
   public int coinAnimTimer;
   public int collectedCount;
   public byte levelByte0;
   public byte levelByte1;
   public byte bombState;
   public byte bonusFlag;
   public byte fireHeld;
   public int[] frameOffsetsX;
   public int[] frameHeights;
   public int[] initialFrameOffsetsX;
   public int[] initialFrameHeights;
   public int[] levelTwoFrameOffsetsX;
   public int[] levelTwoFrameHeights;
   public int[] jumpArcFrames;
   public int[] jumpArcX;
   public int[] initialJumpArcFrames;
   public int[] initialJumpArcX;
   public int[] levelTwoJumpArcFrames;
   public int[] levelTwoJumpArcX;
   public int[] platformX;
   public int[] platformY;
   public int[] initialPlatformX;
   public int[] initialPlatformY;
   public int[] levelTwoPlatformX;
   public int[] levelTwoPlatformY;
   public int[] crateX;
   public int[] crateY;
   public int[] batX;
   public int[] batY;
   public int[] initialCrateX;
   public int[] initialCrateY;
   public int[] initialBatX;
   public int[] initialBatY;
   public int[] levelTwoCrateX;
   public int[] levelTwoCrateY;
   public int[] levelTwoBatX;
   public int[] levelTwoBatY;
   public int[] coinX;
   public int[] coinY;
   public int[] initialCoinX;
   public int[] initialCoinY;
   public int[] levelTwoCoinX;
   public int[] levelTwoCoinY;
   public int[] ladderX;
   public int[] ladderY;
   public int[] initialLadderX;
   public int[] initialLadderY;
   public int[] levelTwoLadderX;
   public int[] levelTwoLadderY;
   public int[] coinActive;
   public int[] hitBoxX;
   public int[] hitBoxY;
   public int[] bulletXTable;
   public int[] bulletYTable;
   public int[] jumpXTable;
   public int[] jumpYTable;
   public int[] trapX;
   public int[] trapY;
   public int[] initialTrapX;
   public int[] initialTrapY;
   public int[] levelTwoTrapX;
   public int[] levelTwoTrapY;
   public int[] doorX;
   public int[] doorY;
   public int[] initialDoorX;
   public int[] initialDoorY;
   public int[] levelTwoDoorX;
   public int[] levelTwoDoorY;
   public byte[] doorFlags;
   public int doorCount;
   public byte[] bonusTaken;
   public int[] gemX;
   public int[] gemY;
   public int[] initialGemX;
   public int[] initialGemY;
   public int[] levelTwoGemX;
   public int[] levelTwoGemY;
   public byte[] ammoTaken;
   public int bonusCount;
   public int[] blockX;
   public int[] blockY;
   public int[] initialBlockX;
   public int[] initialBlockY;
   public int[] levelTwoBlockX;
   public int[] levelTwoBlockY;
   public byte[] blockActive;
   public int[] blockHits;
   public int[] alarmX;
   public int[] alarmY;
   public int[] initialAlarmX;
   public int[] initialAlarmY;
   public int[] levelTwoAlarmX;
   public int[] levelTwoAlarmY;
   public int[] alarmState;
   public int[] alarmKind;
   public int gravityLimit;
   public int gravityFloor;
   // 1-4: direction key pressed, 5-8: direction key released
   public int moveCommand;
   public int jumpCount;
   public int groundLimit;
   public int playerX;
   public int centerY;
   public int ladderFlag;
   public int[] fallSpeedA;
   public int[] fallSpeedB;
   public int[] initialFallSpeedA;
   public int[] initialFallSpeedB;
   public byte facing;
   public int[] levelTwoFallSpeedA;
   public int[] levelTwoFallSpeedB;

   /**
    * Key codes follow the Nokia FullCanvas values: -1 to -4 are the arrows, -5 is select and -6
    * and -7 are the soft keys. Digit, '*' and '#' characters serve as keypad alternates, so each
    * action has two bindings.
    */
   public final void keyPressed(int a) {
      switch (a) {
         // The right soft key or '#' toggles pause from any state and repaints at once, so the
         // change shows straight away.
         case -7:
         case 35:
            this.paused = !this.paused;
            this.repaint();
            break;
         case -6:
         // The left soft key or '*' opens the menu, but not while paused or while bannerPending is
         // set.
         case 42:
            if (!this.paused && !this.bannerPending) {
               THE_INFILTRATOR_N60.screenState = 15;
               Navigator.show(this.game.display, this.game.progress);
               return;
            }
            break;
         case -5:
         case 53:
            if (!this.paused && !this.bannerPending) {
               // A bonus is spent only while levelByte1 is 0 and groundLevel is positive.
               // bannerPhase2 becomes 1 when this press uses the last bonus (bonusCount drops from
               // 1 to 0), and 0 otherwise.
               if (!this.inputBlocked && this.levelByte1 == 0 && this.groundLevel > 0 && this.bonusCount > 0 && !this.bannerPending) {
                  this.bonusFlag = 1;
                  --this.bonusCount;
                  if (this.bonusFlag == 1 && this.bonusCount == 0) {
                     this.bannerPhase2 = 1;
                  } else if (this.bonusFlag == 1 && this.bonusCount > 0) {
                     this.bannerPhase2 = 0;
                  }
               }

               // Select drives a small state machine in levelByte1. A value of 1 loads a level and
               // moves to 2, and the next select press moves 2 to 0, so a freshly loaded level
               // takes a second press before play starts. levelByte0 picks the level that state 1
               // loads: 1 gives level one, 2 gives level two.
               if (this.levelByte1 == 1 && this.levelByte0 == 1) {
                  this.initLevelOne();
                  this.levelByte0 = 2;
                  this.levelByte1 = 2;
                  this.game.progress.selection = 0;
               } else if (this.levelByte1 == 1 && this.levelByte0 == 2) {
                  this.initLevelTwo();
                  this.levelByte0 = 3;
                  this.levelByte1 = 2;
                  this.game.progress.selection = 0;
               } else if (this.levelByte1 == 2) {
                  this.levelByte1 = 0;
                  this.ammo = 0;
                  this.game.progress.selection = 0;
               }

               // unlockedLevel only ever rises here, and progress is saved only when it does.
               // levelByte0 runs one ahead of the level just loaded: loading level one leaves it
               // at 2, so unlockedLevel becomes at least 1, and loading level two leaves 3, giving
               // 2.
               if (this.levelByte0 - 1 > this.game.progress.unlockedLevel) {
                  this.game.progress.unlockedLevel = this.levelByte0 - 1;
                  this.game.saveProgress();
               }
            }

            // This runs even when the level block above was skipped because bannerPending was set.
            // confirmPending is tested first, so when both flags are set the retry screen wins and
            // bannerPending stays set.
            if (!this.paused && this.confirmPending) {
               this.confirmPending = false;
               this.showRetryScreen();
               return;
            } else if (!this.paused && this.bannerPending) {
               this.bannerPending = false;
               this.showPlayAgain();
               return;
            }
            break;
         case -4:
         case 54:
            if (!this.paused && !this.actionLocked && !this.inputBlocked && !this.bannerPending) {
               this.moveCommand = 1;
               return;
            }
            break;
         case -3:
         case 52:
            if (!this.paused && !this.actionLocked && !this.inputBlocked && !this.bannerPending) {
               this.moveCommand = 2;
               return;
            }
            break;
         case -2:
            // With ammo at 1 and debugging enabled, down steps progress.selection up by one. There
            // is no break, so control falls into the '8' case and the key still issues the down
            // move.
            if (!this.paused && this.ammo == 1 && this.game.debugEnabled) {
               ++this.game.progress.selection;
            }
         case 56:
            if (!this.paused && !this.actionLocked && !this.inputBlocked && !this.bannerPending) {
               this.moveCommand = 4;
               return;
            }
            break;
         case -1:
            // As with down, but this steps selection down by one and then falls into the '2' case.
            if (!this.paused && this.ammo == 1 && this.game.debugEnabled) {
               --this.game.progress.selection;
            }
         case 50:
            if (!this.paused && !this.actionLocked && !this.inputBlocked && !this.bannerPending) {
               this.moveCommand = 3;
               return;
            }
            break;
         // '3' sets fireHeld only during play, that is with levelByte1 at 0 and groundLevel
         // positive.
         case 51:
            if (!this.paused && !this.inputBlocked && !this.bannerPending && this.levelByte1 == 0 && this.groundLevel > 0) {
               this.fireHeld = 1;
               return;
            }
            break;
         // '0', '1', '7' and '9' are accepted and ignored. Returning and breaking have the same
         // effect here because nothing follows the switch.
         case 48:
         case 49:
         case 55:
         case 57:
            if (!this.paused) {
               return;
            }
            break;
         default:
            break;
      }

   }

   /**
    * Releases are not gated on actionLocked or inputBlocked, so a direction held while input was
    * locked still delivers its release code once the key comes up. Pause and bannerPending do
    * swallow the release.
    */
   public final void keyReleased(int a) {
      switch (a) {
         case -5:
         case 53:
            if (!this.paused) {
               this.bonusFlag = 0;
            }
            break;
         case -4:
         case 54:
            if (!this.paused && !this.bannerPending) {
               this.moveCommand = 5;
               return;
            }
            break;
         case -3:
         case 52:
            if (!this.paused && !this.bannerPending) {
               this.moveCommand = 6;
               return;
            }
            break;
         case -2:
         case 56:
            if (!this.paused && !this.bannerPending) {
               this.moveCommand = 8;
               return;
            }
            break;
         case -1:
         case 50:
            if (!this.paused && !this.bannerPending) {
               this.moveCommand = 7;
               return;
            }
            break;
         case 48:
         case 49:
            if (!this.paused) {
               return;
            }
            break;
         case 51:
            // fireHeld is cleared only if the release arrives unpaused. A '3' released during
            // pause leaves fireHeld at 1 until the next unpaused release.
            if (!this.paused) {
               this.fireHeld = 0;
            }
            break;
         default:
            break;
      }

   }

   // Resets all working arrays and state from the level one layout.
   public final void initLevelOne() {
      // Working arrays are newly allocated and filled by copying, so play never writes into the
      // initial* layout and a restart always begins from the same positions. Each pair is copied
      // using the X array's length, so its Y partner must be at least that long.
      this.health = 80;
      this.frameOffsetsX = new int[this.initialFrameOffsetsX.length];
      this.frameHeights = new int[this.initialFrameHeights.length];
      this.jumpArcFrames = new int[this.initialJumpArcFrames.length];
      this.jumpArcX = new int[this.initialJumpArcX.length];
      this.coinX = new int[this.initialCoinX.length];
      this.coinY = new int[this.initialCoinY.length];
      this.blockX = new int[this.initialBlockX.length];
      this.blockY = new int[this.initialBlockY.length];
      this.alarmX = new int[this.initialAlarmX.length];
      this.alarmY = new int[this.initialAlarmY.length];
      this.trapX = new int[this.initialTrapX.length];
      this.trapY = new int[this.initialTrapY.length];
      this.gemX = new int[this.initialGemX.length];
      this.gemY = new int[this.initialGemY.length];
      this.ladderX = new int[this.initialLadderX.length];
      this.ladderY = new int[this.initialLadderY.length];
      // Hit boxes come from bulletXTable here and from jumpXTable in level two, so the two levels
      // may have different hit-box counts.
      this.hitBoxX = new int[this.bulletXTable.length];
      this.hitBoxY = new int[this.bulletYTable.length];
      this.crateX = new int[this.initialCrateX.length];
      this.crateY = new int[this.initialCrateY.length];
      this.batX = new int[this.initialBatX.length];
      this.batY = new int[this.initialBatY.length];
      this.platformX = new int[this.initialPlatformX.length];
      this.platformY = new int[this.initialPlatformY.length];
      this.fallSpeedA = new int[this.initialFallSpeedA.length];
      this.fallSpeedB = new int[this.initialFallSpeedB.length];
      this.doorX = new int[this.initialDoorX.length];
      this.doorY = new int[this.initialDoorY.length];

      for(int i = 0; i < this.initialFrameOffsetsX.length; ++i) {
         this.frameOffsetsX[i] = this.initialFrameOffsetsX[i];
         this.frameHeights[i] = this.initialFrameHeights[i];
      }

      for(int i = 0; i < this.initialJumpArcFrames.length; ++i) {
         this.jumpArcFrames[i] = this.initialJumpArcFrames[i];
         this.jumpArcX[i] = this.initialJumpArcX[i];
      }

      for(int i = 0; i < this.initialCoinX.length; ++i) {
         this.coinX[i] = this.initialCoinX[i];
         this.coinY[i] = this.initialCoinY[i];
         // coinActive, doorFlags, blockActive, blockHits, alarmState, alarmKind, bonusTaken and
         // ammoTaken are not reallocated. They must be at least as long as the matching layout
         // arrays of either level, or these loops throw ArrayIndexOutOfBoundsException.
         this.coinActive[i] = 1;
      }

      for(int i = 0; i < this.initialDoorX.length; ++i) {
         this.doorX[i] = this.initialDoorX[i];
         this.doorY[i] = this.initialDoorY[i];
         this.doorFlags[i] = 1;
         this.doorCount = 0;
      }

      for(int i = 0; i < this.initialBlockX.length; ++i) {
         this.blockX[i] = this.initialBlockX[i];
         this.blockY[i] = this.initialBlockY[i];
         this.blockActive[i] = 1;
         this.blockHits[i] = 0;
      }

      for(int i = 0; i < this.initialAlarmX.length; ++i) {
         this.alarmX[i] = this.initialAlarmX[i];
         this.alarmY[i] = this.initialAlarmY[i];
         this.alarmState[i] = 1;
         this.alarmKind[i] = 0;
      }

      for(int i = 0; i < this.initialTrapX.length; ++i) {
         this.trapX[i] = this.initialTrapX[i];
         this.trapY[i] = this.initialTrapY[i];
         this.bonusTaken[i] = 1;
      }

      for(int i = 0; i < this.initialGemX.length; ++i) {
         this.gemX[i] = this.initialGemX[i];
         this.gemY[i] = this.initialGemY[i];
         this.ammoTaken[i] = 1;
      }

      // Both levels start with 10 bonuses, and select spends one per press.
      this.bonusCount = 10;

      for(int i = 0; i < this.bulletXTable.length; ++i) {
         this.hitBoxX[i] = this.bulletXTable[i];
         this.hitBoxY[i] = this.bulletYTable[i];
      }

      for(int i = 0; i < this.initialCrateX.length; ++i) {
         this.crateX[i] = this.initialCrateX[i];
         this.crateY[i] = this.initialCrateY[i];
      }

      for(int i = 0; i < this.initialBatX.length; ++i) {
         this.batX[i] = this.initialBatX[i];
         this.batY[i] = this.initialBatY[i];
      }

      for(int i = 0; i < this.initialFallSpeedA.length; ++i) {
         this.fallSpeedA[i] = this.initialFallSpeedA[i];
         this.fallSpeedB[i] = this.initialFallSpeedB[i];
      }

      for(int i = 0; i < this.initialLadderX.length; ++i) {
         this.ladderX[i] = this.initialLadderX[i];
         this.ladderY[i] = this.initialLadderY[i];
      }

      for(int i = 0; i < this.initialPlatformX.length; ++i) {
         this.platformX[i] = this.initialPlatformX[i];
         this.platformY[i] = this.initialPlatformY[i];
      }

      this.facing = 1;
      this.guardX = 1;
      this.fallVelocity = 1;
      this.guardDirection = 1;
      this.guardState = 1;
      this.comboCount = 0;
      this.guardSpeed = 0;
      this.deathCount = 0;
      this.guardHealth = 0;
      this.ammoCount = 0;
      // groundLevel must stay positive for select to spend bonuses and for '3' to set fireHeld.
      // Level one starts it at 250 and level two at 300.
      this.groundLevel = 250;
      this.scrollX = 0;
      this.scrollY = 0;
      this.actionLocked = false;
      this.bonusHitB = false;
      this.bonusHitA = false;
      this.bonusActive = false;
      this.hitFromRight = false;
      this.hitFromLeft = false;
      this.knockedDown = false;
      this.inputBlocked = false;
      this.exitReached = false;
      this.ladderFlag = 0;
      this.jumpCount = 0;
      this.groundLimit = 156;
      this.facing = 1;
      // Play starts in the up-released state (7), so no movement is pending.
      this.moveCommand = 7;
      this.gemAnimTimer = 0;
      this.enemyAnimTimer = 0;
      this.extraAnimTimer = 0;
      this.coinAnimTimer = 0;
      this.collectedCount = 0;
      this.bombState = 0;
      this.bonusFlag = 0;
      this.fireHeld = 0;
      // The player starts horizontally centred and 18 pixels above the vertical centre. With
      // screenHeight2 at 208, centerY is 104 - 18 = 86.
      this.playerX = this.screenWidth2 / 2;
      this.centerY = this.screenHeight2 / 2 - 18;
      // gravityLimit differs per level (112 here, 293 in level two), while gravityFloor is -218 in
      // both.
      this.gravityLimit = 112;
      this.gravityFloor = -218;
   }

   // Resets all working arrays and state from the level two layout.
   public final void initLevelTwo() {
      // Same reset as initLevelOne, but taken from the levelTwo* arrays.
      this.health = 80;
      this.doorX = new int[this.levelTwoDoorX.length];
      this.doorY = new int[this.levelTwoDoorY.length];
      this.frameOffsetsX = new int[this.levelTwoFrameOffsetsX.length];
      this.frameHeights = new int[this.levelTwoFrameHeights.length];
      this.jumpArcFrames = new int[this.levelTwoJumpArcFrames.length];
      this.jumpArcX = new int[this.levelTwoJumpArcX.length];
      this.coinX = new int[this.levelTwoCoinX.length];
      this.coinY = new int[this.levelTwoCoinY.length];
      this.blockX = new int[this.levelTwoBlockX.length];
      this.blockY = new int[this.levelTwoBlockY.length];
      this.alarmX = new int[this.levelTwoAlarmX.length];
      this.alarmY = new int[this.levelTwoAlarmY.length];
      this.trapX = new int[this.levelTwoTrapX.length];
      this.trapY = new int[this.levelTwoTrapY.length];
      this.gemX = new int[this.levelTwoGemX.length];
      this.gemY = new int[this.levelTwoGemY.length];
      this.ladderX = new int[this.levelTwoLadderX.length];
      this.ladderY = new int[this.levelTwoLadderY.length];
      this.platformX = new int[this.levelTwoPlatformX.length];
      this.platformY = new int[this.levelTwoPlatformY.length];
      this.hitBoxX = new int[this.jumpXTable.length];
      this.hitBoxY = new int[this.jumpYTable.length];
      this.crateX = new int[this.levelTwoCrateX.length];
      this.crateY = new int[this.levelTwoCrateY.length];
      this.batX = new int[this.levelTwoBatX.length];
      this.batY = new int[this.levelTwoBatY.length];
      this.fallSpeedA = new int[this.levelTwoFallSpeedA.length];
      this.fallSpeedB = new int[this.levelTwoFallSpeedB.length];

      for(int i = 0; i < this.levelTwoFrameOffsetsX.length; ++i) {
         this.frameOffsetsX[i] = this.levelTwoFrameOffsetsX[i];
         this.frameHeights[i] = this.levelTwoFrameHeights[i];
      }

      for(int i = 0; i < this.levelTwoJumpArcFrames.length; ++i) {
         this.jumpArcFrames[i] = this.levelTwoJumpArcFrames[i];
         this.jumpArcX[i] = this.levelTwoJumpArcX[i];
      }

      for(int i = 0; i < this.levelTwoDoorX.length; ++i) {
         this.doorX[i] = this.levelTwoDoorX[i];
         this.doorY[i] = this.levelTwoDoorY[i];
         this.doorFlags[i] = 1;
      }

      this.doorCount = 0;

      for(int i = 0; i < this.levelTwoCoinX.length; ++i) {
         this.coinX[i] = this.levelTwoCoinX[i];
         this.coinY[i] = this.levelTwoCoinY[i];
         this.coinActive[i] = 1;
      }

      for(int i = 0; i < this.levelTwoBlockX.length; ++i) {
         this.blockX[i] = this.levelTwoBlockX[i];
         this.blockY[i] = this.levelTwoBlockY[i];
         this.blockActive[i] = 1;
         this.blockHits[i] = 0;
      }

      for(int i = 0; i < this.levelTwoAlarmX.length; ++i) {
         this.alarmX[i] = this.levelTwoAlarmX[i];
         this.alarmY[i] = this.levelTwoAlarmY[i];
         this.alarmState[i] = 1;
         this.alarmKind[i] = 0;
      }

      for(int i = 0; i < this.initialTrapX.length; ++i) {
         this.trapX[i] = this.levelTwoTrapX[i];
         this.trapY[i] = this.levelTwoTrapY[i];
         this.bonusTaken[i] = 1;
      }

      for(int i = 0; i < this.levelTwoGemX.length; ++i) {
         this.gemX[i] = this.levelTwoGemX[i];
         this.gemY[i] = this.levelTwoGemY[i];
         this.ammoTaken[i] = 1;
      }

      this.bonusCount = 10;

      for(int i = 0; i < this.jumpXTable.length; ++i) {
         this.hitBoxX[i] = this.jumpXTable[i];
         this.hitBoxY[i] = this.jumpYTable[i];
      }

      for(int i = 0; i < this.levelTwoCrateX.length; ++i) {
         this.crateX[i] = this.levelTwoCrateX[i];
         this.crateY[i] = this.levelTwoCrateY[i];
      }

      for(int i = 0; i < this.levelTwoBatX.length; ++i) {
         this.batX[i] = this.levelTwoBatX[i];
         this.batY[i] = this.levelTwoBatY[i];
      }

      for(int i = 0; i < this.levelTwoFallSpeedA.length; ++i) {
         this.fallSpeedA[i] = this.levelTwoFallSpeedA[i];
         this.fallSpeedB[i] = this.levelTwoFallSpeedB[i];
      }

      for(int i = 0; i < this.levelTwoLadderX.length; ++i) {
         this.ladderX[i] = this.levelTwoLadderX[i];
         this.ladderY[i] = this.levelTwoLadderY[i];
      }

      for(int i = 0; i < this.levelTwoPlatformX.length; ++i) {
         this.platformX[i] = this.levelTwoPlatformX[i];
         this.platformY[i] = this.levelTwoPlatformY[i];
      }

      this.facing = 1;
      this.guardX = 1;
      this.fallVelocity = 1;
      this.guardDirection = 1;
      this.guardState = 1;
      this.comboCount = 0;
      this.guardSpeed = 0;
      this.deathCount = 0;
      this.guardHealth = 0;
      this.ammoCount = 0;
      this.groundLevel = 300;
      this.scrollX = 0;
      this.scrollY = 0;
      this.actionLocked = false;
      this.bonusHitB = false;
      this.bonusHitA = false;
      this.bonusActive = false;
      this.hitFromRight = false;
      this.hitFromLeft = false;
      this.knockedDown = false;
      this.inputBlocked = false;
      this.exitReached = false;
      this.ladderFlag = 0;
      this.jumpCount = 0;
      this.groundLimit = 156;
      this.facing = 1;
      this.moveCommand = 7;
      this.gemAnimTimer = 0;
      this.enemyAnimTimer = 0;
      this.extraAnimTimer = 0;
      this.coinAnimTimer = 0;
      this.collectedCount = 0;
      this.bombState = 0;
      this.bonusFlag = 0;
      this.playerX = this.screenWidth2 / 2;
      this.centerY = this.screenHeight2 / 2 - 18;
      this.gravityLimit = 293;
      this.gravityFloor = -218;
   }

   /**
    * Draws every alarm entry at its position shifted by scrollX and scrollY, anchored top-left (20
    * is Graphics.TOP | Graphics.LEFT). Drawing also advances the animation timers and the removal
    * state, so extra repaints speed these up.
    */
   private void drawSprites(Graphics graphics) {
      for(int sx = 0; sx < this.alarmX.length; ++sx) {
         if (this.alarmState[sx] == 1) {
            if (this.alarmKind[sx] == 2) {
               // Each kind shares one timer across all its entries. While the timer is between 1
               // and 10 the sprite is hidden, and every hidden entry advances it, so two gems
               // starting at 1 reach 11 after 5 frames instead of 10. At 0 or at 11 and above the
               // sprite is drawn and the timer no longer moves.
               if (this.gemAnimTimer >= 1 && this.gemAnimTimer <= 10) {
                  ++this.gemAnimTimer;
               } else {
                  graphics.drawImage(this.gemImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               }
            } else if (this.alarmKind[sx] == 1) {
               if (this.enemyAnimTimer >= 1 && this.enemyAnimTimer <= 10) {
                  ++this.enemyAnimTimer;
               } else {
                  graphics.drawImage(this.enemyImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               }
            } else if (this.alarmKind[sx] == 3) {
               if (this.coinAnimTimer >= 1 && this.coinAnimTimer <= 10) {
                  ++this.coinAnimTimer;
               } else {
                  graphics.drawImage(this.coinImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               }
            } else if (this.alarmKind[sx] == 4) {
               if (this.explodeTimer >= 1 && this.explodeTimer <= 10) {
                  ++this.explodeTimer;
               } else {
                  graphics.drawImage(this.explosionImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               }
            } else {
               // Patrol animation cycles through 250 steps, swaying left and right
               this.bulletX = this.bulletX < 250 ? this.bulletX + 1 : 1;
               // bulletX is shared by every patrol-kind entry, so with n such entries the cycle
               // runs n times faster. One cycle shows the sprite in place, then a step at -3 and
               // the sprite at -7. The explosion image follows at -7 for 50 steps. The back images
               // then move from -7 to +7, followed by the explosion at +7. The cycle ends with the
               // sprite at +7 for 50 steps and a step at +3 before wrapping to 1.
               if (this.bulletX >= 1 && this.bulletX <= 15) {
                  graphics.drawImage(this.patrolImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 15 && this.bulletX <= 30) {
                  graphics.drawImage(this.patrolStepImage, this.scrollX + this.alarmX[sx] - 3, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX >= 30 && this.bulletX <= 45) {
                  // A bulletX of exactly 30 is caught by the branch above, so this branch covers
                  // 31 to 45.
                  graphics.drawImage(this.patrolImage, this.scrollX + this.alarmX[sx] - 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 45 && this.bulletX <= 95) {
                  graphics.drawImage(this.explosionImage, this.scrollX + this.alarmX[sx] - 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 95 && this.bulletX <= 110) {
                  graphics.drawImage(this.patrolBackImage, this.scrollX + this.alarmX[sx] - 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 110 && this.bulletX <= 125) {
                  graphics.drawImage(this.patrolBackStepImage, this.scrollX + this.alarmX[sx] - 3, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX >= 125 && this.bulletX <= 140) {
                  // A bulletX of exactly 125 is caught by the branch above, so this branch covers
                  // 126 to 140.
                  graphics.drawImage(this.patrolBackImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 140 && this.bulletX <= 155) {
                  graphics.drawImage(this.patrolBackStepImage, this.scrollX + this.alarmX[sx] + 3, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 155 && this.bulletX <= 170) {
                  graphics.drawImage(this.patrolBackImage, this.scrollX + this.alarmX[sx] + 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 170 && this.bulletX <= 185) {
                  graphics.drawImage(this.explosionImage, this.scrollX + this.alarmX[sx] + 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 185 && this.bulletX <= 235) {
                  graphics.drawImage(this.patrolImage, this.scrollX + this.alarmX[sx] + 7, this.scrollY + this.alarmY[sx], 20);
               } else if (this.bulletX > 235 && this.bulletX <= 250) {
                  graphics.drawImage(this.patrolStepImage, this.scrollX + this.alarmX[sx] + 3, this.scrollY + this.alarmY[sx], 20);
               }
            }
         } else if (this.alarmState[sx] == 2) {
            // The splash is drawn 5 pixels below the sprite. The entry is retired on the first
            // draw where frameCount is a multiple of 15, so how long the splash shows depends on
            // where frameCount stands when it starts.
            graphics.drawImage(this.splashImage, this.scrollX + this.alarmX[sx], this.scrollY + this.alarmY[sx] + 5, 20);
            if (this.frameCount % 15 == 0) {
               this.alarmState[sx] = 0;
               // Moving the entry to -5000 places it far off-screen. State 0 means it is neither
               // drawn nor counted again, so collectedCount rises exactly once per entry.
               this.alarmX[sx] = -5000;
               this.alarmY[sx] = -5000;
               ++this.collectedCount;
            }
         }
      }

   }
}
