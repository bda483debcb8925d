/*
 * Holds target-yield rows grouped by county. CropStubbleList has one CropStubbleListBean per
 * County, and each owns a UserList of rows naming a user, land, stubble, cultivation mode and
 * target yield. CountrysName is a separate list of names, and nothing here ties its order or
 * contents to CropStubbleList. Every row field, TargetYield included, is a String, and all lists
 * are stored and returned by reference.
 */
package cn.evlavia.fertilizationrecommendation.Model;

import java.util.List;

public class TargetYieldInfo {

    /**
     * Typed as Object, so the stored value comes back uncast; a reader has to check its runtime
     * type before using it.
     */
    private Object CropCultivateList;
    private List<String> CountrysName;
    private List<CropStubbleListBean> CropStubbleList;

    public Object getCropCultivateList() {
        return CropCultivateList;
    }

    public void setCropCultivateList(Object cropCultivateList) {
        CropCultivateList = cropCultivateList;
    }

    public List<String> getCountrysName() {
        return CountrysName;
    }

    public void setCountrysName(List<String> countrysName) {
        CountrysName = countrysName;
    }

    public List<CropStubbleListBean> getCropStubbleList() {
        return CropStubbleList;
    }

    public void setCropStubbleList(List<CropStubbleListBean> cropStubbleList) {
        CropStubbleList = cropStubbleList;
    }

    /**
     * One county group: County is the key text and UserList holds its rows, both null until set.
     */
    public static class CropStubbleListBean {

        private String County;
        private List<UserListBean> UserList;

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public List<UserListBean> getUserList() {
            return UserList;
        }

        public void setUserList(List<UserListBean> userList) {
            UserList = userList;
        }

        /**
         * One row per user and land. ID and Name sit beside Username and Landname, and nothing
         * here enforces a link between them.
         */
        public static class UserListBean {

            private String CultivationMode;
            private String ID;
            private String Landname;
            private String Name;
            private String StubbleName;
            /**
             * Kept as text, so using it as a number, for example in CropBean's double Yield, needs
             * parsing; Double.parseDouble throws NumberFormatException on non-numeric text.
             */
            private String TargetYield;
            private String Username;

            public String getCultivationMode() {
                return CultivationMode;
            }

            public void setCultivationMode(String cultivationMode) {
                CultivationMode = cultivationMode;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLandname() {
                return Landname;
            }

            public void setLandname(String landname) {
                Landname = landname;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getStubbleName() {
                return StubbleName;
            }

            public void setStubbleName(String stubbleName) {
                StubbleName = stubbleName;
            }

            public String getTargetYield() {
                return TargetYield;
            }

            public void setTargetYield(String targetYield) {
                TargetYield = targetYield;
            }

            public String getUsername() {
                return Username;
            }

            public void setUsername(String username) {
                Username = username;
            }
        }
    }
}
