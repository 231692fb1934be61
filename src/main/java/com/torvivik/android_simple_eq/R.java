package com.torvivik.android_simple_eq;

public final class R {
    public static final class xml {
        public static final int appwidget_info=0x7f040000;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
    public static final class id {
        public static final int textViewHeader=0x7f090000;
        public static final int textViewFirst=0x7f090001;
        public static final int textViewWeekday=0x7f090002;
        public static final int editTextWeekday=0x7f090003;
        public static final int textViewDay=0x7f090004;
        public static final int editTextDay=0x7f090005;
        public static final int textViewMonth=0x7f090006;
        public static final int editTextMonth=0x7f090007;
        public static final int button=0x7f090008;
        public static final int textViewInThePro1=0x7f090009;
        public static final int textinThePro2=0x7f09000a;
        public static final int textinThePro2_5=0x7f09000b;
        public static final int imageView=0x7f09000c;
        public static final int textinThePro3=0x7f09000d;
        public static final int imageButtonGP=0x7f09000e;
        public static final int root=0x7f09000f;
        public static final int dateTextWeekday=0x7f090010;
        public static final int dateTextDay=0x7f090011;
        public static final int dateTextMonth=0x7f090012;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int widget2=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int date_text_format_12h_day=0x7f050001;
        public static final int date_text_format_12h_month=0x7f050002;
        public static final int date_text_format_12h_weekday=0x7f050003;
        public static final int date_text_format_24h_day=0x7f050004;
        public static final int date_text_format_24h_month=0x7f050005;
        public static final int date_text_format_24h_weekday=0x7f050006;
        public static final int first=0x7f050007;
        public static final int inThePro=0x7f050008;
        public static final int inThePro2=0x7f050009;
        public static final int inThePro2_5=0x7f05000a;
        public static final int inThePro3=0x7f05000b;
        public static final int save=0x7f05000c;
        public static final int saved=0x7f05000d;
        public static final int settings=0x7f05000e;
        public static final int string_text_size_day=0x7f05000f;
        public static final int string_text_size_month=0x7f050010;
        public static final int string_text_size_weekday=0x7f050011;
        public static final int text_size_day=0x7f050012;
        public static final int text_size_month=0x7f050013;
        public static final int text_size_weekday=0x7f050014;
        public static final int button_ok=0x7f050015;
    }
    public static final class drawable {
        public static final int border=0x7f020000;
        public static final int border_red=0x7f020001;
        public static final int borderwidget=0x7f020002;
        public static final int gp=0x7f020003;
        public static final int icon_free=0x7f020004;
        public static final int split_720=0x7f020005;
    }
    public static final class dimen
    {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int padding_top = 0x7f070002;
        public static final int radius = 0x7f070003;
        public static final int settings_size = 0x7f070004;
        public static final int size_fab = 0x7f070005;
        public static final int time_text_size_default = 0x7f070006;
        public static final int widget_corner = 0x7f070007;
        public static final int widget_size_min = 0x7f070008;
    }
    public static final class color
    {
        public static final int background_material_dark = 0x7f060000;
        public static final int colorAccent = 0x7f060001;
        public static final int colorAccent_Blue = 0x7f060002;
        public static final int colorMBlack = 0x7f060003;
        public static final int colorPrimary = 0x7f060004;
        public static final int colorPrimaryDark = 0x7f060005;
        public static final int colorPrimaryDark_Blue = 0x7f060006;
        public static final int colorPrimaryDark_Blue2 = 0x7f060007;
        public static final int colorPrimaryDark_Green = 0x7f060008;
        public static final int colorPrimaryDark_Green2 = 0x7f060009;
        public static final int colorPrimaryDark_Indigo = 0x7f06000a;
        public static final int colorPrimaryDark_Orange = 0x7f06000b;
        public static final int colorPrimaryDark_Pink = 0x7f06000c;
        public static final int colorPrimaryDark_Purple = 0x7f06000d;
        public static final int colorPrimaryDark_Red = 0x7f06000e;
        public static final int colorPrimaryDark_Yellow = 0x7f06000f;
        public static final int colorPrimary_Black = 0x7f060010;
        public static final int colorPrimary_Blue = 0x7f060011;
        public static final int colorPrimary_Blue2 = 0x7f060012;
        public static final int colorPrimary_Green = 0x7f060013;
        public static final int colorPrimary_Green2 = 0x7f060014;
        public static final int colorPrimary_Grey = 0x7f060015;
        public static final int colorPrimary_Indigo = 0x7f060016;
        public static final int colorPrimary_Orange = 0x7f060017;
        public static final int colorPrimary_Pink = 0x7f060018;
        public static final int colorPrimary_Purple = 0x7f060019;
        public static final int colorPrimary_Red = 0x7f06001a;
        public static final int colorPrimary_Yellow = 0x7f06001b;
        public static final int colorWhite = 0x7f06001c;
        public static final int foreground_material_light = 0x7f06001d;
    }
    public static final class attr {
    }
}
