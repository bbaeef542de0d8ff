package com.galsalin.tool.zoomer.binoculars;

public final class R {
    public static final class anim {
        public static final int ann=0x7f040000;
        public static final int bounce=0x7f040001;
        public static final int hide=0x7f040002;
        public static final int just_fade=0x7f040003;
        public static final int show=0x7f040004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a000=0x7f020000;
        public static final int a512=0x7f020001;
        public static final int arrow_up=0x7f020002;
        public static final int btn=0x7f020003;
        public static final int btn_=0x7f020004;
        public static final int btn_pressed=0x7f020005;
        public static final int btn_pressed_red=0x7f020006;
        public static final int dulbin=0x7f020007;
        public static final int dulbin1=0x7f020008;
        public static final int dulbin2=0x7f020009;
        public static final int gray_background=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int transp=0x7f02000c;
        public static final int wolverine=0x7f02000d;
    }
    public static final class id {
        public static final int Button01=0x7f090018;
        public static final int TextView01=0x7f090023;
        public static final int TextView02=0x7f09001a;
        public static final int TextView03=0x7f090022;
        public static final int TextView04=0x7f090024;
        public static final int button1=0x7f09000d;
        public static final int button2=0x7f09000e;
        public static final int button_exit=0x7f090021;
        public static final int button_more=0x7f090025;
        public static final int button_prefs=0x7f09001f;
        public static final int button_rate=0x7f090020;
        public static final int button_share=0x7f09001b;
        public static final int button_start=0x7f09001d;
        public static final int button_submit=0x7f09001c;
        public static final int button_submit_and_share=0x7f09002a;
        public static final int button_topscore=0x7f09001e;
        public static final int editText_nickname=0x7f090029;
        public static final int exit=0x7f090032;
        public static final int imageView1=0x7f090010;
        public static final int imageView1_main=0x7f090004;
        public static final int imageView2=0x7f090011;
        public static final int imageView_solution=0x7f090005;
        public static final int item_name=0x7f090015;
        public static final int item_points=0x7f090016;
        public static final int linearLayout1=0x7f09000c;
        public static final int linearLayout2=0x7f090007;
        public static final int linearLayout_buttons=0x7f09000b;
        public static final int linearLayout_down=0x7f090001;
        public static final int linearLayout_main=0x7f090003;
        public static final int linearLayout_submit=0x7f090026;
        public static final int liner_layout_col=0x7f09000f;
        public static final int liner_layout_row=0x7f090014;
        public static final int listView1=0x7f090013;
        public static final int menu_exit=0x7f090030;
        public static final int menu_more=0x7f09002d;
        public static final int menu_prefs=0x7f09002b;
        public static final int menu_rate=0x7f090031;
        public static final int menu_save=0x7f09002e;
        public static final int menu_set_wallpaper=0x7f09002f;
        public static final int menu_share=0x7f09002c;
        public static final int relativeLayout1=0x7f090000;
        public static final int relativeLayout_top=0x7f090006;
        public static final int relativeLayout_up=0x7f090002;
        public static final int save=0x7f090033;
        public static final int scrollView1=0x7f090012;
        public static final int set_wallpaper=0x7f090034;
        public static final int surface_camera=0x7f090017;
        public static final int textView1=0x7f090008;
        public static final int textView2=0x7f090028;
        public static final int textView_current_score=0x7f090009;
        public static final int textView_increment_decrement=0x7f09000a;
        public static final int textview_points=0x7f090019;
        public static final int textview_score=0x7f090027;
    }
    public static final class layout {
        public static final int basic_layout=0x7f030000;
        public static final int col=0x7f030001;
        public static final int item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int result=0x7f030004;
        public static final int row=0x7f030005;
        public static final int start=0x7f030006;
        public static final int top_score=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
        public static final int menu15=0x7f080001;
        public static final int menu2=0x7f080002;
    }
    public static final class raw {
        public static final int bump=0x7f060000;
        public static final int next=0x7f060001;
        public static final int show=0x7f060002;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int application_settings=0x7f07000a;
        public static final int exit=0x7f070007;
        public static final int menu_exit=0x7f070016;
        public static final int menu_more_apps=0x7f070013;
        public static final int menu_preferences=0x7f070011;
        public static final int menu_rate=0x7f070017;
        public static final int menu_save=0x7f070014;
        public static final int menu_set_as_wallpapers=0x7f070015;
        public static final int menu_share=0x7f070012;
        public static final int more_apps=0x7f070003;
        public static final int please_rate=0x7f070002;
        public static final int prefs=0x7f070004;
        public static final int settings=0x7f070009;
        public static final int share=0x7f070005;
        public static final int sound_is_off=0x7f07000e;
        public static final int sound_is_on=0x7f07000d;
        public static final int sounds_on_and_off=0x7f07000b;
        public static final int start=0x7f070001;
        public static final int start_app_text=0x7f070008;
        public static final int top_score=0x7f070006;
        public static final int vibrate_on_and_off=0x7f07000c;
        public static final int vibrations_are_off=0x7f070010;
        public static final int vibrations_are_on=0x7f07000f;
        public static final int zoom_in=0x7f070019;
        public static final int zoom_out=0x7f070018;
    }
    public static final class xml {
        public static final int preferences1=0x7f050000;
    }
}
