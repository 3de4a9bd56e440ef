/*
 * Extends the SDK's IcListBean with a user id, card id and status code, and converts back to a
 * plain SDK bean through toSuper. getIs_success maps the status to a label and defaults to the
 * configured label for any other code, including null. toSuper copies the inherited fields plus
 * the card id and fills the renter id from userId. It also marks the copy as admin when this
 * object's renter id matches the application's current user.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class QueryIcListResult extends BaseResult {

    private List<IcListBean> IcList;

    public List<IcListBean> getIcList() {
        return IcList;
    }

    public void setIcList(List<IcListBean> IcList) {
        this.IcList = IcList;
    }

    public static class IcListBean extends braneto.com.sighomesdk.entity.req.IcListBean implements Serializable {
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String userId;
        private String cardId;
        private String is_success;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Unlike getIs_success in the card and code results, "1", null and unknown codes here all
         * give the configured label rather than "".
         */
        public String getIs_success() {
            if ("2".equals(is_success)){
                return "删除中";
            }else if ("0".equals(is_success)){
                return "配置中";
            }else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            }else if ("5".equals(is_success)) {
                return "删除失败";
            }

            else {
                return "已配置";
            }

        }

        public braneto.com.sighomesdk.entity.req.IcListBean toSuper(){
            braneto.com.sighomesdk.entity.req.IcListBean bean = new braneto.com.sighomesdk.entity.req.IcListBean();
            bean.setEndTime(this.getEndTime());
            bean.setStartTime(this.getStartTime());
            bean.setCardNum(this.getCardNum());
            bean.setEmpStuId(this.getEmpStuId());
            bean.setRenterCard(this.getRenterCard());
            bean.setRenterName(this.getRenterName());
            bean.setRenterPhone(this.getRenterPhone());
            bean.setCardid(this.getCardId());

            // A null or empty userId becomes renter id "0" on the copy; for example userId ""
            // gives "0".
            if (TextUtils.isEmpty(this.getUserId())) {
                bean.setRenterId("0");
            }else {

                bean.setRenterId(this.getUserId());
            }

            // Compares this object's inherited renter id, not the userId just copied, with
            // BaseApplication's getUserId_2; when they differ, setAdmin is not called.
            if (!TextUtils.isEmpty(this.getRenterId()) && this.getRenterId().equals(BaseApplication.getInstance().getUserId_2())){
                bean.setAdmin(1);
            }

            return bean;
        }
    }
}
