/*
 * Lets the user choose whether the device's data channel uses the SIM in slot 1 or the cloud SIM.
 * initView requests the current state. The response checks the matching radio button, records the
 * channel in dataChl, and enables or greys out the slot 1 button. Checking a button stores the
 * pending channel and config. Submit sends them only when the pending channel differs from
 * dataChl; otherwise it reports success and closes.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class SelectSimCardActivity extends BaseButterKnifeActivity {

    /**
     * Text colors for a disabled and an enabled slot 1 button.
     */
    @BindColor(R.color.hint_text)
    int textDisable;
    @BindColor(R.color.text_normal)
    int textNormal;
    @BindView(R.id.card_one)
    RadioButton cardOne;
    @BindView(R.id.card_cloud)
    RadioButton cardCloud;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * dataChl is the channel read from the device. newDataChl and newSim1Cfg hold the pending
     * choice. dataChl starts at -1 and the other two at 0 until a response or a selection sets them.
     */
    private int dataChl = -1;
    private int newDataChl;
    private int newSim1Cfg;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.set_sim_card);

        getSimcardState();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the values simcardSet will send: slot 1 gives channel
                // 1 and config 0, and cloud gives channel 0 and config 2. Any other id leaves the
                // pending values unchanged. If this listener is attached when the state response
                // checks a button, the pending values match the current state.
                switch (checkedId) {
                    case R.id.card_one:
                        setNewStateOfCards(1,0);
                        break;
                    case R.id.card_cloud:
                        setNewStateOfCards(0,2);
                        break;
                }
            }
        });
    }



    private void getSimcardState(){
        LansaTraClient.DEVICE.simcardState(new UCCallback<G2SimCardStateRsp>() {
            @Override
            public void onSuccess(G2SimCardStateRsp g2SimCardStateRsp) {
                LogUtils.d("SelectSimCardActivity",
                        "g2SimCardStateRsp onSuccess=" + JSON.toJSONString(g2SimCardStateRsp));
                if (g2SimCardStateRsp.getDataChannel() == 1){//1:sim卡卡槽1; 0:云SIM卡
                    cardOne.setChecked(true);
                }else {
                    cardCloud.setChecked(true);
                }
                // Any channel other than 1 checks the cloud button, but dataChl keeps the raw
                // value the device reported.
                setStateOfCards(g2SimCardStateRsp.getDataChannel());
                setCardClickEnable(g2SimCardStateRsp);
            }

            @Override
            public void onError(String message, Throwable throwable) {
                // After a failure no button is checked, so submit stops at the unchecked-group
                // test unless the user picks one.
                ToastUtil.showTipsDefault(mActivity,getString(R.string.failed_to_get_state));
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_simcard;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        setSimCard();
    }

    private void setStateOfCards(int dataChl) {
        this.dataChl = dataChl;
    }

    private void setNewStateOfCards(int newDataChl, int newSim1Cfg) {
        this.newDataChl = newDataChl;
        this.newSim1Cfg = newSim1Cfg;
    }

    private void setCardClickEnable(G2SimCardStateRsp g2SimCardStateRsp){
        if (g2SimCardStateRsp.getSim1Exist() == 1){ //Sim卡槽1是否有卡，1:已插卡

            if (g2SimCardStateRsp.getSim1Cfg() == 2){//2:用户不可配置

                cardOne.setClickable(false);
                cardOne.setTextColor(textDisable);
            }else {
                cardOne.setClickable(true);
                cardOne.setTextColor(textNormal);
            }

        }else {
            // With no card in slot 1, the slot 1 button is unclickable and greyed whatever its
            // config says.
            cardOne.setClickable(false);
            cardOne.setTextColor(textDisable);
        }
    }

    private void setSimCard(){

        // -1 means no button is checked, for example before any state response or user choice. The
        // state-failure tip is reused here.
        if (radioGroup.getCheckedRadioButtonId() == -1){
            ToastUtil.showTipsDefault(mActivity, getString(R.string.failed_to_get_state));
            return;
        }

        // Example: the device is on channel 1 and slot 1 is still chosen, so newDataChl is 1 and
        // nothing is sent. Only the channel is compared, not newSim1Cfg.
        if (dataChl == newDataChl){
            ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
            finish();
            return;
        }

        // Sends the pending channel and config with a fixed third argument of 2. On success the
        // screen closes; on failure it stays open so the user can try again.
        LansaTraClient.DEVICE.simcardSet(newDataChl, newSim1Cfg,2, new UCCallback<G2SimCardSetRsp>() {
            @Override
            public void onSuccess(G2SimCardSetRsp g2SimCardSetRsp) {
                ToastUtil.showTipsDefault(mActivity,getString(R.string.set_succeed));
                finish();
            }

            @Override
            public void onError(String message, Throwable throwable) {

                ToastUtil.showTipsDefault(mActivity,getString(R.string.set_fail));
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
