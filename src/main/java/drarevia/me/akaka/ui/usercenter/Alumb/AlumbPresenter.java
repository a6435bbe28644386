/*
 * Loads the album's entries for the view, regroups them by formatted date, and asks the server to
 * delete single entries. requestData passes the pull type, dt cursor and page size to
 * UserCenterApi. Its callback hides the loading state, groups the returned AlumbBeans into
 * PhotosBeans and hands the list to the view's success with the same pull type. On failure the
 * view shows the error and then gets groups built the same way from getFalseData().
 * requestDeleteAlumb reports back through the view's delete or showErrorMessage, and both
 * callbacks reach the view through mBaseView from BasePresenter.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import android.content.Context;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.AlumbBean;
import drarevia.me.akaka.bean.PhotosBean;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.utils.parser.JokeParser;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlumbPresenter extends BasePresenter<AlumbView> {

    /**
     * pulltype is passed back to the view unchanged so it can tell a reload from an appended page;
     * dt and pagesize only go to the API.
     */
    void requestData(Context context, final int pulltype, long dt, int pagesize) {

        UserCenterApi.getInstance().getAlumbList(context, pulltype, dt, pagesize, new OkCallback<ArrayList<AlumbBean>>(new JokeParser<ArrayList<AlumbBean>>() {}) {
            @Override
            public void onSuccess(int code, ArrayList<AlumbBean> alumbBeans) {
                mBaseView.hideLoading();
                List<PhotosBean> photosBeanList = new ArrayList<>();
                Map<String, PhotosBean> map = new LinkedHashMap<>();
                // Entries whose dt formats to the same date string share one PhotosBean. That
                // group keeps the dt of the first entry seen for that date, and groups keep the
                // order in which their dates first appear.
                for (AlumbBean alumbBean : alumbBeans) {
                    // Example: dts a, b, c, where a and c format to one date and b to another,
                    // give two groups: [a, c] with dt a, then [b] with dt b.
                    String key = DateUtils.formatDate(alumbBean.getDt());
                    if (map.containsKey(key)) {
                        PhotosBean photosBean = map.get(key);
                        photosBean.getList().add(alumbBean);
                        // Putting the same object again under an existing key does not move it in
                        // a LinkedHashMap, so group order stays by first appearance.
                        map.put(key, photosBean);
                    } else {
                        PhotosBean photosBean = new PhotosBean();
                        photosBean.setDt(alumbBean.getDt());
                        photosBean.getList().add(alumbBean);
                        map.put(key, photosBean);
                    }

                }
                // An empty response yields an empty list, which is still delivered to the view.
                for (Map.Entry<String, PhotosBean> entry : map.entrySet()) {
                    photosBeanList.add(entry.getValue());
                }
                mBaseView.success(pulltype, photosBeanList);


            }

            @Override
            public void onFailure(Throwable e) {

                // The loading state is closed and the error shown before any groups are delivered.
                mBaseView.hideLoading();
                mBaseView.showErrorMessage(e.getMessage());
                List<PhotosBean> photosBeanList = new ArrayList<>();
                Map<String, PhotosBean> map = new LinkedHashMap<>();
                // Same grouping as onSuccess. The entries all take their timestamp inside one
                // short loop, so they usually format to one date and form a single group of ten.
                for (AlumbBean alumbBean : getFalseData()) {
                    String key = DateUtils.formatDate(alumbBean.getDt());
                    if (map.containsKey(key)) {
                        PhotosBean photosBean = map.get(key);
                        photosBean.getList().add(alumbBean);
                        map.put(key, photosBean);
                    } else {
                        PhotosBean photosBean = new PhotosBean();
                        photosBean.setDt(alumbBean.getDt());
                        photosBean.getList().add(alumbBean);
                        map.put(key, photosBean);
                    }

                }
                for (Map.Entry<String, PhotosBean> entry : map.entrySet()) {
                    photosBeanList.add(entry.getValue());
                }
                // The caller's pulltype is kept, so with pulltype 1 the activity clears its list
                // and fills it with these groups.
                mBaseView.success(pulltype, photosBeanList);

            }
        });
    }

    /**
     * Builds ten entries, each stamped with the current time in milliseconds and given the same
     * thumb URL; no other field is set.
     */
    public ArrayList<AlumbBean> getFalseData() {
        ArrayList<AlumbBean> bean = new ArrayList<AlumbBean>();
        for (int i = 0; i < 10; i++) {
            AlumbBean noticeBean = new AlumbBean();
            noticeBean.setDt(System.currentTimeMillis());
            noticeBean.setThumb("http://www.hua.com/flower_picture/baihehua/images/l02b.jpg");
            bean.add(noticeBean);
        }
        return bean;
    }

    /**
     * On success the parsed result is cast to JSONObject. Only resultState 1 calls delete on the
     * view. Any other value, or a missing key, leaves the view unchanged; a failed request shows
     * its error.
     */
    void requestDeleteAlumb(Context context, final int groupposition, final int alumbId, final int type) {
        // The raw OkCallback passes the parsed result as a plain Object, which onSuccess casts.
        UserCenterApi.getInstance().getDeleteAlumb(context, alumbId, type, new OkCallback(new JokeParser<Object>()) {
            @Override
            public void onSuccess(int code, Object o) {
                JSONObject object = (JSONObject) o;
                try {
                    if (object.getInt("resultState") == 1) {
                        // groupposition comes back exactly as the caller passed it, so the view
                        // can find the group to update.
                        mBaseView.delete(groupposition, alumbId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.showErrorMessage(e.getMessage());
            }
        });
    }
}
