/*
 * Holds a list of per-crop uptake entries, each with an ID, a Name and the IKTonN, INTonN and
 * IPTonN figures. The entry type has the same fields as
 * NutrientRecommendationRequestInfo.CropNutrientUptakeBean but is a separate class, so a chosen
 * entry has to be copied field by field into a request. The list is stored and returned by
 * reference and reads as null until set.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class NutrientUptakeInfo {

    private List<CropNutrientUptakeListBean> CropNutrientUptakeList;

    public List<CropNutrientUptakeListBean> getCropNutrientUptakeList() {
        return CropNutrientUptakeList;
    }

    public void setCropNutrientUptakeList(List<CropNutrientUptakeListBean> CropNutrientUptakeList) {
        this.CropNutrientUptakeList = CropNutrientUptakeList;
    }

    public static class CropNutrientUptakeListBean {

        private String ID;
        private double IKTonN;
        private double INTonN;
        private double IPTonN;
        private String Name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getIKTonN() {
            return IKTonN;
        }

        public void setIKTonN(double IKTonN) {
            this.IKTonN = IKTonN;
        }

        public double getINTonN() {
            return INTonN;
        }

        public void setINTonN(double INTonN) {
            this.INTonN = INTonN;
        }

        public double getIPTonN() {
            return IPTonN;
        }

        public void setIPTonN(double IPTonN) {
            this.IPTonN = IPTonN;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
