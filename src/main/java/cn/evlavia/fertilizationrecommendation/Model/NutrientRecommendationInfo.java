/*
 * Carries one recommendation result: dosages under the letters K, N and P, a SoilConditioner text
 * and a UserInfo text, each with a plain getter and setter and no checks. Unset dosages read as
 * 0.0 and unset strings as null. UserInfo is a String here, while the request class holds a
 * RegisterInfo under the same name.
 */
package cn.evlavia.fertilizationrecommendation.Model;

public class NutrientRecommendationInfo {

    private double KNutrientDosage;
    private double NNutrientDosage;
    private double PNutrientDosage;
    private String SoilConditioner;
    private String UserInfo;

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

    public String getSoilConditioner() {
        return SoilConditioner;
    }

    public void setSoilConditioner(String SoilConditioner) {
        this.SoilConditioner = SoilConditioner;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(String UserInfo) {
        this.UserInfo = UserInfo;
    }
}
