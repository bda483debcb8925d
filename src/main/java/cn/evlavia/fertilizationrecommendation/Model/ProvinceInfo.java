/*
 * Models the province list reply as three nested levels: a wrapper holding data, data holding the
 * ProvinceInfo list, and each entry holding one province name. LoginSuccessInfo reuses DataBean
 * for its own list.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class ProvinceInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProvinceInfoBean> ProvinceInfo;

        /**
         * Returns the stored list itself, so changes a caller makes to it show up here too.
         */
        public List<ProvinceInfoBean> getProvinceInfo() {
            return ProvinceInfo;
        }

        public void setProvinceInfo(List<ProvinceInfoBean> ProvinceInfo) {
            this.ProvinceInfo = ProvinceInfo;
        }

        public static class ProvinceInfoBean {

            private String ProvinceName;

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }
        }
    }
}
