/*
 * Response model for a recommendation computation. Gson fills success and data from the reply, and
 * data carries the crop texts, the N, P and K nutrient dosages, the province, a region text, a
 * user record and a Fertilizer block. That block lists candidate fertilizers with dosages held as
 * strings, and it also holds a second JSON document, still encoded as a string, that must be
 * parsed on its own. It extends BaseResponse, so any fields declared there are filled from the
 * same reply.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class FertilizationRecommendationInfo extends BaseResponse {

    /**
     * code : 1
     * msg : 配方推荐计算完成
     * success : true
     * data : {"CropCultivate":"梨树","CropName":"水稻","Fertilizer":{"FertilizerFrequencyRecommendations":null,"FertilizerList":[{"FertilizerCategory":{"FertilizerMode":2,"KFName":"普通复合肥"},"FertilizerDosage":"50.5","ID":"53cba35c-db67-4875-b6e4-c91702679f76","IFKCon":20.0,"IFNCon":18.0,"IFPCon":18.0,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":1,"KFName":"EHL增效复合肥"},"FertilizerDosage":"64.6","ID":"5142df90-706a-4e28-8bde-8d1f3f61af6f","IFKCon":22.0,"IFNCon":30.0,"IFPCon":10.0,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":3,"KFName":"含硫复合肥"},"FertilizerDosage":"47.6","ID":"6ff44644-b56c-4a18-9372-f45985bf4e8d","IFKCon":30.0,"IFNCon":25.0,"IFPCon":5.0,"UnitDosage":null}],"FertilizerRecommendations":"{\"2\":[{\"K\":11.513461267606803,\"N\":4.828277013439411,\"P\":3.246876517315192}],\"1\":[{\"K\":4.27029861865769,\"N\":3.5444108270750875,\"P\":2.807876341020312}],\"3\":[{\"K\":5.451804180028031,\"N\":8.790241747637412,\"P\":1.5564606102365625}]}"},"KNutrientDosage":10.5,"NNutrientDosage":12.5,"PNutrientDosage":3.4,"ProvinceName":"北京市","Stubble":"该地区寒冷潮湿","UserInfo":{"Address":null,"Province":"北京市","Role":"普通用户","Telephone":null,"Username":"test"}}
     */

    private boolean success;
    /**
     * Stays false if the reply lacks the key, since Gson leaves a primitive at its zero value when
     * it sets nothing.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its nested types are separate from those in FertilizationRecommendationRequestInfo, whose
     * UserInfo is a RegisterInfo and whose dosages are ints. Moving values between a request and
     * its result therefore means copying field by field and converting types.
     */
    public static class DataBean {
        /**
         * CropCultivate : 梨树
         * CropName : 水稻
         * Fertilizer : {"FertilizerFrequencyRecommendations":null,"FertilizerList":[{"FertilizerCategory":{"FertilizerMode":2,"KFName":"普通复合肥"},"FertilizerDosage":"50.5","ID":"53cba35c-db67-4875-b6e4-c91702679f76","IFKCon":20,"IFNCon":18,"IFPCon":18,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":1,"KFName":"EHL增效复合肥"},"FertilizerDosage":"64.6","ID":"5142df90-706a-4e28-8bde-8d1f3f61af6f","IFKCon":22,"IFNCon":30,"IFPCon":10,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":3,"KFName":"含硫复合肥"},"FertilizerDosage":"47.6","ID":"6ff44644-b56c-4a18-9372-f45985bf4e8d","IFKCon":30,"IFNCon":25,"IFPCon":5,"UnitDosage":null}],"FertilizerRecommendations":"{\"2\":[{\"K\":11.513461267606803,\"N\":4.828277013439411,\"P\":3.246876517315192}],\"1\":[{\"K\":4.27029861865769,\"N\":3.5444108270750875,\"P\":2.807876341020312}],\"3\":[{\"K\":5.451804180028031,\"N\":8.790241747637412,\"P\":1.5564606102365625}]}"}
         * KNutrientDosage : 10.5
         * NNutrientDosage : 12.5
         * PNutrientDosage : 3.4
         * ProvinceName : 北京市
         * Stubble : 该地区寒冷潮湿
         * UserInfo : {"Address":null,"Province":"北京市","Role":"普通用户","Telephone":null,"Username":"test"}
         */

        private String CropCultivate;
        private String CropName;
        /**
         * Null when the reply has no Fertilizer object, so check it before reaching the list or
         * the encoded recommendations.
         */
        private FertilizerBean Fertilizer;
        /**
         * Nutrient dosages are doubles, e.g. K 10.5, N 12.5 and P 3.4 in the sample. A missing key
         * leaves 0.0, which cannot be told apart from a real zero.
         */
        private double KNutrientDosage;
        private double NNutrientDosage;
        private double PNutrientDosage;
        /**
         * The sample repeats the province in UserInfo.Province; the two are independent fields,
         * and nothing here keeps them equal.
         */
        private String ProvinceName;
        private String Stubble;
        /**
         * Typed as the nested UserInfoBean, so it is a different class from the RegisterInfo held
         * in Global.MyRegisterInfo, and one cannot be assigned to the other.
         */
        private UserInfoBean UserInfo;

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

        public String getStubble() {
            return Stubble;
        }

        public void setStubble(String Stubble) {
            this.Stubble = Stubble;
        }

        public UserInfoBean getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoBean UserInfo) {
            this.UserInfo = UserInfo;
        }

        /**
         * Holds two parallel views of the result: FertilizerList, with one entry per fertilizer,
         * and FertilizerRecommendations, with N, P and K amounts per key encoded as a JSON string.
         */
        public static class FertilizerBean {
            /**
             * FertilizerFrequencyRecommendations : null
             * FertilizerList : [{"FertilizerCategory":{"FertilizerMode":2,"KFName":"普通复合肥"},"FertilizerDosage":"50.5","ID":"53cba35c-db67-4875-b6e4-c91702679f76","IFKCon":20,"IFNCon":18,"IFPCon":18,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":1,"KFName":"EHL增效复合肥"},"FertilizerDosage":"64.6","ID":"5142df90-706a-4e28-8bde-8d1f3f61af6f","IFKCon":22,"IFNCon":30,"IFPCon":10,"UnitDosage":null},{"FertilizerCategory":{"FertilizerMode":3,"KFName":"含硫复合肥"},"FertilizerDosage":"47.6","ID":"6ff44644-b56c-4a18-9372-f45985bf4e8d","IFKCon":30,"IFNCon":25,"IFPCon":5,"UnitDosage":null}]
             * FertilizerRecommendations : {"2":[{"K":11.513461267606803,"N":4.828277013439411,"P":3.246876517315192}],"1":[{"K":4.27029861865769,"N":3.5444108270750875,"P":2.807876341020312}],"3":[{"K":5.451804180028031,"N":8.790241747637412,"P":1.5564606102365625}]}
             */

            private Object FertilizerFrequencyRecommendations;
            /**
             * Object, so any JSON value or null is accepted; it is null in the sample.
             */
            private List<FertilizerListBean> FertilizerList;
            private String FertilizerRecommendations;

            public Object getFertilizerFrequencyRecommendations() {
                return FertilizerFrequencyRecommendations;
            }

            public void setFertilizerFrequencyRecommendations(Object FertilizerFrequencyRecommendations) {
                this.FertilizerFrequencyRecommendations = FertilizerFrequencyRecommendations;
            }

            public String getFertilizerRecommendations() {
                return FertilizerRecommendations;
            }

            public void setFertilizerRecommendations(String FertilizerRecommendations) {
                this.FertilizerRecommendations = FertilizerRecommendations;
            }

            /**
             * Returns the list Gson built, not a copy, so changes made through it change this
             * object.
             */
            public List<FertilizerListBean> getFertilizerList() {
                return FertilizerList;
            }

            public void setFertilizerList(List<FertilizerListBean> FertilizerList) {
                this.FertilizerList = FertilizerList;
            }

            /**
             * Same keys as FertilizationInfo's entries, but FertilizerDosage and UnitDosage are
             * String here and all three content values are double.
             */
            public static class FertilizerListBean {
                /**
                 * FertilizerCategory : {"FertilizerMode":2,"KFName":"普通复合肥"}
                 * FertilizerDosage : 50.5
                 * ID : 53cba35c-db67-4875-b6e4-c91702679f76
                 * IFKCon : 20.0
                 * IFNCon : 18.0
                 * IFPCon : 18.0
                 * UnitDosage : null
                 */

                private FertilizerCategoryBean FertilizerCategory;
                /**
                 * A string such as "50.5", so arithmetic needs Double.parseDouble first, which
                 * gives 50.5; a null or non-numeric value makes that parse throw.
                 */
                private String FertilizerDosage;
                private String ID;
                private double IFKCon;
                /**
                 * Double here, so a fractional N content such as 25.1 is read, unlike the int
                 * IFNCon in FertilizationInfo.
                 */
                private double IFNCon;
                private double IFPCon;
                /**
                 * String, so a JSON number here is kept as its text, and null stays null.
                 */
                private String UnitDosage;

                public FertilizerCategoryBean getFertilizerCategory() {
                    return FertilizerCategory;
                }

                public void setFertilizerCategory(FertilizerCategoryBean FertilizerCategory) {
                    this.FertilizerCategory = FertilizerCategory;
                }

                public String getFertilizerDosage() {
                    return FertilizerDosage;
                }

                public void setFertilizerDosage(String FertilizerDosage) {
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

                public String getUnitDosage() {
                    return UnitDosage;
                }

                public void setUnitDosage(String UnitDosage) {
                    this.UnitDosage = UnitDosage;
                }

                /**
                 * When FertilizerMode values match the keys of FertilizerRecommendations, as in
                 * the sample, an entry's amounts are found under
                 * String.valueOf(getFertilizerMode()).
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

        /**
         * Address and Telephone are Object because the sample has them null; a JSON string arrives
         * as String, so cast only after an instanceof check.
         */
        public static class UserInfoBean {
            /**
             * Address : null
             * Province : 北京市
             * Role : 普通用户
             * Telephone : null
             * Username : test
             */
            private Object Address;
            private String Province;
            private String Role;
            private Object Telephone;
            private String Username;

            public Object getAddress() {
                return Address;
            }

            public void setAddress(Object Address) {
                this.Address = Address;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getRole() {
                return Role;
            }

            public void setRole(String Role) {
                this.Role = Role;
            }

            public Object getTelephone() {
                return Telephone;
            }

            public void setTelephone(Object Telephone) {
                this.Telephone = Telephone;
            }

            public String getUsername() {
                return Username;
            }

            public void setUsername(String Username) {
                this.Username = Username;
            }
        }
    }
}
