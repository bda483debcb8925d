/*
 * Holds one user's Address, Province, Telephone and Username, a Role typed as Object, and an
 * isSelect flag, all stored as given with no checks. The strings and Role read as null until set.
 */
package cn.evlavia.fertilizationrecommendation.Model;

public class UserInfo {

    private String Address;
    private String Province;
    /**
     * Object-typed, so readers have to check its runtime type and cast before use.
     */
    private Object Role;
    private String Telephone;
    private String Username;
    /**
     * Defaults to false. Its accessors are named getIsSelect and setIsSelect.
     */
    private boolean isSelect;

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public Object getRole() {
        return Role;
    }

    public void setRole(Object Role) {
        this.Role = Role;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }
}
