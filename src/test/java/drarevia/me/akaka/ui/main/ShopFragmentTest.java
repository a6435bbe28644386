package drarevia.me.akaka.ui.main;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopFragmentTest extends AppTest {

    private MainActivity main;
    private PullToRefreshListView list;

    private View shops() throws Exception {
        main = start(MainActivity.class);
        View view = main.getSupportFragmentManager().findFragmentByTag("ShopFragment").getView();
        list = view.findViewById(R.id.pull_refresh_list_view);
        waitFor(() -> rows() == 10);
        return view;
    }

    private int rows() {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private View row(int i) {
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        return adapter.getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void browsesNearbyPopularAndNewestShopsByPage() throws Exception {
        View view = shops();
        assertEquals("名剪坊(王府井店)", text(row(0), R.id.tv_shop_name));
        assertEquals("1.30km", text(row(0), R.id.tv_distance));

        pull(list, true);
        waitFor(() -> rows() == 12);
        pull(list, true);
        pull(list, false);
        waitFor(() -> rows() == 10);

        click(view, R.id.popular);
        waitFor(() -> text(row(0), R.id.tv_concern).equals("关注 210"));
        click(view, R.id.newest_recommend);
        waitFor(() -> !text(row(0), R.id.tv_concern).equals("关注 210"));
        assertTrue(view.findViewById(R.id.newest_recommend).isSelected());
    }
}
