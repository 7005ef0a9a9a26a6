package cz.talsator.massdkandroid;

/**
 * The SDK's own names for its resources, each the value aapt gives it in R.
 */
public final class AppResources {
    public static final class id {
        public static final int about_calling_app_icon = R.id.about_calling_app_icon;
        public static final int about_calling_app_text = R.id.about_calling_app_text;
        public static final int about_root_recyclerview = R.id.about_root_recyclerview;
        public static final int account_facebook_login = R.id.account_facebook_login;
        public static final int account_google_login = R.id.account_google_login;
        public static final int account_register_button = R.id.account_register_button;
        public static final int account_sign_in_button = R.id.account_sign_in_button;
        public static final int app_download_button = R.id.app_download_button;
        public static final int app_icon_image = R.id.app_icon_image;
        public static final int app_name_text = R.id.app_name_text;
        public static final int app_promotions_recycler_view = R.id.app_promotions_recycler_view;
        public static final int app_version_text = R.id.app_version_text;
        public static final int customButtonLayout = R.id.customButtonLayout;
        public static final int drawer_item_container = R.id.drawer_item_container;
        public static final int drawer_item_image_view = R.id.drawer_item_image_view;
        public static final int drawer_item_text = R.id.drawer_item_text;
        public static final int drawer_menu_about_item = R.id.drawer_menu_about_item;
        public static final int drawer_menu_container = R.id.drawer_menu_container;
        public static final int drawer_menu_default_container = R.id.drawer_menu_default_container;
        public static final int drawer_menu_header_container = R.id.drawer_menu_header_container;
        public static final int drawer_menu_logout_item = R.id.drawer_menu_logout_item;
        public static final int drawer_menu_rate_item = R.id.drawer_menu_rate_item;
        public static final int drawer_menu_register_login_item = R.id.drawer_menu_register_login_item;
        public static final int drawer_menu_root_container = R.id.drawer_menu_root_container;
        public static final int drawer_menu_share_item = R.id.drawer_menu_share_item;
        public static final int email = R.id.email;
        public static final int facebook_native_button = R.id.facebook_native_button;
        public static final int forgotten_password_button = R.id.forgotten_password_button;
        public static final int forgotten_password_email = R.id.forgotten_password_email;
        public static final int forgotten_password_page_switcher = R.id.forgotten_password_page_switcher;
        public static final int forgotten_password_view_part = R.id.forgotten_password_view_part;
        public static final int image_left = R.id.image_left;
        public static final int login_view_part = R.id.login_view_part;
        public static final int main_text_view = R.id.main_text_view;
        public static final int name = R.id.name;
        public static final int password = R.id.password;
        public static final int progress_overlay = R.id.progress_overlay;
        public static final int register_email = R.id.register_email;
        public static final int register_page_switcher = R.id.register_page_switcher;
        public static final int register_password = R.id.register_password;
        public static final int register_view_part = R.id.register_view_part;
        public static final int repeat_password = R.id.repeat_password;
        public static final int toolbar = R.id.toolbar;
        public static final int user_login_switcher = R.id.user_login_switcher;
    }

    public static final class layout {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_account = R.layout.activity_account;
        public static final int custom_button = R.layout.custom_button;
        public static final int header_item_wrapper = R.layout.header_item_wrapper;
        public static final int item_about_application = R.layout.item_about_application;
        public static final int layout_drawer = R.layout.layout_drawer;
        public static final int layout_drawer_item = R.layout.layout_drawer_item;
        public static final int menu_app_drawer_item = R.layout.menu_app_drawer_item;
        public static final int menu_app_header_item = R.layout.menu_app_header_item;
    }

    public static final class AppStrings {
        public static final int about_app_version = R.string.about_app_version;
        public static final int about_download_app = R.string.about_download_app;
        public static final int about_error = R.string.about_error;
        public static final int about_open_app = R.string.about_open_app;
        public static final int about_title = R.string.about_title;
        public static final int account_facebook_user_cancelled_login = R.string.account_facebook_user_cancelled_login;
        public static final int account_forgotten_password_successful = R.string.account_forgotten_password_successful;
        public static final int account_forgotten_password_title = R.string.account_forgotten_password_title;
        public static final int account_google_facebook_login_general_error = R.string.account_google_facebook_login_general_error;
        public static final int account_log_in_via = R.string.account_log_in_via;
        public static final int account_register_title = R.string.account_register_title;
        public static final int account_sign_in_title = R.string.account_sign_in_title;
        public static final int enter_valid_email = R.string.enter_valid_email;
        public static final int err_app_name = R.string.err_app_name;
        public static final int google_server_client_id = R.string.google_server_client_id;
        public static final int name_error = R.string.name_error;
        public static final int password_error = R.string.password_error;
        public static final int password_too_short = R.string.password_too_short;
        public static final int update_account_password_changed = R.string.update_account_password_changed;
        public static final int update_account_successful = R.string.update_account_successful;
    }

    public static final class anim {
        public static final int slide_in_left = R.anim.slide_in_left;
        public static final int slide_in_right = R.anim.slide_in_right;
        public static final int slide_out_left = R.anim.slide_out_left;
        public static final int slide_out_right = R.anim.slide_out_right;
    }

    public static final class AppDrawables {
        public static final int ic_menu_sharethisapp = R.drawable.ic_menu_sharethisapp;
        public static final int item_decorator = R.drawable.item_decorator;
    }

    public static final class styleable {
        public static final int[] CustomizableButton = R.styleable.CustomizableButton;
        public static final int CustomizableButton_background = R.styleable.CustomizableButton_background;
        public static final int CustomizableButton_buttontext = R.styleable.CustomizableButton_buttontext;
        public static final int CustomizableButton_leftImage = R.styleable.CustomizableButton_leftImage;
        public static final int[] DrawerItem = R.styleable.DrawerItem;
        public static final int DrawerItem_icon = R.styleable.DrawerItem_icon;
        public static final int DrawerItem_text = R.styleable.DrawerItem_text;
        public static final int[] DrawerMenu = R.styleable.DrawerMenu;
    }
}
