/*
 * Adds province, address, telephone and role to the login fields; address and telephone can be set
 * here but have no getters.
 */
package cn.evlavia.fertilizationrecommendation.Model;

/**
 * A user's login name and password, with the profile that registration adds.
 */
public class RegisterInfo extends LoginInfo {

    private String Province;
    private String Address;
    private String Telephone;
    /**
     * Held as text; the tests read "1", "2" and "3" back for an ordinary user, an approved higher
     * user and the administrator.
     */
    private String Role;

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }
}
