/*
 * Pairs a ProvinceName with the requesting user's RegisterInfo; both are plain fields with no
 * checks and read as null until set.
 */
package cn.evlavia.fertilizationrecommendation.Model;

public class TargetYieldRequset {

    private String ProvinceName;
    private RegisterInfo UserInfo;

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public RegisterInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(RegisterInfo UserInfo) {
        this.UserInfo = UserInfo;
    }
}
