package sniper.pk.gun.shooting.online.free.android;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f060041;
        public static final int purple_200 = 0x7f0600c9;
        public static final int purple_500 = 0x7f0600ca;
        public static final int purple_700 = 0x7f0600cb;
        public static final int teal_200 = 0x7f0600d8;
        public static final int teal_700 = 0x7f0600d9;
        public static final int white = 0x7f060112;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f080117;
        public static final int ic_launcher_foreground = 0x7f080118;
        public static final int splash = 0x7f0801b7;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cdk = 0x7f0a00ba;
        public static final int et_cdk = 0x7f0a0109;
        public static final int main_layout_container = 0x7f0a014f;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0d001c;
        public static final int activity_splash = 0x7f0d001d;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_background = 0x7f0f0001;
        public static final int ic_launcher_foreground = 0x7f0f0002;
        public static final int ic_launcher_round = 0x7f0f0003;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_id = 0x7f120053;
        public static final int app_name = 0x7f120054;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120077;
        public static final int default_web_client_id = 0x7f1200a2;
        public static final int facebook_app_id = 0x7f1200b5;
        public static final int facebook_client_token = 0x7f1200b6;
        public static final int fb_login_protocol_scheme = 0x7f1200ba;
        public static final int game_view_content_description = 0x7f1200bc;
        public static final int gcm_defaultSenderId = 0x7f1200bd;
        public static final int google_api_key = 0x7f1200be;
        public static final int google_app_id = 0x7f1200bf;
        public static final int google_crash_reporting_api_key = 0x7f1200c0;
        public static final int google_storage_bucket = 0x7f1200c1;
        public static final int project_id = 0x7f1200f2;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x7f1300c4;
        public static final int UnityThemeSelector = 0x7f130166;
        public static final int UnityThemeSelector_Translucent = 0x7f130167;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;
        public static final int network_security_config = 0x7f150003;

        private xml() {
        }
    }
}
