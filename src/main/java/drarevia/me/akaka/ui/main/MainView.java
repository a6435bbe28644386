/*
 * Lets a caller show a pager of barber images starting at a given index, or hide it.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.bean.BarberListData;

import java.util.List;

/**
 * 首页展示
 */
public interface MainView {
    void hiddenViewPager();
    void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos);
}
