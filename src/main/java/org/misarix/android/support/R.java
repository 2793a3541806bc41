package org.misarix.android.support;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020061;
        public static final int map_marker=0x7f02007b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_test_baiduapi=0x7f030002;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int map=0x7f060003;
        public static final int map_address=0x7f060010;
        public static final int map_arc=0x7f060020;
        public static final int map_bus=0x7f06001c;
        public static final int map_circle=0x7f060021;
        public static final int map_city=0x7f06000f;
        public static final int map_clear=0x7f060025;
        public static final int map_compass=0x7f06000d;
        public static final int map_dot=0x7f060022;
        public static final int map_drive=0x7f06001b;
        public static final int map_end=0x7f06001a;
        public static final int map_following=0x7f06000c;
        public static final int map_latitude=0x7f060012;
        public static final int map_longitude=0x7f060013;
        public static final int map_menu_control=0x7f060004;
        public static final int map_menu_geo=0x7f06000e;
        public static final int map_menu_geometry=0x7f06001e;
        public static final int map_menu_location=0x7f06000a;
        public static final int map_menu_poi=0x7f060014;
        public static final int map_menu_route=0x7f060018;
        public static final int map_normal=0x7f06000b;
        public static final int map_normal_map=0x7f060015;
        public static final int map_overlook=0x7f060007;
        public static final int map_polygon=0x7f060023;
        public static final int map_polyline=0x7f06001f;
        public static final int map_rotate=0x7f060006;
        public static final int map_search=0x7f060011;
        public static final int map_snapshot=0x7f060008;
        public static final int map_start=0x7f060019;
        public static final int map_statellite_map=0x7f060016;
        public static final int map_status=0x7f060009;
        public static final int map_text=0x7f060024;
        public static final int map_traffic_map=0x7f060017;
        public static final int map_walk=0x7f06001d;
        public static final int map_zoom=0x7f060005;
    }
    public static final class style {
        /** 
        
        Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
 API 11 theme customizations can go here. 

        Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here. 
         */
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f070001;
    }
    public static final class id {
        public static final int action_settings=0x7f0b00e8;
        public static final int bmapView=0x7f0b002e;
        public static final int map_control_btn_overlook=0x7f0b0006;
        public static final int map_control_btn_rotate=0x7f0b0004;
        public static final int map_control_btn_snapshot=0x7f0b000c;
        public static final int map_control_btn_status=0x7f0b000d;
        public static final int map_control_btn_zoom=0x7f0b0002;
        public static final int map_control_cb_traffic=0x7f0b000b;
        public static final int map_control_edt_overlook=0x7f0b0007;
        public static final int map_control_edt_rotate=0x7f0b0005;
        public static final int map_control_edt_zoom=0x7f0b0003;
        public static final int map_control_rb_normal=0x7f0b0009;
        public static final int map_control_rb_statellite=0x7f0b000a;
        public static final int map_control_rg=0x7f0b0008;
        public static final int map_control_txt_status=0x7f0b000e;
        public static final int map_geo_btn_geo=0x7f0b0016;
        public static final int map_geo_btn_reversegeo=0x7f0b0019;
        public static final int map_geo_edt_address=0x7f0b0015;
        public static final int map_geo_edt_city=0x7f0b0014;
        public static final int map_geo_edt_latitude=0x7f0b0017;
        public static final int map_geo_edt_longitude=0x7f0b0018;
        public static final int map_geometry_btn_arc=0x7f0b0028;
        public static final int map_geometry_btn_circle=0x7f0b0029;
        public static final int map_geometry_btn_clear=0x7f0b002d;
        public static final int map_geometry_btn_dot=0x7f0b002a;
        public static final int map_geometry_btn_polygon=0x7f0b002b;
        public static final int map_geometry_btn_polyline=0x7f0b0027;
        public static final int map_geometry_btn_text=0x7f0b002c;
        public static final int map_ll_control=0x7f0b0001;
        public static final int map_ll_geo=0x7f0b0013;
        public static final int map_ll_geometry=0x7f0b0026;
        public static final int map_ll_location=0x7f0b000f;
        public static final int map_ll_poi=0x7f0b001a;
        public static final int map_ll_route=0x7f0b001e;
        public static final int map_location_btn_compass=0x7f0b0012;
        public static final int map_location_btn_following=0x7f0b0011;
        public static final int map_location_btn_normal=0x7f0b0010;
        public static final int map_menu_control=0x7f0b00e2;
        public static final int map_menu_geo=0x7f0b00e4;
        public static final int map_menu_geometry=0x7f0b00e7;
        public static final int map_menu_location=0x7f0b00e3;
        public static final int map_menu_poi=0x7f0b00e5;
        public static final int map_menu_rotue=0x7f0b00e6;
        public static final int map_poi_btn_search=0x7f0b001d;
        public static final int map_poi_edt_address=0x7f0b001c;
        public static final int map_poi_edt_city=0x7f0b001b;
        public static final int map_route_btn_bus=0x7f0b0024;
        public static final int map_route_btn_drive=0x7f0b0023;
        public static final int map_route_btn_walk=0x7f0b0025;
        public static final int map_route_edt_address_end=0x7f0b0022;
        public static final int map_route_edt_address_start=0x7f0b0020;
        public static final int map_route_edt_city_end=0x7f0b0021;
        public static final int map_route_edt_city_start=0x7f0b001f;
    }
    public static final class menu {
        public static final int baiduapi=0x7f0a0000;
        public static final int main=0x7f0a0001;
    }
}
