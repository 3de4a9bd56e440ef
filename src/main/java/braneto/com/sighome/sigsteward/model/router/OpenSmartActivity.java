/*
 * Shows an explanatory screen that reuses the connect-now layout's views with open-smart texts and
 * image. onCreate keeps the "room" extra, initView binds the views, and registerListener fills
 * them and hooks up the button. Both the button and the back key start DeviceActivity with that
 * room and an "activity" value of "opensmart", then finish this screen.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;

public class OpenSmartActivity extends BaseActivity implements View.OnClickListener {

    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private ImageView image_open_smart;
    private TextView textLine1;
    private TextView textLine2;
    private Button btn_open_smart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_smart);
        Intent intent = getIntent();
        // Kept only to be passed on to DeviceActivity; this screen never reads its contents.
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) intent.getSerializableExtra("room");
    }

    @Override
    protected void initView() {
        // The ids come from the connect-now layout; registerListener overwrites their texts and
        // image and so depends on these fields being set first.
        image_open_smart = (ImageView) findViewById(R.id.image_connect_now);
        textLine1 = (TextView) findViewById(R.id.tv_connect_line1);
        textLine2 = (TextView) findViewById(R.id.tv_connect_line2);
        btn_open_smart = (Button) findViewById(R.id.btn_connect_now);
    }

    @Override
    protected void registerListener() {
        textLine1.setText(getResources().getString(R.string.str_open_smart_line1));
        textLine2.setText(getResources().getString(R.string.str_open_smart_line2));
        btn_open_smart.setText(getResources().getString(R.string.str_open_smart));
        image_open_smart.setImageResource(R.mipmap.image_open_smart);
        btn_open_smart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_connect_now:
                Intent intent = new Intent(this, DeviceActivity.class);
                intent.putExtra("room", mCurrentRoom);
                // Same extras as onBackPressed sends, so DeviceActivity sees the same launch
                // whichever way the user leaves.
                intent.putExtra("activity", "opensmart");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leads to the same DeviceActivity launch as the button rather than simply closing
        // this screen.
        Intent intent = new Intent(this, DeviceActivity.class);
        intent.putExtra("room", mCurrentRoom);
        intent.putExtra("activity", "opensmart");
        startActivity(intent);
        finish();
    }
}
