/*
 * Holds integer identifiers for string and drawable resources as public static final int fields in
 * two nested holder classes, with no methods and no mutable state. Most fields are compile-time
 * constants, which the compiler copies into every class that reads them. Eight are blank finals
 * set once in their holder's static initializer, so they are read at run time, and the first such
 * read initializes that holder. Within each holder the values rise strictly in declaration order,
 * so no two fields of one holder share a value, and the drawable values all lie below the string
 * values.
 */
package com.zalronor.securities.user.sdk;

/**
 * Has no fields of its own and serves only as the outer name for the two holders, so every read is
 * written as AppResources.StringResources.x or AppResources.DrawableResources.x. Names such as
 * up_home_func_circle exist in both holders with different values. Importing both holders' members
 * with wildcard static imports and then using such a simple name is a compile error, so reads of
 * shared names must be qualified by holder.
 */
public final class AppResources {

    /**
     * String identifiers run from 2131558400 to 2131559856 and rise with each declaration, though
     * many values in that span are skipped. The fields hold identifiers only: nothing in this
     * class stores or formats text, so the words behind an identifier cannot be learned from this
     * file. Each field declared with an initializer is a constant variable, usable in switch case
     * labels and annotation elements. The six optional_ fields are not constant variables and
     * cannot be used in those places.
     */
    public static final class StringResources {
        /**
         * The abc_ run is 29 fields with consecutive values from 2131558400 to 2131558428, each
         * one higher than the field above it. Every value in that span is taken, so a new field
         * can't be slotted in here without renumbering the fields after it.
         */
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_up_description = 2131558401;
        public static final int abc_action_menu_overflow_description = 2131558402;
        public static final int abc_action_mode_done = 2131558403;
        public static final int abc_activity_chooser_view_see_all = 2131558404;
        public static final int abc_activitychooserview_choose_application = 2131558405;
        public static final int abc_capital_off = 2131558406;
        public static final int abc_capital_on = 2131558407;
        /**
         * The twelve abc_font_family_ fields take 2131558408 through 2131558419 in a row. Any code
         * that loops over them by adding an offset to abc_font_family_body_1_material depends on
         * that unbroken spacing.
         */
        public static final int abc_font_family_body_1_material = 2131558408;
        public static final int abc_font_family_body_2_material = 2131558409;
        public static final int abc_font_family_button_material = 2131558410;
        public static final int abc_font_family_caption_material = 2131558411;
        public static final int abc_font_family_display_1_material = 2131558412;
        public static final int abc_font_family_display_2_material = 2131558413;
        public static final int abc_font_family_display_3_material = 2131558414;
        public static final int abc_font_family_display_4_material = 2131558415;
        public static final int abc_font_family_headline_material = 2131558416;
        public static final int abc_font_family_menu_material = 2131558417;
        public static final int abc_font_family_subhead_material = 2131558418;
        public static final int abc_font_family_title_material = 2131558419;
        /**
         * The six abc_search and abc_searchview fields take 2131558420 to 2131558425, placed
         * between the font family fields and the share action provider fields.
         */
        public static final int abc_search_hint = 2131558420;
        public static final int abc_searchview_description_clear = 2131558421;
        public static final int abc_searchview_description_query = 2131558422;
        public static final int abc_searchview_description_search = 2131558423;
        public static final int abc_searchview_description_submit = 2131558424;
        public static final int abc_searchview_description_voice = 2131558425;
        public static final int abc_shareactionprovider_share_with = 2131558426;
        public static final int abc_shareactionprovider_share_with_application = 2131558427;
        public static final int abc_toolbar_collapse_description = 2131558428;
        /**
         * The values jump from 2131558428 to 2131558446 here, so the 17 values 2131558429 to
         * 2131558445 belong to no field of this class. Reusing one of them would not clash with
         * any other StringResources field.
         */
        public static final int app_name = 2131558446;
        public static final int appbar_scrolling_view_behavior = 2131558448;
        public static final int bottom_sheet_behavior = 2131558468;
        /**
         * The buy and sell pair take adjacent values, 2131558469 and 2131558470. A reader may not
         * assume other paired names are adjacent, since later pairs have gaps between them.
         */
        public static final int broker_buy_text = 2131558469;
        public static final int broker_sell_text = 2131558470;
        /**
         * cancel and cancel_no_trans are adjacent at 2131558474 and 2131558475. The two names are
         * separate identifiers with no link beyond the shared prefix.
         */
        public static final int cancel = 2131558474;
        public static final int cancel_no_trans = 2131558475;
        /**
         * Each of the four ch_ names is followed by a _withcode twin with the next value, for
         * example ch_hongkong 2131558477 and ch_hongkong_withcode 2131558478. The twin of a base
         * value v is therefore v + 1 across the whole run from 2131558477 to 2131558484.
         */
        public static final int ch_hongkong = 2131558477;
        public static final int ch_hongkong_withcode = 2131558478;
        public static final int ch_local = 2131558479;
        public static final int ch_local_withcode = 2131558480;
        public static final int ch_macao = 2131558481;
        public static final int ch_macao_withcode = 2131558482;
        public static final int ch_taiwan = 2131558483;
        public static final int ch_taiwan_withcode = 2131558484;
        /**
         * 2131558485 directly follows the last ch_ twin, but 2131558486 and 2131558487 are skipped
         * before close.
         */
        public static final int character_counter_pattern = 2131558485;
        /**
         * close and close_popwindow are adjacent at 2131558488 and 2131558489, and confirm skips
         * one value to 2131558491.
         */
        public static final int close = 2131558488;
        public static final int close_popwindow = 2131558489;
        public static final int confirm = 2131558491;
        /**
         * The value jumps from 2131558491 to 2131558774, leaving 282 values in between unused by
         * this class. english and english_withcode keep the same base-then-twin pattern as the ch_
         * fields: 2131558774 and 2131558775.
         */
        public static final int english = 2131558774;
        public static final int english_withcode = 2131558775;
        /**
         * The four error_ fields are not one block: network and no_data are 2131558821 and
         * 2131558822, while server and unknown are 2131558828 and 2131558829. Adding 1 to
         * error_no_data gives 2131558823, which matches no field, so identifiers must never be
         * derived from one another by arithmetic.
         */
        public static final int error_network = 2131558821;
        public static final int error_no_data = 2131558822;
        public static final int error_server = 2131558828;
        public static final int error_unknown = 2131558829;
        /**
         * From hint onward the single fields are widely spaced: 2131558895, then 2131559077,
         * 2131559095, 2131559391 and 2131559455. Each stands alone and has no neighbour at value
         * plus or minus one.
         */
        public static final int hint = 2131558895;
        public static final int known = 2131559077;
        public static final int logout = 2131559095;
        /**
         * modify_to_be_continued (2131559391) and to_be_continued (2131559685) share words but are
         * distinct identifiers, 294 values apart.
         */
        public static final int modify_to_be_continued = 2131559391;
        public static final int ok = 2131559455;
        /**
         * This is a blank final with no initializer, so it is not a constant variable. The static
         * initializer below assigns it 2131559471. Because it is not a constant, a caller reads
         * the field at run time instead of copying the number, and that read initializes
         * StringResources if that has not yet happened. It also can't serve as a switch case label
         * or an annotation value.
         */
        public static final int optional_add_failed;
        /**
         * This blank final gets 2131559472 in the static initializer, one above
         * optional_add_failed. The language requires exactly one assignment there before
         * initialization completes, so deleting that statement, or adding a second one, stops the
         * class from compiling.
         */
        public static final int optional_add_more_than_limit;
        /**
         * This is assigned 2131559473. The three optional_add_ fields form an unbroken sequence,
         * but this holds only because of the values written in the static initializer, not because
         * of their declaration order.
         */
        public static final int optional_add_success;
        /**
         * This is assigned 2131559474 in the static initializer, directly after
         * optional_add_success.
         */
        public static final int optional_remove_failed;
        /**
         * This is assigned 2131559475. The two optional_remove_ fields take adjacent values in the
         * same failed-then-success order as the add pair.
         */
        public static final int optional_remove_success;
        /**
         * This is assigned 2131559476, the last of the six static-initializer values. The block of
         * six, 2131559471 to 2131559476, falls between ok (2131559455) and
         * password_toggle_content_description (2131559486), so the rising order of the class holds
         * across both kinds of field.
         */
        public static final int optional_top;
        /**
         * 2131559486 is the first constant after the six run-time-assigned fields. The nine values
         * from 2131559477 to 2131559485 are unused in this class.
         */
        public static final int password_toggle_content_description = 2131559486;
        /**
         * The four path_password fields take 2131559488 to 2131559491 in a row. 2131559487 is
         * skipped between this group and password_toggle_content_description.
         */
        public static final int path_password_eye = 2131559488;
        public static final int path_password_eye_mask_strike_through = 2131559489;
        public static final int path_password_eye_mask_visible = 2131559490;
        public static final int path_password_strike_through = 2131559491;
        /**
         * The three permission_ fields take 2131559495, 2131559496 and 2131559497 consecutively,
         * one each for call, camera and sdcard as named.
         */
        public static final int permission_call_denied = 2131559495;
        public static final int permission_camera_denied = 2131559496;
        public static final int permission_sdcard_denied = 2131559497;
        /**
         * pick_photo_fail at 2131559500 is not grouped by value with the take_photo_ fields, which
         * sit at 2131559680 and 2131559681.
         */
        public static final int pick_photo_fail = 2131559500;
        /**
         * search_menu_title (2131559548) and select_country_area (2131559550) skip 2131559549 and
         * are otherwise unrelated.
         */
        public static final int search_menu_title = 2131559548;
        public static final int select_country_area = 2131559550;
        /**
         * 2131559621 stands alone, 71 values above select_country_area.
         */
        public static final int status_bar_notification_info_overflow = 2131559621;
        /**
         * The two take_photo_ fields are adjacent, album at 2131559680 and camera at 2131559681.
         */
        public static final int take_photo_from_album = 2131559680;
        public static final int take_photo_from_camera = 2131559681;
        public static final int to_be_continued = 2131559685;
        /**
         * unbind (2131559701) is followed by a gap of eight values before the up_advisor_ run
         * starts at 2131559710.
         */
        public static final int unbind = 2131559701;
        /**
         * The values from here through up_circle_no_message run without a gap from 2131559710 to
         * 2131559726: five up_advisor_ fields, eleven up_base_ui_ fields, then
         * up_circle_no_message. The follow pair, 2131559710 and 2131559711, is split from the
         * unfollow pair, 2131559713 and 2131559714, by up_advisor_live_tip at 2131559712.
         */
        public static final int up_advisor_follow_fail = 2131559710;
        public static final int up_advisor_follow_succ = 2131559711;
        public static final int up_advisor_live_tip = 2131559712;
        public static final int up_advisor_unfollow_fail = 2131559713;
        public static final int up_advisor_unfollow_succ = 2131559714;
        /**
         * The eleven up_base_ui_ strings take 2131559715 to 2131559725. The four non-pull fields
         * come first, then the seven pull_to_refresh fields.
         */
        public static final int up_base_ui_empty_reload_btn_text = 2131559715;
        public static final int up_base_ui_load_error_text = 2131559716;
        public static final int up_base_ui_network_error_title = 2131559717;
        public static final int up_base_ui_network_error_toast = 2131559718;
        /**
         * The seven pull_to_refresh fields take 2131559719 to 2131559725. Label, footer, tip and
         * time names are ordered by name text, so declaration order says nothing about the order
         * of use.
         */
        public static final int up_base_ui_pull_to_refresh_complete_label = 2131559719;
        public static final int up_base_ui_pull_to_refresh_footer_text = 2131559720;
        public static final int up_base_ui_pull_to_refresh_no_time_tip = 2131559721;
        public static final int up_base_ui_pull_to_refresh_pull_label = 2131559722;
        public static final int up_base_ui_pull_to_refresh_refreshing_label = 2131559723;
        public static final int up_base_ui_pull_to_refresh_release_label = 2131559724;
        public static final int up_base_ui_pull_to_refresh_time = 2131559725;
        /**
         * up_circle_no_message closes the run at 2131559726. The next field,
         * up_group_tab_title_all, jumps to 2131559732.
         */
        public static final int up_circle_no_message = 2131559726;
        /**
         * The two tab title fields are adjacent at 2131559732 and 2131559733, and a gap of nine
         * values follows them.
         */
        public static final int up_group_tab_title_all = 2131559732;
        public static final int up_group_tab_title_master = 2131559733;
        /**
         * The thirteen up_home_ strings take 2131559743 to 2131559755 without a gap. The five
         * up_home_func_ names here are reused in DrawableResources with the different values
         * 2131231720 to 2131231724, so the string and the drawable for one name are never
         * interchangeable ints.
         */
        public static final int up_home_func_circle = 2131559743;
        public static final int up_home_func_idea = 2131559744;
        public static final int up_home_func_live = 2131559745;
        public static final int up_home_func_my = 2131559746;
        public static final int up_home_func_portfolio = 2131559747;
        public static final int up_home_search_hint = 2131559748;
        /**
         * sign and unsign texts are not adjacent: up_home_sign_text is 2131559749, while
         * up_home_unsign_text is 2131559755, after the five title fields.
         */
        public static final int up_home_sign_text = 2131559749;
        /**
         * The five up_home_title_ fields take 2131559750 to 2131559754. Their names cover advisor,
         * circle, idea, live and portfolio, while the func_ set above covers circle, idea, live,
         * my and portfolio, so the two sets don't match one to one.
         */
        public static final int up_home_title_advisor = 2131559750;
        public static final int up_home_title_circle = 2131559751;
        public static final int up_home_title_idea = 2131559752;
        public static final int up_home_title_live = 2131559753;
        public static final int up_home_title_portfolio = 2131559754;
        public static final int up_home_unsign_text = 2131559755;
        /**
         * From here to up_market_call, 30 fields take every value from 2131559773 to 2131559802.
         * The interact, living, notice, risk, send, title and zan names are all interleaved in
         * name order inside that single block.
         */
        public static final int up_live_interact_fobid = 2131559773;
        public static final int up_live_interact_notice_text = 2131559774;
        public static final int up_live_interact_reply = 2131559775;
        public static final int up_live_interact_tag = 2131559776;
        /**
         * The three up_live_living fields take 2131559777 to 2131559779, with the _rb_left and
         * _rb_right variants right after the base name.
         */
        public static final int up_live_living = 2131559777;
        public static final int up_live_living_rb_left = 2131559778;
        public static final int up_live_living_rb_right = 2131559779;
        public static final int up_live_notice_text = 2131559780;
        /**
         * The seven risk fields take 2131559781 to 2131559787. The web_ variants come last because
         * "web" sorts after "test" and "xy", not because of any link to the non-web fields.
         */
        public static final int up_live_risk_msg = 2131559781;
        public static final int up_live_risk_msg_protocol = 2131559782;
        public static final int up_live_risk_msg_protocol_xm = 2131559783;
        public static final int up_live_risk_msg_test = 2131559784;
        public static final int up_live_risk_msg_xy = 2131559785;
        public static final int up_live_risk_web_msg_protocol = 2131559786;
        public static final int up_live_risk_web_msg_protocol_xm = 2131559787;
        /**
         * The six up_live_send_ fields take 2131559788 to 2131559793. up_live_send_prompt and
         * up_live_send_prompt2 are adjacent at 2131559790 and 2131559791.
         */
        public static final int up_live_send_fail = 2131559788;
        public static final int up_live_send_hint = 2131559789;
        public static final int up_live_send_prompt = 2131559790;
        public static final int up_live_send_prompt2 = 2131559791;
        public static final int up_live_send_succ = 2131559792;
        public static final int up_live_send_txt = 2131559793;
        public static final int up_live_subj_txt = 2131559794;
        /**
         * The four up_live_title fields take 2131559795 to 2131559798.
         */
        public static final int up_live_title = 2131559795;
        public static final int up_live_title_interact = 2131559796;
        public static final int up_live_title_points = 2131559797;
        public static final int up_live_title_zan = 2131559798;
        /**
         * The three zan state fields take 2131559799 to 2131559801, directly after
         * up_live_title_zan.
         */
        public static final int up_live_zan_cancel_succ = 2131559799;
        public static final int up_live_zan_done = 2131559800;
        public static final int up_live_zan_succ = 2131559801;
        /**
         * up_market_call at 2131559802 ends the 30-value block. The values then jump to
         * 2131559840, so the 37 values from 2131559803 to 2131559839 are unused in this class.
         */
        public static final int up_market_call = 2131559802;
        /**
         * The up_search_ fields take 2131559840 to 2131559855 in five sets of hint, more_title and
         * title, for advisor, group, live, portfolio and tips, followed by up_search_title. The
         * title for topic k (k from 0) is 2131559842 + 3k, for example tips at k = 4 gives
         * 2131559854. That arithmetic holds only while this block stays unbroken.
         */
        public static final int up_search_advisor_hint = 2131559840;
        public static final int up_search_advisor_more_title = 2131559841;
        public static final int up_search_advisor_title = 2131559842;
        public static final int up_search_group_hint = 2131559843;
        public static final int up_search_group_more_title = 2131559844;
        public static final int up_search_group_title = 2131559845;
        public static final int up_search_live_hint = 2131559846;
        public static final int up_search_live_more_title = 2131559847;
        public static final int up_search_live_title = 2131559848;
        public static final int up_search_portfolio_hint = 2131559849;
        public static final int up_search_portfolio_more_title = 2131559850;
        public static final int up_search_portfolio_title = 2131559851;
        public static final int up_search_tips_hint = 2131559852;
        public static final int up_search_tips_more_title = 2131559853;
        public static final int up_search_tips_title = 2131559854;
        /**
         * up_search_title (2131559855) follows the tips set and is not part of the three-field
         * pattern.
         */
        public static final int up_search_title = 2131559855;
        /**
         * 2131559856 is the highest identifier in StringResources.
         */
        public static final int up_title_text = 2131559856;

        static {
            // The static initializer runs once, when StringResources is initialized. Only a read
            // of one of these six fields, or other first use of the class, triggers it, because
            // reading a constant field does not. Each assignment is a plain literal, so the block
            // can't throw. Moving a value into its field's declaration would turn that field back
            // into a constant, which callers would then copy when they are compiled.
            optional_add_failed = 2131559471;
            // Reads of these six fields see their set values, because a constant read never
            // triggers the block and any read of these fields waits for it to finish.
            optional_add_more_than_limit = 2131559472;
            optional_add_success = 2131559473;
            optional_remove_failed = 2131559474;
            optional_remove_success = 2131559475;
            // Changing a number here takes effect for callers without recompiling them, since they
            // read the field at run time. Changing the value of a field declared with an
            // initializer only reaches callers once they are recompiled.
            optional_top = 2131559476;
        }
    }

    /**
     * Drawable identifiers run from 2131230726 to 2131231784, rising with each declaration. All of
     * them are below 2131558400, the smallest string identifier, so an int from one holder never
     * equals one from the other. Most fields are constant variables, and up_hk_icon_errors and
     * up_hk_icon_success are blank finals set in the static initializer at the end of the class.
     */
    public static final class DrawableResources {
        /**
         * The abc_ drawables are 83 fields taking every value from 2131230726 to 2131230808. There
         * is no free value inside this run.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The two check_to_on frames are adjacent at 2131230730 and 2131230731, and the
         * radio_to_on pair repeats the same pattern at 2131230735 and 2131230736.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        /**
         * The switch_to_on pair takes 2131230737 and 2131230738, straight after the radio frames.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        /**
         * abc_ic_ icons run from 2131230745 to 2131230763 inside the larger abc_ block. The menu
         * icons (copy, cut, overflow, paste, selectall and share) take 2131230750 to 2131230755.
         */
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        /**
         * The six star icons take 2131230757 to 2131230762, full stars at three sizes first and
         * half stars after them. The half star for a size is therefore the full star's value plus
         * 3, for example 2131230757 + 3 = 2131230760.
         */
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        /**
         * The holo list drawables from here to abc_list_selector_holo_light take 2131230764 to
         * 2131230776. Dark and light variants are adjacent, dark first.
         */
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        /**
         * The six text select handles take 2131230797 to 2131230802, ordered left, middle, right,
         * with dark before light for each.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        /**
         * The four textfield alpha fields and abc_textfield_search_material take 2131230803 to
         * 2131230807.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        /**
         * abc_vector_test at 2131230808 ends the abc_ run. The next values continue without a gap
         * into avd_ and design_.
         */
        public static final int abc_vector_test = 2131230808;
        /**
         * The two avd_ fields are adjacent at 2131230809 and 2131230810, hide before show by name.
         */
        public static final int avd_hide_password = 2131230809;
        public static final int avd_show_password = 2131230810;
        /**
         * delete_normal and delete_pressed take 2131230811 and 2131230812. They are separate from
         * emoji_delete (2131231165) and from up_base_ui_icon_delete.
         */
        public static final int delete_normal = 2131230811;
        public static final int delete_pressed = 2131230812;
        /**
         * The six design_ fields take 2131230813 to 2131230818 and lead straight into the emoji_
         * run.
         */
        public static final int design_bottom_navigation_item_background = 2131230813;
        public static final int design_fab_background = 2131230814;
        public static final int design_ic_visibility = 2131230815;
        public static final int design_ic_visibility_off = 2131230816;
        public static final int design_password_eye = 2131230817;
        public static final int design_snackbar_background = 2131230818;
        /**
         * The emoji_ run is 347 fields, through emoji_delete, holding every value from 2131230819
         * to 2131231165 with no gap. A field's value is its position in the run plus 2131230819,
         * not anything derived from its suffix. For example emoji_1f004 is position 0 and
         * emoji_1f30f is position 1.
         */
        public static final int emoji_1f004 = 2131230819;
        public static final int emoji_1f30f = 2131230820;
        public static final int emoji_1f319 = 2131230821;
        public static final int emoji_1f332 = 2131230822;
        public static final int emoji_1f339 = 2131230823;
        public static final int emoji_1f33b = 2131230824;
        public static final int emoji_1f349 = 2131230825;
        public static final int emoji_1f356 = 2131230826;
        public static final int emoji_1f35a = 2131230827;
        public static final int emoji_1f366 = 2131230828;
        public static final int emoji_1f36b = 2131230829;
        public static final int emoji_1f377 = 2131230830;
        public static final int emoji_1f37b = 2131230831;
        public static final int emoji_1f381 = 2131230832;
        public static final int emoji_1f382 = 2131230833;
        public static final int emoji_1f384 = 2131230834;
        public static final int emoji_1f385 = 2131230835;
        public static final int emoji_1f389 = 2131230836;
        public static final int emoji_1f393 = 2131230837;
        public static final int emoji_1f3a4 = 2131230838;
        public static final int emoji_1f3b2 = 2131230839;
        public static final int emoji_1f3b5 = 2131230840;
        public static final int emoji_1f3c0 = 2131230841;
        public static final int emoji_1f3c2 = 2131230842;
        public static final int emoji_1f3e1 = 2131230843;
        public static final int emoji_1f400 = 2131230844;
        public static final int emoji_1f401 = 2131230845;
        public static final int emoji_1f402 = 2131230846;
        public static final int emoji_1f403 = 2131230847;
        public static final int emoji_1f404 = 2131230848;
        public static final int emoji_1f405 = 2131230849;
        public static final int emoji_1f406 = 2131230850;
        public static final int emoji_1f407 = 2131230851;
        public static final int emoji_1f408 = 2131230852;
        public static final int emoji_1f409 = 2131230853;
        public static final int emoji_1f40a = 2131230854;
        public static final int emoji_1f40b = 2131230855;
        public static final int emoji_1f40c = 2131230856;
        public static final int emoji_1f40d = 2131230857;
        public static final int emoji_1f40e = 2131230858;
        public static final int emoji_1f40f = 2131230859;
        public static final int emoji_1f410 = 2131230860;
        public static final int emoji_1f411 = 2131230861;
        public static final int emoji_1f412 = 2131230862;
        public static final int emoji_1f413 = 2131230863;
        public static final int emoji_1f414 = 2131230864;
        public static final int emoji_1f415 = 2131230865;
        public static final int emoji_1f416 = 2131230866;
        public static final int emoji_1f417 = 2131230867;
        public static final int emoji_1f418 = 2131230868;
        public static final int emoji_1f419 = 2131230869;
        public static final int emoji_1f41a = 2131230870;
        public static final int emoji_1f41b = 2131230871;
        public static final int emoji_1f41c = 2131230872;
        public static final int emoji_1f41d = 2131230873;
        public static final int emoji_1f41e = 2131230874;
        public static final int emoji_1f41f = 2131230875;
        public static final int emoji_1f420 = 2131230876;
        public static final int emoji_1f421 = 2131230877;
        public static final int emoji_1f422 = 2131230878;
        public static final int emoji_1f423 = 2131230879;
        public static final int emoji_1f424 = 2131230880;
        public static final int emoji_1f425 = 2131230881;
        public static final int emoji_1f426 = 2131230882;
        public static final int emoji_1f427 = 2131230883;
        public static final int emoji_1f428 = 2131230884;
        public static final int emoji_1f429 = 2131230885;
        public static final int emoji_1f42a = 2131230886;
        public static final int emoji_1f42b = 2131230887;
        public static final int emoji_1f42c = 2131230888;
        public static final int emoji_1f42d = 2131230889;
        public static final int emoji_1f42e = 2131230890;
        public static final int emoji_1f42f = 2131230891;
        public static final int emoji_1f430 = 2131230892;
        public static final int emoji_1f431 = 2131230893;
        public static final int emoji_1f432 = 2131230894;
        public static final int emoji_1f433 = 2131230895;
        public static final int emoji_1f434 = 2131230896;
        public static final int emoji_1f435 = 2131230897;
        public static final int emoji_1f436 = 2131230898;
        public static final int emoji_1f437 = 2131230899;
        public static final int emoji_1f438 = 2131230900;
        public static final int emoji_1f439 = 2131230901;
        public static final int emoji_1f43a = 2131230902;
        public static final int emoji_1f43b = 2131230903;
        public static final int emoji_1f43c = 2131230904;
        public static final int emoji_1f43d = 2131230905;
        public static final int emoji_1f43e = 2131230906;
        public static final int emoji_1f43f = 2131230907;
        /**
         * The names continue in text order of their suffixes, and each value is one above the
         * field before it, here 2131230908.
         */
        public static final int emoji_1f440 = 2131230908;
        public static final int emoji_1f441 = 2131230909;
        public static final int emoji_1f442 = 2131230910;
        public static final int emoji_1f443 = 2131230911;
        public static final int emoji_1f444 = 2131230912;
        public static final int emoji_1f445 = 2131230913;
        public static final int emoji_1f446 = 2131230914;
        public static final int emoji_1f447 = 2131230915;
        public static final int emoji_1f448 = 2131230916;
        public static final int emoji_1f449 = 2131230917;
        public static final int emoji_1f44a = 2131230918;
        public static final int emoji_1f44b = 2131230919;
        public static final int emoji_1f44c = 2131230920;
        public static final int emoji_1f44d = 2131230921;
        public static final int emoji_1f44e = 2131230922;
        public static final int emoji_1f44f = 2131230923;
        public static final int emoji_1f450 = 2131230924;
        public static final int emoji_1f451 = 2131230925;
        public static final int emoji_1f452 = 2131230926;
        public static final int emoji_1f453 = 2131230927;
        public static final int emoji_1f454 = 2131230928;
        public static final int emoji_1f45a = 2131230929;
        public static final int emoji_1f45b = 2131230930;
        public static final int emoji_1f45c = 2131230931;
        public static final int emoji_1f45d = 2131230932;
        public static final int emoji_1f45e = 2131230933;
        public static final int emoji_1f45f = 2131230934;
        public static final int emoji_1f460 = 2131230935;
        public static final int emoji_1f461 = 2131230936;
        public static final int emoji_1f462 = 2131230937;
        public static final int emoji_1f463 = 2131230938;
        public static final int emoji_1f464 = 2131230939;
        public static final int emoji_1f465 = 2131230940;
        public static final int emoji_1f466 = 2131230941;
        public static final int emoji_1f467 = 2131230942;
        public static final int emoji_1f468 = 2131230943;
        public static final int emoji_1f469 = 2131230944;
        public static final int emoji_1f46a = 2131230945;
        public static final int emoji_1f46b = 2131230946;
        public static final int emoji_1f46c = 2131230947;
        public static final int emoji_1f46d = 2131230948;
        public static final int emoji_1f46e = 2131230949;
        public static final int emoji_1f46f = 2131230950;
        public static final int emoji_1f470 = 2131230951;
        public static final int emoji_1f471 = 2131230952;
        public static final int emoji_1f472 = 2131230953;
        public static final int emoji_1f473 = 2131230954;
        public static final int emoji_1f474 = 2131230955;
        public static final int emoji_1f475 = 2131230956;
        public static final int emoji_1f476 = 2131230957;
        public static final int emoji_1f477 = 2131230958;
        public static final int emoji_1f478 = 2131230959;
        public static final int emoji_1f479 = 2131230960;
        public static final int emoji_1f47a = 2131230961;
        public static final int emoji_1f47b = 2131230962;
        public static final int emoji_1f47c = 2131230963;
        public static final int emoji_1f47d = 2131230964;
        public static final int emoji_1f47e = 2131230965;
        public static final int emoji_1f47f = 2131230966;
        public static final int emoji_1f480 = 2131230967;
        public static final int emoji_1f481 = 2131230968;
        public static final int emoji_1f482 = 2131230969;
        public static final int emoji_1f483 = 2131230970;
        public static final int emoji_1f484 = 2131230971;
        public static final int emoji_1f485 = 2131230972;
        public static final int emoji_1f486 = 2131230973;
        public static final int emoji_1f487 = 2131230974;
        public static final int emoji_1f488 = 2131230975;
        public static final int emoji_1f489 = 2131230976;
        public static final int emoji_1f48a = 2131230977;
        public static final int emoji_1f48b = 2131230978;
        public static final int emoji_1f48c = 2131230979;
        public static final int emoji_1f48d = 2131230980;
        public static final int emoji_1f48e = 2131230981;
        public static final int emoji_1f48f = 2131230982;
        public static final int emoji_1f490 = 2131230983;
        public static final int emoji_1f491 = 2131230984;
        public static final int emoji_1f492 = 2131230985;
        public static final int emoji_1f493 = 2131230986;
        public static final int emoji_1f494 = 2131230987;
        public static final int emoji_1f495 = 2131230988;
        public static final int emoji_1f496 = 2131230989;
        public static final int emoji_1f497 = 2131230990;
        public static final int emoji_1f498 = 2131230991;
        public static final int emoji_1f499 = 2131230992;
        public static final int emoji_1f49a = 2131230993;
        public static final int emoji_1f49b = 2131230994;
        public static final int emoji_1f49c = 2131230995;
        public static final int emoji_1f49d = 2131230996;
        public static final int emoji_1f49e = 2131230997;
        public static final int emoji_1f49f = 2131230998;
        public static final int emoji_1f4a0 = 2131230999;
        public static final int emoji_1f4a1 = 2131231000;
        public static final int emoji_1f4a2 = 2131231001;
        public static final int emoji_1f4a3 = 2131231002;
        public static final int emoji_1f4a4 = 2131231003;
        public static final int emoji_1f4a5 = 2131231004;
        public static final int emoji_1f4a6 = 2131231005;
        public static final int emoji_1f4a7 = 2131231006;
        public static final int emoji_1f4a8 = 2131231007;
        public static final int emoji_1f4a9 = 2131231008;
        public static final int emoji_1f4aa = 2131231009;
        public static final int emoji_1f4ab = 2131231010;
        public static final int emoji_1f4ac = 2131231011;
        public static final int emoji_1f4ad = 2131231012;
        public static final int emoji_1f4ae = 2131231013;
        public static final int emoji_1f4af = 2131231014;
        public static final int emoji_1f4b0 = 2131231015;
        public static final int emoji_1f4da = 2131231016;
        public static final int emoji_1f4de = 2131231017;
        public static final int emoji_1f4e2 = 2131231018;
        /**
         * The suffixes jump from 1f4e2 to 1f525 while the values step only from 2131231018 to
         * 2131231019. Code that computes a field from its suffix instead of naming it would pick
         * the wrong value.
         */
        public static final int emoji_1f525 = 2131231019;
        public static final int emoji_1f52b = 2131231020;
        public static final int emoji_1f556 = 2131231021;
        public static final int emoji_1f600 = 2131231022;
        public static final int emoji_1f601 = 2131231023;
        public static final int emoji_1f602 = 2131231024;
        public static final int emoji_1f603 = 2131231025;
        public static final int emoji_1f604 = 2131231026;
        public static final int emoji_1f605 = 2131231027;
        public static final int emoji_1f606 = 2131231028;
        public static final int emoji_1f607 = 2131231029;
        public static final int emoji_1f608 = 2131231030;
        public static final int emoji_1f609 = 2131231031;
        public static final int emoji_1f60a = 2131231032;
        public static final int emoji_1f60b = 2131231033;
        public static final int emoji_1f60c = 2131231034;
        public static final int emoji_1f60d = 2131231035;
        public static final int emoji_1f60e = 2131231036;
        public static final int emoji_1f60f = 2131231037;
        public static final int emoji_1f610 = 2131231038;
        public static final int emoji_1f611 = 2131231039;
        public static final int emoji_1f612 = 2131231040;
        public static final int emoji_1f613 = 2131231041;
        public static final int emoji_1f614 = 2131231042;
        public static final int emoji_1f615 = 2131231043;
        public static final int emoji_1f616 = 2131231044;
        public static final int emoji_1f617 = 2131231045;
        public static final int emoji_1f618 = 2131231046;
        public static final int emoji_1f619 = 2131231047;
        public static final int emoji_1f61a = 2131231048;
        public static final int emoji_1f61b = 2131231049;
        public static final int emoji_1f61c = 2131231050;
        public static final int emoji_1f61d = 2131231051;
        public static final int emoji_1f61e = 2131231052;
        public static final int emoji_1f61f = 2131231053;
        public static final int emoji_1f620 = 2131231054;
        public static final int emoji_1f621 = 2131231055;
        public static final int emoji_1f622 = 2131231056;
        public static final int emoji_1f623 = 2131231057;
        public static final int emoji_1f624 = 2131231058;
        public static final int emoji_1f625 = 2131231059;
        public static final int emoji_1f626 = 2131231060;
        public static final int emoji_1f627 = 2131231061;
        public static final int emoji_1f628 = 2131231062;
        public static final int emoji_1f629 = 2131231063;
        public static final int emoji_1f62a = 2131231064;
        public static final int emoji_1f62b = 2131231065;
        public static final int emoji_1f62c = 2131231066;
        public static final int emoji_1f62d = 2131231067;
        public static final int emoji_1f62e = 2131231068;
        public static final int emoji_1f62f = 2131231069;
        public static final int emoji_1f630 = 2131231070;
        public static final int emoji_1f631 = 2131231071;
        public static final int emoji_1f632 = 2131231072;
        public static final int emoji_1f633 = 2131231073;
        public static final int emoji_1f634 = 2131231074;
        public static final int emoji_1f635 = 2131231075;
        public static final int emoji_1f636 = 2131231076;
        public static final int emoji_1f637 = 2131231077;
        public static final int emoji_1f638 = 2131231078;
        public static final int emoji_1f639 = 2131231079;
        public static final int emoji_1f63a = 2131231080;
        public static final int emoji_1f63b = 2131231081;
        public static final int emoji_1f63c = 2131231082;
        public static final int emoji_1f63d = 2131231083;
        public static final int emoji_1f63e = 2131231084;
        public static final int emoji_1f63f = 2131231085;
        public static final int emoji_1f640 = 2131231086;
        public static final int emoji_1f641 = 2131231087;
        public static final int emoji_1f642 = 2131231088;
        public static final int emoji_1f643 = 2131231089;
        public static final int emoji_1f644 = 2131231090;
        public static final int emoji_1f645 = 2131231091;
        public static final int emoji_1f646 = 2131231092;
        public static final int emoji_1f647 = 2131231093;
        public static final int emoji_1f648 = 2131231094;
        public static final int emoji_1f649 = 2131231095;
        public static final int emoji_1f64a = 2131231096;
        public static final int emoji_1f64b = 2131231097;
        public static final int emoji_1f64c = 2131231098;
        public static final int emoji_1f64d = 2131231099;
        public static final int emoji_1f64e = 2131231100;
        public static final int emoji_1f64f = 2131231101;
        /**
         * This field is 2131231102. Its neighbours above and below differ by exactly one, as
         * throughout this run.
         */
        public static final int emoji_1f680 = 2131231102;
        public static final int emoji_1f681 = 2131231103;
        public static final int emoji_1f682 = 2131231104;
        public static final int emoji_1f683 = 2131231105;
        public static final int emoji_1f684 = 2131231106;
        public static final int emoji_1f685 = 2131231107;
        public static final int emoji_1f686 = 2131231108;
        public static final int emoji_1f687 = 2131231109;
        public static final int emoji_1f688 = 2131231110;
        public static final int emoji_1f689 = 2131231111;
        public static final int emoji_1f68a = 2131231112;
        public static final int emoji_1f68b = 2131231113;
        public static final int emoji_1f68c = 2131231114;
        public static final int emoji_1f68d = 2131231115;
        public static final int emoji_1f68e = 2131231116;
        public static final int emoji_1f68f = 2131231117;
        public static final int emoji_1f690 = 2131231118;
        public static final int emoji_1f691 = 2131231119;
        public static final int emoji_1f692 = 2131231120;
        public static final int emoji_1f693 = 2131231121;
        public static final int emoji_1f694 = 2131231122;
        public static final int emoji_1f695 = 2131231123;
        public static final int emoji_1f696 = 2131231124;
        public static final int emoji_1f697 = 2131231125;
        public static final int emoji_1f698 = 2131231126;
        public static final int emoji_1f699 = 2131231127;
        public static final int emoji_1f69a = 2131231128;
        public static final int emoji_1f69b = 2131231129;
        public static final int emoji_1f69c = 2131231130;
        public static final int emoji_1f69d = 2131231131;
        public static final int emoji_1f69e = 2131231132;
        public static final int emoji_1f69f = 2131231133;
        public static final int emoji_1f6ab = 2131231134;
        public static final int emoji_1f6bf = 2131231135;
        /**
         * Four-character suffixes follow the five-character ones because the names sort as text
         * and '2' follows '1'. The values simply continue at 2131231136.
         */
        public static final int emoji_23f0 = 2131231136;
        public static final int emoji_23f3 = 2131231137;
        public static final int emoji_2600 = 2131231138;
        public static final int emoji_2601 = 2131231139;
        public static final int emoji_2611 = 2131231140;
        public static final int emoji_2614 = 2131231141;
        public static final int emoji_2615 = 2131231142;
        public static final int emoji_2618 = 2131231143;
        public static final int emoji_261d = 2131231144;
        public static final int emoji_263a = 2131231145;
        public static final int emoji_26a0 = 2131231146;
        public static final int emoji_26a1 = 2131231147;
        public static final int emoji_26aa = 2131231148;
        public static final int emoji_26ab = 2131231149;
        public static final int emoji_26bd = 2131231150;
        public static final int emoji_26c4 = 2131231151;
        public static final int emoji_26c5 = 2131231152;
        public static final int emoji_2702 = 2131231153;
        public static final int emoji_2705 = 2131231154;
        public static final int emoji_2708 = 2131231155;
        public static final int emoji_2709 = 2131231156;
        public static final int emoji_270a = 2131231157;
        public static final int emoji_270b = 2131231158;
        public static final int emoji_270c = 2131231159;
        public static final int emoji_270d = 2131231160;
        public static final int emoji_270f = 2131231161;
        public static final int emoji_2744 = 2131231162;
        public static final int emoji_2764 = 2131231163;
        public static final int emoji_2b50 = 2131231164;
        /**
         * emoji_delete at 2131231165 is the last field of the run. It is not a suffix name, sorts
         * after all the digit suffixes, and is unrelated to delete_normal and delete_pressed.
         */
        public static final int emoji_delete = 2131231165;
        /**
         * The values jump 20 from emoji_delete (2131231165) to 2131231186, and the market_ fields
         * that follow are sparse, so none can be found from another by an offset.
         */
        public static final int market_broker_icon = 2131231186;
        /**
         * The two handicap backgrounds are 2131231212 and 2131231215, three apart and not
         * adjacent. The name is used as written.
         */
        public static final int market_handicap_bug_speed_bg = 2131231212;
        public static final int market_handicap_sell_speed_bg = 2131231215;
        /**
         * The three sort icons are adjacent: ascend 2131231229, default 2131231230 and descend
         * 2131231231. That is name order, so default sits between the two directions.
         */
        public static final int market_icon_sort_ascend = 2131231229;
        public static final int market_icon_sort_default = 2131231230;
        public static final int market_icon_sort_descend = 2131231231;
        /**
         * market_popupwindow_bg (2131231268) and market_search_icon (2131231276) are single fields
         * with gaps on both sides.
         */
        public static final int market_popupwindow_bg = 2131231268;
        public static final int market_search_icon = 2131231276;
        /**
         * The five news tag backgrounds take 2131231313 to 2131231317, ordered equal, fall,
         * fall_next, rise, rise_next by name.
         */
        public static final int market_stock_news_tag_equal_bg = 2131231313;
        public static final int market_stock_news_tag_fall_bg = 2131231314;
        public static final int market_stock_news_tag_fall_next_bg = 2131231315;
        public static final int market_stock_news_tag_rise_bg = 2131231316;
        public static final int market_stock_news_tag_rise_next_bg = 2131231317;
        /**
         * navigation_empty_icon at 2131231332 is followed by one skipped value, 2131231333, before
         * the notification fields.
         */
        public static final int navigation_empty_icon = 2131231332;
        /**
         * The twelve fields from here to notify_panel_notification_icon_bg take 2131231334 to
         * 2131231345 without a gap.
         */
        public static final int notification_action_background = 2131231334;
        public static final int notification_bg = 2131231335;
        public static final int notification_bg_low = 2131231336;
        public static final int notification_bg_low_normal = 2131231337;
        public static final int notification_bg_low_pressed = 2131231338;
        public static final int notification_bg_normal = 2131231339;
        public static final int notification_bg_normal_pressed = 2131231340;
        public static final int notification_icon_background = 2131231341;
        public static final int notification_template_icon_bg = 2131231342;
        public static final int notification_template_icon_low_bg = 2131231343;
        public static final int notification_tile_bg = 2131231344;
        public static final int notify_panel_notification_icon_bg = 2131231345;
        /**
         * The tooltip pair takes 2131231347 and 2131231348, dark then light, and the up_ run
         * follows immediately.
         */
        public static final int tooltip_frame_dark = 2131231347;
        public static final int tooltip_frame_light = 2131231348;
        /**
         * From here to up_common_news_tag_view_bg, 47 fields take every value from 2131231349 to
         * 2131231395. These cover the up_adv_, up_advisor_, up_back and up_base_ names.
         */
        public static final int up_adv_emoji_del_select = 2131231349;
        public static final int up_adv_icon_emoji_del_nor = 2131231350;
        public static final int up_adv_icon_emoji_del_prs = 2131231351;
        public static final int up_adv_icon_emoji_index_nor = 2131231352;
        public static final int up_adv_icon_emoji_index_prs = 2131231353;
        public static final int up_adv_trans_bg = 2131231354;
        public static final int up_advisor_expand_less = 2131231355;
        public static final int up_advisor_expand_more = 2131231356;
        public static final int up_advisor_head_bg = 2131231357;
        public static final int up_advisor_live_time = 2131231358;
        public static final int up_advisor_point_read = 2131231359;
        public static final int up_back = 2131231360;
        /**
         * up_base_pic_item_bg (2131231361) comes before the up_base_ui_ drawables, which take
         * 2131231362 to 2131231391.
         */
        public static final int up_base_pic_item_bg = 2131231361;
        public static final int up_base_ui_button_bg = 2131231362;
        public static final int up_base_ui_button_text_color_selector = 2131231363;
        /**
         * The check, switch and warning drawables each come in off and on pairs, off first, and
         * the check and switch pairs are followed by a selector. For check that is 2131231364,
         * 2131231365 and then the selector at 2131231366.
         */
        public static final int up_base_ui_check_off = 2131231364;
        public static final int up_base_ui_check_on = 2131231365;
        public static final int up_base_ui_check_selector = 2131231366;
        public static final int up_base_ui_dark_shape_bg = 2131231367;
        public static final int up_base_ui_dark_shape_bottom_bg = 2131231368;
        public static final int up_base_ui_dark_shape_top_bg = 2131231369;
        public static final int up_base_ui_default_icon_arrow = 2131231370;
        public static final int up_base_ui_default_ptr_flip = 2131231371;
        public static final int up_base_ui_icon_delete = 2131231372;
        public static final int up_base_ui_icon_drag = 2131231373;
        /**
         * The four empty-state icons take 2131231374 to 2131231377.
         */
        public static final int up_base_ui_icon_empty_no_data = 2131231374;
        public static final int up_base_ui_icon_empty_no_network = 2131231375;
        public static final int up_base_ui_icon_empty_optional_search = 2131231376;
        public static final int up_base_ui_icon_empty_refresh = 2131231377;
        public static final int up_base_ui_icon_top = 2131231378;
        public static final int up_base_ui_item_selector = 2131231379;
        public static final int up_base_ui_progress_bar = 2131231380;
        public static final int up_base_ui_progress_bar_anim = 2131231381;
        /**
         * The four pull_refresh drawables take 2131231382 to 2131231385. The loading dark and
         * light pair sits between the end and start icons by name order.
         */
        public static final int up_base_ui_pull_refresh_end_icon = 2131231382;
        public static final int up_base_ui_pull_refresh_loading_dark = 2131231383;
        public static final int up_base_ui_pull_refresh_loading_light = 2131231384;
        public static final int up_base_ui_pull_refresh_start_icon = 2131231385;
        public static final int up_base_ui_switch_off = 2131231386;
        public static final int up_base_ui_switch_on = 2131231387;
        public static final int up_base_ui_switch_selector = 2131231388;
        public static final int up_base_ui_warning_off = 2131231389;
        public static final int up_base_ui_warning_on = 2131231390;
        public static final int up_base_ui_white_item_selector = 2131231391;
        /**
         * up_big_default (2131231392) and up_small_default (2131231780) share a naming pattern but
         * are 388 values apart.
         */
        public static final int up_big_default = 2131231392;
        public static final int up_common_favor_selector = 2131231393;
        public static final int up_common_live_selector = 2131231394;
        public static final int up_common_news_tag_view_bg = 2131231395;
        /**
         * The values jump from 2131231395 to 2131231398, so 2131231396 and 2131231397 are unused
         * here. The red and white button selectors are then adjacent.
         */
        public static final int up_common_red_button_selector = 2131231398;
        public static final int up_common_white_button_selector = 2131231399;
        /**
         * up_empty_view, up_favor and up_goto_img take 2131231400 to 2131231402. up_unfavor, the
         * counterpart of up_favor, is far away at 2131231782.
         */
        public static final int up_empty_view = 2131231400;
        public static final int up_favor = 2131231401;
        public static final int up_goto_img = 2131231402;
        /**
         * The up_hk_ drawables from here to up_hk_toast_bg_shape are sparse, spread between
         * 2131231405 and 2131231673. Only short runs inside them are consecutive.
         */
        public static final int up_hk_arrow_icon = 2131231405;
        public static final int up_hk_arrow_list = 2131231406;
        public static final int up_hk_arrow_list_white = 2131231407;
        public static final int up_hk_arrow_more = 2131231408;
        public static final int up_hk_back = 2131231409;
        /**
         * The three dialog edit text backgrounds are adjacent, 2131231429 to 2131231431, in the
         * name order plain, error, foucs. The last name is used as written.
         */
        public static final int up_hk_bg_dialog_edittext = 2131231429;
        public static final int up_hk_bg_dialog_edittext_error = 2131231430;
        public static final int up_hk_bg_dialog_edittext_foucs = 2131231431;
        public static final int up_hk_bg_pop_alpha = 2131231446;
        /**
         * The broker shapes are buy 2131231462, normal 2131231464 and sell 2131231465. The skipped
         * 2131231463 means buy and normal aren't adjacent even though they are declared next to
         * each other.
         */
        public static final int up_hk_broker_buy_shape = 2131231462;
        public static final int up_hk_broker_normal_shape = 2131231464;
        public static final int up_hk_broker_sell_shape = 2131231465;
        public static final int up_hk_btn_selector = 2131231467;
        public static final int up_hk_deposit_money_type = 2131231497;
        public static final int up_hk_dialog_bg_shape = 2131231505;
        public static final int up_hk_ic_close = 2131231518;
        /**
         * The refresh pair is adjacent at 2131231548 and 2131231549, the static icon before the
         * refreshing variant.
         */
        public static final int up_hk_ic_refresh = 2131231548;
        public static final int up_hk_ic_refreshing = 2131231549;
        /**
         * up_hk_icon_correct at 2131231562 is a constant. The run-time-assigned up_hk_icon_errors
         * value, 2131231569, falls between it and up_hk_icon_info_grey.
         */
        public static final int up_hk_icon_correct = 2131231562;
        /**
         * This is a blank final, assigned 2131231569 in the static initializer. Because it has no
         * constant initializer, callers read it at run time, and the first such read initializes
         * DrawableResources. It can't be used as a switch case label or an annotation element,
         * unlike its constant neighbours.
         */
        public static final int up_hk_icon_errors;
        /**
         * 2131231572 sits above the static value of up_hk_icon_errors, so the rising value order
         * still holds with the blank final placed before this field.
         */
        public static final int up_hk_icon_info_grey = 2131231572;
        public static final int up_hk_icon_loading = 2131231575;
        /**
         * This is a blank final, assigned 2131231582 in the static initializer. That value lies
         * between up_hk_icon_loading (2131231575) and up_hk_list_pressed_holo_dark (2131231616),
         * which keeps the holder's rising order. Its static assignment is required exactly once,
         * or the class fails to compile.
         */
        public static final int up_hk_icon_success;
        /**
         * up_hk_list_pressed_holo_dark and up_hk_loading_progress_anim are adjacent at 2131231616
         * and 2131231617.
         */
        public static final int up_hk_list_pressed_holo_dark = 2131231616;
        public static final int up_hk_loading_progress_anim = 2131231617;
        /**
         * The market icons take 2131231622 to 2131231627, then 2131231633, then 2131231636 to
         * 2131231640. Adding an offset to up_hk_market_bk does not reach a given market: for
         * example 2131231622 + 6 = 2131231628, which is no field, while up_hk_market_metal is
         * 2131231633.
         */
        public static final int up_hk_market_bk = 2131231622;
        public static final int up_hk_market_bond = 2131231623;
        public static final int up_hk_market_foreigh = 2131231624;
        public static final int up_hk_market_fund = 2131231625;
        public static final int up_hk_market_future = 2131231626;
        public static final int up_hk_market_hk = 2131231627;
        public static final int up_hk_market_metal = 2131231633;
        public static final int up_hk_market_sh = 2131231636;
        public static final int up_hk_market_sz = 2131231637;
        public static final int up_hk_market_us = 2131231638;
        public static final int up_hk_market_xsb = 2131231639;
        public static final int up_hk_market_zs = 2131231640;
        /**
         * up_hk_nodata_icon (2131231642) is a different drawable from
         * up_base_ui_icon_empty_no_data (2131231374).
         */
        public static final int up_hk_nodata_icon = 2131231642;
        /**
         * The pick dialog selector and progress dialog background are adjacent at 2131231644 and
         * 2131231645.
         */
        public static final int up_hk_pick_dialog_selector = 2131231644;
        public static final int up_hk_progress_dialog_background = 2131231645;
        public static final int up_hk_right_arrow = 2131231647;
        /**
         * The three shape_button fields take 2131231648 to 2131231650, bg, cancel and ok in name
         * order, one above up_hk_right_arrow at 2131231647.
         */
        public static final int up_hk_shape_button_bg = 2131231648;
        public static final int up_hk_shape_button_cancel = 2131231649;
        public static final int up_hk_shape_button_ok = 2131231650;
        public static final int up_hk_shape_user_btn_red = 2131231658;
        /**
         * The title loading animation (2131231672) and the toast shape (2131231673) close the
         * up_hk_ fields. The next value jumps 46 to 2131231719.
         */
        public static final int up_hk_title_loading_progress_anim = 2131231672;
        public static final int up_hk_toast_bg_shape = 2131231673;
        /**
         * Sixteen fields, from up_home_default_head to up_horizontal_progress_bar, take every
         * value from 2131231719 to 2131231734.
         */
        public static final int up_home_default_head = 2131231719;
        /**
         * These five up_home_func_ drawables (2131231720 to 2131231724) share their names with
         * five StringResources fields that hold 2131559743 to 2131559747. The holder class decides
         * which value a name yields.
         */
        public static final int up_home_func_circle = 2131231720;
        public static final int up_home_func_idea = 2131231721;
        public static final int up_home_func_live = 2131231722;
        public static final int up_home_func_my = 2131231723;
        public static final int up_home_func_portfolio = 2131231724;
        public static final int up_home_idea_hot_bg = 2131231725;
        public static final int up_home_join_icon = 2131231726;
        public static final int up_home_live_play = 2131231727;
        public static final int up_home_portfolio_bg = 2131231728;
        /**
         * up_home_search and up_home_search_bg are adjacent at 2131231729 and 2131231730, and they
         * are distinct from up_search_ and market_search_icon.
         */
        public static final int up_home_search = 2131231729;
        public static final int up_home_search_bg = 2131231730;
        public static final int up_home_tips_bg = 2131231731;
        public static final int up_home_user_default = 2131231732;
        public static final int up_home_zan_icon = 2131231733;
        public static final int up_horizontal_progress_bar = 2131231734;
        /**
         * Twelve fields from here to up_live_zan take every value from 2131231751 to 2131231762,
         * after a gap of 16 values that follows up_horizontal_progress_bar.
         */
        public static final int up_ic_expand_less_black = 2131231751;
        public static final int up_ic_expand_more_black = 2131231752;
        /**
         * up_like (2131231753) and up_unlike (2131231783) are not adjacent, so one can't be found
         * from the other by an offset.
         */
        public static final int up_like = 2131231753;
        public static final int up_live_his_icon = 2131231754;
        public static final int up_live_img_input = 2131231755;
        public static final int up_live_interact = 2131231756;
        public static final int up_live_interact_icon = 2131231757;
        /**
         * The left and right radio selectors are 2131231758 and 2131231761, separated by
         * up_live_notice_icon and up_live_points.
         */
        public static final int up_live_left_radio_button_selector = 2131231758;
        public static final int up_live_notice_icon = 2131231759;
        public static final int up_live_points = 2131231760;
        public static final int up_live_right_radio_button_selector = 2131231761;
        public static final int up_live_zan = 2131231762;
        /**
         * Seventeen fields from here to uphk_ic_input_clear take every value from 2131231768 to
         * 2131231784.
         */
        public static final int up_ptr_flip = 2131231768;
        public static final int up_red_tip = 2131231769;
        /**
         * The two up_risk_ backgrounds are adjacent: the webview variant at 2131231770 before the
         * plain one at 2131231771.
         */
        public static final int up_risk_webview_white_bg = 2131231770;
        public static final int up_risk_white_bg = 2131231771;
        public static final int up_round_gray = 2131231772;
        public static final int up_round_white = 2131231773;
        /**
         * The six up_search_ icons take 2131231774 to 2131231779. up_search_close falls between
         * advisor and group by name order, so its position doesn't line up with the topic order
         * used by the up_search_ strings.
         */
        public static final int up_search_advisor = 2131231774;
        public static final int up_search_close = 2131231775;
        public static final int up_search_group = 2131231776;
        public static final int up_search_live = 2131231777;
        public static final int up_search_portfolio = 2131231778;
        public static final int up_search_tips = 2131231779;
        public static final int up_small_default = 2131231780;
        public static final int up_tab_border = 2131231781;
        public static final int up_unfavor = 2131231782;
        public static final int up_unlike = 2131231783;
        /**
         * 2131231784 is the highest identifier in DrawableResources and stays below every
         * StringResources value.
         */
        public static final int uphk_ic_input_clear = 2131231784;

        static {
            // This static initializer runs once, when DrawableResources is first initialized, and
            // sets its two blank finals. Both are plain literal assignments and can't fail. Reads
            // of the constant fields never trigger it, but any read of up_hk_icon_errors or
            // up_hk_icon_success does.
            up_hk_icon_errors = 2131231569;
            // A new value written here reaches callers without recompiling them, because they read
            // the field at run time. The value must stay clear of the 2131231575 and 2131231616
            // neighbours' order, and of any value already taken in this holder, to keep
            // identifiers unique.
            up_hk_icon_success = 2131231582;
        }
    }
}
