package cn.evlavia.fertilizationrecommendation.Model;

/**
 * Login and register reply. data lists the provinces the user may work in, in the same shape as
 * ProvinceInfo's data.
 */
public class LoginSuccessInfo {

    private boolean success;
    private String msg;
    private RegisterInfo UserInfo;
    private ProvinceInfo.DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RegisterInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(RegisterInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    public ProvinceInfo.DataBean getData() {
        return data;
    }

    public void setData(ProvinceInfo.DataBean data) {
        this.data = data;
    }
}
