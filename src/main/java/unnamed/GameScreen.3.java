package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

public final class GameScreen extends FullCanvas
{
	public int frameCount, timer, screenHeight=208, bulletY, stage=1, screenWidth=208, ammo, jumpCount, offsetX=0, offsetY=0;
	public String swordHint="Use key 3 to kill by sword", selfDestructMessage="You switched the self-destruction",
			trapDoorMessage="Escape through the trap door now", noKeycardMessage="No Keycard";
	public int lastHitTimer, deathTimer;
	public boolean isFallingDown, isFundSpawned;
	public int deathCount, animState;
	public int blockX[], blockHits[], objectX[], objectState[];
	public boolean isHittingSpike, isHorizontalBulletVisible, isJumping, isGoingRight, isGoingLeft, isMovingRight;
	
	// Each collision check tests five sample points of the moving sprite (corners and centre)
	// against the target box; the helpers differ only in the box and point offsets.
	private static boolean collideO(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	// All bounds are inclusive, so a point lying exactly on the box edge counts as a hit. The
    	// sample points assume a 6x4 footprint whatever the size of i1. For example, a1=10 and
    	// w=20 give a box spanning x 10..30, so any a1C from 4 to 30 reaches it with at least one
    	// point.
    	boolean dirO1=a1C>=a1 && a1C<=a1+w && a2C>=a2 && a2C<=a2+h;
    	boolean dirO2=a1C+6>=a1 && a1C+6<=a1+w && a2C>=a2 && a2C<=a2+h;
    	boolean dir5=a1C+6>=a1 && a1C+6<=a1+w && a2C+4>=a2 && a2C+4<=a2+h;
    	boolean dir3=a1C>=a1 && a1C<=a1+w && a2C+4>=a2 && a2C+4<=a2+h;
    	boolean dir6=a1C+3>=a1 && a1C+3<=a1+w && a2C+2>=a2 && a2C+2<=a2+h;
    	return (dirO1 || dirO2 || dir5 || dir3 || dir6);
	}
	
	/**
	 * The box is only two pixels tall (a2..a2+1) and the height of i is ignored, so this detects a
	 * point resting on the top edge of the platform, not one inside it.
	 */
	private static boolean collidePF(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
		boolean dir1= a1C>=a1 && a1C<=a1+w && a2C>=a2 && a2C<=a2+1;
    	boolean dir2= a1C+6>=a1 && a1C+6<=a1+w && a2C>=a2 && a2C<=a2+1;
    	boolean dir4= a1C+6>=a1 && a1C+6<=a1+w && a2C+4>=a2 && a2C+4<=a2+1;
    	boolean dir3= a1C>=a1 && a1C<=a1+w && a2C+4>=a2 && a2C+4<=a2+1;
    	boolean dir6= a1C+3>=a1 && a1C+3<=a1+w && a2C+2>=a2 && a2C+2<=a2+1;
    	return (dir1 || dir2 || dir4 || dir3 || dir6);
	}
	
	/**
	 * The box loses its bottom 11 pixels. For example, h=30 leaves y a2..a2+19.
	 */
	private static boolean collideT(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w && a2C>=a2 && a2C<=a2+h-11);
    	boolean dir2=(a1C+6>=a1 && a1C+6<=a1+w && a2C>=a2 && a2C<=a2+h-11);
    	boolean dir4=(a1C+6>=a1 && a1C+6<=a1+w && a2C+4>=a2 && a2C+4<=a2+h-11);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w && a2C+4>=a2 && a2C+4<=a2+h-11);
    	boolean dir6=(a1C+3>=a1 && a1C+3<=a1+w && a2C+2>=a2 && a2C+2<=a2+h-11);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box is twice the width of i and 6 pixels shorter. For example, w=16 and h=20 give x
	 * a1..a1+32 and y a2..a2+14.
	 */
	private static boolean collideD(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w*2 && a2C>=a2 && a2C<=a2+h-6);
    	boolean dir2=(a1C+6>=a1 && a1C+6<=a1+w*2 && a2C>=a2 && a2C<=a2+h-6);
    	boolean dir4=(a1C+6>=a1 && a1C+6<=a1+w*2 && a2C+4>=a2 && a2C+4<=a2+h-6);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w*2 && a2C+4>=a2 && a2C+4<=a2+h-6);
    	boolean dir6=(a1C+3>=a1 && a1C+3<=a1+w*2 && a2C+2>=a2 && a2C+2<=a2+h-6);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box starts 5 pixels below a2. The moving footprint is 8x4 here, with its centre point at
	 * (4,2).
	 */
	private static boolean collideTl(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w && a2C>=a2+5 && a2C<=a2+5+h);
    	boolean dir2=(a1C+8>=a1 && a1C+8<=a1+w && a2C>=a2+5 && a2C<=a2+5+h);
    	boolean dir4=(a1C+8>=a1 && a1C+8<=a1+w && a2C+4>=a2+5 && a2C+4<=a2+5+h);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w && a2C+4>=a2+5 && a2C+4<=a2+5+h);
    	boolean dir6=(a1C+4>=a1 && a1C+4<=a1+w && a2C+2>=a2+5 && a2C+2<=a2+5+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	/**
	 * This is the same doubled width as collideD, but with 4 pixels trimmed from the bottom
	 * instead of 6.
	 */
	private static boolean collideUD(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w*2 && a2C>=a2 && a2C<=a2+h-4);
    	boolean dir2=(a1C+6>=a1 && a1C+6<=a1+w*2 && a2C>=a2 && a2C<=a2+h-4);
    	boolean dir4=(a1C+6>=a1 && a1C+6<=a1+w*2 && a2C+4>=a2 && a2C+4<=a2+h-4);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w*2 && a2C+4>=a2 && a2C+4<=a2+h-4);
    	boolean dir6=(a1C+3>=a1 && a1C+3<=a1+w*2 && a2C+2>=a2 && a2C+2<=a2+h-4);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	// Uses the full size of the moving sprite for its sample points.
	private static boolean collide(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w && a2C>=a2 && a2C<=a2+h);
    	boolean dir2=(a1C+w1>=a1 && a1C+w1<=a1+w && a2C>=a2 && a2C<=a2+h);
    	boolean dir4=(a1C+w1>=a1 && a1C+w1<=a1+w && a2C+h1>=a2 && a2C+h1<=a2+h);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w && a2C+h1>=a2 && a2C+h1<=a2+h);
    	// Integer division rounds the centre down for odd sizes. For example, w1=7 places the
    	// centre column at a1C+3.
    	boolean dir6=(a1C+w1/2>=a1 && a1C+w1/2<=a1+w && a2C+h1/2>=a2 && a2C+h1/2<=a2+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The sample rows start 4 pixels below a2C, at +4 and +14. The footprint is 5 wide, with its
	 * centre at (2,9).
	 */
	private static boolean collideNarrow(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w && a2C+4>=a2 && a2C+4<=a2+h);
    	boolean dir2=(a1C+5>=a1 && a1C+5<=a1+w && a2C+4>=a2 && a2C+4<=a2+h);
    	boolean dir4=(a1C+5>=a1 && a1C+5<=a1+w && a2C+4+10>=a2 && a2C+4+10<=a2+h);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w && a2C+4+10>=a2 && a2C+4+10<=a2+h);
    	boolean dir6=(a1C+2>=a1 && a1C+2<=a1+w && a2C+4+5>=a2 && a2C+4+5<=a2+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * This matches collideNarrow but is one pixel wider and two taller: rows at +4 and +16, centre
	 * at (3,10).
	 */
	private static boolean collideTall(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w && a2C+4>=a2 && a2C+4<=a2+h);
    	boolean dir2=(a1C+6>=a1 && a1C+6<=a1+w && a2C+4>=a2 && a2C+4<=a2+h);
    	boolean dir4=(a1C+6>=a1 && a1C+6<=a1+w && a2C+4+12>=a2 && a2C+4+12<=a2+h);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w && a2C+4+12>=a2 && a2C+4+12<=a2+h);
    	boolean dir6=(a1C+3>=a1 && a1C+3<=a1+w && a2C+4+6>=a2 && a2C+4+6<=a2+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The right edge of the box is pulled in by 4. The right-hand points use w1-1, the last pixel
	 * column of the moving sprite, rather than one past it.
	 */
	private static boolean collideWallF(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C>=a1 && a1C<=a1+w-4 && a2C>=a2 && a2C<=a2+h);
    	boolean dir2=(a1C+w1-1>=a1 && a1C+w1-1<=a1+w-4 && a2C>=a2 && a2C<=a2+h);
    	boolean dir4=(a1C+w1-1>=a1 && a1C+w1-1<=a1+w-4 && a2C+h1>=a2 && a2C+h1<=a2+h);
    	boolean dir3=(a1C>=a1 && a1C<=a1+w-4 && a2C+h1>=a2 && a2C+h1<=a2+h);
		boolean dir6=(a1C+(w1-1)/2>=a1 && a1C+(w1-1)/2<=a1+w-4 && a2C+h1/2>=a2 && a2C+h1/2<=a2+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box width is fixed at 10 (a1+1..a1+11) whatever the width of i. Its height runs from
	 * a2+5 to a2+h-7. The points are shifted 2 left and span only 2 pixels across.
	 */
	private static boolean collideTS(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C-2>=a1+1 && a1C-2<=a1+1+10 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir2=(a1C-2+2>=a1+1 && a1C-2+2<=a1+1+10 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir4=(a1C-2+2>=a1+1 && a1C-2+2<=a1+1+10 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir3=(a1C-2>=a1+1 && a1C-2<=a1+1+10 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir6=(a1C-2+1>=a1+1 && a1C-2+1<=a1+1+10 && a2C+h1/2>=a2+5 && a2C+h1/2<=a2+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box width here depends on the moving sprite: w1+35 wide from a1+1. A wider i1 therefore
	 * widens the target.
	 */
	private static boolean collideM(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C-2>=a1+1 && a1C-2<=a1+1+w1+35 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir2=(a1C-2+2>=a1+1 && a1C-2+2<=a1+1+w1+35 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir4=(a1C-2+2>=a1+1 && a1C-2+2<=a1+1+w1+35 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir3=(a1C-2>=a1+1 && a1C-2<=a1+1+w1+35 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir6=(a1C-2+1>=a1+1 && a1C-2+1<=a1+1+w1+35 && a2C+h1/2>=a2+5 && a2C+h1/2<=a2+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * This tests a fixed 10-wide strip at a1+20..a1+30 against points 14..16 pixels right of a1C.
	 */
	private static boolean collideL(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C+14>=a1+20 && a1C+14<=a1+20+10 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir2=(a1C+14+2>=a1+20 && a1C+14+2<=a1+20+10 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir4=(a1C+14+2>=a1+20 && a1C+14+2<=a1+20+10 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir3=(a1C+14>=a1+20 && a1C+14<=a1+20+10 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir6=(a1C+14+1>=a1+20 && a1C+14+1<=a1+20+10 && a2C+h1/2>=a2+5 && a2C+h1/2<=a2+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}

	/**
	 * The box starts 22 left of a1 and ends at a1+15+w1. For example, w1=10 gives x a1-22..a1+25.
	 */
	private static boolean collideR(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
		boolean dir1=(a1C+14>=a1-22 && a1C+14<=a1-22+w1+37 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir2=(a1C+14+2>=a1-22 && a1C+14+2<=a1-22+w1+37 && a2C>=a2+5 && a2C<=a2+5+h-12);
    	boolean dir4=(a1C+14+2>=a1-22 && a1C+14+2<=a1-22+w1+37 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir3=(a1C+14>=a1-22 && a1C+14<=a1-22+w1+37 && a2C+h1>=a2+5 && a2C+h1<=a2+5+h-12);
    	boolean dir6=(a1C+14+1>=a1-22 && a1C+14+1<=a1-22+w1+37 && a2C+h1/2>=a2+5 && a2C+h1/2<=a2+5+h-12);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box mostly lies above a2: y runs from a2-h+4 to a2+5. For example, h=20 gives
	 * a2-16..a2+5. The moving points sit 13 below a2C and span h1-11 rows.
	 */
	private static boolean collideU(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C+4>=a1+24 && a1C+4<=a1+24+13 && a2C+13>=a2-h+4 && a2C+13<=a2-h+4+h+1);
    	boolean dir2=(a1C+4+5>=a1+24 && a1C+4+5<=a1+24+13 && a2C+13>=a2-h+4 && a2C+13<=a2-h+4+h+1);
    	boolean dir4=(a1C+4+5>=a1+24 && a1C+4+5<=a1+24+13 && a2C+13+h1-11>=a2-h+4 && a2C+13+h1-11<=a2-h+4+h+1);
    	boolean dir3=(a1C+4>=a1+24 && a1C+4<=a1+24+13 && a2C+13+h1-11>=a2-h+4 && a2C+13+h1-11<=a2-h+4+h+1);
    	boolean dir6=(a1C+4+2>=a1+24 && a1C+4+2<=a1+24+13 && a2C+13+(h1-11)/2>=a2-h+4 && a2C+13+(h1-11)/2<=a2-h+4+h+1);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box runs from one pixel above a2 to a2+h-21. If h is below 21, the box is empty and
	 * nothing collides.
	 */
	private static boolean collideDown(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
    	boolean dir1=(a1C+6>=a1+24 && a1C+6<=a1+24+13 && a2C+13>=a2-1 && a2C+13<=a2-1+h-20);
    	boolean dir2=(a1C+6+1>=a1+24 && a1C+6+1<=a1+24+13 && a2C+13>=a2-1 && a2C+13<=a2-1+h-20);
    	boolean dir4=(a1C+6+1>=a1+24 && a1C+6+1<=a1+24+13 && a2C+13+h1-8>=a2-1 && a2C+13+h1-8<=a2-1+h-20);
    	boolean dir3=(a1C+6>=a1+24 && a1C+6<=a1+24+13 && a2C+13+h1-8>=a2-1 && a2C+13+h1-8<=a2-1+h-20);
    	boolean dir6=(a1C+6+0>=a1+24 && a1C+6+0<=a1+24+13 && a2C+13+(h1-8)/2>=a2-1 && a2C+13+(h1-8)/2<=a2-1+h-20);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * The box starts 19 below a2 and keeps the full height of i. The points start 4 above a2C.
	 */
	private static boolean collideDShadow(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
		boolean dir1=(a1C+4>=a1+24 && a1C+4<=a1+24+13 && a2C-4>=a2+19 && a2C-4<=a2+19+h);
    	boolean dir2=(a1C+4+5>=a1+24 && a1C+4+5<=a1+24+13 && a2C-4>=a2+19 && a2C-4<=a2+19+h);
    	boolean dir4=(a1C+4+5>=a1+24 && a1C+4+5<=a1+24+13 && a2C-4+h1-8>=a2+19 && a2C-4+h1-8<=a2+19+h);
    	boolean dir3=(a1C+4>=a1+24 && a1C+4<=a1+24+13 && a2C-4+h1-8>=a2+19 && a2C-4+h1-8<=a2+19+h);
    	boolean dir6=(a1C+4+2>=a1+24 && a1C+4+2<=a1+24+13 && a2C-4+(h1-8)/2>=a2+19 && a2C-4+(h1-8)/2<=a2+19+h);
    	return (dir1||dir2||dir4||dir3||dir6);
	}
	
	/**
	 * This is like collideDShadow, but the box is 18 pixels shorter and the points start 6 above
	 * a2C, spanning h1-2 rows.
	 */
	private static boolean collideDShadow2(Image i, Image i1, int a1, int a2, int a1C, int a2C)
	{
		int i_=0;
		int w=i.getWidth(), h=i.getHeight(), w1=i1.getWidth(), h1=i1.getHeight();
		boolean dir1=(a1C+6>=a1+24 && a1C+6<=a1+24+13 && a2C-6>=a2+19 && a2C-6<=a2+19+h-18);
    	boolean dir2=(a1C+6+1>=a1+24 && a1C+6+1<=a1+24+13 && a2C-6>=a2+19 && a2C-6<=a2+19+h-18);
    	boolean dir4=(a1C+6+1>=a1+24 && a1C+6+1<=a1+24+13 && a2C-6+h1-2>=a2+19 && a2C-6+h1-2<=a2+19+h-18);
    	boolean dir3=(a1C+6>=a1+24 && a1C+6<=a1+24+13 && a2C-6+h1-2>=a2+19 && a2C-6+h1-2<=a2+19+h-18);
    	boolean dir6=(a1C+6+0>=a1+24 && a1C+6+0<=a1+24+13 && a2C-6+(h1-2)/2>=a2+19 && a2C-6+(h1-2)/2<=a2+19+h-18);
    	return (dir1||dir2||dir4||dir3||dir6);	
	}
	
	// Every fifth frame, stores the current state code in each slot.
	private void updateStatesA()
	{
		// On jumping frames the code is 3, even if falling or spike flags are also set. Otherwise
		// the order is falling 1, spike 2, right 4, and 0 if none apply. deathCount also ends up
		// holding the same code. blockHits must be at least as long as blockX, or the loop throws.
		if (frameCount % 5 == 0)
			for (int i = 0; i < blockX.length; i++)
				blockHits[i] = (deathCount=(isJumping)? 3:(isFallingDown)? 1:(isHittingSpike)? 2:(isGoingRight)?4:0);
	}
	
	private void updateStatesB()
	{
		// The priority order is left 3, then fund 1, bullet 2, right 4, else 0. animState receives
		// the same code. objectState must be at least as long as objectX. Nothing is written on
		// frames that are not multiples of 5.
		if (frameCount % 5 == 0)
			for (int i = 0; i < objectX.length; i++)
				objectState[i] = (animState=(isGoingLeft)? 3:(isFundSpawned)? 1:(isHorizontalBulletVisible)? 2:(isMovingRight)?4:0);
	}
}
