/*
 * Data holder for a JSON object with one admin user record and a list of user records. Each record
 * has address, province, role, telephone and username. Field names are spelled exactly like the
 * JSON keys, so Gson's default field naming maps them without annotations.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class CheckUserRequest {

    /**
     * Renaming any of these fields changes the JSON key Gson reads and writes for it.
     */
    private AdminUserInfoBean AdminUserInfo;
    /**
     * Null when the key is absent from the JSON; an empty array gives an empty list.
     */
    private List<UsersInfoBean> UsersInfo;

    public AdminUserInfoBean getAdminUserInfo() {
        return AdminUserInfo;
    }

    public void setAdminUserInfo(AdminUserInfoBean AdminUserInfo) {
        this.AdminUserInfo = AdminUserInfo;
    }

    public List<UsersInfoBean> getUsersInfo() {
        return UsersInfo;
    }

    public void setUsersInfo(List<UsersInfoBean> UsersInfo) {
        this.UsersInfo = UsersInfo;
    }

    /**
     * Address and Telephone are typed Object, so any JSON value or null is accepted. Gson turns a
     * JSON string into String, a number into Double and an object into a map, so check the type
     * before casting.
     */
    public static class AdminUserInfoBean {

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

    /**
     * Same five keys as the admin record but all String, so a JSON object or array under Address
     * or Telephone makes parsing fail here.
     */
    public static class UsersInfoBean {

        private String Address;
        private String Province;
        private String Role;
        private String Telephone;
        private String Username;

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

        public String getRole() {
            return Role;
        }

        public void setRole(String Role) {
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
}
