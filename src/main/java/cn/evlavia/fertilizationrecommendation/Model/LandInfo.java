/*
 * Holds a five-level tree of location and soil data. The root list holds ProvinceListBean entries,
 * each with a CityName and a UserList; each UserListBean has a UserName and a CountryList; each
 * CountryListBean has a CountryName and a VillageList; each VillageListBean has a VillageName and
 * a LandList of LandListBean soil records. Every level is a mutable holder with one getter and one
 * setter per field, and none validates or derives anything. Setters keep the list reference they
 * receive and getters return it directly, so editing a returned list edits the tree. A level whose
 * list was never set reads as null, not empty, so code walking down the tree must check each
 * level.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class LandInfo {

    /**
     * Root of the tree, null until setProvinceList is called.
     */
    private List<ProvinceListBean> ProvinceList;

    /**
     * Returns the stored list itself, so additions or removals by the caller show up in this
     * object.
     */
    public List<ProvinceListBean> getProvinceList() {
        return ProvinceList;
    }

    /**
     * Replaces the whole tree in one step; passing null empties it back to its unset state.
     */
    public void setProvinceList(List<ProvinceListBean> ProvinceList) {
        this.ProvinceList = ProvinceList;
    }

    /**
     * First level of the tree: a CityName label plus the UserList beneath it, both null until set.
     */
    public static class ProvinceListBean {

        private String CityName;
        private List<UserListBean> UserList;

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public List<UserListBean> getUserList() {
            return UserList;
        }

        public void setUserList(List<UserListBean> UserList) {
            this.UserList = UserList;
        }

        /**
         * Second level, grouping the CountryList entries that belong under one UserName.
         */
        public static class UserListBean {

            private String UserName;
            private List<CountryListBean> CountryList;

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public List<CountryListBean> getCountryList() {
                return CountryList;
            }

            public void setCountryList(List<CountryListBean> CountryList) {
                this.CountryList = CountryList;
            }

            /**
             * Third level, grouping the VillageList entries that belong under one CountryName.
             */
            public static class CountryListBean {

                private String CountryName;
                private List<VillageListBean> VillageList;

                public String getCountryName() {
                    return CountryName;
                }

                public void setCountryName(String CountryName) {
                    this.CountryName = CountryName;
                }

                public List<VillageListBean> getVillageList() {
                    return VillageList;
                }

                public void setVillageList(List<VillageListBean> VillageList) {
                    this.VillageList = VillageList;
                }

                /**
                 * Fourth level, whose LandList holds the leaf soil records for one VillageName.
                 */
                public static class VillageListBean {

                    private String VillageName;
                    private List<LandListBean> LandList;

                    public String getVillageName() {
                        return VillageName;
                    }

                    public void setVillageName(String VillageName) {
                        this.VillageName = VillageName;
                    }

                    public List<LandListBean> getLandList() {
                        return LandList;
                    }

                    public void setLandList(List<LandListBean> LandList) {
                        this.LandList = LandList;
                    }

                    /**
                     * Leaf record for one parcel: a LandName plus numeric soil readings. The
                     * readings are doubles that start at 0.0, so an unset reading looks the same
                     * as a measured zero. NutrientRecommendationRequestInfo.LandBean has the same
                     * reading fields under the same names and adds location fields around them.
                     */
                    public static class LandListBean {

                        /**
                         * There is one Available_ field per element symbol in its name. This class
                         * fixes no unit and makes no range or sign check, so negative values are
                         * kept as given.
                         */
                        private double Available_B;
                        private double Available_Ca;
                        private double Available_Cu;
                        private double Available_Fe;
                        private double Available_K;
                        private double Available_Mg;
                        private double Available_Mn;
                        private double Available_Mo;
                        private double Available_P;
                        private double Available_S;
                        private double Available_Zn;
                        /**
                         * The only text field in the leaf, null until set.
                         */
                        private String LandName;
                        /**
                         * NO3_N, OrganicMatter and Salt are stored as given, with no bounds.
                         */
                        private double NO3_N;
                        private double OrganicMatter;
                        private double Salt;
                        private double conductivity;
                        /**
                         * Read and written through getPH and setPH; no range check is made on the
                         * value.
                         */
                        private double pH;

                        public double getAvailable_B() {
                            return Available_B;
                        }

                        /**
                         * Stores the value unchanged; a later call simply overwrites it.
                         */
                        public void setAvailable_B(double Available_B) {
                            this.Available_B = Available_B;
                        }

                        public double getAvailable_Ca() {
                            return Available_Ca;
                        }

                        public void setAvailable_Ca(int Available_Ca) {
                            this.Available_Ca = Available_Ca;
                        }

                        public double getAvailable_Cu() {
                            return Available_Cu;
                        }

                        public void setAvailable_Cu(int Available_Cu) {
                            this.Available_Cu = Available_Cu;
                        }

                        public double getAvailable_Fe() {
                            return Available_Fe;
                        }

                        public void setAvailable_Fe(double Available_Fe) {
                            this.Available_Fe = Available_Fe;
                        }

                        public double getAvailable_K() {
                            return Available_K;
                        }

                        public void setAvailable_K(int Available_K) {
                            this.Available_K = Available_K;
                        }

                        public double getAvailable_Mg() {
                            return Available_Mg;
                        }

                        public void setAvailable_Mg(int Available_Mg) {
                            this.Available_Mg = Available_Mg;
                        }

                        public double getAvailable_Mn() {
                            return Available_Mn;
                        }

                        public void setAvailable_Mn(double Available_Mn) {
                            this.Available_Mn = Available_Mn;
                        }

                        public double getAvailable_Mo() {
                            return Available_Mo;
                        }

                        public void setAvailable_Mo(int Available_Mo) {
                            this.Available_Mo = Available_Mo;
                        }

                        public double getAvailable_P() {
                            return Available_P;
                        }

                        public void setAvailable_P(int Available_P) {
                            this.Available_P = Available_P;
                        }

                        public double getAvailable_S() {
                            return Available_S;
                        }

                        public void setAvailable_S(int Available_S) {
                            this.Available_S = Available_S;
                        }

                        public double getAvailable_Zn() {
                            return Available_Zn;
                        }

                        public void setAvailable_Zn(int Available_Zn) {
                            this.Available_Zn = Available_Zn;
                        }

                        public String getLandName() {
                            return LandName;
                        }

                        public void setLandName(String LandName) {
                            this.LandName = LandName;
                        }

                        public double getNO3_N() {
                            return NO3_N;
                        }

                        public void setNO3_N(double NO3_N) {
                            this.NO3_N = NO3_N;
                        }

                        public double getOrganicMatter() {
                            return OrganicMatter;
                        }

                        public void setOrganicMatter(double OrganicMatter) {
                            this.OrganicMatter = OrganicMatter;
                        }

                        public double getSalt() {
                            return Salt;
                        }

                        public void setSalt(double Salt) {
                            this.Salt = Salt;
                        }

                        public double getConductivity() {
                            return conductivity;
                        }

                        public void setConductivity(int conductivity) {
                            this.conductivity = conductivity;
                        }

                        public double getPH() {
                            return pH;
                        }

                        public void setPH(double pH) {
                            this.pH = pH;
                        }
                    }
                }
            }
        }
    }
}
