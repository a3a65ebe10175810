/*
 * Holds two int request codes and the endpoint URLs for the list and detail actions of the same
 * server controller.
 */
package to8to.feng_shui.api;

public class DefineApi {
    public static final int feng_shui = 0x1000;

    public static final int feng_shui_info = 0x1001;



    public static final String FENG_SHUI_URL = "http://www.appserver.example/mobileapp/xnjz/index.php?controller=fengshui&action=list";

    public static final String FENG_SHUI_INFO_URL = "http://www.appserver.example/mobileapp/xnjz/index.php?controller=fengshui&action=info";
}
