/*
 * Maps each style name to a fixed int, and holds nothing else: no logic, no mutable state and no
 * required order of calls. Every value is a compile-time constant in the range 0x7f0a0000 to
 * 0x7f0a01b2, which is 2,131,361,792 to 2,131,362,226 in decimal, so all are positive ints. Other
 * code reads a field by name and gets back the number. The fields are listed by character code of
 * their names, not by value, so a name's neighbours in the list need not have neighbouring
 * numbers.
 */
package info.evdedor.jimaoinfo;

/**
 * Being final, the class cannot be subclassed, and since every field is static, no instance is
 * ever needed to read a value. Because each field is a static final int initialised with a
 * literal, the Java compiler copies its value into any class that uses it. If a value here
 * changes, classes compiled against the old value keep using the old number until they are
 * recompiled too.
 */
public final class R$style {
    /**
     * The first of 435 fields (one per declaration through usercenter_point). The inclusive span
     * 0x0000 to 0x01b2 of the low half also holds 435 values. Values vary only in the low 16 bits,
     * so comparisons should use the whole int, never a masked part.
     */
    public static final int AlertDialog_AppCompat=0x7f0a008d;
    public static final int AlertDialog_AppCompat_Light=0x7f0a008e;
    public static final int Animation_AppCompat_Dialog=0x7f0a008f;
    public static final int Animation_AppCompat_DropDownUp=0x7f0a0090;
    /**
     * Sits after the Animation_ pair because names are compared character by character: in "Ani"
     * versus "App" the 'n' (0x6E) comes before the 'p' (0x70). Its value 0x7f0a000b is far below
     * its neighbours 0x8f and 0x91, which shows that list position tells nothing about numeric
     * order.
     */
    public static final int AppBaseTheme=0x7f0a000b;
    /**
     * AppTheme and the five AppTheme_ variants after it hold consecutive values 0x91 through 0x96.
     * They are still separate constants, and code must name the exact one it needs rather than
     * adding an offset to AppTheme.
     */
    public static final int AppTheme=0x7f0a0091;
    public static final int AppTheme_EarnPointDetail=0x7f0a0092;
    public static final int AppTheme_FullScreen=0x7f0a0093;
    public static final int AppTheme_MainActivity=0x7f0a0094;
    public static final int AppTheme_NoActionBar=0x7f0a0095;
    public static final int AppTheme_NoIndicatorDivider=0x7f0a0096;
    /**
     * Comes before every Base_ field because 'C' (0x43) sorts below '_' (0x5F) in character code.
     * It also takes 0xc3, well after the 0x97-0xa7 values of the Base_ fields that follow, so name
     * prefixes do not group values.
     */
    public static final int BaseCustomTabPageIndicator=0x7f0a00c3;
    public static final int Base_AlertDialog_AppCompat=0x7f0a0097;
    public static final int Base_AlertDialog_AppCompat_Light=0x7f0a0098;
    public static final int Base_Animation_AppCompat_Dialog=0x7f0a0099;
    public static final int Base_Animation_AppCompat_DropDownUp=0x7f0a009a;
    /**
     * Listed before Base_DialogWindowTitle_AppCompat even though its value 0x9c is one higher than
     * that field's 0x9b. The names differ at "TitleB" versus "Title_", and 'B' (0x42) sorts before
     * '_' (0x5F).
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f0a009c;
    public static final int Base_DialogWindowTitle_AppCompat=0x7f0a009b;
    /**
     * Starts the Base_TextAppearance_ run. Its values are mostly in 0x3d to 0x5c, with gaps such
     * as the _Inverse entries at 0x0c to 0x11 and Button at 0x27, so no range check can test
     * whether an int belongs to this group.
     */
    public static final int Base_TextAppearance_AppCompat=0x7f0a003d;
    public static final int Base_TextAppearance_AppCompat_Body1=0x7f0a003e;
    public static final int Base_TextAppearance_AppCompat_Body2=0x7f0a003f;
    public static final int Base_TextAppearance_AppCompat_Button=0x7f0a0027;
    public static final int Base_TextAppearance_AppCompat_Caption=0x7f0a0040;
    public static final int Base_TextAppearance_AppCompat_Display1=0x7f0a0041;
    public static final int Base_TextAppearance_AppCompat_Display2=0x7f0a0042;
    public static final int Base_TextAppearance_AppCompat_Display3=0x7f0a0043;
    public static final int Base_TextAppearance_AppCompat_Display4=0x7f0a0044;
    public static final int Base_TextAppearance_AppCompat_Headline=0x7f0a0045;
    public static final int Base_TextAppearance_AppCompat_Inverse=0x7f0a000c;
    public static final int Base_TextAppearance_AppCompat_Large=0x7f0a0046;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f0a000d;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0a0047;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0a0048;
    public static final int Base_TextAppearance_AppCompat_Medium=0x7f0a0049;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f0a000e;
    public static final int Base_TextAppearance_AppCompat_Menu=0x7f0a004a;
    public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f0a009d;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0a004b;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f0a004c;
    public static final int Base_TextAppearance_AppCompat_Small=0x7f0a004d;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f0a000f;
    public static final int Base_TextAppearance_AppCompat_Subhead=0x7f0a004e;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f0a0010;
    public static final int Base_TextAppearance_AppCompat_Title=0x7f0a004f;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f0a0011;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0a0086;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0a0050;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0a0051;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0a0052;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0a0053;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0a0054;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0a0055;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f0a0056;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0a0087;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f0a009e;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0a0057;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0a0058;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f0a0059;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0a005a;
    /**
     * "Widget" sorts after "AppCompat" at the same position ('W' after 'A'), which places this
     * entry after the whole Base_TextAppearance_AppCompat_ block.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0a009f;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0a005b;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0a005c;
    /**
     * The ThemeOverlay_ fields come before the Theme_ fields because 'O' (0x4F) sorts below '_'
     * (0x5F). The five values 0xa8 to 0xac are consecutive.
     */
    public static final int Base_ThemeOverlay_AppCompat=0x7f0a00a8;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f0a00a9;
    public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f0a00aa;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0a00ab;
    public static final int Base_ThemeOverlay_AppCompat_Light=0x7f0a00ac;
    public static final int Base_Theme_AppCompat=0x7f0a005d;
    public static final int Base_Theme_AppCompat_CompactMenu=0x7f0a00a0;
    public static final int Base_Theme_AppCompat_Dialog=0x7f0a0012;
    /**
     * Its value 0x7f0a0001 is the second lowest in the class, yet it sits in the middle of the
     * Base_Theme_AppCompat_ block. "DialogWhenLarge" sorts before "Dialog_Alert" because 'W'
     * (0x57) is below '_' (0x5F).
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f0a0001;
    public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f0a00a1;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f0a00a2;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f0a00a3;
    public static final int Base_Theme_AppCompat_Light=0x7f0a005e;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f0a00a4;
    public static final int Base_Theme_AppCompat_Light_Dialog=0x7f0a0013;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f0a0002;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0a00a5;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0a00a6;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0a00a7;
    public static final int Base_V11_Theme_AppCompat_Dialog=0x7f0a0014;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x7f0a0015;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x7f0a0023;
    public static final int Base_V12_Widget_AppCompat_EditText=0x7f0a0024;
    public static final int Base_V21_Theme_AppCompat=0x7f0a005f;
    public static final int Base_V21_Theme_AppCompat_Dialog=0x7f0a0060;
    public static final int Base_V21_Theme_AppCompat_Light=0x7f0a0061;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f0a0062;
    public static final int Base_V22_Theme_AppCompat=0x7f0a0084;
    public static final int Base_V22_Theme_AppCompat_Light=0x7f0a0085;
    public static final int Base_V23_Theme_AppCompat=0x7f0a0088;
    public static final int Base_V23_Theme_AppCompat_Light=0x7f0a0089;
    /**
     * Listed after Base_V23 because string order compares '7' with '2' and puts '7' last. The four
     * Base_V7_Theme_ values 0xad to 0xb0 are consecutive, unlike the scattered V11 to V23 values
     * above.
     */
    public static final int Base_V7_Theme_AppCompat=0x7f0a00ad;
    public static final int Base_V7_Theme_AppCompat_Dialog=0x7f0a00ae;
    public static final int Base_V7_Theme_AppCompat_Light=0x7f0a00af;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f0a00b0;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0a00b1;
    public static final int Base_V7_Widget_AppCompat_EditText=0x7f0a00b2;
    public static final int Base_Widget_AppCompat_ActionBar=0x7f0a00b3;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f0a00b4;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f0a00b5;
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f0a0063;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f0a0064;
    public static final int Base_Widget_AppCompat_ActionButton=0x7f0a0065;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f0a0066;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f0a0067;
    public static final int Base_Widget_AppCompat_ActionMode=0x7f0a00b6;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f0a00b7;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f0a0025;
    public static final int Base_Widget_AppCompat_Button=0x7f0a0068;
    /**
     * ButtonBar and ButtonBar_AlertDialog come before Button_Borderless because the names differ
     * at "ButtonB" versus "Button_", and 'B' sorts below '_'. Values are unrelated to this order:
     * 0x6c, 0xb9, then 0x69.
     */
    public static final int Base_Widget_AppCompat_ButtonBar=0x7f0a006c;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0a00b9;
    public static final int Base_Widget_AppCompat_Button_Borderless=0x7f0a0069;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f0a006a;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0a00b8;
    public static final int Base_Widget_AppCompat_Button_Colored=0x7f0a008a;
    public static final int Base_Widget_AppCompat_Button_Small=0x7f0a006b;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f0a006d;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0a006e;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0a00ba;
    /**
     * Holds 0x7f0a0000, the lowest value here. Only the low 16 bits are zero; the int itself is
     * 2,131,361,792, so a test against 0 does not match this constant.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f0a0000;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0a00bb;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0a006f;
    public static final int Base_Widget_AppCompat_EditText=0x7f0a0026;
    public static final int Base_Widget_AppCompat_ImageButton=0x7f0a0070;
    public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0a00bc;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0a00bd;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0a00be;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0a0071;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0a0072;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0a0073;
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f0a0074;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0a0075;
    public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f0a0076;
    public static final int Base_Widget_AppCompat_ListView=0x7f0a0077;
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f0a0078;
    public static final int Base_Widget_AppCompat_ListView_Menu=0x7f0a0079;
    public static final int Base_Widget_AppCompat_PopupMenu=0x7f0a007a;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0a007b;
    public static final int Base_Widget_AppCompat_PopupWindow=0x7f0a00bf;
    public static final int Base_Widget_AppCompat_ProgressBar=0x7f0a0016;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0a0017;
    public static final int Base_Widget_AppCompat_RatingBar=0x7f0a007c;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f0a008b;
    public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f0a008c;
    public static final int Base_Widget_AppCompat_SearchView=0x7f0a00c0;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0a00c1;
    public static final int Base_Widget_AppCompat_SeekBar=0x7f0a007d;
    public static final int Base_Widget_AppCompat_Spinner=0x7f0a007e;
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f0a0003;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0a007f;
    public static final int Base_Widget_AppCompat_Toolbar=0x7f0a00c2;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0a0080;
    /**
     * CustomCirclePageIndicator and the other non-AppCompat names that follow take values 0xc4 to
     * 0xc6. CustomTabPageIndicator at 0x18 is an exception, which again shows that related names
     * do not share a value range.
     */
    public static final int CustomCirclePageIndicator=0x7f0a00c4;
    public static final int CustomTabPageIndicator=0x7f0a0018;
    public static final int CustomTabPageIndicator_Text=0x7f0a00c5;
    public static final int EarnPointListTabPageIndicator=0x7f0a00c6;
    /**
     * The Platform_ fields mix low values (0x19 to 0x1d, 0x28, 0x29) with 0x81 to 0x83. Each must
     * be used by name.
     */
    public static final int Platform_AppCompat=0x7f0a0019;
    public static final int Platform_AppCompat_Light=0x7f0a001a;
    public static final int Platform_ThemeOverlay_AppCompat=0x7f0a0081;
    public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f0a0082;
    public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f0a0083;
    public static final int Platform_V11_AppCompat=0x7f0a001b;
    public static final int Platform_V11_AppCompat_Light=0x7f0a001c;
    public static final int Platform_V14_AppCompat=0x7f0a0028;
    public static final int Platform_V14_AppCompat_Light=0x7f0a0029;
    public static final int Platform_Widget_AppCompat_Spinner=0x7f0a001d;
    /**
     * ResultButton (0xc7) sorts before the Rtl names because 'e' sorts below 't' in the second
     * character.
     */
    public static final int ResultButton=0x7f0a00c7;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f0a002f;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0a0030;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0a0031;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f0a0032;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0a0033;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0a0034;
    /**
     * SearchView_MagIcon comes before the Search_DropDown entries because 'V' (0x56) sorts below
     * '_'. Its value 0x3a is higher than theirs (0x35 to 0x39), so list order and value order
     * point in opposite directions here.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0a003a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f0a0035;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0a0036;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0a0037;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0a0038;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f0a0039;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f0a003b;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0a003c;
    /**
     * From here the TextAppearance_AppCompat_ entries run through consecutive values 0xc8 to 0xf3
     * in list order. They are distinct from the Base_TextAppearance_AppCompat_ fields of the same
     * suffix, for example Body1 is 0xc9 here and 0x3e above.
     */
    public static final int TextAppearance_AppCompat=0x7f0a00c8;
    public static final int TextAppearance_AppCompat_Body1=0x7f0a00c9;
    public static final int TextAppearance_AppCompat_Body2=0x7f0a00ca;
    public static final int TextAppearance_AppCompat_Button=0x7f0a00cb;
    public static final int TextAppearance_AppCompat_Caption=0x7f0a00cc;
    public static final int TextAppearance_AppCompat_Display1=0x7f0a00cd;
    public static final int TextAppearance_AppCompat_Display2=0x7f0a00ce;
    public static final int TextAppearance_AppCompat_Display3=0x7f0a00cf;
    public static final int TextAppearance_AppCompat_Display4=0x7f0a00d0;
    public static final int TextAppearance_AppCompat_Headline=0x7f0a00d1;
    public static final int TextAppearance_AppCompat_Inverse=0x7f0a00d2;
    public static final int TextAppearance_AppCompat_Large=0x7f0a00d3;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0a00d4;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0a00d5;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0a00d6;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0a00d7;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0a00d8;
    public static final int TextAppearance_AppCompat_Medium=0x7f0a00d9;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0a00da;
    public static final int TextAppearance_AppCompat_Menu=0x7f0a00db;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0a00dc;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0a00dd;
    public static final int TextAppearance_AppCompat_Small=0x7f0a00de;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0a00df;
    public static final int TextAppearance_AppCompat_Subhead=0x7f0a00e0;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0a00e1;
    public static final int TextAppearance_AppCompat_Title=0x7f0a00e2;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0a00e3;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0a00e4;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0a00e5;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0a00e6;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0a00e7;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0a00e8;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0a00e9;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0a00ea;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0a00eb;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0a00ec;
    public static final int TextAppearance_AppCompat_Widget_Button=0x7f0a00ed;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0a00ee;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0a00ef;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0a00f0;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0a00f1;
    public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0a00f2;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0a00f3;
    /**
     * The StatusBar entries step back down to 0x2a to 0x2e, between two runs in the 0xc8-0xf7
     * range. This is another case where a position in the list does not predict a value.
     */
    public static final int TextAppearance_StatusBar_EventContent=0x7f0a002a;
    public static final int TextAppearance_StatusBar_EventContent_Info=0x7f0a002b;
    public static final int TextAppearance_StatusBar_EventContent_Line2=0x7f0a002c;
    public static final int TextAppearance_StatusBar_EventContent_Time=0x7f0a002d;
    public static final int TextAppearance_StatusBar_EventContent_Title=0x7f0a002e;
    public static final int TextAppearance_TabPageIndicator=0x7f0a00f4;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0a00f5;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0a00f6;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0a00f7;
    /**
     * ThemeOverlay_ fields here hold 0x107 to 0x10b, above the Theme_ fields that follow them
     * (0xf8 upward). Once more, ordering is by name alone.
     */
    public static final int ThemeOverlay_AppCompat=0x7f0a0107;
    public static final int ThemeOverlay_AppCompat_ActionBar=0x7f0a0108;
    public static final int ThemeOverlay_AppCompat_Dark=0x7f0a0109;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0a010a;
    public static final int ThemeOverlay_AppCompat_Light=0x7f0a010b;
    /**
     * Theme_AppCompat (0xf8) and Base_Theme_AppCompat (0x5d) are different constants. Code that
     * passes one where the other is expected still compiles, since both are plain ints, but it
     * refers to a different entry.
     */
    public static final int Theme_AppCompat=0x7f0a00f8;
    public static final int Theme_AppCompat_CompactMenu=0x7f0a00f9;
    /**
     * The seven DayNight entries use low values 0x04 to 0x0a. DialogWhenLarge (0x09) is listed
     * before Dialog_Alert (0x07) because 'W' sorts below '_'.
     */
    public static final int Theme_AppCompat_DayNight=0x7f0a0004;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f0a0005;
    public static final int Theme_AppCompat_DayNight_Dialog=0x7f0a0006;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f0a0009;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f0a0007;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f0a0008;
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f0a000a;
    public static final int Theme_AppCompat_Dialog=0x7f0a00fa;
    public static final int Theme_AppCompat_DialogWhenLarge=0x7f0a00fd;
    public static final int Theme_AppCompat_Dialog_Alert=0x7f0a00fb;
    public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0a00fc;
    public static final int Theme_AppCompat_Light=0x7f0a00fe;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0a00ff;
    public static final int Theme_AppCompat_Light_Dialog=0x7f0a0100;
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f0a0103;
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f0a0101;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f0a0102;
    public static final int Theme_AppCompat_Light_NoActionBar=0x7f0a0104;
    public static final int Theme_AppCompat_NoActionBar=0x7f0a0105;
    public static final int Theme_PageIndicatorDefaults=0x7f0a0106;
    /**
     * TranslucentTheme comes after Theme_PageIndicatorDefaults because 'r' follows 'h' in the
     * second character.
     */
    public static final int TranslucentTheme=0x7f0a010c;
    /**
     * The bare name Widget is a prefix of every Widget_ name, so it sorts before all of them. Its
     * value 0x10d starts a mostly consecutive run that goes up to 0x155.
     */
    public static final int Widget=0x7f0a010d;
    public static final int Widget_AppCompat_ActionBar=0x7f0a010e;
    public static final int Widget_AppCompat_ActionBar_Solid=0x7f0a010f;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0a0110;
    public static final int Widget_AppCompat_ActionBar_TabText=0x7f0a0111;
    public static final int Widget_AppCompat_ActionBar_TabView=0x7f0a0112;
    public static final int Widget_AppCompat_ActionButton=0x7f0a0113;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0a0114;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0a0115;
    public static final int Widget_AppCompat_ActionMode=0x7f0a0116;
    public static final int Widget_AppCompat_ActivityChooserView=0x7f0a0117;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0a0118;
    /**
     * Java identifiers are case-sensitive, so this field and the lowercase button field further
     * down (0x164) are unrelated constants with different values.
     */
    public static final int Widget_AppCompat_Button=0x7f0a0119;
    /**
     * ButtonBar (0x11f) and ButtonBar_AlertDialog (0x120) are listed ahead of the Button_ variants
     * (0x11a to 0x11e), following the same 'B' before '_' rule.
     */
    public static final int Widget_AppCompat_ButtonBar=0x7f0a011f;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f0a0120;
    public static final int Widget_AppCompat_Button_Borderless=0x7f0a011a;
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f0a011b;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0a011c;
    public static final int Widget_AppCompat_Button_Colored=0x7f0a011d;
    public static final int Widget_AppCompat_Button_Small=0x7f0a011e;
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f0a0121;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f0a0122;
    public static final int Widget_AppCompat_CompoundButton_Switch=0x7f0a0123;
    public static final int Widget_AppCompat_DrawerArrowToggle=0x7f0a0124;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0a0125;
    public static final int Widget_AppCompat_EditText=0x7f0a0126;
    public static final int Widget_AppCompat_ImageButton=0x7f0a0127;
    public static final int Widget_AppCompat_Light_ActionBar=0x7f0a0128;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0a0129;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0a012a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0a012b;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0a012c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0a012d;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0a012e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0a012f;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0a0130;
    public static final int Widget_AppCompat_Light_ActionButton=0x7f0a0131;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0a0132;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0a0133;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0a0134;
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0a0135;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0a0136;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0a0137;
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0a0138;
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0a0139;
    public static final int Widget_AppCompat_Light_PopupMenu=0x7f0a013a;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0a013b;
    public static final int Widget_AppCompat_Light_SearchView=0x7f0a013c;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0a013d;
    public static final int Widget_AppCompat_ListPopupWindow=0x7f0a013e;
    public static final int Widget_AppCompat_ListView=0x7f0a013f;
    public static final int Widget_AppCompat_ListView_DropDown=0x7f0a0140;
    public static final int Widget_AppCompat_ListView_Menu=0x7f0a0141;
    public static final int Widget_AppCompat_PopupMenu=0x7f0a0142;
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f0a0143;
    public static final int Widget_AppCompat_PopupWindow=0x7f0a0144;
    public static final int Widget_AppCompat_ProgressBar=0x7f0a0145;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0a0146;
    public static final int Widget_AppCompat_RatingBar=0x7f0a0147;
    public static final int Widget_AppCompat_RatingBar_Indicator=0x7f0a0148;
    public static final int Widget_AppCompat_RatingBar_Small=0x7f0a0149;
    public static final int Widget_AppCompat_SearchView=0x7f0a014a;
    public static final int Widget_AppCompat_SearchView_ActionBar=0x7f0a014b;
    public static final int Widget_AppCompat_SeekBar=0x7f0a014c;
    public static final int Widget_AppCompat_Spinner=0x7f0a014d;
    public static final int Widget_AppCompat_Spinner_DropDown=0x7f0a014e;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0a014f;
    public static final int Widget_AppCompat_Spinner_Underlined=0x7f0a0150;
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f0a0151;
    public static final int Widget_AppCompat_Toolbar=0x7f0a0152;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0a0153;
    /**
     * Widget_TabPageIndicator (0x155) after this field closes the uppercase names. Every lowercase
     * name follows, because uppercase letters (0x41-0x5A) sort below lowercase ones (0x61-0x7A).
     */
    public static final int Widget_IconPageIndicator=0x7f0a0154;
    public static final int Widget_TabPageIndicator=0x7f0a0155;
    /**
     * First lowercase name. Its value 0x1e is low, while action_bar_menu on the next line resumes
     * at 0x156. From there the lowercase fields count up by one per line, except for the five
     * low-valued entries at 0x1e to 0x22.
     */
    public static final int action_bar=0x7f0a001e;
    public static final int action_bar_menu=0x7f0a0156;
    public static final int action_bar_title=0x7f0a0157;
    public static final int activityDialogTheme=0x7f0a0158;
    public static final int activityDialogTheme_trans=0x7f0a0159;
    public static final int activityDialogTheme_trans_full=0x7f0a015a;
    public static final int activityPicturesTheme_dark=0x7f0a015b;
    public static final int ad_close_button=0x7f0a015c;
    public static final int ad_text_shadow=0x7f0a015d;
    public static final int add_photo_button=0x7f0a015e;
    public static final int animBottom=0x7f0a015f;
    public static final int base_pull_to_refreshs_listview=0x7f0a0160;
    public static final int bigRatingBar=0x7f0a0161;
    public static final int block=0x7f0a0162;
    public static final int block2=0x7f0a0163;
    /**
     * button sorts before button_default because a shorter name that is a prefix of a longer one
     * comes first.
     */
    public static final int button=0x7f0a0164;
    public static final int button_default=0x7f0a0165;
    public static final int button_info=0x7f0a0166;
    public static final int button_num=0x7f0a0167;
    public static final int button_primary=0x7f0a0168;
    /**
     * button_primary1 sorts before button_primary_foot because '1' (0x31) is below '_' (0x5F). Its
     * value 0x169 still follows button_primary (0x168) in sequence.
     */
    public static final int button_primary1=0x7f0a0169;
    public static final int button_primary_foot=0x7f0a016a;
    public static final int button_primary_large=0x7f0a016b;
    public static final int button_primary_medium=0x7f0a016c;
    public static final int checkbox_primary=0x7f0a016d;
    public static final int confirm_button_primary=0x7f0a016e;
    public static final int earnpoint_detail_foot_button=0x7f0a016f;
    public static final int edit_text=0x7f0a0170;
    public static final int edit_text_comment=0x7f0a0171;
    public static final int edit_text_login=0x7f0a0172;
    public static final int edit_text_login02=0x7f0a0173;
    public static final int exchange=0x7f0a0174;
    public static final int exchange_button=0x7f0a0175;
    public static final int exchange_button_primary=0x7f0a0176;
    public static final int find_item=0x7f0a0177;
    public static final int float_notice_text=0x7f0a0178;
    public static final int float_notice_text_holder=0x7f0a0179;
    public static final int float_notice_text_white=0x7f0a017a;
    public static final int foodRatingBar=0x7f0a017b;
    /**
     * form_field_set (0x1f) and form_field_set_head (0x20) are two of the five lowercase fields
     * outside the 0x156-0x1b2 run. Because of this, code cannot tell a lowercase-named field by
     * value range alone.
     */
    public static final int form_field_set=0x7f0a001f;
    public static final int form_field_set_head=0x7f0a0020;
    public static final int form_field_set_home=0x7f0a017c;
    /**
     * home_driver holds 0x21, between the 0x17c of form_field_set_home and the 0x17d of inline,
     * which breaks the otherwise steady count.
     */
    public static final int home_driver=0x7f0a0021;
    public static final int inline=0x7f0a017d;
    public static final int label_text=0x7f0a017e;
    public static final int labeled_edit_text=0x7f0a017f;
    public static final int labeled_edit_text_button=0x7f0a0180;
    public static final int labeled_edit_text_layout=0x7f0a0181;
    public static final int labeled_edit_text_with_arrow=0x7f0a0182;
    public static final int labeled_number_edit_text=0x7f0a0183;
    public static final int list_item_message=0x7f0a0184;
    public static final int list_item_message_type_icon=0x7f0a0185;
    public static final int list_pager=0x7f0a0186;
    public static final int list_pager_searchbar=0x7f0a0187;
    public static final int list_pager_searchbar_edit_text=0x7f0a0188;
    public static final int loading_small=0x7f0a0189;
    public static final int main_foot_radio_button=0x7f0a018a;
    public static final int menu_item=0x7f0a018b;
    /**
     * musted_form_field_set_head falls between menu_item and my_shop_foot_radio_button: 'u' sorts
     * between 'e' and 'y' in the second character.
     */
    public static final int musted_form_field_set_head=0x7f0a018c;
    public static final int my_shop_foot_radio_button=0x7f0a018d;
    public static final int my_shop_grid_button=0x7f0a018e;
    public static final int my_shop_grid_button_with_float_notice=0x7f0a018f;
    public static final int my_shop_point_text=0x7f0a0190;
    public static final int my_shop_point_text_holder=0x7f0a0191;
    public static final int noAnimation=0x7f0a0192;
    public static final int photo_preview=0x7f0a0193;
    public static final int publish_ad_type_title=0x7f0a0194;
    public static final int publish_item_holder=0x7f0a0195;
    public static final int publish_item_sub_title=0x7f0a0196;
    public static final int publish_item_title=0x7f0a0197;
    /**
     * pull_to_refreshs_listview holds 0x22, the last of the low lowercase values. Its name sorts
     * after publish_item_title because 'l' follows 'b' in the third character.
     */
    public static final int pull_to_refreshs_listview=0x7f0a0022;
    public static final int radio=0x7f0a0198;
    public static final int seekbar_text=0x7f0a0199;
    public static final int settings=0x7f0a019a;
    public static final int settings_item=0x7f0a019b;
    public static final int shop_info_button=0x7f0a019c;
    public static final int show_shop_pic=0x7f0a019d;
    public static final int sign_up_tv_message=0x7f0a019e;
    public static final int sign_up_tv_title=0x7f0a019f;
    public static final int subscribe_bt=0x7f0a01a0;
    public static final int subscribe_tv=0x7f0a01a1;
    public static final int text_view_comment=0x7f0a01a2;
    public static final int text_view_primary=0x7f0a01a3;
    public static final int text_view_primary2=0x7f0a01a4;
    public static final int text_view_primary3=0x7f0a01a5;
    public static final int text_view_primary4=0x7f0a01a6;
    public static final int title_bar=0x7f0a01a7;
    public static final int title_bar_action_button=0x7f0a01a8;
    public static final int title_bar_title=0x7f0a01a9;
    public static final int top_bar=0x7f0a01aa;
    public static final int top_filter=0x7f0a01ab;
    public static final int user_point=0x7f0a01ac;
    /**
     * usercenter follows user_point because "user_" and "userc" differ at '_' (0x5F) versus 'c'
     * (0x63), and '_' is lower.
     */
    public static final int usercenter=0x7f0a01ad;
    public static final int usercenter_avatar=0x7f0a01ae;
    public static final int usercenter_background_image=0x7f0a01af;
    public static final int usercenter_mine_button=0x7f0a01b0;
    public static final int usercenter_mobile=0x7f0a01b1;
    /**
     * Holds the highest value, 0x7f0a01b2, which is 2,131,362,226 in decimal and well under
     * Integer.MAX_VALUE, so it stays positive.
     */
    public static final int usercenter_point=0x7f0a01b2;

    /**
     * The public no-argument constructor sets nothing, because the class has no instance fields.
     * Creating an instance gives access to no data that the static fields do not already give.
     */
    public R$style() {
    }
}
