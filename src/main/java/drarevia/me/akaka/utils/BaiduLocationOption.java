package drarevia.me.akaka.utils;

import com.baidu.location.LocationClientOption;

/**
 * The location request used by the shop and barber lists, and the last fix they received
 * (0.0 until the first one).
 */
public class BaiduLocationOption {

    public static double lat;
    public static double lng;

    /**
     * Asks for the address (the lists wait for it) in bd09ll, the coordinates LatLng and
     * DistanceUtil expect.
     */
    public static LocationClientOption newInstance() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        return option;
    }
}
