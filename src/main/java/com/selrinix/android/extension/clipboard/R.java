package com.selrinix.android.extension.clipboard;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int btnClearClipboard=0x7f070003;
        public static final int btnDisableClipboard=0x7f070001;
        public static final int btnDisableScreenCapture=0x7f070004;
        public static final int btnEnableAdmin=0x7f070000;
        public static final int btnEnableClipboard=0x7f070002;
        public static final int btnEnableScreenCapture=0x7f070005;
        public static final int btnExit=0x7f070007;
        public static final int btnGetSystemProperties=0x7f070006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int clear_clipboard=0x7f050008;
        public static final int disable_clipboard=0x7f050006;
        public static final int disable_screenCapture=0x7f050009;
        public static final int enable_admin=0x7f050005;
        public static final int enable_clipboard=0x7f050007;
        public static final int enable_screenCapture=0x7f05000a;
        public static final int enterprise_device_admin=0x7f050002;
        public static final int enterprise_device_admin_description=0x7f050004;
        public static final int enterprise_device_admin_summary=0x7f050003;
        public static final int exit=0x7f05000b;
        public static final int title_activity_main=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int enterprise_device_admin=0x7f040000;
    }
}
