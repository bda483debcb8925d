/*
 * Plain holder of a login name and password, read and written through getters and setters;
 * RegisterInfo extends it with profile fields.
 */
package cn.evlavia.fertilizationrecommendation.Model;

public class LoginInfo {

    private String Username;
    private String Password;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
