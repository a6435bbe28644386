/*
 * Results BarberPresenter reports to its view: success with a page of data, failure on a transport
 * error, plus two pager hooks.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.BarberListData;

/**
 * 理发师View
 */
public interface BarberView extends BaseView {

    void success(BarberListData.DataEntity data);
    void failure();
    void initViewPager(int dataPos, int imgPos);
    void hiddenViewPager();
}
