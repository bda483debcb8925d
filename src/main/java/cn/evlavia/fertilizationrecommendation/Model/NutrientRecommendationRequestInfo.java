/*
 * Groups the inputs for one recommendation request into four parts. A CropBean gives crop, yield
 * and location choices; a CropNutrientUptakeBean gives per-nutrient uptake figures; a LandBean
 * gives soil readings and location; a RegisterInfo identifies the user. Each part is a separate
 * mutable holder set through its own setter, and none is created by default, so an unset part
 * reads as null. Province, city, user and land names appear in both CropBean and LandBean, and
 * nothing here keeps the two copies equal.
 */
package cn.evlavia.fertilizationrecommendation.Model;

public class NutrientRecommendationRequestInfo {

    /**
     * All four parts start null and can be filled independently and in any order. Each setter
     * keeps the reference passed in.
     */
    private CropBean Crop;
    private CropNutrientUptakeBean CropNutrientUptake;
    private LandBean Land;
    /**
     * Typed as RegisterInfo, while NutrientRecommendationInfo keeps its UserInfo as a plain
     * String.
     */
    private RegisterInfo UserInfo;

    public RegisterInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(RegisterInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    public CropBean getCrop() {
        return Crop;
    }

    public void setCrop(CropBean Crop) {
        this.Crop = Crop;
    }

    public CropNutrientUptakeBean getCropNutrientUptake() {
        return CropNutrientUptake;
    }

    public void setCropNutrientUptake(CropNutrientUptakeBean CropNutrientUptake) {
        this.CropNutrientUptake = CropNutrientUptake;
    }

    public LandBean getLand() {
        return Land;
    }

    public void setLand(LandBean Land) {
        this.Land = Land;
    }

    /**
     * Crop side of the request. ProvinceName, CityName, UserName and LandName locate the field;
     * CropCultivate, IrrigationCondition, Stubble, InputMode and Yield describe what is grown and
     * the yield aimed for.
     */
    public static class CropBean {

        private String CityName;
        private String CropCultivate;
        /**
         * A bare int that defaults to 0. This class gives no meaning to its values, and it is
         * separate from LandBean's InputMode.
         */
        private int InputMode;
        /**
         * The string fields are stored as given: they are not trimmed or checked against any list,
         * and they stay null until set.
         */
        private String IrrigationCondition;
        private String LandName;
        private String ProvinceName;
        private String Stubble;
        private String UserName;
        /**
         * A double, unlike TargetYieldInfo's String TargetYield, which has to be parsed before it
         * can be stored here.
         */
        private double Yield;

        /**
         * The Stubble and Yield setters take lower-case parameters and assign the field without
         * this; they behave like the other setters.
         */
        public String getStubble() {
            return Stubble;
        }

        public void setStubble(String stubble) {
            Stubble = stubble;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCropCultivate() {
            return CropCultivate;
        }

        public void setCropCultivate(String CropCultivate) {
            this.CropCultivate = CropCultivate;
        }

        public int getInputMode() {
            return InputMode;
        }

        public void setInputMode(int InputMode) {
            this.InputMode = InputMode;
        }

        public String getIrrigationCondition() {
            return IrrigationCondition;
        }

        public void setIrrigationCondition(String IrrigationCondition) {
            this.IrrigationCondition = IrrigationCondition;
        }

        public String getLandName() {
            return LandName;
        }

        public void setLandName(String LandName) {
            this.LandName = LandName;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public double getYield() {
            return Yield;
        }

        public void setYield(double yield) {
            Yield = yield;
        }
    }

    /**
     * Has the same five fields as NutrientUptakeInfo.CropNutrientUptakeListBean, but the two
     * classes are unrelated types. An entry from that list has to be copied field by field into
     * this bean.
     */
    public static class CropNutrientUptakeBean {

        /**
         * ID and Name label the crop entry; nothing here checks them against CropBean's
         * CropCultivate.
         */
        private String ID;
        /**
         * Uptake figures for K, N and P, stored as doubles with no unit or range enforced, and 0.0
         * when unset.
         */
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

    /**
     * Soil side of the request. It carries the same eleven Available_ readings plus NO3_N,
     * OrganicMatter, Salt, conductivity and pH as LandInfo's LandListBean, and adds ProvinceName,
     * CityName, TownName, VillageName, UserName and InputMode to place the parcel.
     */
    public static class LandBean {

        /**
         * Every reading starts at 0.0, so a reading that is never copied in looks the same as a
         * measured zero.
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
        private String CityName;
        /**
         * Independent of CropBean's InputMode; both default to 0, and nothing here keeps them
         * equal.
         */
        private int InputMode;
        private String LandName;
        private double NO3_N;
        private double OrganicMatter;
        private String ProvinceName;
        private double Salt;
        /**
         * LandInfo's tree has no field called TownName; the level there between user and village
         * is CountryName.
         */
        private String TownName;
        private String UserName;
        private String VillageName;
        /**
         * conductivity and pH have lower-case names, unlike the other fields; their accessors are
         * getConductivity/setConductivity and getPH/setPH.
         */
        private double conductivity;
        private double pH;

        public double getAvailable_B() {
            return Available_B;
        }

        public void setAvailable_B(double available_B) {
            Available_B = available_B;
        }

        public double getAvailable_Ca() {
            return Available_Ca;
        }

        public void setAvailable_Ca(double available_Ca) {
            Available_Ca = available_Ca;
        }

        public double getAvailable_Cu() {
            return Available_Cu;
        }

        public void setAvailable_Cu(double available_Cu) {
            Available_Cu = available_Cu;
        }

        public double getAvailable_Fe() {
            return Available_Fe;
        }

        public void setAvailable_Fe(double available_Fe) {
            Available_Fe = available_Fe;
        }

        public double getAvailable_K() {
            return Available_K;
        }

        public void setAvailable_K(double available_K) {
            Available_K = available_K;
        }

        public double getAvailable_Mg() {
            return Available_Mg;
        }

        public void setAvailable_Mg(double available_Mg) {
            Available_Mg = available_Mg;
        }

        public double getAvailable_Mn() {
            return Available_Mn;
        }

        public void setAvailable_Mn(double available_Mn) {
            Available_Mn = available_Mn;
        }

        public double getAvailable_Mo() {
            return Available_Mo;
        }

        public void setAvailable_Mo(double available_Mo) {
            Available_Mo = available_Mo;
        }

        public double getAvailable_P() {
            return Available_P;
        }

        public void setAvailable_P(double available_P) {
            Available_P = available_P;
        }

        public double getAvailable_S() {
            return Available_S;
        }

        public void setAvailable_S(double available_S) {
            Available_S = available_S;
        }

        public double getAvailable_Zn() {
            return Available_Zn;
        }

        public void setAvailable_Zn(double available_Zn) {
            Available_Zn = available_Zn;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getInputMode() {
            return InputMode;
        }

        public void setInputMode(int InputMode) {
            this.InputMode = InputMode;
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

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public double getSalt() {
            return Salt;
        }

        public void setSalt(double Salt) {
            this.Salt = Salt;
        }

        public String getTownName() {
            return TownName;
        }

        public void setTownName(String TownName) {
            this.TownName = TownName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getVillageName() {
            return VillageName;
        }

        public void setVillageName(String VillageName) {
            this.VillageName = VillageName;
        }

        public double getConductivity() {
            return conductivity;
        }

        public void setConductivity(double conductivity) {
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
