/*
 * Request model for a recommendation: crop texts, N, P and K nutrient dosages, province, region
 * text, user and a fertilizer list, shaped so Gson can write it as the JSON in the sample. Gson
 * names each key after its field, so field names must stay as they are. Global holds one shared
 * instance created when that class loads, so every field starts null or 0 until code sets it.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class FertilizationRecommendationRequestInfo {

    /**
     * CropCultivate : 梨树
     * CropName : 水稻
     * Fertilizer : {"FertilizerFrequencyRecommendations":null,"FertilizerList":[{"FertilizerCategory":{"FertilizerMode":2,"KFName":"普通复合肥"},"FertilizerDosage":0,"ID":"110a8df3-f9f1-494c-9344-7085e661bc8a","IFKCon":19,"IFNCon":25.1,"IFPCon":28,"UnitDosage":null}],"FertilizerRecommendations":null}
     * KNutrientDosage : 10.5
     * NNutrientDosage : 12.5
     * PNutrientDosage : 3.4
     * ProvinceName : 北京市
     */

    private String CropCultivate;
    private String CropName;
    /**
     * Null until set; the sample's list has a single entry.
     */
    private FertilizerBean Fertilizer;
    /**
     * Default 0.0 until set; the sample writes K 10.5, N 12.5 and P 3.4 as plain JSON numbers.
     */
    private double KNutrientDosage;
    private double NNutrientDosage;
    private double PNutrientDosage;

    /**
     * The keys written under UserInfo come from RegisterInfo's own field names, not from the
     * response's UserInfoBean.
     */
    private RegisterInfo UserInfo;//使用Model层使用RegisterInfo类代替
    private String Stubble;//配肥区域生境

    public RegisterInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(RegisterInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    public String getStubble() {
        return Stubble;
    }

    public void setStubble(String stubble) {
        Stubble = stubble;
    }

    /**
     * Declared below the methods, yet included like every other field; where a field sits in the
     * class does not change which fields Gson writes.
     */
    private String ProvinceName;

    public String getCropCultivate() {
        return CropCultivate;
    }

    public void setCropCultivate(String CropCultivate) {
        this.CropCultivate = CropCultivate;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String CropName) {
        this.CropName = CropName;
    }

    public FertilizerBean getFertilizer() {
        return Fertilizer;
    }

    public void setFertilizer(FertilizerBean Fertilizer) {
        this.Fertilizer = Fertilizer;
    }

    public double getKNutrientDosage() {
        return KNutrientDosage;
    }

    public void setKNutrientDosage(double KNutrientDosage) {
        this.KNutrientDosage = KNutrientDosage;
    }

    public double getNNutrientDosage() {
        return NNutrientDosage;
    }

    public void setNNutrientDosage(double NNutrientDosage) {
        this.NNutrientDosage = NNutrientDosage;
    }

    public double getPNutrientDosage() {
        return PNutrientDosage;
    }

    public void setPNutrientDosage(double PNutrientDosage) {
        this.PNutrientDosage = PNutrientDosage;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    /**
     * Differs from the response's FertilizerBean: FertilizerRecommendations is Object and null in
     * the sample here, while the response carries it as a JSON string.
     */
    public static class FertilizerBean {
        /**
         * FertilizerFrequencyRecommendations : null
         * FertilizerList : [{"FertilizerCategory":{"FertilizerMode":2,"KFName":"普通复合肥"},"FertilizerDosage":0,"ID":"110a8df3-f9f1-494c-9344-7085e661bc8a","IFKCon":19,"IFNCon":25.1,"IFPCon":28,"UnitDosage":null}]
         * FertilizerRecommendations : null
         */

        private Object FertilizerFrequencyRecommendations;
        /**
         * With default Gson settings null fields are left out when writing, so an unset
         * FertilizerRecommendations or UnitDosage does not appear in the request JSON.
         */
        private Object FertilizerRecommendations;
        /**
         * Must be non-null before iterating; each entry names a fertilizer category and its N, P
         * and K content.
         */
        private List<FertilizerListBean> FertilizerList;

        public Object getFertilizerFrequencyRecommendations() {
            return FertilizerFrequencyRecommendations;
        }

        public void setFertilizerFrequencyRecommendations(Object FertilizerFrequencyRecommendations) {
            this.FertilizerFrequencyRecommendations = FertilizerFrequencyRecommendations;
        }

        public Object getFertilizerRecommendations() {
            return FertilizerRecommendations;
        }

        public void setFertilizerRecommendations(Object FertilizerRecommendations) {
            this.FertilizerRecommendations = FertilizerRecommendations;
        }

        public List<FertilizerListBean> getFertilizerList() {
            return FertilizerList;
        }

        public void setFertilizerList(List<FertilizerListBean> FertilizerList) {
            this.FertilizerList = FertilizerList;
        }

        public static class FertilizerListBean {
            /**
             * FertilizerCategory : {"FertilizerMode":2,"KFName":"普通复合肥"}
             * FertilizerDosage : 0
             * ID : 110a8df3-f9f1-494c-9344-7085e661bc8a
             * IFKCon : 19
             * IFNCon : 25.1
             * IFPCon : 28
             * UnitDosage : null
             */

            private FertilizerCategoryBean FertilizerCategory;
            /**
             * An int, so request dosages are whole numbers such as the sample's 0. The response
             * returns dosages as strings such as "50.5", so copying a result back needs parsing
             * and drops the fraction.
             */
            private int FertilizerDosage;
            private String ID;
            private double IFKCon;
            /**
             * IFNCon is double because the sample sends 25.1; K 19 and P 28 are also doubles and
             * are written as 19.0 and 28.0.
             */
            private double IFNCon;
            private double IFPCon;
            /**
             * Object, so a null, string or number is accepted when reading, and any value is
             * written as its own JSON type.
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

            public double getIFNCon() {
                return IFNCon;
            }

            public void setIFNCon(double IFNCon) {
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
             * Holds an int mode with the category name in KFName; the sample pairs mode 2 with one
             * category name, and nothing here checks that the two agree.
             */
            public static class FertilizerCategoryBean {
                /**
                 * FertilizerMode : 2
                 * KFName : 普通复合肥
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
}
