package drarevia.me.akaka.ui.BaiduMap;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BaseMapActivityTest extends AppTest {

    @Test
    public void showsTheShopOnTheMap() throws Exception {
        MainActivity main = start(MainActivity.class);
        ListView shops = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list_view)).getRefreshableView();
        waitFor(() -> shops.getCount() > shops.getHeaderViewsCount() + shops.getFooterViewsCount());
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        ShopDetailActivity detail = start(ShopDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> !DialogUtil.isProgressDialogShowing());

        click(detail, R.id.iv_map);
        BaseMapActivity map = start(BaseMapActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("名剪坊(王府井店)", text(map, R.id.tv_common_title));
        assertEquals("名剪坊(王府井店)\n北京市东城区王府井大街88号", text(map, R.id.tv_address));
    }
}
