/*
 * Follows the launcher's shop list to a shop's detail and on to its map screen, then checks the
 * title, the address text, and the centre and marker that the map object received.
 */
package drarevia.me.akaka.ui.BaiduMap;

import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class BaseMapActivityTest extends AppTest {

    @Test
    public void showsTheShopOnTheMap() throws Exception {
        MainActivity main = start(MainActivity.class);
        ListView shops = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list_view)).getRefreshableView();
        // Waits until the list has a data row beyond its header and footer views, i.e. the shops
        // have arrived from the server.
        waitFor(() -> shops.getCount() > shops.getHeaderViewsCount() + shops.getFooterViewsCount());
        // List positions count header views, so the first shop sits at getHeaderViewsCount().
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        // Robolectric only records started Intents, so the next screen is built from the recorded
        // one.
        ShopDetailActivity detail = start(ShopDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> !DialogUtil.isProgressDialogShowing());

        click(detail, R.id.iv_map);
        BaseMapActivity map = start(BaseMapActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("名剪坊(王府井店)", text(map, R.id.tv_common_title));
        assertEquals("名剪坊(王府井店)\n北京市东城区王府井大街88号", text(map, R.id.tv_address));
        // The map stand-in keeps what it was given: centred on the shop's seeded lat/lng, one marker there.
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // Private fields of the map object are read through reflection.
        LatLng centre = ReflectionHelpers.getField(baidu, "center");
        assertEquals(39.9142, centre.latitude, 0);
        assertEquals(116.4109, centre.longitude, 0);
        Object marker = ReflectionHelpers.getField(baidu, "marker");
        // assertSame requires the very LatLng used for centring, not merely an equal one.
        assertSame(centre, ReflectionHelpers.getField(marker, "position"));
        assertEquals(text(map, R.id.tv_address), ReflectionHelpers.getField(marker, "title"));
    }
}
