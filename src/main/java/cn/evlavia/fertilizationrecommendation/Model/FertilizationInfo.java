/*
 * Data holder for a JSON object whose DefaultFertilizerCategoryList holds fertilizer entries. Each
 * entry carries a category (a mode number and a name), a dosage, an ID, three content values and a
 * unit dosage. Gson maps the JSON keys onto these identically named fields.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class FertilizationInfo {

    /**
     * Null when the key is absent; an empty JSON array yields an empty list.
     */
    private List<DefaultFertilizerCategoryListBean> DefaultFertilizerCategoryList;

    public List<DefaultFertilizerCategoryListBean> getDefaultFertilizerCategoryList() {
        return DefaultFertilizerCategoryList;
    }

    public void setDefaultFertilizerCategoryList(List<DefaultFertilizerCategoryListBean> DefaultFertilizerCategoryList) {
        this.DefaultFertilizerCategoryList = DefaultFertilizerCategoryList;
    }

    public static class DefaultFertilizerCategoryListBean {
        /**
         * FertilizerCategory : {"FertilizerMode":3,"KFName":"含硫复合肥"}
         * FertilizerDosage : 0
         * ID : c9c929c7-c162-401e-9e64-c5e83972c0a3
         * IFKCon : 30.0
         * IFNCon : 10
         * IFPCon : 10.0
         * UnitDosage : null
         */

        private FertilizerCategoryBean FertilizerCategory;
        /**
         * An int, so a fractional JSON dosage such as 50.5 makes Gson fail, while 0 or 10.0 is
         * read as a whole number.
         */
        private int FertilizerDosage;
        private String ID;
        private double IFKCon;
        /**
         * IFNCon is int while IFKCon and IFPCon are double, so only IFNCon rejects fractions: the
         * sample's 10 reads fine, but 25.1 would fail.
         */
        private int IFNCon;
        private double IFPCon;
        /**
         * Object accepts null, a string or a number; a JSON number arrives as Double.
         */
        private Object UnitDosage;

        public FertilizerCategoryBean getFertilizerCategory() {
            return FertilizerCategory;
        }

        public void setFertilizerCategory(FertilizerCategoryBean FertilizerCategory) {
            this.FertilizerCategory = FertilizerCategory;
        }

        public int getFertilizerDosage() {
            return FertilizerDosage;
        }

        public void setFertilizerDosage(int FertilizerDosage) {
            this.FertilizerDosage = FertilizerDosage;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getIFKCon() {
            return IFKCon;
        }

        public void setIFKCon(double IFKCon) {
            this.IFKCon = IFKCon;
        }

        public int getIFNCon() {
            return IFNCon;
        }

        public void setIFNCon(int IFNCon) {
            this.IFNCon = IFNCon;
        }

        public double getIFPCon() {
            return IFPCon;
        }

        public void setIFPCon(double IFPCon) {
            this.IFPCon = IFPCon;
        }

        public Object getUnitDosage() {
            return UnitDosage;
        }

        public void setUnitDosage(Object UnitDosage) {
            this.UnitDosage = UnitDosage;
        }

        /**
         * A separate type from the nested FertilizerCategoryBean classes of the other model
         * classes, even though the shape is the same, so values move between them only by copying
         * field by field.
         */
        public static class FertilizerCategoryBean {
            /**
             * FertilizerMode : 3
             * KFName : 含硫复合肥
             */

            private int FertilizerMode;
            private String KFName;

            public int getFertilizerMode() {
                return FertilizerMode;
            }

            public void setFertilizerMode(int FertilizerMode) {
                this.FertilizerMode = FertilizerMode;
            }

            public String getKFName() {
                return KFName;
            }

            public void setKFName(String KFName) {
                this.KFName = KFName;
            }
        }
    }
}
