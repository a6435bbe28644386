/*
 * Shows one shop's products, received as JSON in the "data" extra, in a list where tapping a row
 * marks it as chosen. Submitting sends the chosen product as JSON to BookingTimeActivity. When
 * that screen returns result code 1, this activity finishes as well, so a completed booking closes
 * both screens.
 */
package drarevia.me.akaka.ui.barber.BookingShop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.base.adapter.BookingShopAdapter;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.utils.Constants;

import com.alibaba.fastjson.JSON;

public class BookingShopActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private Button mBtnSubmit;
    private BookingShopAdapter mAdapter;
    private ShopDetailData.DataEntity.InfoDataEntity mData;
    private TextView mTitle;
    /**
     * Index of the chosen product. It starts at 0, so submitting without tapping a row books the
     * first product.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreateView(R.layout.activity_booking_shop);
    }

    @Override
    protected void getIntentData() {
        String data = getIntent().getStringExtra("data");
        mData = JSON.parseObject(data, ShopDetailData.DataEntity.InfoDataEntity.class);
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        listView = findView(R.id.listview);
        mBtnSubmit = findView(R.id.btn_submit);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("提交预约");
        if(mData != null) {
            // With an empty product list no adapter is created, and onClick relies on that null
            // adapter to ignore submit.
            if(mData.getDriving_product().size()>0) {
                mAdapter = new BookingShopAdapter(mData.getDriving_product(), mContext);
                listView.setAdapter(mAdapter);
            }
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row index is stored for onClick and passed to the adapter. Redrawing
                // the list then lets the adapter mark the new row as chosen.
                pos = i;
                mAdapter.setPos(pos);
                mAdapter.notifyDataSetChanged();
            }
        });

        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // mAdapter is set only when the shop data parsed and has products, so without them
        // submitting does nothing.
        if(view == mBtnSubmit && mAdapter != null){
            Intent intent = new Intent(mContext, BookingTimeActivity.class);
            // The chosen product is serialized here, and BookingTimeActivity parses it back into a
            // ProductDataEntity.
            String  data = JSON.toJSONString(mData.getDriving_product().get(pos));
            intent.putExtra("data",data);
            startActivityForResult(intent, Constants.REQUEST_CODE_SHOPDBOOKTIME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case Constants.REQUEST_CODE_SHOPDBOOKTIME:
                // BookingTimeActivity sets result 1 only after a successful booking, so any other
                // outcome, such as leaving early, keeps this list open.
                if(resultCode == 1){
                    finish();
                }
                break;
        }
    }
}
