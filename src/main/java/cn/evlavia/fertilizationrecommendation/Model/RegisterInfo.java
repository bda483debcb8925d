package cn.evlavia.fertilizationrecommendation.Model;

public class RegisterInfo {

    private String Username;
    private String Password;
    private String Province;
    private String Address;
    private String Telephone;
    private String Role;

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
