/*
 * Shows one shop's location. getIntentData reads the extras into the fields, and findWidgets looks
 * up the views. initComponent then sets the title and the address text. When both coordinates are
 * present, it also centres the Baidu map on the shop and drops a marker there. initComponent reads
 * what the other two filled, so both must have run before it.
 */
package drarevia.me.akaka.ui.BaiduMap;

import android.os.Bundle;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.utils.StringUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * A shop on the map: the map is centred on the shop with a marker labelled with its address.
 * Extras (all String): "shopName", "lat", "lng", "address".
 */
public class BaseMapActivity extends BaseActivity {

    private String shopName;
    private String lat;
    private String lng;
    private String address;

    private TextView mTvAddress;
    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_base_map);
    }

    @Override
    protected void getIntentData() {
        shopName = getIntent().getStringExtra("shopName");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        address = getIntent().getStringExtra("address");
    }

    @Override
    protected void findWidgets() {
        mTvAddress = findView(R.id.tv_address);
        mMapView = findView(R.id.bmapView);
    }

    @Override
    protected void initComponent() {
        // title comes from BaseActivity, and a missing shopName extra makes it show null text.
        title.setText(shopName);
        mTvAddress.setText(address);
        // Without a location only the texts are shown.
        if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
            return;
        }
        BaiduMap map = mMapView.getMap();
        // Double.parseDouble throws NumberFormatException for text that is not a number, such as
        // "abc". The check above screens out only null and "".
        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // Only the centre moves; the zoom stays as the map had it.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        map.addOverlay(new MarkerOptions().position(point).title(address));
    }
}
