package me.zenvinor.e459j0;

public final class R {
    public static final class anim {
        public static final int layout_wave_scale=0x7f040000;
        public static final int wave_scale=0x7f040001;
    }
    public static final class array {
        public static final int textTemplateArray=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int blurpen=0x7f020000;
        public static final int clearpen=0x7f020001;
        public static final int color=0x7f020002;
        public static final int draw=0x7f020003;
        public static final int help=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int ld12=0x7f020006;
        public static final int ld13=0x7f020007;
        public static final int ld14=0x7f020008;
        public static final int ld15=0x7f020009;
        public static final int ld3=0x7f02000a;
        public static final int ldant=0x7f02000b;
        public static final int ldbat=0x7f02000c;
        public static final int ldbee=0x7f02000d;
        public static final int ldbf=0x7f02000e;
        public static final int ldbird=0x7f02000f;
        public static final int ldc=0x7f020010;
        public static final int ldchick=0x7f020011;
        public static final int ldchong=0x7f020012;
        public static final int ldcrab=0x7f020013;
        public static final int lddog1=0x7f020014;
        public static final int ldduck=0x7f020015;
        public static final int ldelphant=0x7f020016;
        public static final int ldfish=0x7f020017;
        public static final int ldfox=0x7f020018;
        public static final int ldfrog=0x7f020019;
        public static final int ldinsect=0x7f02001a;
        public static final int ldpanda=0x7f02001b;
        public static final int ldrat=0x7f02001c;
        public static final int ldtux=0x7f02001d;
        public static final int ldtwitter=0x7f02001e;
        public static final int ldybf=0x7f02001f;
        public static final int locar=0x7f020020;
        public static final int loclouds=0x7f020021;
        public static final int locloudy=0x7f020022;
        public static final int locup=0x7f020023;
        public static final int logift=0x7f020024;
        public static final int logift3=0x7f020025;
        public static final int loicecream=0x7f020026;
        public static final int lolaunch=0x7f020027;
        public static final int lomoon=0x7f020028;
        public static final int lomountain=0x7f020029;
        public static final int lorain=0x7f02002a;
        public static final int losnow=0x7f02002b;
        public static final int lostamp=0x7f02002c;
        public static final int losun2=0x7f02002d;
        public static final int losun3=0x7f02002e;
        public static final int lothunder=0x7f02002f;
        public static final int lrangel=0x7f020030;
        public static final int lrbart=0x7f020031;
        public static final int lrfirefighter=0x7f020032;
        public static final int lrgirl=0x7f020033;
        public static final int lrking=0x7f020034;
        public static final int lrlisa=0x7f020035;
        public static final int lrmermaid=0x7f020036;
        public static final int lrprince=0x7f020037;
        public static final int lrprincess=0x7f020038;
        public static final int lrqueen=0x7f020039;
        public static final int lrrobot=0x7f02003a;
        public static final int lrwitch=0x7f02003b;
        public static final int lrzombie=0x7f02003c;
        public static final int lzbanana=0x7f02003d;
        public static final int lzbflower=0x7f02003e;
        public static final int lzbleaf=0x7f02003f;
        public static final int lzcapsicum=0x7f020040;
        public static final int lzf3=0x7f020041;
        public static final int lzflower=0x7f020042;
        public static final int lzleaf=0x7f020043;
        public static final int lzpflower=0x7f020044;
        public static final int lzrf=0x7f020045;
        public static final int lzstrawberry=0x7f020046;
        public static final int lztomato=0x7f020047;
        public static final int lztree=0x7f020048;
        public static final int lztree2=0x7f020049;
        public static final int lzxtree=0x7f02004a;
        public static final int lzyleaf=0x7f02004b;
        public static final int modify=0x7f02004c;
        public static final int pictures=0x7f02004d;
        public static final int refresh=0x7f02004e;
        public static final int save=0x7f02004f;
        public static final int textfolder=0x7f020050;
        public static final int trashcan=0x7f020051;
        public static final int undo=0x7f020052;
        public static final int web=0x7f020053;
    }
    public static final class id {
        public static final int button1=0x7f070007;
        public static final int button3=0x7f070008;
        public static final int editText1=0x7f070001;
        public static final int grid2=0x7f070004;
        public static final int icon=0x7f070002;
        public static final int imageButton1=0x7f07000a;
        public static final int imageButton2=0x7f07000b;
        public static final int imageButton3=0x7f07000c;
        public static final int imageButton4=0x7f07000d;
        public static final int imageButton5=0x7f07000e;
        public static final int imageButton6=0x7f070010;
        public static final int imageSwitcher1=0x7f070009;
        public static final int linearLayout1=0x7f070005;
        public static final int linearLayout2=0x7f070006;
        public static final int seekBar1=0x7f07000f;
        public static final int text=0x7f070003;
        public static final int textView1=0x7f070000;
    }
    public static final class layout {
        public static final int get_save_name=0x7f030000;
        public static final int helplistcell=0x7f030001;
        public static final int imagegrid=0x7f030002;
        public static final int imagelist=0x7f030003;
        public static final int main=0x7f030004;
        public static final int text_listview=0x7f030005;
    }
    public static final class string {
        public static final int addPicture=0x7f060006;
        public static final int app_name=0x7f060001;
        public static final int changeColor=0x7f060003;
        public static final int changeLineType=0x7f060002;
        public static final int changeLineWeight=0x7f060004;
        public static final int close_dlg_text=0x7f060007;
        public static final int dlg_button_cancel=0x7f06000b;
        public static final int dlg_button_ok=0x7f06000a;
        public static final int get_filename_text=0x7f060009;
        public static final int hello=0x7f060000;
        public static final int help_dlg_title=0x7f060008;
        public static final int selectText=0x7f060005;
    }
}
