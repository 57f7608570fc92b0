package unnamed;

import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Extends Nokia's FullCanvas, so the whole screen is drawable and no command bar is shown.
 * Softkeys reach the class as key events, and adding a Command to a FullCanvas throws
 * IllegalStateException. All state is held in public mutable fields with no accessors, so any code
 * holding the instance can change it directly.
 */
public final class GameScreen extends FullCanvas {
    public int value1;
    public int value2;
    /**
     * Field initializers run on every new instance, after the superclass constructor and before
     * the constructor body. A fresh GameScreen therefore always starts with value3 and value7
     * equal at 208, and value5 and value6 at 1.
     */
    public int value3 = 208;
    public int value4;
    public int value5 = 1;
    public int value6 = 1;
    public int value7 = 208;
    public int value8;
    public int value9;
    public int value10;
    /**
     * Explicit zero and false initializers here match the language defaults, so removing them
     * changes no starting value.
     */
    public int value11 = 0;
    public int value12 = 0;
    /**
     * Booleans without initializers start false, and ints start at 0.
     */
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4 = false;
    public boolean flag5;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    /**
     * The Vector is null until something assigns it, so it must be checked or created before
     * elements are added.
     */
    public Vector entries;
    /**
     * Stays null until the owning instance is assigned; calls through it before then throw
     * NullPointerException.
     */
    public THE_INFILTRATOR_N60 game;
    /**
     * The message texts are instance fields, not static final constants. Each screen keeps its own
     * references, and any code may replace a text at run time.
     */
    public String missionAccomplishedText = "Mission Accomplished,the Yongbyon nuclear complex no longer poses a threat to humankind.The UDC has promoted you to lead your own saboteur squad for the next mission.However,like the UDC itself,this has to be kept a secret";
    /**
     * The three level intros live in separate fields rather than an array, so choosing one by
     * level number needs explicit branching.
     */
    public String level1Intro = "2:00am.You've been Para-dropped into the high security Yongbyon complex that reportedly houses the refining machinery to take reactor uranium rods and generate weapon grade plutonium. Its a labyrinth of hidden walls and secret chambers swarming with enemy soldiers and laser traps. To destroy the core reactor, you have to switch on the self -destruction key and escape through the trap door before the place blows up. Kill All! Leave no survivors!.. ";
    public String level2Intro = "4:00 am. You have successfully cleared the first hurdle and are now entering the laboratories where North Korean scientists applying training received in Soviet-era nuclear facilities are working towards plutonium enrichment. Beware, the guards are highly trained in martial arts. Switch on the self -destruction key and escape through the trap door before the place blows up.";
    public String level3Intro = "5:00 am. You are now in the nuclear core. To destroy the reactor, you need to shut down uranium rods used for enrichment to cause a meltdown. The country's best forces have been detailed to guard this facility. Infiltrate and Destroy";
    /**
     * These short pickup and hint messages are plain strings with no formatting placeholders.
     */
    public String shurikenFoundText = "You have got a Shuriken";
    public String keyCardFoundText = "You have got a KeyCard";
    public String medicalKitFoundText = "You have got a medicial kit";
    public String shurikenUsedUpText = "You have used all your Shuriken";
    public String swordHintText = "Use key 3 to kill by sword";
    public String selfDestructOnText = "You switched the self-destruction";
    public String escapeHintText = "Escape through the trap door now";
    public String noKeyCardText = "No Keycard";
    public int value13;
    public int value14;
    public boolean flag6;
    public int value15;
    public int value16;
    public int value17;
    public int value18;
    public int value19;
    public int value20;
    public int value21;
    public int value22;
    public int value23;
    public int value24;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;
    public boolean flag10;
    public boolean flag11;
    public boolean flag12;
    public boolean flag13;
    public boolean flag14;
    public boolean flag15;
    public boolean flag16;
    public boolean flag17;
    public boolean flag18;
    public boolean flag19;
    /**
     * Every Image field is null until loaded. Passing a null Image to Graphics.drawImage throws
     * NullPointerException, so a draw must not run before loading.
     */
    public Image image1;
    public Image image2;
    public Image image3;
    public Image image4;
    public Image image5;
    public Image image6;
    public Image image7;
    public Image image8;
    public Image image9;
    public Image image10;
    public Image image11;
    public Image image12;
    public Image image13;
    public Image image14;
    public Image image15;
    public Image image16;
    public Image image17;
    public Image image18;
    public Image image19;
    public Image image20;
    public Image image21;
    public Image image22;
    public Image image23;
    public Image image24;
    public Image image25;
    public Image image26;
    public Image image27;
    public Image image28;
    public Image image29;
    public Image image30;
    public Image image31;
    public Image image32;
    public Image image33;
    public Image image34;
    public Image image35;
    public Image image36;
    public Image image37;
    public Image image38;
    public Image image39;
    public Image image40;
    public Image image41;
    public Image image42;
    public Image image43;
    public Image image44;
    public Image image45;
    public Image image46;
    public Image image47;
    public Image image48;
    public Image image49;
    public Image image50;
    public Image image51;
    public Image image52;
    public Image image53;
    public Image image54;
    public Image image55;
    public Image image56;
    public Image image57;
    public Image image58;
    public Image image59;
    public Image image60;
    public Image image61;
    public Image image62;
    public Image image63;
    public Image image64;
    public Image image65;
    public Image image66;
    public Image image67;
    public Image image68;
    public Image image69;
    public Image image70;
    public Image image71;
    public Image image72;
    public Image image73;
    public Image image74;
    public int value25;
    public int value26;
    public int value27;
    public int value28;
    public int value29;
    public int value30;
    public int value31;
    public int value32;
    public int value33;
    public int value34;
    public int value35;
    public int value36;
    public int value37;
    public boolean flag20;
    public boolean flag21;
    public boolean flag22;
    public boolean flag23;
    public boolean flag24;
    public int value38;
    public int value39;
    public int value40;
    public int value41;
    public int value42;
    public int value43;
    public int value44;
    public int value45;
    public int value46;
    /**
     * Byte fields hold -128 to 127. Arithmetic on them yields int, and storing back needs a cast
     * that wraps, for example (byte)(127 + 1) gives -128.
     */
    public byte byteValue1;
    public byte byteValue2;
    public byte byteValue3;
    public byte byteValue4;
    public byte byteValue5;
    public int value47;
    public int value48;
    public int value49;
    public int value50;
    /**
     * Each table is null until allocated, and its length is fixed only when allocated. Indexing
     * before that throws NullPointerException, and indexing past the length throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] table1;
    public int[] table2;
    public int[] table3;
    public int[] table4;
    public int[] table5;
    public int[] table6;
    public int[] table7;
    public int[] table8;
    public int[] table9;
    public int[] table10;
    public int[] table11;
    public int[] table12;
    public int[] table13;
    public int[] table14;
    public int[] table15;
    public int[] table16;
    public int[] table17;
    public int[] table18;
    public int[] table19;
    public int[] table20;
    public int[] table21;
    public int[] table22;
    public int[] table23;
    public int[] table24;
    public int[] table25;
    public int[] table26;
    public int[] table27;
    public int[] table28;
    public int[] table29;
    public int[] table30;
    public int[] table31;
    public int[] table32;
    public int[] table33;
    public int[] table34;
    public int[] table35;
    public int[] table36;
    public int[] table37;
    public int[] table38;
    public int[] table39;
    public int[] table40;
    public int[] table41;
    public int[] table42;
    public int[] table43;
    public int[] table44;
    public int[] table45;
    public int[] table46;
    public int[] table47;
    public int[] table48;
    public int[] table49;
    public int[] table50;
    public int[] table51;
    public int[] table52;
    public int[] table53;
    public int[] table54;
    public int[] table55;
    public int[] table56;
    public int[] table57;
    public int[] table58;
    public int[] table59;
    public int[] table60;
    public int[] table61;
    public int[] table62;
    public int[] table63;
    public int[] table64;
    public int[] table65;
    public int[] table66;
    public int[] table67;
    public int[] table68;
    public int[] table69;
    public int[] table70;
    public int[] table71;
    public int[] table72;
    public int[] table73;
    public int[] table74;
    public int[] table75;
    public int[] table76;
    public int[] table77;
    public int[] table78;
    public int[] table79;
    public int[] table80;
    public int[] table81;
    /**
     * Elements of byte arrays are signed, so values read above 127 come back negative unless
     * masked with 0xFF.
     */
    public byte[] bytes1;
    public int value51;
    public byte[] bytes2;
    public int[] table82;
    public int[] table83;
    public int[] table84;
    public int[] table85;
    public int[] table86;
    public int[] table87;
    public int[] table88;
    public int[] table89;
    public byte[] bytes3;
    public int value52;
    public int[] table90;
    public int[] table91;
    public int[] table92;
    public int[] table93;
    public int[] table94;
    public int[] table95;
    public int[] table96;
    public int[] table97;
    public byte[] bytes4;
    public int[] table98;
    public int[] table99;
    public int[] table100;
    public int[] table101;
    public int[] table102;
    public int[] table103;
    public int[] table104;
    public int[] table105;
    public int[] table106;
    public int[] table107;
    public int[] table108;
    public int value53;
    public int value54;
    public int value55;
    public int value56;
    public int value57;
    public int value58;
    public int value59;
    public int value60;
    public int[] table109;
    public int[] table110;
    public int[] table111;
    public int[] table112;
    public int[] table113;
    public int[] table114;
    public byte byteValue6;
    public int[] table115;
    public int[] table116;
    public int value61;
    public boolean flag25;
    public boolean flag26;
    public boolean flag27;
    public boolean flag28;
    public boolean flag29;
    public boolean flag30;
    public boolean flag31;
    public boolean flag32;
    public boolean flag33;
    public boolean flag34;
}
