package com.weibo.game.eversdk;

public final class R {
    public static final class drawable {
        public static final int sina_game_ever_exit_cancel_button=0x7f020002;
        public static final int sina_game_ever_exit_cancel_button_click=0x7f020003;
        public static final int sina_game_ever_exit_cancel_button_selector=0x7f020004;
        public static final int sina_game_ever_exit_confirm_button=0x7f020005;
        public static final int sina_game_ever_exit_confirm_button_click=0x7f020006;
        public static final int sina_game_ever_exit_confirm_button_selector=0x7f020007;
        public static final int sina_game_ever_exit_dialog_bg=0x7f020008;
        public static final int sina_game_ever_loading_bg=0x7f020009;
        public static final int sina_game_ever_pb=0x7f02000a;
    }
    public static final class id {
        public static final int sina_game_exit_cancel_button=0x7f070008;
        public static final int sina_game_exit_confirm_button=0x7f070007;
        public static final int sina_game_exit_confirmtext_view=0x7f070006;
        public static final int sina_game_exit_dialog=0x7f070004;
        public static final int sina_game_exit_dialog_linerlayout=0x7f070005;
        public static final int sina_game_loadingmsg_tv=0x7f07000b;
        public static final int sina_game_progress_dlg_layout=0x7f070009;
        public static final int sina_game_progressdialog_iv=0x7f07000a;
    }
    public static final class layout {
        public static final int sina_game_ever_exit_dialog=0x7f030001;
        public static final int sina_game_ever_loadingdialog=0x7f030002;
    }
    public static final class string {
        public static final int sina_game_exit=0x7f040001;
        public static final int sina_game_exit_button_cancel=0x7f040004;
        public static final int sina_game_exit_button_exit=0x7f040003;
        public static final int sina_game_exit_confirm=0x7f040002;
        public static final int sina_game_loadding=0x7f040000;
    }
}
