package com.weibo.game.maruko.m9669;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int gc_black = 2131099652;
        public static final int gc_gray = 2131099651;
        public static final int gc_green = 2131099648;
        public static final int gc_light_green = 2131099649;
        public static final int gc_white = 2131099650;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int ic_launcher = 2130837505;
        public static final int sina_game_ever_exit_cancel_button = 2130837506;
        public static final int sina_game_ever_exit_cancel_button_click = 2130837507;
        public static final int sina_game_ever_exit_cancel_button_selector = 2130837508;
        public static final int sina_game_ever_exit_confirm_button = 2130837509;
        public static final int sina_game_ever_exit_confirm_button_click = 2130837510;
        public static final int sina_game_ever_exit_confirm_button_selector = 2130837511;
        public static final int sina_game_ever_exit_dialog_bg = 2130837512;
        public static final int sina_game_ever_loading_bg = 2130837513;
        public static final int sina_game_ever_pb = 2130837514;
    }

    public static final class id {
        public static final int button1 = 2131165184;
        public static final int button2 = 2131165185;
        public static final int button3 = 2131165186;
        public static final int button4 = 2131165187;
        public static final int sina_game_exit_cancel_button = 2131165192;
        public static final int sina_game_exit_confirm_button = 2131165191;
        public static final int sina_game_exit_confirmtext_view = 2131165190;
        public static final int sina_game_exit_dialog = 2131165188;
        public static final int sina_game_exit_dialog_linerlayout = 2131165189;
        public static final int sina_game_loadingmsg_tv = 2131165195;
        public static final int sina_game_progress_dlg_layout = 2131165193;
        public static final int sina_game_progressdialog_iv = 2131165194;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int sina_game_ever_exit_dialog = 2130903041;
        public static final int sina_game_ever_loadingdialog = 2130903042;
    }

    public static final class raw {
        public static final int sinagame_res = 2130968576;
    }

    public static final class string {
        public static final int action_settings = 2131034119;
        public static final int app_name = 2131034117;
        public static final int g_class_name = 2131034120;
        public static final int hello_world = 2131034118;
        public static final int sina_game_exit = 2131034113;
        public static final int sina_game_exit_button_cancel = 2131034116;
        public static final int sina_game_exit_button_exit = 2131034115;
        public static final int sina_game_exit_confirm = 2131034114;
        public static final int sina_game_loadding = 2131034112;
    }
}
